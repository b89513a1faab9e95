package com.torvotra.ui.mine.bean

/**
 * 是否设置过密码的响应bean
 */
data class PasswordValidateBean (
    var have_password : Boolean = false
)
