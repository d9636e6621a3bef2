package com.lorrovel.xxcsdf

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction

import com.androidx.basis.BasisTask
import com.androidx.basis.fore.linser.NetListener
import com.androidx.media.ContentProvider
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.androidx.provider.tools.LuckResult
import com.androidx.wall.PlateWallMsg
import com.ddffgn.hjjyfd.MNSHDHKBDM
import com.privinia.jkkhgf.MNSHDHKBFD
import com.privinia.jkkhgf.FirstTipDialog
import com.solsario.dddsxs.MNSHDHKBFA
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.ArithUtils
import com.bravolio.jfjgvc.ChannelUtils
import com.bravolio.jfjgvc.PermissionRepairUtils
import com.lorrovel.xxcsdf.bnvbcf.CookbookFragment
import com.lorrovel.xxcsdf.eerufl.PetFragment
import com.lorrovel.xxcsdf.fhghhg.HomeFragment
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.lorrovel.xxcsdf.vnbhgn.MNSHDHKBEK
import com.lorrovel.xxcsdf.wtetss.WardrobeFragment
import com.gjnmhk.eedsac.createAppWidget
import com.gjnmhk.eedsac.getAvailableInternalMemorySize
import com.gjnmhk.eedsac.getSystemAvaialbeMemorySize
import com.gjnmhk.eedsac.getToalAvailableInternalMemorySize
import com.gjnmhk.eedsac.getTotalRam
import com.gjnmhk.eedsac.getUnitValue
import com.gjnmhk.eedsac.loadReward
import com.gyf.immersionbar.ImmersionBar
import com.ufjdfg.ssdfew.MNSHDHKBEI
import com.umeng.analytics.MobclickAgent
import com.xd.clear.zerodust.R
import com.xd.clear.zerodust.ui.splash.SplashActivityZs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MNSHDHKBDG : BaseActivity() {

    var isWallOpen:Boolean = false
    val handler = Handler()
    var isClose = true
    private var firstTime: Long = 0
    private var homeFragment: HomeFragment? = null
    private var cookbookFragment: CookbookFragment? = null
    private var petFragment: PetFragment? = null
    private var wardrobeFragment: WardrobeFragment? = null
    private lateinit var homeDialog: MNSHDHKBFD
    var lodTime = 0L

    override fun setLayoutId(): Int {
        return R.layout.isntc_ipdowl_ynxjw
    }

    override fun initData() {

    }
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // This path runs only for a VIEW intent whose "cut_app_clear" extra equals "app_clear111".
        // Other launches go straight to the widget and tab setup.
        if (Intent.ACTION_VIEW == intent?.action) {
            if ("app_clear111" == intent?.getStringExtra("cut_app_clear")) {
                // Without agreement and without task 5, the splash screen starts in a new task
                // with the old one cleared, and this activity finishes.
                if (!MNSHDHKBFA.isAgree() && !BasisTask.exeTaskEventResultBoolen(null, 5)) {
                    val intent1 = Intent(this, SplashActivityZs::class.java)
                    intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent1)
                    finish()
                } else {
                    BasisTask.getConfAll(object : NetListener {
                        override fun onFinish() {
                            BasisTask.uploadLaunchAndBj()
                            LuckResult.init(applicationContext, null)
                            ContentProvider.getTime()
                        }


                    })
                    // MNSHDHKBEK opens only when isInOpen is false, matching the check that
                    // onCreate uses for wallOpen.
                    if (!BasisTask.isInOpen(this)) {
                        startActivity<MNSHDHKBEK>()
                    }
                }
            }
        }

        updateWidget()
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.xulc_yjszcaf_puvfkr)
                .init()
        lodTime = System.currentTimeMillis()
        if (homeFragment == null) {
            homeFragment = HomeFragment()
        }
        setDefaultFragment()
        findViewById<LinearLayout>(R.id.jwvfnc_jhkttsh_rloyqkh).setOnClickListener(
            object :android.view.View.OnClickListener{
                override fun onClick(v: View?) {
                    // Tapping the tab that is already selected does nothing, so no fragment is
                    // added or shown twice.
                    if (findViewById<LinearLayout>(R.id.jwvfnc_jhkttsh_rloyqkh).isSelected) {
                        return;
                    }
                    val fragmentManager = supportFragmentManager
                    val manager = fragmentManager.beginTransaction()
                    hideFragment(manager)
                    updateDefault()
                    MobclickAgent.onEvent(this@MNSHDHKBDG, "home")
                    ImmersionBar.with(this@MNSHDHKBDG)
                            .statusBarDarkFont(false)
                            .init()
                   
                    // Each tab's fragment is created and added once, then only shown or hidden.
                    // Its state survives tab switches.
                    if(homeFragment == null){
                        homeFragment = HomeFragment()
                        manager.add(R.id.bnlake_ygaacoi, homeFragment!!)
                    }else{
                        manager.show(homeFragment!!)
                    }
                    findViewById<TextView>(R.id.xhgkk_vmxieav_vwtzndb).setTextColor(resources.getColor(R.color.ccuzmus_ydty))
                    findViewById<ImageView>(R.id.hqzr_qtysb_nkcj).setImageResource(R.mipmap.mtjsg_yjzjv)
                    findViewById<LinearLayout>(R.id.jwvfnc_jhkttsh_rloyqkh).isSelected = true
                    manager.commit()
                }

            })
        findViewById<LinearLayout>(R.id.zvbn_ztiqir_izyhrn).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: View?) {
                if (findViewById<LinearLayout>(R.id.zvbn_ztiqir_izyhrn).isSelected ) {
                    return
                }
                val fragmentManager = supportFragmentManager
                val manager = fragmentManager.beginTransaction()
                hideFragment(manager)
                updateDefault()
                ImmersionBar.with(this@MNSHDHKBDG)
                        .statusBarDarkFont(false)
                        .init()
                
                if(cookbookFragment == null){
                    cookbookFragment = CookbookFragment()
                    manager.add(R.id.bnlake_ygaacoi, cookbookFragment!!)
                }else{
                    manager.show(cookbookFragment!!)
                }
                findViewById<TextView>(R.id.xgwwy_shnpxg_ckjlcc).setTextColor(resources.getColor(R.color.ccuzmus_ydty))
                findViewById<ImageView>(R.id.mdnq_ilrbbpk).setImageResource(R.mipmap.wgcc_okae_jzlfti)
                findViewById<LinearLayout>(R.id.zvbn_ztiqir_izyhrn).isSelected = true
                manager.commit()
            }

        })
        findViewById<LinearLayout>(R.id.dmpih_efkelm).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: View?) {
                if (findViewById<LinearLayout>(R.id.dmpih_efkelm).isSelected ) {
                    return
                }
                val fragmentManager = supportFragmentManager
                val manager = fragmentManager.beginTransaction()
                hideFragment(manager)
                updateDefault()
                ImmersionBar.with(this@MNSHDHKBDG)
                        .statusBarDarkFont(false)
                        .init()
                
                if(petFragment == null){
                    petFragment = PetFragment()
                    manager.add(R.id.bnlake_ygaacoi, petFragment!!)
                }else{
                    manager.show(petFragment!!)
                }
                findViewById<TextView>(R.id.oolsxal_utir_dire).setTextColor(resources.getColor(R.color.ccuzmus_ydty))
                findViewById<ImageView>(R.id.ofek_eilfktm).setImageResource(R.mipmap.pcbqdt_skabev)
                
                findViewById<LinearLayout>(R.id.dmpih_efkelm).isSelected = true
                manager.commit()
            }

        })
        findViewById<LinearLayout>(R.id.xjpkah_oxnn_vmma).setOnClickListener(object : android.view.View.OnClickListener{
            override fun onClick(v: View?) {
                if (findViewById<LinearLayout>(R.id.xjpkah_oxnn_vmma).isSelected ) {
                    return
                }
                val fragmentManager = supportFragmentManager
                val manager = fragmentManager.beginTransaction()
                hideFragment(manager)
                updateDefault()
                ImmersionBar.with(this@MNSHDHKBDG)
                        .statusBarDarkFont(false)
                        .init()
                
                if(wardrobeFragment == null){
                    wardrobeFragment = WardrobeFragment()
                    manager.add(R.id.bnlake_ygaacoi, wardrobeFragment!!)
                }else{
                    manager.show(wardrobeFragment!!)
                }
                findViewById<TextView>(R.id.nqquek_tuzf_knehzi).setTextColor(resources.getColor(R.color.ccuzmus_ydty))
                findViewById<ImageView>(R.id.xawynmt_osafr).setImageResource(R.mipmap.migvx_yfzawuf_evni)
                
                findViewById<LinearLayout>(R.id.xjpkah_oxnn_vmma).isSelected = true
                manager.commit()
            }

        })
    }

    /**
     * All four tabs are reset to the unselected color, icon and selection state before the caller
     * highlights one.
     */
    private fun updateDefault() {
        findViewById<LinearLayout>(R.id.jwvfnc_jhkttsh_rloyqkh).isSelected = false
        findViewById<LinearLayout>(R.id.zvbn_ztiqir_izyhrn).isSelected = false
        findViewById<LinearLayout>(R.id.dmpih_efkelm).isSelected = false
        findViewById<LinearLayout>(R.id.xjpkah_oxnn_vmma).isSelected = false
        findViewById<TextView>(R.id.xhgkk_vmxieav_vwtzndb).setTextColor(resources.getColor(R.color.ebsdk_ivada_uvsouf))
        findViewById<TextView>(R.id.xgwwy_shnpxg_ckjlcc).setTextColor(resources.getColor(R.color.ebsdk_ivada_uvsouf))
        findViewById<TextView>(R.id.oolsxal_utir_dire).setTextColor(resources.getColor(R.color.ebsdk_ivada_uvsouf))
        findViewById<TextView>(R.id.nqquek_tuzf_knehzi).setTextColor(resources.getColor(R.color.ebsdk_ivada_uvsouf))
        findViewById<ImageView>(R.id.hqzr_qtysb_nkcj).setImageResource(R.mipmap.roddp_lrkdhxx_xepybh)
        findViewById<ImageView>(R.id.mdnq_ilrbbpk).setImageResource(R.mipmap.rpsr_dxycawe_oollgz)
        findViewById<ImageView>(R.id.ofek_eilfktm).setImageResource(R.mipmap.ajjennx_inpfd)
        findViewById<ImageView>(R.id.xawynmt_osafr).setImageResource(R.mipmap.daef_arrydm)
    }

    /**
     * Every fragment already created is hidden. Ones not yet created are skipped, so the
     * transaction shows only the tab being opened.
     */
    private fun hideFragment(transaction: FragmentTransaction){
        homeFragment?.let { transaction.hide(it) }
        cookbookFragment?.let { transaction.hide(it) }
        petFragment?.let { transaction.hide(it) }
        wardrobeFragment?.let { transaction.hide(it) }
       
    }

    private fun setDefaultFragment(){
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // Tabs restored with a recreated screen are dropped: the fields above know none of them,
        // and the screen starts again at its home tab.
        fm.fragments.filterIsInstance<BaseFragment>().forEach { transaction.remove(it) }
        // homeFragment is non-null here because initView creates it before calling this method.
        transaction.add(R.id.bnlake_ygaacoi, homeFragment!!).commit()
        findViewById<TextView>(R.id.xhgkk_vmxieav_vwtzndb).setTextColor(resources.getColor(R.color.ccuzmus_ydty))
        findViewById<ImageView>(R.id.hqzr_qtysb_nkcj).setImageResource(R.mipmap.mtjsg_yjzjv)
        findViewById<LinearLayout>(R.id.jwvfnc_jhkttsh_rloyqkh).isSelected = true
    }
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        // Two back presses within 2000 ms close the activity. firstTime starts at 0, so the first
        // press always shows the toast and records its time.
        if (secondTime - firstTime > 2000) {
            Toast.makeText(this, "请再按一次退出程序", Toast.LENGTH_SHORT)
                    .show()
            firstTime = secondTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending delayed runnables are dropped so none runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null)
        //解除注册
        EventBus.getDefault().unregister(this)
    }


    override fun onResume() {
        super.onResume()
        // isWallOpen comes from wallOpen in onCreate, which runs before the first onResume. While it
        // is true, the widget and ad steps are skipped. It is reset by event type 222 or when
        // isInOpen is false.
        if (!isWallOpen) {
            if (BasisTask.exeTaskEventResultBoolen(null, 5)) {
                if (BasisTask.exeTaskEventResultBoolen(this, 1)) {
                    // honor and vivo channels never get the desktop widget. vivo also shows the
                    // interstitial at once instead of through the delayed check below.
                    if (!ChannelUtils.getChannel(this).contains("honor") && !ChannelUtils.getChannel(this)
                            .contains("vivo")
                    ) {
                        //创建桌面Widget
                        createAppWidget(this)
                    }
                }
            }
            if (ChannelUtils.getChannel(this).contains("vivo")) {
                showInterstitial(0)
            } else {
                showDeveiceManager(true)
            }

        }
        if (!BasisTask.isInOpen(this)) {
            isWallOpen = false
        }
    }

    private fun showDeveiceManager(isShow: Boolean = false) {
        // The delay is 1500 ms. The runnable then clears every pending callback on this handler,
        // not just itself. onDestroy clears the handler too, so it cannot fire after the activity
        // is destroyed.
        handler.postDelayed(object : Runnable {
            override fun run() {
                if (!BasisTask.exeTaskEventResultBoolen(
                        this@MNSHDHKBDG,
                        3
                    )
                ) {
                    showInterstitial(0)
                }
                handler.removeCallbacksAndMessages(null)
            }

        }, 1500)
    }


    private fun showInterstitial(index: Int) {
        // Nothing is shown unless task 5 returns true.
        if (!BasisTask.exeTaskEventResultBoolen(null, 5)) {
            return
        }
        if (BasisTask.isTotalWOnoff()) {
            if (BasisTask.isInsideLOnoff()) {
                // This block runs before the next one clears isClose, so it sees the state left by
                // an earlier call. The reward loads only while an interstitial is still open, and
                // the stored "isFirst" flag is cleared so this happens once.
                if (KeyValueStore.getBoolean("isFirst")) {
                    if (!isClose) {
                        KeyValueStore.set("isFirst", false)
                        loadReward {

                        }
                    }
                }
            }
        }

        if (BasisTask.isTotalWOnoff()) {
            if (BasisTask.isInsideLOnoff()) {
                // isClose lets only one loadV run at a time. It is cleared before loading and set
                // back to true only by the tip dialog's dismiss listener.
                if (isClose) {
                    isClose = false
                    LuckWork.loadV(
                        this,
                        BasisTask.getBasisEntryByPID(
                            BasisTask.decryption(
                                BasisTask.BASIS_ONE
                            )
                        ), true,
                        object : ResourceCallback {
                            override fun onClose() {
                                // Only the first call (index 0) opens the tip dialog. Its dismiss
                                // listener calls showInterstitial(1), whose close does nothing
                                // further, so the chain stops after one repeat.
                                if (index == 0 && !isFinishing) {
                                    showFirstTipDialog()
                                }
                            }

                            override fun onShow() {
                                isClose = false
                            }

                        })
                }

            }
        }
    }

    private fun showFirstTipDialog() {
        val dialog = FirstTipDialog(this)
        dialog.setDismissListener(object : FirstTipDialog.DismissListener {
            override fun onDismiss() {
                isClose = true
                showInterstitial(1)

            }
        })
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isWallOpen = if (BasisTask.isInOpen(this) && (MNSHDHKBFA.isAgree() || BasisTask.exeTaskEventResultBoolen(
                null,
                5
            ))
        ) {
            BasisTask.wallOpen(this, true)
        } else {
            false
        }
    }

    /**
     * Handled on the main thread because isWallOpen is also read in onResume. The subscriber is
     * registered in initView and unregistered in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: PlateWallMsg) {
        val type = wallMsg.궤()
        if (type == 222) {
            isWallOpen = false
            if (PermissionRepairUtils.isAppWallpaper(this)) {
                MobclickAgent.onEvent(this, "yy")
            } else {
                MobclickAgent.onEvent(this, "fh")
            }
        }
    }

    private fun updateWidget() {
        // The widget is refreshed only after "isCreateWg" has been stored as true. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one PendingIntent for the splash screen.
        if (KeyValueStore.getBoolean("isCreateWg")) {
            val componentName =
                ComponentName(MNSHDHKBDM.CONTEXT, MNSHDHKBEI::class.java)
            val remoteViews = RemoteViews(
                MNSHDHKBDM.CONTEXT.packageName,
                R.layout.dvoy_emwaw
            )
            remoteViews.setOnClickPendingIntent(
                R.id.awktii_suirq,
                PendingIntent.getActivity(
                    MNSHDHKBDM.CONTEXT,
                    0,
                    Intent(
                        MNSHDHKBDM.CONTEXT,
                        SplashActivityZs::class.java
                    ),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
            //运存
            val totalRam = getTotalRam()
            val avilableRam = getSystemAvaialbeMemorySize(this)
            val diff = totalRam!!.replace("GB", "").toDouble() -
                    getUnitValue(avilableRam, 1024.0f)
            val percent = ArithUtils.div(diff, totalRam.replace("GB", "").toDouble(), 2)
            remoteViews.setTextViewText(R.id.memery_total_size_tv, totalRam)
            // The RAM bar draws the used percentage, as the storage bar below does.
            remoteViews.setProgressBar(
                R.id.pinr_ysqoc_nsemmt,
                100,
                (percent * 100.0).toInt(),
                false
            )

            //内存
            val toalAvailableInternalMemorySize = getToalAvailableInternalMemorySize()
            val diff1 = toalAvailableInternalMemorySize!!.replace("GB", "").toDouble() -
                    getUnitValue(getAvailableInternalMemorySize(), 1024.0f)
            val percent1 = ArithUtils.div(
                diff1,
                toalAvailableInternalMemorySize.replace("GB", "").toDouble(),
                2
            )
            remoteViews.setTextViewText(
                R.id.tcbjr_bgpq,
                toalAvailableInternalMemorySize
            )
            remoteViews.setProgressBar(
                R.id.ylwjpfk_zakt_ftjkq,
                100,
                (percent1 * 100.0).toInt(),
                false
            )

            val appWidgetManager = AppWidgetManager.getInstance(MNSHDHKBDM.CONTEXT)
            appWidgetManager.updateAppWidget(componentName, remoteViews)
        }

    }

}
