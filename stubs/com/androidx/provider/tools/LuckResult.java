// Stand-in for LuckResult of the ad SDK (com.androidx, not served): its init does nothing.
package com.androidx.provider.tools;

import android.content.Context;

public class LuckResult {
    public static void init(Context context, Object x) {
    }
}
