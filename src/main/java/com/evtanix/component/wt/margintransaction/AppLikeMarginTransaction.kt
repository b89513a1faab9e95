/*
 * Module startup hook: onCreate hands the Application to MarginTransactionPropertyUtils and keeps
 * it in the companion for static access.
 */
package com.evtanix.component.wt.margintransaction

import android.app.Application
import com.evtanix.plat.android.IAppLike

class AppLikeMarginTransaction : IAppLike {

    companion object {
        /**
         * Reading this before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var application: Application
    }

    override fun onCreate(app: Application) {
        MarginTransactionPropertyUtils.setInstance(app)
        application = app
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int = 0
}
