/*
 * Drives the home screen, which shows three things: the battery level from a BatteryViewModel's
 * live data, internal storage use read through StatFs on the data directory, and a set of
 * double-click entries that each open a screen from inside a loadInter block. Entries that touch
 * files first go through checkPermisssion with their own request code. When that result comes back
 * through onActivityResult, the matching branch opens the same screen. BaseFragment calls initView
 * only on the first visible resume, and the isFirst1 flag set there lets onResume load the native
 * ad once per view. The storage helpers are called again for each figure rather than cached.
 */
package com.lorrovel.xxcsdf.fhghhg

import android.content.Intent
import android.graphics.Paint
import android.os.Environment
import android.os.StatFs
import android.text.TextPaint
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.androidx.basis.BasisTask
import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.ClickUtils
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBDQ
import com.lorrovel.xxcsdf.iiifdf.MNSHDHKBED
import com.lorrovel.xxcsdf.jjhhfg.BaseFragment
import com.lorrovel.xxcsdf.trtdge.WebUtils
import com.eyfhfyg.tghhfg.BatteryViewModel
import com.gjnmhk.eedsac.checkManagePermisssionOnActivitResult
import com.gjnmhk.eedsac.checkPermisssion
import com.gjnmhk.eedsac.getPermissionExternal
import com.gjnmhk.eedsac.loadGGNative
import com.gjnmhk.eedsac.loadInter
import com.uyjhjg.hjnmbjh.BatteryInfo
import com.solsario.dddsxs.CleanData
import com.bravolio.jfjgvc.ToastUtils
import com.xd.clear.zerodust.R
import java.io.File
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.zfkb_sdcofi_pgrjejh.*
import org.jetbrains.anko.internals.AnkoInternals

class HomeFragment: BaseFragment() {

    override fun setLayoutResId(): Int {
        return R.layout.zfkb_sdcofi_pgrjejh
    }

    /**
     * Left empty; every value is read in initView.
     */
    override fun initData() {

    }

    /**
     * Runs once per view from BaseFragment.onFragmentFirstVisible, so the storage figures are read
     * once and stay fixed until the view is recreated.
     */
    override fun initView() {
        // Set on every view creation; onResume clears it, so the native ad loads once per view
        // creation rather than on every resume.
        KeyValueStore.set("isFirst1",true)
        StatusBarUtils.setPaddingSmart(requireActivity(), iretbtm_syog_uccc)
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the same instance
        // is returned while the fragment lives.
        val batteryViewModel: BatteryViewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        // With the fragment as lifecycle owner, updates arrive only while it is at least started.
        // Each update writes getPercent into the text as "N%" and into the progress bar.
        batteryViewModel.getBatteryChangeEventMutableLiveData().observe(
            this,
            object : Observer<BatteryInfo> {
                override fun onChanged(batteryInfo: BatteryInfo) { // update UI here
                    urphvk_vyoah_snvo.apply {
                        setText("${batteryInfo.getPercent()}%")
                    }
                    ipoluy_uvnpc.apply {
                        setProgress(batteryInfo.getPercent())
                    }
                }
            })
        // Total bytes as Float; converted to GiB only when formatted.
        val sd_total:Float =(getTotalInternalMemorySize()*1.0f)
        // Unlike sd_total, this value is already in GiB (1024^3 bytes). With 64 GiB total and 20
        // GiB free it is 44.0.
        val sd_used:Float =(getTotalInternalMemorySize()-getAvailableInternalMemorySize())*1.0f/(1024 * 1024 * 1024 )

        ifbe_kralv_nfzi.apply {
            // Used share as a whole percent, truncated by toInt. With 44 of 64 GiB used, 68.75
            // shows as 68.
            setText("${((getTotalInternalMemorySize()-getAvailableInternalMemorySize())*1.0f/getTotalInternalMemorySize()*1.0f*100).toInt()}")
        }
        kwrrywv_emdz_jthli.apply {
            // "#.0" keeps one decimal and drops the leading zero, so 0.5 prints as ".5". The "GB"
            // label stands for 1024^3-byte units.
            setText("${DecimalFormat("#.0").format(sd_used)}GB/${DecimalFormat("#.0").format(sd_total/(1024 * 1024 * 1024 ))}GB")
        }

        ngxjlq_kfevxzr_smbb.apply {
            // Integer division truncates, so 63.9 GiB gives a max of 63. The current value below
            // is truncated the same way.
            SetMax((getTotalInternalMemorySize()/(1024 * 1024 * 1024 )).toInt())
        }
        ngxjlq_kfevxzr_smbb.apply {
            // With 64 GiB total and 20 GiB free, Long division sets 44 against the max of 64 set
            // above.
            SetCurrent(((getTotalInternalMemorySize()-getAvailableInternalMemorySize())/(1024 * 1024 * 1024 )).toInt())
        }



        // The Boolean result of task 5 decides whether this entry is shown.
        if(BasisTask.exeTaskEventResultBoolen(null, 5)){
            kedm_zisoawe.setVisibility(View.VISIBLE)
        }else{
            kedm_zisoawe.setVisibility(View.GONE)
        }
        // Opens MNSHDHKBDQ from inside the loadInter block. This entry asks for no storage
        // permission, so it has no request code.
        kedm_zisoawe.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {
                    requireActivity().loadInter{
                        AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDQ::class.java, arrayOf())
                    }

                }
            })
        }
        // Same flow as the entry above, for MNSHDHKBED, also without a permission check.
        xtfvdvi_zpkmacz_aourd.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {

                    requireActivity().loadInter{

                        AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBED::class.java, arrayOf())
                    }
                }
            })
        }

        // The loadInter call and the rubbish_size check run only inside checkPermisssion's block.
        // The permission-result path for 1001 opens MNSHDHKBEC without either of them.
        kqvjc_ofeqjnf.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {

                    // Request code 1001 is tied to the first branch of onActivityResult.
                    requireActivity().checkPermisssion(getPermissionExternal(),1,1001){
                        requireActivity().loadInter{
                            // A size of zero or less shows a toast instead of opening the clean
                            // screen.
                            if(CleanData.getInstance().rubbish_size<=0.0){
                                ToastUtils.showLong("暂无垃圾可清理")
                            }else{
                                AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBEC::class.java, arrayOf())
                            }

                        }
                    }
                }
            })


        }
        // Request 1002. Here and in its onActivityResult branch MNSHDHKBEB is started with a plain
        // Intent rather than AnkoInternals; neither adds extras.
        frqy_paxutv.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {

                    requireActivity().checkPermisssion(getPermissionExternal(),1,1002){

                        requireActivity().loadInter{
                            startActivity(Intent(requireActivity(), MNSHDHKBEB::class.java))
                        }
                    }
                }
            })
        }
        twbfm_hbuldk.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {

                    requireActivity().checkPermisssion(getPermissionExternal(),1,1003){
                        requireActivity().loadInter{
                            // The file_type extra (2 here, 3 below) picks what the shared
                            // MNSHDHKBDW screen lists.
                            AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDW::class.java, arrayOf("file_type" to 2))
                        }
                    }
                }
            })
        }
        // Same as the entry above except for file_type 3 and request code 1004.
        yqbnul_fveiwj_vrru.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {
                    requireActivity().checkPermisssion(getPermissionExternal(),1,1004){
                        requireActivity().loadInter{
                            AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDW::class.java, arrayOf("file_type" to 3))
                        }
                    }

                }
            })
        }
        // Opens MNSHDHKBDV behind permission request 1005.
        uwahbti_zqxp_xcee.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {
                    requireActivity().checkPermisssion(getPermissionExternal(),1,1005){
                        requireActivity().loadInter{
                            AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDV::class.java, arrayOf())
                        }
                    }
                }
            })
        }
        // Opens MNSHDHKBDU with no permission check.
        wbqe_lvdzs_hqnr.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {
                    requireActivity().loadInter{
                        AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDU::class.java, arrayOf())
                    }
                }
            })
        }

        // The paint belongs to the text view itself, so changing its flags below changes how that
        // view draws its text.
        val textPaint: TextPaint = qgywun_acslrt.getPaint()
        // setFlags replaces every existing paint flag with underline alone; it does not add to
        // them.
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG)

        // Opens the fixed filing page through WebUtils.showWeb, which hands the address to
        // whatever app handles ACTION_VIEW.
        qgywun_acslrt.apply {
            ClickUtils.doubleClick(this, object: ClickUtils.OnEvent {
                override fun onEventClick() {
                    requireActivity().let {
                        WebUtils.showWeb(it, "https://beian.miit.gov.cn/#/Integrated/recordQuery", "ICP/IP地址/域名信息备案管理系统")
                    }
                }
            })
        }

    }

    /**
     * Adds nothing beyond the base class.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Any request code other than 1001 to 1005 is ignored after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code here must match the one passed to checkPermisssion in the click
        // handlers, so that the same screen opens after the permission result. These branches
        // start the screen directly, without loadInter or the rubbish_size check.
        if (requestCode == 1001) {
            checkManagePermisssionOnActivitResult{
                AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBEC::class.java, arrayOf())

            }
        }
        else if (requestCode == 1002) {
            checkManagePermisssionOnActivitResult{
                startActivity(Intent(requireActivity(), MNSHDHKBEB::class.java))
            }
        }else if (requestCode == 1003) {
            checkManagePermisssionOnActivitResult{
                AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDW::class.java, arrayOf("file_type" to 2))
            }
        }else if (requestCode == 1004) {
            checkManagePermisssionOnActivitResult{
                AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDW::class.java, arrayOf("file_type" to 3))
            }
        } else if (requestCode == 1005) {
            checkManagePermisssionOnActivitResult{
                AnkoInternals.internalStartActivity(requireActivity(), MNSHDHKBDV::class.java, arrayOf())
            }
        }
    }



    override fun onResume() {
        // super.onResume must run first: on the first visible resume BaseFragment calls initView
        // there, and initView sets isFirst1 to true before the check below.
        super.onResume()
        // Only the first resume after initView sees true. Later resumes skip the native ad load.
        if(KeyValueStore.getBoolean("isFirst1")){
            KeyValueStore.set("isFirst1",false)
            requireActivity().loadGGNative(qztp_hkbqwj)
        }
    }


    /**
     * Both factors are widened to Long before multiplying. For example, 4096-byte blocks ×
     * 16,777,216 blocks is 64 GiB, which is past the Int range.
     */
    fun getTotalInternalMemorySize(): Long {
        // getDataDirectory is the internal data partition; StatFs reports its block size and block
        // counts.
        val path: File = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize
    }

    /**
     * 获取可用内存
     */
    fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        // Same as the total but with availableBlocks. With 4096-byte blocks and 5,242,880
        // available this is 21,474,836,480 bytes, which is 20 GiB.
        val availableBlocks = stat.availableBlocks.toLong()
        return availableBlocks * blockSize
    }

}
