/*
 * Shows a count-up animation to a random number between 400 and 600 with an MB suffix. After 3.5
 * seconds it loads a reward ad, and once that ad's callback runs it opens MNSHDHKBEL and finishes
 * itself. The delayed task sits on the activity's own Handler, and onDestroy clears that Handler
 * so a closed page does not start the next one.
 */
package com.lorrovel.xxcsdf.vnbhgn

import android.os.Bundle
import android.os.Handler
import com.bravolio.jfjgvc.StatusBarUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.getRandom
import com.gjnmhk.eedsac.loadReward
import com.umeng.analytics.MobclickAgent
import com.xd.clear.zerodust.R
import kotlinx.android.synthetic.main.kbpcrb_hygfj_wsrvbtd.*
import org.jetbrains.anko.startActivity

class MNSHDHKBEK : BaseActivity() {
    /**
     * The analytics event is sent only if this is true when initData runs.
     */
    var ifFromGuidePage = false
    val handler = Handler()
    override fun setLayoutId() = R.layout.kbpcrb_hygfj_wsrvbtd

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setPaddingSmart(this, hmnx_eqvc)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
        if (ifFromGuidePage) {
            MobclickAgent.onEvent(this, "bdcs_course")
        }
        // This 3500 ms duration matches the postDelayed delay below, so change both together or
        // the ad will show before or after the count ends.
        wmyto_cdvnpkx_muywpat.setDuration(3500)
        wmyto_cdvnpkx_muywpat.setNumberString(getRandom(400, 600).toString(), "0")
        wmyto_cdvnpkx_muywpat.setPostfixString("MB")
        // Once the count-up has finished, show the reward ad and then open the result page
        handler.postDelayed({
            loadReward(this) {
                startActivity<MNSHDHKBEL>()
                finish()
            }
        }, 3500)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
