package com.evtanix.component.auth.mobileauth.property

// 用户鉴权属性
open class MobileAuthProperty {
    /**
     * JvmField exposes a plain Java field with no getter or setter.
     */
    @JvmField
    var authorized: Boolean = false

    @JvmField
    var verified: Boolean = false

    /** Shows the agreement read tips with a checkbox on the register page. */
    @JvmField
    var readTipsEnabled: Boolean = false

    /** Leaves the user agreement link out of the read tips. */
    @JvmField
    var hideUserAgreement: Boolean = false
}
