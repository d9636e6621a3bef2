// Stand-in for BasisEntry of the ad SDK (com.androidx, not served): an ad placement by its id.
package com.androidx.basis;

public class BasisEntry {
    public final String pid;

    public BasisEntry(String pid) {
        this.pid = pid;
    }
}
