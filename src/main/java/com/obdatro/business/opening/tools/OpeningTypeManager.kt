/*
 * Uses the activity's OpeningPrepareViewModel to query and set the user's opening type, and
 * reports every outcome through CallBack.onComplete. init registers the observers. A query result
 * gives its khType, or "2" when it is null or empty, and a query error shows a toast. Any set
 * result or set error reports an empty string. The three set observers are attached only if their
 * LiveData has no active observer; removeObserver detaches them again. Build the manager first,
 * then call queryOpeningType or setOpeningType.
 */
package com.obdatro.business.opening.tools

import android.app.Activity
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.obdatro.basics.mvvm.net.ApiError
import com.obdatro.basics.mvvm.net.NetState
import com.obdatro.business.opening.bean.OpeningNationalityType
import com.obdatro.business.opening.viewmodel.OpeningPrepareViewModel
import com.obdatro.imaster.utils.PreferencesUtils
import com.jalvirex.aqf.utils.ToastUtils

class OpeningTypeManager(activity: Activity, callBack: OpeningTypeManager.CallBack) {
    private var mActivity = activity
    private var callBack = callBack
    private lateinit var mViewModel: OpeningPrepareViewModel
    private lateinit var observerTypeSet: Observer<OpeningNationalityType?>
    private lateinit var observerTypeSetApiError: Observer<ApiError>
    private lateinit var observerTypeSetNetState: Observer<NetState>

    init {
        // The casts here and in the observe calls throw unless the activity is both a
        // ViewModelStoreOwner and a LifecycleOwner.
        mViewModel = ViewModelProvider(activity as ViewModelStoreOwner).get(OpeningPrepareViewModel::class.java)

        //观测类型
        mViewModel.openingType.observe(mActivity as LifecycleOwner, { type ->
            if (type != null && !TextUtils.isEmpty(type.khType)) {
                callBack.onComplete(type.khType)

            } else {
                callBack.onComplete("2")
            }
        })
        //类型请求错误ApiError
        mViewModel.openingTypeApiError.observe(mActivity as LifecycleOwner, {
            ToastUtils.Toast(mActivity, "请求失败，请稍后重试")

        })
        //类型请求错误NetState
        mViewModel.openingTypeNetState.observe(mActivity as LifecycleOwner, {
            ToastUtils.Toast(mActivity, "请求失败，请稍后重试")

        })

        // The emitted value is ignored; reaching onComplete is the whole signal.
        observerTypeSet = Observer {
            callBack?.onComplete("")
        }
        observerTypeSetApiError = Observer {
            callBack?.onComplete("")
        }
        observerTypeSetNetState = Observer {
            callBack?.onComplete("")
        }
        // If another observer is already active on this LiveData, this instance's observer is not
        // attached, and its callBack never hears the set result.
        if (!mViewModel.openingTypeSet.hasActiveObservers()) {
            mViewModel.openingTypeSet.observe(mActivity as LifecycleOwner, observerTypeSet)
        }
        if (!mViewModel.openingTypeSetApiError.hasActiveObservers()) {
            mViewModel.openingTypeSetApiError.observe(activity as LifecycleOwner, observerTypeSetApiError)
        }
        if (!mViewModel.openingTypeSetNetState.hasActiveObservers()) {
            mViewModel.openingTypeSetNetState.observe(activity as LifecycleOwner, observerTypeSetNetState)
        }

    }

    /**
     * The user id is read from the "login_userID" preference and defaults to an empty string.
     */
    fun queryOpeningType() {
        mViewModel.queryOpeningTypeType(
            false,
            PreferencesUtils.getString(
                mActivity,
                "login_userID",
                ""
            )
        )
    }

    fun setOpeningType(activity: Activity, type: String) {
        // The request always goes to the constructor activity's ViewModel, which holds the
        // observers registered in init.
        mViewModel = ViewModelProvider(mActivity as ViewModelStoreOwner).get(OpeningPrepareViewModel::class.java)
        // The activity parameter is used only to read the user id.
        Log.d("OpenFinancialAccountAction", "openingTypeSet--setOpeningType2")
        mViewModel.setOpeningTypeType(
            false,
            PreferencesUtils.getString(activity, "login_userID", ""),
            type
        )
    }


    /**
     * Only the three set observers are removed; the query observers from init stay until the
     * activity's lifecycle ends.
     */
    fun removeObserver() {
        mViewModel.openingTypeSet.removeObserver(observerTypeSet)
        mViewModel.openingTypeSetApiError.removeObserver(observerTypeSetApiError)
        mViewModel.openingTypeSetNetState.removeObserver(observerTypeSetNetState)
    }

    interface CallBack {
        /**
         * Receives the queried type, the fallback "2", or "" after a set request.
         */
        fun onComplete(type: String)
    }
}
