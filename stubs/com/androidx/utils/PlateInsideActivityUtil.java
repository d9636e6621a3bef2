// Stand-in for PlateInsideActivityUtil of the ad SDK (com.androidx, not served): the list of open screens.
package com.androidx.utils;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class PlateInsideActivityUtil {
    private static final PlateInsideActivityUtil INSTANCE = new PlateInsideActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static PlateInsideActivityUtil getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity a) {
        activities.add(a);
    }

    /** Takes the screen off the list and finishes it. */
    public void finishActivity(Activity a) {
        activities.remove(a);
        if (!a.isFinishing()) {
            a.finish();
        }
    }

    /** Takes the screen off the list. */
    public void destoryActivity(Activity a) {
        activities.remove(a);
    }

    /** Finishes every screen on the list and empties it. */
    public void popAllActivity() {
        for (Activity a : new ArrayList<>(activities)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
        activities.clear();
    }
}
