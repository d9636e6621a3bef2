/*
 * Each read runs findViewById on the dialog again. The four TextViews and the FrameLayout resolve
 * only within the content currently set on that dialog, after setContentView.
 */
package kotlinx.android.synthetic.main.vueeou_nzus_qlnn

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout vueeou_nzus_qlnn, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.zeyvus_vaalxbk: TextView get() = findViewById(R.id.zeyvus_vaalxbk)
val Dialog.xndfixm_rfjqdf_wllhtp: TextView get() = findViewById(R.id.xndfixm_rfjqdf_wllhtp)
val Dialog.lnznh_byrsdz_ictzj: TextView get() = findViewById(R.id.lnznh_byrsdz_ictzj)
val Dialog.wpel_rdjt_czshkc: TextView get() = findViewById(R.id.wpel_rdjt_czshkc)
val Dialog.lroig_fswmnis_viqvbg: FrameLayout get() = findViewById(R.id.lroig_fswmnis_viqvbg)
