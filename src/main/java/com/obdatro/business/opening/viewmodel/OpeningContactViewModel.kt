/*
 * Holds the account-opening contact data as LiveData: two ID card image strings, the ID card info
 * object and the saved account data. Each starts with no value, so observers get nothing until one
 * is set.
 */
package com.obdatro.business.opening.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obdatro.business.opening.bean.AccountSaveInfoBean
import com.obdatro.business.opening.bean.OpeningIDCardInfoBean

class OpeningContactViewModel : ViewModel() {


    /**
     *  身份证正面图片
     */
    var idCardImageFront  : MutableLiveData<String> = MutableLiveData()

    /**
     *  身份证反面图片
     */
    var idCardImageBack :MutableLiveData<String> = MutableLiveData()

    /**
     *  身份证的对象
     */
    var idCardInfo : MutableLiveData<OpeningIDCardInfoBean> = MutableLiveData()


    /**
     *  存储的开户数据
     */
    var accountSaveInfo = MutableLiveData<AccountSaveInfoBean>()
}
