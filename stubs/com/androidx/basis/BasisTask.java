// Stand-in for BasisTask of the ad, wallpaper and remote-config SDK (com.androidx, not served).
// The remote switches answer from the table below: every task and ad switch on, the wallpaper
// not in use. Tests change the table through these public static fields.
package com.androidx.basis;

import android.content.Context;
import com.androidx.basis.fore.linser.NetListener;
import java.util.HashMap;
import java.util.Map;

public class BasisTask {
    public static final String BASIS_ONE = "BASIS_ONE";

    /** Task number to switch; a task not in the map is on. */
    public static final Map<Integer, Boolean> TASKS = new HashMap<>();
    public static boolean totalWOnoff = true;
    public static boolean insideLOnoff = true;
    /** Whether the wallpaper is in use. */
    public static boolean inOpen = false;

    public static boolean exeTaskEventResultBoolen(Context ctx, int task) {
        Boolean on = TASKS.get(task);
        return on == null || on;
    }

    public static void getConfAll(NetListener l) {
        l.onFinish();
    }

    public static void uploadLaunchAndBj() {
    }

    public static void uploadClickPriAgree() {
    }

    public static boolean isInOpen(Context c) {
        return inOpen;
    }

    /** Opens nothing; answers whether the wallpaper is in use. */
    public static boolean wallOpen(Context c, boolean b) {
        return inOpen;
    }

    public static boolean isTotalWOnoff() {
        return totalWOnoff;
    }

    public static boolean isInsideLOnoff() {
        return insideLOnoff;
    }

    public static BasisEntry getBasisEntryByPID(String pid) {
        return new BasisEntry(pid);
    }

    /** Decodes nothing: returns its argument. */
    public static String decryption(String v) {
        return v;
    }
}
