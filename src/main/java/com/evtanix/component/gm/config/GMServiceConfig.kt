/*
 * Holds process-wide settings that the host app may assign: the PIN encryption mode, the logout
 * callback used after a certificate reset, and optional text providers.
 */
package com.evtanix.component.gm.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

/**
 * pinEncryptMode takes its resource value once, when the object is first used, and later
 * assignments replace it.
 */
object GMServiceConfig {
    /**
     * 配置国密PIN加密模式
     */
    var pinEncryptMode: String = Utils.getContext().getString(R.string.gm_system_pin_encrypt_mode)

    /**
     * 证书重置后需要退出帐号时的回调
     */
    var logoutHandler: ILogoutHandler? = null


    /**
     * 可由外部配置的文案提供者
     */
    var firstStringProvider: IProvider<String>? = null
    var secondStringProvider: IProvider<String>? = null
    var thirdStringProvider: IProvider<String>? = null
    var fourthStringProvider: IProvider<String>? = null
    var fifthStringProvider: IProvider<String>? = null
}
