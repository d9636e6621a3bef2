// Stand-in for LuckWork of the ad SDK (com.androidx, not served): shows no ad and reports it closed at once.
package com.androidx.provider.luck;

import android.app.Activity;
import com.androidx.basis.BasisEntry;
import com.androidx.provider.callback.ResourceCallback;

public class LuckWork {
    public static void loadV(Activity a, BasisEntry entry, boolean b, ResourceCallback cb) {
        cb.onClose();
    }
}
