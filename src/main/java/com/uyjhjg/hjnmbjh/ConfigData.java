/*
 * Has only getters. status stays 0 and configValue null unless the private fields are filled from
 * outside.
 */
package com.uyjhjg.hjnmbjh;

/** A config entry of the app server: its status and its value (a JSON text). */
public class ConfigData {
    private int status;
    private String configValue;

    public int getStatus() {
        return status;
    }

    public String getConfigValue() {
        return configValue;
    }
}
