/*
 * Base group loader that keeps the callback given to load and clears it on cancel, so a subclass
 * can check it for null; it reports itself cancellable.
 */
package com.evtanix.component.container.support.load

import com.evtanix.component.container.core.Group

abstract class GroupSubscriberLoader : IGroupLoader {
    var callBack: IGroupLoader.IGroupCallBack? = null
        private set
    override fun load(group: Group, callBack: IGroupLoader.IGroupCallBack) {
        this.callBack = callBack
    }

    override fun isCancellable(): Boolean {
        return true
    }

    override fun cancel(group: Group) {
        this.callBack = null
    }
}
