/*
 * Write-only holder: three setters fill private strings that start null, no getter here reads them
 * back, and any left unset stay null.
 */
package com.uyjhjg.hjnmbjh;

/** The config request: which app, channel and config key. */
public class ConfigRequest {
    private String appSource;
    private String channelName;
    private String configKey;

    public void setAppSource(String appSource) {
        this.appSource = appSource;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
