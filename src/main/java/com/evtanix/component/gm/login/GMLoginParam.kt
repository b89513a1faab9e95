/*
 * Holds the credentials and bypass flag that GMLoginManager reads.
 */
package com.evtanix.component.gm.login

class GMLoginParam {

    var account: String? = null
    var password: String? = null

    /**
     * 是否屏蔽登录
     */
    var isByPass: Boolean = false

}
