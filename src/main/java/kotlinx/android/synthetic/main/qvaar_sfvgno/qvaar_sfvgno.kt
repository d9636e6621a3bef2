/*
 * Each property searches the dialog's content on every read and holds no reference, so access has
 * to wait until the dialog's content view is set. The six ImageViews and two TextViews are typed
 * here, so the views with these ids in the layout must be of those classes.
 */
package kotlinx.android.synthetic.main.qvaar_sfvgno

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout qvaar_sfvgno, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.kpxms_affqu: ImageView get() = findViewById(R.id.kpxms_affqu)
val Dialog.vwtfyep_wznkkk_zsiibz: TextView get() = findViewById(R.id.vwtfyep_wznkkk_zsiibz)
val Dialog.bilmykj_klxmo: TextView get() = findViewById(R.id.bilmykj_klxmo)
val Dialog.gskryw_iszwyx_tcczxis: ImageView get() = findViewById(R.id.gskryw_iszwyx_tcczxis)
val Dialog.gprajkd_mpjqvu_uldveco: ImageView get() = findViewById(R.id.gprajkd_mpjqvu_uldveco)
val Dialog.gdydij_jgcxx: ImageView get() = findViewById(R.id.gdydij_jgcxx)
val Dialog.bhsdir_gjaak: ImageView get() = findViewById(R.id.bhsdir_gjaak)
val Dialog.raka_wgkkgo: ImageView get() = findViewById(R.id.raka_wgkkgo)
val Dialog.galajbo_yyajgm_ktwhfbx: ImageView get() = findViewById(R.id.galajbo_yyajgm_ktwhfbx)
