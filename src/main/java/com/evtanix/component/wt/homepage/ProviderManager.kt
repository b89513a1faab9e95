package com.evtanix.component.wt.homepage

import com.evtanix.component.wt.homepage.adapter.entitiy.AccountAnalysisEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.AdOperatingCarouselEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.AnnouncementEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.BusinessList103001Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.BusinessList117001Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.Capital2Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.CapitalEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.CapitalThirdEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.CustomerHotLineEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.ExitEventEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.FingerLoginEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedIn2Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedInEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedInWHEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedOutElderEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.LoggedOutEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.MarginChiCangItemBusinessEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OptionGoTradeEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryCommonEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryHorizontalEntity
import com.evtanix.component.wt.homepage.adapter.entitiy.OrdinaryTransaction101003Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.QuickEntry103002Entity
import com.evtanix.component.wt.homepage.adapter.entitiy.ViewEntity
import com.evtanix.component.wt.homepage.login.HomeBusiness
import com.evtanix.component.wt.homepage.node.ContentItem
import com.evtanix.component.wt.homepage.node.DescData
import com.evtanix.component.wt.homepage.property.HomePagePropertyUtils
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONException

/**
 * Each entity is created once and the same instance is added to every list built here, so any
 * state set on one carries over between builds and between lists.
 */
internal object ProviderManager {
    private val loggedInEntity = LoggedInEntity()
    private val loggedIn2Entity = LoggedIn2Entity()
    private val loggedInWhEntity = LoggedInWHEntity()
    private val marginChiCangItemEntity = MarginChiCangItemBusinessEntity()
    private val loggedOutEntity = LoggedOutEntity()
    private val loggedOutElderEntity = LoggedOutElderEntity()
    private val capitalEntity = CapitalEntity()
    private val capital2Entity = Capital2Entity()
    private val capitalThirdEntity = CapitalThirdEntity()
    private val exitEventEntity = ExitEventEntity()
    private val announcementEntity = AnnouncementEntity()
    private val optionGoTradeEntity = OptionGoTradeEntity()
    private val customerHotLineEntity = CustomerHotLineEntity()
    private val fingerLoginEntity: FingerLoginEntity = FingerLoginEntity()

    /**
     * Set as a side effect of every build call before entities are added. The legacy add functions
     * read it, so it must be assigned before they run.
     */
    private var isStockBusiness = false

    /**
     * Read from resources when the object is first used, so the application context behind
     * Utils.e() must already be available then.
     */
    private val tidTradeNineGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_nine_grid)
    private val tidTradeBusinessList =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_business_list)
    private val tidTradeFourGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_four_grid)
    private val tidTradeFourGridWithTitle =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_four_grid_with_title)
    private val tidTradeHorizontalGrid =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_horizontal_grid)
    private val tidTradeOperatingAd =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_operating_ad)
    private val tidTradeBusinessMenuList =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_trade_business_menu_list)
    private val tidAccountAnalysis =
        Utils.e().resources.getInteger(R.integer.hx_wt_homepage_tid_account_analysis)

      fun buildHomeEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        isLogin: Boolean = false
    ) = ArrayList<ViewEntity>().apply {

        // True only for stock business with the fingerprint login switch on. It is recomputed here
        // so a later call with another type does not reuse the stale value.
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()
        if (isLogin) {
            addLegacyLoggedInEntities(type, isElder, this)
        } else {
            addLegacyLoggedOutEntities(type, isElder, this)
        }
    }

    fun buildHomeEntitiesV2(
        type: HomeBusiness,
        isElder: Boolean = false,
        isLogin: Boolean = false
    ) = ArrayList<ViewEntity>().apply {
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()

        if (isLogin) {
            addLoggedInEntities(type, isElder, this)
        } else {
            addLoggedOutEntities(type, isElder, this)
        }
    }

    private fun addLoggedInEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // Elder layout ignores the property switches below and returns early. Options get the
        // go-trade entry instead of the announcement.
        if (isElder) {
            list.add(loggedInEntity)
            list.add(capitalEntity)
            if (type == HomeBusiness.OPTIONS) {
                list.add(optionGoTradeEntity)
            }
            if (type != HomeBusiness.OPTIONS) {
                list.add(announcementEntity)
            }
            return
        }
        val homePagePropertyUtils = HomePagePropertyUtils.getInstance()

        // Switches are checked in priority order and only the first enabled one decides the
        // layout, even if several are on.
        when {
            homePagePropertyUtils.isNewMarginLoggedInViewEnable -> {
                list.add(loggedIn2Entity)
                list.add(capital2Entity)
            }

            homePagePropertyUtils.isMarginWenHuaViewEnable -> {
                list.add(loggedInWhEntity)
                list.add(capital2Entity)
                if (type == HomeBusiness.MARGIN) {
                    list.add(marginChiCangItemEntity)
                }
            }

            homePagePropertyUtils.isMarginFineMarketViewEnable -> {
                list.add(capitalEntity)
            }

            homePagePropertyUtils.isMarketServiceViewEnable -> {
                list.add(capitalThirdEntity)
            }

            else -> {
                list.add(loggedInEntity)
                list.add(capitalEntity)
            }
        }
        // Announcement is appended after every non-elder layout except options.
        if (type != HomeBusiness.OPTIONS) {
            list.add(announcementEntity)
        }
    }

    private fun addLoggedOutEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // Elder takes precedence over the market service switch when not logged in.
        if (isElder) {
            list.add(loggedOutElderEntity)
        } else if (HomePagePropertyUtils.getInstance().isMarketServiceViewEnable) {
            list.add(capitalThirdEntity)
        } else {
            list.add(loggedOutEntity)
        }
        // 适老化期权业务，未登录状态下，显示去交易入口
        if (type == HomeBusiness.OPTIONS && isElder) {
            list.add(optionGoTradeEntity)
        }
    }

    private fun addLegacyLoggedInEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        // Elder with its own hot line shows only the hot line and returns, so neither fingerprint
        // login nor the exit entry appears.
        if (isElder && isElderShowHotLine()) {
            list.add(customerHotLineEntity)
            return
        }

        val business = isStockBusiness
       if (business) {
            list.add(fingerLoginEntity)
        }
        // Exit entry is always present in the non-elder legacy logged-in list.
        list.add(exitEventEntity)

        if (isShowHotLine()) {
            list.add(customerHotLineEntity)
        }
    }

    private fun addLegacyLoggedOutEntities(
        type: HomeBusiness,
        isElder: Boolean = false,
        list: ArrayList<ViewEntity>
    ) {
        if (isStockBusiness) {
            list.add(fingerLoginEntity)
        }

        when {
            isElder && isElderShowHotLine() -> list.add(customerHotLineEntity)
            isShowHotLine() -> list.add(customerHotLineEntity)
        }
    }


    fun buildEntitiesFromItems(
        itemList: CopyOnWriteArrayList<ContentItem>,
        type: HomeBusiness,
        isElder: Boolean = false
    ) = ArrayList<ViewEntity>().apply {
        isStockBusiness = HomePagePropertyUtils.getInstance().isStockFingerLoginOpen()
                && type == HomeBusiness.STOCK
        clear()
        // Passes true for isLogin, so an operating ad whose desc hides it on login is always
        // dropped from this list.
        fillEntities(itemList, this, true)
    }

    private fun addEntityIfHasContent(
        entityList: ArrayList<ViewEntity>,
        contentItem: ContentItem,
        entity: ViewEntity
    ) {
        // Items without nodes are skipped, so the result can be shorter than the item list or
        // empty.
        if (contentItem.getNodes().size > 0) {
            entityList.add(entity)
        }
    }

    /**
     * True only when desc parses and its isWtLoginHide is exactly "1"; null, empty or unparsable
     * desc keeps the ad visible.
     */
    private fun isDescEnabled(descData: String?): Boolean {
        if (descData.isNullOrEmpty()) {
            return false
        }

        return try {
            var data: DescData?
            data = GsonUtils.fromJsonToClass(descData, DescData::class.java)
            data?.isWtLoginHide == "1"
        } catch (e: JSONException) {
            e.printStackTrace()
            false
        }
    }

    private fun fillEntities(
        itemList: CopyOnWriteArrayList<ContentItem>,
        entityList: ArrayList<ViewEntity>,
        isLogin: Boolean,
    ) {
        itemList.forEach {
            // Branches are tested in order, so if two tid resources hold the same value only the
            // first matching entity type is built. Unknown tids add nothing.
            when (it.tid.toInt()) {
                // A new entity is built per item, unlike the shared instances above, because each
                // one holds its own item.
                tidTradeNineGrid -> OrdinaryTransaction101003Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeBusinessList -> BusinessList103001Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeFourGrid -> QuickEntry103002Entity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeOperatingAd -> {
                    // The ad is hidden only when both the desc flag is set and the user is logged
                    // in; logged out it always shows if it has content.
                    if (!isDescEnabled(it.desc) || !isLogin) {
                        AdOperatingCarouselEntity().apply {
                            this.item = it
                            addEntityIfHasContent(entityList, it, this)
                        }
                    }
                    // Makes this branch evaluate to Unit like the others whether or not the ad is
                    // added.
                    Unit
                }

                tidTradeFourGridWithTitle -> OrdinaryCommonEntity().apply {
                    this.item = it
                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeHorizontalGrid -> OrdinaryHorizontalEntity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                tidTradeBusinessMenuList -> BusinessList117001Entity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                tidAccountAnalysis -> AccountAnalysisEntity().apply {
                    this.item = it

                    addEntityIfHasContent(entityList, it, this)
                }

                else -> {}
            }
        }
    }


    /**
     * Lets callers match tids against the same resource values used for dispatch here.
     */
    fun getNineGridTid() = tidTradeNineGrid

    fun getBusinessListTid() = tidTradeBusinessList

    fun getFourGridTid() = tidTradeFourGrid

    fun getFourGridWithTitleTid() = tidTradeFourGridWithTitle

    fun getHorizontalGridTid() = tidTradeHorizontalGrid

    fun getOperatingAdTid() = tidTradeOperatingAd

    fun getBusinessMenuListTid() = tidTradeBusinessMenuList

    fun getAccountAnalysisTid() = tidAccountAnalysis

}
