/*
 * Runs a scan-then-clean screen. On entry an RxJava interval reveals six scan items in stages and
 * moves an animated counter. Once that scan finishes, the action button switches to the "立即清理"
 * state, and tapping it hides the scan panels and plays a Lottie animation on a second interval.
 * That second interval then opens MNSHDHKBDO with the stored size. The shared CleanData
 * rubbish_size feeds the counter and the result extra, and it is zeroed after the handoff.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.privinia.jkkhgf.StopCleanDialog
import com.solsario.dddsxs.CleanData
import com.galnovex.dhxbcv.MNSHDHKBDJ
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.gjnmhk.eedsac.loadFull
import com.gjnmhk.eedsac.loadGGNative
import com.androidx.basis.BasisTask
import com.xd.clear.zerodust.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class MNSHDHKBEC : BaseActivity() {
    /**
     * Holds only the latest interval subscription. startClear overwrites the scan one, which has
     * already completed by then, because the clean state is set only in the scan's completion.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Compared by value against two literals in the button handler. Any other string makes the
     * button do nothing.
     */
    var state = "停止"
    /**
     * One tenth of CleanData's rubbish_size by integer division, used as the counter's step unit.
     * For example, a size of 1234 gives 123.
     */
    private var subbish_size: Int = 0
    private var animator: ValueAnimator? = null
    /**
     * True only between calling loadFull and its callback. While it is set, onBackPressed returns
     * at once.
     */
    var isStartLoadGG = false

    override fun setLayoutId(): Int {
        return R.layout.vegqnd_urjuo_pwydrsv
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.set("isFirst",true)
        KeyValueStore.set("isFirst1",true)
        StatusBarUtils.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.pgsmix_zkikn_kdedgdc))
        StatusBarUtils.darkMode(this, false)
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.eqhsrkf_jvolr), object :
            ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        ClickUtils.doubleClick(findViewById<TextView>(R.id.panuueq_sjbej), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The state starts as "停止", so a tap before the scan completes goes through the
                // same back-press dialog as the back key.
                if (state=="停止") {
                    onBackPressed()
                }else if (state=="立即清理"){
                    // Hides both scan panels and the button itself, so a GONE button takes no
                    // further taps while cleaning runs.
                    findViewById<LinearLayout>(R.id.liezd_quczc_ivxm).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ufjmu_fssq_wqcsn).visibility = View.GONE
                    findViewById<TextView>(R.id.panuueq_sjbej).visibility = View.GONE
                    findViewById<TextView>(R.id.lepx_ssegzhg_qntmy).text = "垃圾清理中…"
                    // Cleaning waits for loadFull's callback only when both BasisTask switches are
                    // on. Otherwise it starts immediately.
                    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()){
                        isStartLoadGG =true
                        loadFull(){
                            isStartLoadGG =false
                            startClear()
                        }
                    }else {
                        startClear()
                    }
                }
            }
        })

        subbish_size = CleanData.getInstance().rubbish_size/10
        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
        // The first counter run goes from 0 to one unit before the scan interval's first tick at
        // 800 ms.
        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString("0",(subbish_size).toString())

        startTest()
        loadGGNative(this, findViewById<FrameLayout>(R.id.nlqcv_aipyzl))
    }
    override fun initData() {

    }
    /**
     * Plays the cleaning animation and emits six ticks (0 to 5), the first at once and then one
     * per second, so completion arrives after about five seconds. Each tick is ignored, so only
     * the completion handler matters.
     */
    internal fun startClear() {
        findViewById<LottieAnimationView>(R.id.ctmpgkv_eliotlo).imageAssetsFolder = "ljql_cleaning/images"
        findViewById<LottieAnimationView>(R.id.ctmpgkv_eliotlo).setAnimation("ljql_cleaning/data.json")
        findViewById<LottieAnimationView>(R.id.ctmpgkv_eliotlo).playAnimation()
        mdDisposable =  Flowable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(o: Long) {

                }

            }).doOnComplete(object : Action {
                @Throws(Exception::class)
                override fun run() {
                    // Reset after the result is handed the size, so the stored size reads zero
                    // once cleared.
                    toFinish()
                    CleanData.getInstance().rubbish_size = 0

                }
            }).subscribe()
    }

    /**
     * Puts a spinner on all six items, then runs twelve ticks, the first after 800 ms and then
     * every 800 ms, for about 9.6 seconds in total. Ticks 1, 3, 5, 7 and 9 each swap one spinner
     * for its icon; the sixth item waits for completion.
     */
    private fun startTest() {
        findViewById<ImageView>(R.id.vdncfra_qkolem).visibility = View.GONE
        findViewById<ImageView>(R.id.wjkf_cmvacmk_qezw).visibility = View.GONE
        findViewById<ImageView>(R.id.akar_mvwbzub_fsisfwm).visibility = View.GONE
        findViewById<ImageView>(R.id.sgvzw_tdqk).visibility = View.GONE
        findViewById<ImageView>(R.id.toced_tthdut).visibility = View.GONE
        findViewById<ImageView>(R.id.enmxplt_qwoew).visibility = View.GONE
        findViewById<ProgressBar>(R.id.ftvmjyi_unrtpt).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.udbt_kujwwhp).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.vcqml_lqmmxf_imfcyp).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.lfwdv_mefj).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.gvrgc_bzggkm_nopzil).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.udeb_ofhztl).visibility = View.VISIBLE
        // Every odd tick finishes one scan item and advances the counter
        mdDisposable =  Flowable.intervalRange(0, 12, 800, 800, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(object : Consumer<Long> {
                @Throws(Exception::class)
                override fun accept(o: Long?) {
                    // Each counter range starts where the previous one ended: 1 to 2 units, 2 to
                    // 4, 4 to 6, then 6 to 8. With a unit of 123, the display moves 123, 246, 492,
                    // 738, 984.
                    if (o == 1L) {
                        findViewById<ImageView>(R.id.vdncfra_qkolem).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.ftvmjyi_unrtpt).visibility = View.GONE
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString(subbish_size.toString(),(subbish_size*2).toString())
                    } else if (o == 3L) {
                        findViewById<ImageView>(R.id.wjkf_cmvacmk_qezw).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.udbt_kujwwhp).visibility = View.GONE
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString((subbish_size*2).toString(),(subbish_size*4).toString())
                    } else if (o == 5L) {
                        findViewById<ImageView>(R.id.akar_mvwbzub_fsisfwm).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.vcqml_lqmmxf_imfcyp).visibility = View.GONE
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString((subbish_size*4).toString(),(subbish_size*6).toString())
                    } else if (o == 7L) {
                        findViewById<ImageView>(R.id.sgvzw_tdqk).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.lfwdv_mefj).visibility = View.GONE
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString((subbish_size*6).toString(),(subbish_size*8).toString())
                    } else if (o == 9L) {
                        findViewById<ImageView>(R.id.toced_tthdut).visibility = View.VISIBLE
                        findViewById<ProgressBar>(R.id.gvrgc_bzggkm_nopzil).visibility = View.GONE
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setDuration(1600)
                        // The last range ends at the full stored size rather than at ten units, so
                        // the remainder lost to integer division shows up here. For a size of
                        // 1234, it runs from 984 to 1234.
                        findViewById<MNSHDHKBDJ>(R.id.gkos_arddl).setNumberString((subbish_size*8).toString(),CleanData.getInstance().rubbish_size.toString())
                    }
                }

            }).doOnComplete(object : Action {
                @Throws(Exception::class)
                override fun run() {
                    // The sixth item resolves here on completion. Setting the state and the button
                    // text together makes the next tap start cleaning.
                    findViewById<ImageView>(R.id.enmxplt_qwoew).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.udeb_ofhztl).visibility = View.GONE
                    state = "立即清理"
                    findViewById<TextView>(R.id.lepx_ssegzhg_qntmy).text = "扫描完成"
                    findViewById<TextView>(R.id.panuueq_sjbej).text = state

                }
            }).subscribe()
    }

    /**
     * Sends a fixed from_statu of 2 and the size as read at call time. It then finishes this
     * activity so back does not return here.
     */
    private fun toFinish() {
        val intent =
            Intent(this, MNSHDHKBDO::class.java)


        intent.putExtra("from_statu",2)
        intent.putExtra("rubbishSize", CleanData.getInstance().rubbish_size)
        startActivity(intent)
        finish()
    }

    /**
     * While an ad load is pending, back presses are swallowed. Otherwise a StopCleanDialog opens;
     * its agree handler is empty, and its cancel handler leaves without the result screen.
     */
    override  fun onBackPressed() {

        if (isStartLoadGG){
            return
        }

        StopCleanDialog(this).apply {
            setOnClickAgree(object : StopCleanDialog.OnClickListen{
                override  fun onClickAgree() {
                }
                override  fun onCancel() {
                    // Disposing first keeps a running clean interval's completion from opening the
                    // result screen and zeroing the size after this activity closes.
                    mdDisposable?.dispose()
                    finish()

                }
            })
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops whichever interval is current, so its callbacks do not touch views of a destroyed
        // activity.
        mdDisposable?.dispose()
    }

}
