/*
 * Carousel advert row of type AD_OPERATING_CAROUSEL with its own bottom gap.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

import com.evtanix.plat.android.R

class AdOperatingCarouselEntity : ViewEntity(
    type = ViewType.AD_OPERATING_CAROUSEL,
    dimenRes = R.dimen.hx_wt_view_ad_operating_carousel_layout_bottom_dimens,
)
