/*
 * Lets an implementation found through Router set up the carousel's page indicator through the
 * IHXUIIndicatorBuilder passed to bindIndicator.
 */
package com.evtanix.component.wt.homepage.service

import com.evtanix.lib.hxui.widget.viewpager.IHXUIIndicatorBuilder
import com.evtanix.router.Router

interface IOperatingCarouselService {
    companion object {
        @JvmStatic
        val service: IOperatingCarouselService?
            get() = Router.getService(IOperatingCarouselService::class.java)
    }

    fun bindIndicator(hxuiViewPagerIndicator: IHXUIIndicatorBuilder)
}
