/*
 * Hooks the online voting module into app startup: on create it initialises
 * OnlineVotingPropertyUtils with the Application, terminate does nothing, and priority is 0.
 */
package com.evtanix.component.wt.onlinevoting

import android.app.Application

import com.evtanix.component.wt.onlinevoting.property.OnlineVotingPropertyUtils
import com.evtanix.plat.android.IAppLike

class AppLikeOnlineVote : IAppLike {

    override fun onCreate(application: Application) {
        OnlineVotingPropertyUtils.init(application)
    }

    override fun onTerminate() {
    }

    override fun getPriority(): Int = 0
}
