package com.uyjhjg.hjnmbjh;

/** The battery state: its charge in percent. */
public class MNSHDHKBGV {
    private final int percent;

    public MNSHDHKBGV(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
