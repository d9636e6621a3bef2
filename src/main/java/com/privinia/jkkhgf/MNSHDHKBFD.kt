/*
 * Dialog showing a styled message about cached junk, with a clean control and a close control.
 * When type is 1, the clean control asks for permissionExternal through checkPermisssion and then
 * runs loadInter. In that callback it shows a toast when CleanData's rubbish_size is not positive,
 * and otherwise opens MNSHDHKBEC. For any other type, the clean control gets no listener here.
 */
package com.privinia.jkkhgf

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.solsario.dddsxs.CleanData
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.SpanUtils
import com.lorrovel.xxcsdf.fhghhg.MNSHDHKBEC
import com.gjnmhk.eedsac.checkPermisssion
import com.gjnmhk.eedsac.loadInter
import com.gjnmhk.eedsac.permissionExternal
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.ybbat_ckvn_ivvlbmu.*
import org.jetbrains.anko.startActivity

class MNSHDHKBFD(context: Context, type: Int) : BaseDialog(context) {
    var intent: Intent? = null
    var type: Int? = -1
    var hcontext: Context? = null

    override fun getContentViewId(): Int = R.layout.ybbat_ckvn_ivvlbmu
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): Nothing? = null
    override fun setExitAnim(): Nothing? = null

    init {
        // type and context are kept in fields so init() can branch on type and cast hcontext.
        // hcontext must be an AppCompatActivity, or those casts fail.
        this.type = type
        hcontext = context
    }

    override fun init() {
        SpanUtils.with(bilmykj_klxmo)
                .append("检测到手机内")
                .append("垃圾缓存较多").setForegroundColor(Color.parseColor("#FF7733"))
                .append("，严重影响手机卡顿").create()

        if (type == 1) {
            ddamu_edhrek_ggemce.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    (hcontext as AppCompatActivity).checkPermisssion(permissionExternal, 1, 1001, fun() {
                        (hcontext as AppCompatActivity).loadInter {
                            // For example, a rubbish_size of 0 gives the toast, and any positive
                            // size opens MNSHDHKBEC.
                            if (CleanData.getInstance().rubbish_size <= 0) {
                                ToastUtils.showLong("暂无垃圾可清理")
                            } else {
                                (hcontext as AppCompatActivity).startActivity<MNSHDHKBEC>()
                            }
                        }

                    })
                    // dismiss is called outside the checkPermisssion callback, so the dialog
                    // closes whether or not that callback ever runs.
                    dismiss()

                }

            })

        }

        // The close control is wired for every type value.
        kpxms_affqu.setOnClickListener {
            dismiss()
        }
    }

}
