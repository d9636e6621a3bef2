/*
 * Startup screen built on BaseActivity: initView either forwards at once or shows a ConfirmDialog
 * and waits for a button. openMain starts MNSHDHKBDG and finishes this screen, so back from the
 * main screen doesn't return here.
 */
package com.xd.clear.zerodust.ui.splash

import android.content.Intent
import android.os.Bundle
import com.lorrovel.xxcsdf.MNSHDHKBDG
import com.lorrovel.xxcsdf.jjhhfg.BaseActivity
import com.privinia.jkkhgf.ConfirmDialog
import com.solsario.dddsxs.MNSHDHKBFA
import com.xd.clear.zerodust.R

/**
 * The launcher screen. Without agreement it asks for the user agreement and privacy policy:
 * agree saves it and opens the main screen, disagree closes the app. With agreement it opens the
 * main screen at once.
 */
class SplashActivityZs : BaseActivity() {

    override fun setLayoutId(): Int = R.layout.sswp_lzxe_splash

    override fun initView(savedInstanceState: Bundle?) {
        if (MNSHDHKBFA.isAgree()) {
            openMain()
            return
        }
        val dialog = ConfirmDialog(
            this,
            "用户协议和隐私政策",
            "欢迎使用！请您在使用前仔细阅读并充分理解《用户协议》和《隐私政策》。点击“同意”即表示您已阅读并同意上述协议。",
            "同意",
            "不同意"
        )
        // Back and an outside tap can't close it, so only the two buttons move on.
        dialog.setCancelable(false)
        dialog.setOnClickAgree(object : ConfirmDialog.OnClickListen {
            override fun onClickAgree() {
                // ConfirmDialog buttons don't close the dialog themselves, so each branch
                // dismisses it before leaving the activity.
                dialog.dismiss()
                MNSHDHKBFA.saveAgreement(true)
                MNSHDHKBFA.saveFirstApp(false)
                openMain()
            }

            override fun onClickCancel() {
                dialog.dismiss()
                finish()
            }
        })
        dialog.show()
    }

    override fun initData() {
    }

    private fun openMain() {
        startActivity(Intent(this, MNSHDHKBDG::class.java))
        finish()
    }
}
