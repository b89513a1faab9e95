package com.evtanix.component.wtauth.floating.fragment

import androidx.appcompat.app.AppCompatActivity

/**
 * 弹弹框小卡片
 */
interface CallWeiTuoLoginListener {
    /**
     * 登陆
     */
    fun showLoginFragment(activity: AppCompatActivity, accountNature: Int = 1)

    /**
     * 保持在线弹卡
     */
    fun showKeepOnlineFragment(activity: AppCompatActivity)

    /**
     * 关闭登陆弹卡
     */
    fun dismissLoginFragments(activity: AppCompatActivity)

    /**
     * 关闭指定的弹卡
     */
    fun dismissTaggedFragments(activity: AppCompatActivity, vararg tag: String)
}
