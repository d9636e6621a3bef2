// Stands in for the views that the retired kotlin-android-extensions plugin generated for this layout.
package kotlinx.android.synthetic.main.kbpcrb_hygfj_wsrvbtd

import android.app.Activity
import android.widget.RelativeLayout
import com.galnovex.dhxbcv.MNSHDHKBDJ
import com.xd.clear.zerodust.R

/**
 * Looked up on the activity at each access and never cached, so reading it before setContentView
 * finds no view.
 */
val Activity.hmnx_eqvc: RelativeLayout get() = findViewById(R.id.hmnx_eqvc)
val Activity.wmyto_cdvnpkx_muywpat: MNSHDHKBDJ get() = findViewById(R.id.wmyto_cdvnpkx_muywpat)
