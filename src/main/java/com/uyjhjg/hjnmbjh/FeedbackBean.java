/*
 * Write-only holder of six private fields, each set through its own setter, with no getter here.
 * Unset strings stay null and feedbackType stays 0, so a caller fills each field it needs before
 * the object is passed on.
 */
package com.uyjhjg.hjnmbjh;

/** A feedback sent to the app server. */
public class FeedbackBean {
    private String appSource;
    private String appVersion;
    private String deviceId;
    private String content;
    private String contactInformation;
    private int feedbackType;

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContactInformation(String contactInformation) {
        this.contactInformation = contactInformation;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }
}
