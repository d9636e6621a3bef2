/*
 * UnregisterAccountDialog uses these from init. Each read searches the dialog's content for the id
 * again, so access works only after BaseDialog has called setContentView.
 */
package kotlinx.android.synthetic.main.qrtpx_mgiqo

import android.app.Dialog
import android.widget.FrameLayout
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout qrtpx_mgiqo, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.ldepgm_uujogx: FrameLayout get() = findViewById(R.id.ldepgm_uujogx)
val Dialog.bilmykj_klxmo: TextView get() = findViewById(R.id.bilmykj_klxmo)
val Dialog.vwtfyep_wznkkk_zsiibz: TextView get() = findViewById(R.id.vwtfyep_wznkkk_zsiibz)
val Dialog.wrfa_rjfyv: TextView get() = findViewById(R.id.wrfa_rjfyv)
val Dialog.mulpch_sjwvd: TextView get() = findViewById(R.id.mulpch_sjwvd)
