/*
 * Shows a confirmation dialog for one power-saving mode, picked by the constructor's integer type.
 * init wires the close view to dismiss, and the confirm view to hand that same type to
 * onClickListen before dismissing. It then sets the title, an image level and the selected state
 * of five views from the type. Types other than 2, 3 or 4 keep the layout's defaults.
 */
package com.privinia.jkkhgf

import android.animation.AnimatorSet
import android.content.Context

import com.gjnmhk.eedsac.click
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.qvaar_sfvgno.*

/**
 * 省电模式提示弹窗
 */
class MNSHDHKBFO(private val mContext: Context, private val mType: Int) :
    BaseDialog(mContext) {

    interface OnClickListen {
        fun onClickAgree(type: Int)
    }

    // When this is null, confirming still dismisses the dialog but notifies no one.
    var onClickListen: OnClickListen? = null

    override fun init() {

        kpxms_affqu.click { dismiss() }

        vwtfyep_wznkkk_zsiibz.click {
            // The callback runs before dismiss and receives mType unchanged.
            onClickListen?.onClickAgree(mType)
            dismiss()
        }


        when (mType) {
            // Type 2 is the only case that selects gprajkd_mpjqvu_uldveco; types 3 and 4 clear all
            // five views.
            2 -> {
                //智能省电模式
                bilmykj_klxmo.text = "智能省电模式"
                gskryw_iszwyx_tcczxis.setImageLevel(4)
                gprajkd_mpjqvu_uldveco.isSelected = true
                gdydij_jgcxx.isSelected = false
                bhsdir_gjaak.isSelected = false
                raka_wgkkgo.isSelected = false
                galajbo_yyajgm_ktwhfbx.isSelected = false
            }
            3 -> {
                //超长待机模式
                bilmykj_klxmo.text = "超长待机模式"
                gskryw_iszwyx_tcczxis.setImageLevel(4)
                gprajkd_mpjqvu_uldveco.isSelected = false
                gdydij_jgcxx.isSelected = false
                bhsdir_gjaak.isSelected = false
                raka_wgkkgo.isSelected = false
                galajbo_yyajgm_ktwhfbx.isSelected = false
            }
            4 -> {
                //睡眠模式
                bilmykj_klxmo.text = "睡眠模式"
                // Sleep mode uses image level 0, while types 2 and 3 use level 4.
                gskryw_iszwyx_tcczxis.setImageLevel(0)
                gprajkd_mpjqvu_uldveco.isSelected = false
                gdydij_jgcxx.isSelected = false
                bhsdir_gjaak.isSelected = false
                raka_wgkkgo.isSelected = false
                galajbo_yyajgm_ktwhfbx.isSelected = false
            }
        }
    }

    override fun getContentViewId(): Int = R.layout.qvaar_sfvgno
    override fun setWidthScale(): Float = 0.8f
    override fun setEnterAnim(): AnimatorSet? = null
    override fun setExitAnim(): AnimatorSet? = null

}
