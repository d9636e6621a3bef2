/*
 * Keeps three boolean app flags in the "app_config" store through SpUtils, with one pair of save
 * and read methods for each key. Every read gives a default, so callers get a value before
 * anything has been saved.
 */
package com.solsario.dddsxs

import com.bravolio.jfjgvc.SpUtils

object MNSHDHKBFA {
    private const val CONFIG_NAME = "app_config"
    private const val IS_FIRST_APP = "is_first_app"
    private const val AGREEMENT_STATUS = "agreement_status"
    private const val NOTICE_STYLE = "notice_style"

    /**
     * 判断是否是第一次使用
     */
    fun isFirstApp(): Boolean {
        // Reads true until saveFirstApp(false) has been stored.
        return SpUtils.getInstance(CONFIG_NAME).getBoolean(IS_FIRST_APP, true)
    }

    /**
     * 保存是否是第一次使用
     */
    fun saveFirstApp(first: Boolean) {
        SpUtils.getInstance(CONFIG_NAME).put(IS_FIRST_APP, first)
    }

    /**
     * 记录协议同意状态
     */
    fun saveAgreement(agree: Boolean) {
        SpUtils.getInstance(CONFIG_NAME).put(AGREEMENT_STATUS, agree)
    }

    /**
     * 获取协议同意状态 true：已同意，false：未同意
     */
    fun isAgree(): Boolean {
        // Defaults to false, so agreement counts only after saveAgreement(true).
        return SpUtils.getInstance(CONFIG_NAME).getBoolean(AGREEMENT_STATUS, false)
    }

    /**
     * 记录通知栏样式 true：白色通知栏
     */
    fun saveNotice(isWhite: Boolean) {
        SpUtils.getInstance(CONFIG_NAME).put(NOTICE_STYLE, isWhite)
    }

    /**
     * 获取通知栏样式 true：白色通知栏
     */
    fun isWhite(): Boolean {
        // Defaults to true, so the white style applies when no style was ever saved.
        return SpUtils.getInstance(CONFIG_NAME).getBoolean(NOTICE_STYLE, true)
    }
}
