/*
 * Shows details for one pet whose name arrives as an intent extra. initView sets up the header,
 * the ad slot and the name label. initData then starts a request on the main thread and, when it
 * succeeds, setViewData fills the text fields, the image and eight rating bars. byclassDetail
 * reads petName, which initView sets, so it relies on initView running first. The running job is
 * kept in launch1 so onDestroy can cancel it.
 */
package com.lorrovel.xxcsdf.eerufl

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.DensityUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.belrelix.fgygh.RetrofitClient
import com.gjnmhk.eedsac.loadGGNative
import com.uyjhjg.hjnmbjh.PetDetailResponse
import com.uyjhjg.hjnmbjh.ResultPet
import com.xd.clear.zerodust.R

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MNSHDHKBDY : BaseActivity() {

    /**
     * Starts empty, so the label and the request never see null before the intent is read.
     */
    private var petName=""
    private var launch1 : Job?=null

    override fun onPause() {
        super.onPause()
        KeyValueStore.set( "isFirst", true)
    }

    override fun setLayoutId(): Int {
        return R.layout.ecozegr_lonm_kbfc
    }

    override fun initView(savedInstanceState: Bundle?) {
        KeyValueStore.set("ispet_na", true)

        loadGGNative(findViewById<FrameLayout>(R.id.suorle_haau_dfjiozq))
        val top = findViewById<RelativeLayout>(R.id.hmnx_eqvc)
        StatusBarUtils.setPaddingSmart(this, top)
        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener { finish() }


        findViewById<TextView>(R.id.bilmykj_klxmo).text="宠物详情"

        intent?.let {
            // If the extra is missing, getStringExtra returns null and toString turns it into the
            // text "null", which is then shown and sent.
            petName = it.getStringExtra("petName").toString()
        }

        findViewById<TextView>(R.id.xndnmsa_glqrj).text="宠物名称："+petName
    }

    override fun initData() {
        byclassDetail()
    }

    private fun byclassDetail(){
        // This scope is not bound to the activity lifecycle, which is why the job is stored and
        // cancelled in onDestroy.
        launch1= CoroutineScope(Dispatchers.Main).launch {
            val pet: PetDetailResponse
            try {
                pet =
                    RetrofitClient(3).service.byclassDetail(
                        KeyValueStore.getString("appkey"), petName
                    )
            } catch (e: Exception) {
                // Any network or parsing failure ends the coroutine quietly, leaving only the
                // header and the name on screen.
                return@launch
            }

            try {
                // Only status 0 with a result fills the views; any other response leaves the
                // layout's defaults.
                if (pet.status == 0 && pet.result != null) {
                    setViewData(pet.result)
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun setViewData(result: ResultPet) {
        findViewById<TextView>(R.id.mixce_atpzpe).text="原产地："+result.nation+"    寿命："+result.life

        findViewById<TextView>(R.id.jvbd_hoop).text="价格："+result.price

        // The placeholder and error images and the rounded corners (radius 15, margin 0) are set
        // before the load call uses them.
        findViewById<MNSHDHKBDL>(R.id.xbwxn_fxcjwro).setDefaultImageResource(R.mipmap.ferrl_makuh_ybcpwla)
        findViewById<MNSHDHKBDL>(R.id.xbwxn_fxcjwro).setErrorImageResource(R.mipmap.ferrl_makuh_ybcpwla)
        findViewById<MNSHDHKBDL>(R.id.xbwxn_fxcjwro).setTransformation( RoundedCornersTransformation(15,0, RoundedCornersTransformation.CornerType.ALL));

        // The 80 dp size is converted to pixels for the current screen density.
        findViewById<MNSHDHKBDL>(R.id.xbwxn_fxcjwro).setImageResource1(result.pic,  DensityUtils.dp2px(80f))

        // If any rating assignment throws, the bars after it stay unset, but the text fields below
        // are still filled.
        try {
            findViewById<RatingBar>(R.id.wdwoj_goqknj).rating=result.sticky
            findViewById<RatingBar>(R.id.shvkgb_vvzsr).rating=result.beauty
            findViewById<RatingBar>(R.id.rciryai_wwown_ekftyy).rating=result.shout
            findViewById<RatingBar>(R.id.mamdx_drjqeg_jqtnpw).rating=result.odour
            findViewById<RatingBar>(R.id.ttsc_uytrfj_hehln).rating=result.friendly
            findViewById<RatingBar>(R.id.zehhql_efgcopg).rating=result.saliva
            findViewById<RatingBar>(R.id.khmnuyq_tasbbt).rating=result.lint
            findViewById<RatingBar>(R.id.ezxnbcy_prdy).rating=result.active
        }catch (e:Exception){}

        // An exception from here on is caught by the second try in byclassDetail, so any later
        // views keep their layout values.
        findViewById<TextView>(R.id.tbsg_ypjrto).text=result.message.trim()
        findViewById<TextView>(R.id.dohsp_rqdngtq).text=result.feed.trim()

        // When there is no relative text, the whole container is hidden instead of showing an
        // empty label.
        if (result.relative.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.gonukik_hnfs).visibility= View.GONE
        }else {
            findViewById<TextView>(R.id.zjfztd_zjfh_vccew).text=result.relative.trim()
        }
        findViewById<TextView>(R.id.hbgqab_ievfp).text=result.pick.trim()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the job stops a late response from touching views after the activity is
        // destroyed.
        launch1?.cancel()
    }
}
