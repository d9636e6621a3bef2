// Stand-in for AppBarLayout of the old design support library (android.support.design, not served). The served
// refresh-layout-kernel 2.0.6 links against it in DesignUtil, and a JVM (unlike Android) fails to load that class
// without it; the app uses no AppBarLayout.
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Drops the listener; the library's calls it on offset changes.
     */
    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout layout, int offset);
    }
}
