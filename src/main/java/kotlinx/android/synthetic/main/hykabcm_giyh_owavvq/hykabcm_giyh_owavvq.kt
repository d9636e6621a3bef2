/*
 * Each access searches the dialog's current content again. Ids such as mulpch_sjwvd recur in other
 * layouts, so the imported package decides which property a dialog uses.
 */
package kotlinx.android.synthetic.main.hykabcm_giyh_owavvq

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout hykabcm_giyh_owavvq, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.vwtfyep_wznkkk_zsiibz: TextView get() = findViewById(R.id.vwtfyep_wznkkk_zsiibz)
val Dialog.mulpch_sjwvd: TextView get() = findViewById(R.id.mulpch_sjwvd)
val Dialog.nlqcv_aipyzl: FrameLayout get() = findViewById(R.id.nlqcv_aipyzl)
val Dialog.wrfa_rjfyv: TextView get() = findViewById(R.id.wrfa_rjfyv)
