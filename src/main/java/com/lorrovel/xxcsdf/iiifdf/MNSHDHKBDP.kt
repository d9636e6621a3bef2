/*
 * Runs a feedback screen where the user picks a feedback type, types a message and an 11-digit
 * mobile number, and submits them through the view model. initView wires every widget: the title
 * comes from an intent extra, the radio buttons set feedbackType and recolor themselves, and the
 * submit button validates both fields before building a FeedbackBean. The view model's feedback
 * stream, observed in startObserve, shows the returned message and closes the screen. A separate
 * contact dialog, built lazily in showContact and kept in mDialog, has a button that copies a
 * fixed string to the clipboard.
 */
package com.lorrovel.xxcsdf.iiifdf

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.bravolio.jfjgvc.KeyValueStore
import com.bravolio.jfjgvc.StringUtils
import com.bravolio.jfjgvc.ToastUtils
import com.bravolio.jfjgvc.AppInfoUtils
import com.bravolio.jfjgvc.StatusBarUtils
import com.bravolio.jfjgvc.DeviceUtils
import com.lorrovel.xxcsdf.jjhhfg.BaseVMActivity
import com.eyfhfyg.tghhfg.FeedbackViewModel
import com.gjnmhk.eedsac.isMobileNO
import com.uyjhjg.hjnmbjh.FeedbackBean
import com.xd.clear.zerodust.R

import org.koin.androidx.viewmodel.ext.android.getViewModel

class MNSHDHKBDP : BaseVMActivity<FeedbackViewModel>(){

    override //设置界面
    fun setLayoutId(): Int {
        return R.layout.fcubb_wdanxv
    }
    override fun initData() {
    }

    /**
     * Type code sent with each submission. It starts at 1, matching the first radio case, and the
     * checked-change listener overwrites it with 1, 2, 3 or 99.
     */
    var feedbackType: Int = 1

    /**
     * Kept so that repeated opens of the contact dialog reuse one Dialog instance instead of
     * creating a new one each time.
     */
    private var mDialog: Dialog? = null


    override fun initVM(): FeedbackViewModel {
        // Resolves the FeedbackViewModel through Koin's Android view model extension, scoped to
        // this activity.
        return getViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Writes two boolean flags to the key-value store every time this screen's views are set
        // up, and nothing here sets them back to false.
        KeyValueStore.set("isFirst",true)
        KeyValueStore.set("isFirst3",true)
        StatusBarUtils.setPaddingSmart(this,  findViewById<ConstraintLayout>(R.id.hmnx_eqvc))
        //沉浸式的方法使用
        StatusBarUtils.darkMode(this, true)
        if (intent != null) {
            // A missing extra reads as 0, so only an explicit value of 11 selects the
            // complaint-and-report title. Any other value, including no extra at all, shows the
            // feedback title.
            if (intent.getIntExtra("jubao_type", 0) == 11) {
                findViewById<TextView>(R.id.bilmykj_klxmo).setText("投诉举报");
            } else {
                findViewById<TextView>(R.id.bilmykj_klxmo).setText("意见反馈");
            }
        }
        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener(
                object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        finish()
                    }

                }
        )
        val editText = findViewById<EditText>(R.id.puewrf_xsinh_iuexu)
        editText.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs after every edit. Once the text is 200 characters or longer, each further
            // change shows the limit toast again, including deletions that still leave 200 or
            // more.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val editText = findViewById<EditText>(R.id.puewrf_xsinh_iuexu)
                if (editText.getText().length>=200){
                    ToastUtils.showShort("已达到最大输入限制");
                }
            }

        })
        val phoneEditText = findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi)
        phoneEditText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        val feedbackTypeGroup = findViewById<RadioGroup>(R.id.dcxwg_xqfyxrk_nmmul)
        feedbackTypeGroup.setOnCheckedChangeListener(object  : RadioGroup.OnCheckedChangeListener{

            // 切换反馈类型，并高亮选中项
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // Each case records the type code for the chosen button, colors that button with
                // sigri_cmpt and colors the other three with yixef_mxgo, so only one appears
                // highlighted. For example, choosing iwjsrdx_usdbssx sets feedbackType to 3.
                when(checkedId){
                    R.id.ycbroy_cptn ->{
                        feedbackType = 1;
                        findViewById<RadioButton>(R.id.ycbroy_cptn).setTextColor(resources.getColor(R.color.sigri_cmpt))
                        findViewById<RadioButton>(R.id.shfe_jpnig_oudor).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.iwjsrdx_usdbssx).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.rgchujw_bhnxqiy_ubazws).setTextColor(resources.getColor(R.color.yixef_mxgo))
                    }
                    R.id.iwjsrdx_usdbssx ->{
                        feedbackType = 3
                        findViewById<RadioButton>(R.id.ycbroy_cptn).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.shfe_jpnig_oudor).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.iwjsrdx_usdbssx).setTextColor(resources.getColor(R.color.sigri_cmpt))
                        findViewById<RadioButton>(R.id.rgchujw_bhnxqiy_ubazws).setTextColor(resources.getColor(R.color.yixef_mxgo))
                    }
                    R.id.shfe_jpnig_oudor -> {
                        feedbackType = 2
                        findViewById<RadioButton>(R.id.ycbroy_cptn).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.shfe_jpnig_oudor).setTextColor(resources.getColor(R.color.sigri_cmpt))
                        findViewById<RadioButton>(R.id.iwjsrdx_usdbssx).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.rgchujw_bhnxqiy_ubazws).setTextColor(resources.getColor(R.color.yixef_mxgo))
                    }
                    R.id.rgchujw_bhnxqiy_ubazws ->{
                        feedbackType = 99
                        findViewById<RadioButton>(R.id.ycbroy_cptn).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.shfe_jpnig_oudor).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.iwjsrdx_usdbssx).setTextColor(resources.getColor(R.color.yixef_mxgo))
                        findViewById<RadioButton>(R.id.rgchujw_bhnxqiy_ubazws).setTextColor(resources.getColor(R.color.sigri_cmpt))
                    }
                }


            }

        })
        // Setting a click listener again on the same back icon replaces the one assigned above.
        // Both only call finish.
        findViewById<ImageView>(R.id.eqhsrkf_jvolr).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        //提交反馈
        findViewById<TextView>(R.id.yoowct_tmnnbyo_czcusn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The raw, untrimmed number must be exactly 11 characters long and must pass
                // isMobileNO. Otherwise a toast asks for a valid phone number and nothing is sent.
                // Because of the short-circuit ||, a 10-character entry fails the length test
                // before isMobileNO is called.
                if (findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).getText().toString().length != 11 || !isMobileNO(findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).getText().toString())) {
                    ToastUtils.showShort("请输入正确的手机号码");
                    return
                }
                // The content and the number are trimmed of spaces and control characters (any
                // char up to ' ') before the emptiness checks, so content made only of whitespace
                // counts as empty and reaches the toast in the else branch. Only an 11-character
                // number gets past the check above, so the length test here already holds.
                if (!StringUtils.isEmpty(findViewById<EditText>(R.id.puewrf_xsinh_iuexu).getText().toString().trim { it <= ' ' }) && !StringUtils.isEmpty(findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).getText().toString().trim { it <= ' ' }) && findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).getText().toString().length == 11) {
                    // The bean is filled with the fixed source tag "lcql", the app version name,
                    // the device id, the trimmed content, the trimmed number and the feedbackType
                    // currently selected.
                    val feedback = FeedbackBean()
                    feedback.setAppSource("lcql")
                    feedback.setAppVersion(AppInfoUtils.getAppVersionName())
                    feedback.setDeviceId(DeviceUtils.getUniqueDeviceId())

                    feedback.setContent(findViewById<EditText>(R.id.puewrf_xsinh_iuexu).getText().toString().trim { it <= ' ' })
                    feedback.setContactInformation(findViewById<EditText>(R.id.nkjxot_ihdkv_alxcgfi).getText().toString().trim { it <= ' ' })
                    feedback.setFeedbackType(feedbackType)
                    // The result does not come back as a return value. It arrives through the
                    // stream observed in startObserve.
                    mViewModel.getFeedback(feedback)
                }else{
                    ToastUtils.showShort("反馈内容或者联系人不能为空")
                }

            }
        })
        findViewById<TextView>(R.id.aqcalvi_vnzv).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showContact()
            }
        })

    }

    override fun startObserve() {
        // Every emitted string, whatever it says, is shown as a toast and then the activity
        // finishes, so the screen closes after any response delivered to this observer.
        mViewModel.getFeedback().observe(this, Observer<String> {
                ToastUtils.showShort(it)
                finish()
        })

    }

    private fun showContact() {
        // Created on the first call with the zlejr_nkmc style and reused on every later call.
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.zlejr_nkmc)
        }
        // The content view is set again on every call, so the close and copy listeners below are
        // attached to the newly set views each time the dialog opens.
        mDialog!!.setContentView(R.layout.ngwmto_tbfn)
        mDialog!!.findViewById<View>(R.id.nqrosq_eivzfd)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mDialog!!.dismiss()
                }
            })
        mDialog!!.findViewById<View>(R.id.swving_duotzp_iweghd)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    //获取剪贴版
                 val    clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    //创建ClipData对象
                    //第一个参数只是一个标记，随便传入
                  val  clip = ClipData.newPlainText("Label", "123456789");
                    //传递clip
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(application,"复制成功",Toast.LENGTH_SHORT).show()
                }
            })
        // Lets a touch outside the dialog dismiss it, in addition to the close button.
        mDialog!!.setCanceledOnTouchOutside(true)
        mDialog!!.show()
    }

}
