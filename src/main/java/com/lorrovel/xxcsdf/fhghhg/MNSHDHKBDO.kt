/*
 * Shows a result screen after a cleaning or checking task, choosing its header, image and texts
 * from the integer "from_statu" intent extra, then making the close icon finish the screen and
 * passing a frame layout to loadGGNative. All the setup happens in initView. The extra defaults to
 * 1, so an intent without it shows the power check texts. A value outside 1 to 5 leaves the
 * layout's own texts and image unchanged. onDestroy cancels the timer field if one is set.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solsario.dddsxs.CleanData
import com.bravolio.jfjgvc.StatusBarUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadGGNative
import com.xd.clear.zerodust.R

class MNSHDHKBDO : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.xxbgkwe_avcxii
    }

    override fun initData() {

    }

    private var timer: CountDownTimer? = null
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.gkpkn_rvprkr_uhvj))
        StatusBarUtils.darkMode(this, false)
        var from_status = intent.getIntExtra("from_statu", 1)
        // Cases 1, 3 and 4 only change the three texts, while 2 and 5 also swap the central image
        // for their own mipmap.
        when (from_status) {
            1 -> {
                var header = findViewById<TextView>(R.id.avmmioo_qvmo)
                header.setText("耗电检测")
                var center = findViewById<TextView>(R.id.nqpcqi_rtgwpqx_xfofo)
                center.setText("检测完成")
                var bottom = findViewById<TextView>(R.id.krqa_rlltff_gqjiz)
                bottom.setText("快来体验更多炫酷功能吧")
            }
            2 -> {
                var header = findViewById<TextView>(R.id.avmmioo_qvmo)
                header.setText("垃圾清理")
                var img = findViewById<ImageView>(R.id.amnupbh_pgjd_lffcvms)
                img.setImageResource(R.mipmap.txlisle_djkdr_uswrlrh)
                var center = findViewById<TextView>(R.id.nqpcqi_rtgwpqx_xfofo)
                center.setText("清理完成")
                var bottom = findViewById<TextView>(R.id.krqa_rlltff_gqjiz)
                // The size scanned and cleaned, in MB, from MNSHDHKBEC's rubbishSize extra.
                bottom.setText("释放了" + intent.getIntExtra("rubbishSize", 0) + "MB的空间")
            }
            3 -> {
                var header = findViewById<TextView>(R.id.avmmioo_qvmo)
                header.setText("手机加速")
                var center = findViewById<TextView>(R.id.nqpcqi_rtgwpqx_xfofo)
                center.setText("手机已达到最佳状态")
                var bottom = findViewById<TextView>(R.id.krqa_rlltff_gqjiz)
                bottom.setText("快来体验更多炫酷功能吧")
            }
            4 -> {
                var header = findViewById<TextView>(R.id.avmmioo_qvmo)
                header.setText("电池修复")
                var center = findViewById<TextView>(R.id.nqpcqi_rtgwpqx_xfofo)
                center.setText("电池修复完成")
                var bottom = findViewById<TextView>(R.id.krqa_rlltff_gqjiz)
                bottom.setText("快来体验更多炫酷功能吧")
            }
            // Case 5 hides the bottom line and shows a separate layout instead. That layout holds
            // the WeChat cleanup size read from the shared CleanData singleton with "MB" appended,
            // so a size printed as 12.5 reads "12.5MB".
            5 -> {
                var header = findViewById<TextView>(R.id.avmmioo_qvmo)
                header.setText("微信清理完成")
                var img = findViewById<ImageView>(R.id.amnupbh_pgjd_lffcvms)
                img.setImageResource(R.mipmap.qsjdk_mdygf_imhiggs)
                var center = findViewById<TextView>(R.id.nqpcqi_rtgwpqx_xfofo)
                center.setText("清理完成")
                var bottom = findViewById<View>(R.id.krqa_rlltff_gqjiz)
                bottom.visibility = View.GONE
                var layout = findViewById<LinearLayout>(R.id.bvgfltm_knhtn)
                layout.visibility = View.VISIBLE
                var wxSize = CleanData.getInstance().getWxSize().toString()

                findViewById<TextView>(R.id.kpoh_lmllf).setText(wxSize + "MB")
                showAirus()
            }
        }
        // The close icon ends this screen, returning to whatever activity lies below it in the
        // task.
        findViewById<ImageView>(R.id.invl_kxlz).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }

        })

        // The frame and this activity go to loadGGNative, which decides what is placed in the
        // frame.
        var layout = findViewById<FrameLayout>(R.id.nlqcv_aipyzl)
        loadGGNative(this, layout)

    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check keeps onDestroy from failing when no countdown was ever created.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    private fun showAirus() {
    }
}
