/*
 * Each of the three properties repeats the lookup on every read and resolves only within the
 * dialog's content once that has been set.
 */
package kotlinx.android.synthetic.main.ybbat_ckvn_ivvlbmu

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import com.xd.clear.zerodust.R

// The views of layout ybbat_ckvn_ivvlbmu, as the kotlinx.android.synthetic plugin gave them to a Dialog.
val Dialog.bilmykj_klxmo: TextView get() = findViewById(R.id.bilmykj_klxmo)
val Dialog.ddamu_edhrek_ggemce: TextView get() = findViewById(R.id.ddamu_edhrek_ggemce)
val Dialog.kpxms_affqu: ImageView get() = findViewById(R.id.kpxms_affqu)
