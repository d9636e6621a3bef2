// Stands in for the views that the retired kotlin-android-extensions plugin generated for this layout.
package kotlinx.android.synthetic.main.nfwhj_yloql

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.xd.clear.zerodust.R

/**
 * Every property here repeats the findViewById search on each read, so code that touches one view
 * often does well to keep it in a local.
 */
val Activity.gkpkn_rvprkr_uhvj: RelativeLayout get() = findViewById(R.id.gkpkn_rvprkr_uhvj)
val Activity.nlqcv_aipyzl: FrameLayout get() = findViewById(R.id.nlqcv_aipyzl)
val Activity.avmmioo_qvmo: TextView get() = findViewById(R.id.avmmioo_qvmo)
val Activity.xfhb_cmcc_zqxv: TextView get() = findViewById(R.id.xfhb_cmcc_zqxv)
val Activity.hxjt_zlifh_mpyvaa: TextView get() = findViewById(R.id.hxjt_zlifh_mpyvaa)
/**
 * The declared type must match the view at this id in the layout.
 */
val Activity.invl_kxlz: ImageView get() = findViewById(R.id.invl_kxlz)
