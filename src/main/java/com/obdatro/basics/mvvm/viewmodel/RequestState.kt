/*
 * Request lifecycle states BaseViewModel posts to requestStateLiveData.
 */
package com.obdatro.basics.mvvm.viewmodel

/**
 * 异步请求状态
 */
enum class RequestState {
    DEFAULT,
    //开始
    START,
    SUCCESS,
    FAIL;
}
