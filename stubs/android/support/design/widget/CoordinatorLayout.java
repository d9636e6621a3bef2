// Stand-in for CoordinatorLayout of the old design support library (android.support.design, not served): the
// served refresh-layout-kernel 2.0.6 checks its views against it (see AppBarLayout); the app uses none.
package android.support.design.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    /**
     * No AttributeSet constructor, unlike the library's class.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
