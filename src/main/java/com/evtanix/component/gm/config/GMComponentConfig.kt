/*
 * Exposes the component's feature switches and default branch index settings, all read from app
 * resources through Utils.getContext().
 */
package com.evtanix.component.gm.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * Each getter reads its resource again on every access, so nothing is cached and a value always
 * reflects the resources in effect at that moment. Callers that need a stable value within one
 * flow should read it once and keep it.
 */
object GMComponentConfig {
    /**
     * 是否使用登录类型
     */
    val isUseLoginType: Boolean
        get() = Utils.getContext().resources.getBoolean(R.bool.gm_eq_use_login_type)

    /**
     * 默认保证金营业部索引配置
     */
    val defaultYybIndexMargin: String
        get() = Utils.getContext().resources.getString(R.string.gm_eq_default_yyb_index_margin)

    /**
     * 默认普通营业部索引配置
     */
    val defaultYybIndexNormal: String
        get() = Utils.getContext().resources.getString(R.string.gm_eq_default_yyb_index_normal)

    /**
     * 默认保证金营业部索引配置
     */
    val defaultYybIndexMarginAgain: String
        get() = Utils.getContext().resources.getString(R.string.gm_eq_default_yyb_index_margin)

    /**
     * 登录之前是否展示loading
     */
    val isShowPreloginProgressDialog: Boolean
        get() = Utils.getContext().resources.getBoolean(R.bool.gm_show_prelogin_progress_dialog)

    /**
     * 是否支持证书续期
     */
    val isSupportCertificationRenew: Boolean
        get() = Utils.getContext().resources.getBoolean(R.bool.gm_support_certification_renew)

    /**
     * 是否支持显示密码输入
     */
    val isSupportShowPasswordInput: Boolean
        get() = Utils.getContext().resources.getBoolean(R.bool.gm_support_show_password_input)
}
