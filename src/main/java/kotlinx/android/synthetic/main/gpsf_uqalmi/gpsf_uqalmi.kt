/*
 * Each property runs findViewById on the dialog at every access and keeps nothing.
 * RevokeAgreementDialog uses them from init, after its content has been set to this layout.
 */
package kotlinx.android.synthetic.main.gpsf_uqalmi

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout gpsf_uqalmi, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.wxjnl_nwhp_mnfoj: FrameLayout get() = findViewById(R.id.wxjnl_nwhp_mnfoj)
val Dialog.vwtfyep_wznkkk_zsiibz: TextView get() = findViewById(R.id.vwtfyep_wznkkk_zsiibz)
val Dialog.mulpch_sjwvd: TextView get() = findViewById(R.id.mulpch_sjwvd)
val Dialog.wrfa_rjfyv: TextView get() = findViewById(R.id.wrfa_rjfyv)
