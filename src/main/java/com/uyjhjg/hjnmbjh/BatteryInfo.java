/*
 * Immutable holder: the constructor sets percent once, and it is only read after that.
 */
package com.uyjhjg.hjnmbjh;

/** The battery state: its charge in percent. */
public class BatteryInfo {
    private final int percent;

    public BatteryInfo(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
