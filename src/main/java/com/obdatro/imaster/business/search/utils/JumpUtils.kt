/*
 * Opens the detail screen for a search result of a given kind. Each static helper looks up a
 * service implementation through AutoServiceUtil and, only when one is returned, passes it fields
 * from the matching search bean; a null lookup makes the call a silent no-op. Funds and fund
 * managers go through IFundTrade, masters and portfolios through IMaster, topics through IWebPage,
 * and stocks through HXSdkJumpUtils. The helpers share no state and can be called in any order.
 */
package com.obdatro.imaster.business.search.utils

import android.app.Activity
import android.content.Context

import com.evtanix.sdksupport.utils.HXSdkJumpUtils
import com.obdatro.imaster.autoservice.AutoServiceUtil
import com.obdatro.imaster.business.fund_interface.IFundTrade
import com.obdatro.imaster.business.quotation_interface.IOptionalStock
import com.obdatro.imaster.business.search.bean.SearchFundBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerBean
import com.obdatro.imaster.business.search.bean.SearchMasterBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioBean
import com.obdatro.imaster.business.search.bean.SearchStockBean
import com.obdatro.imaster.business.search.bean.SearchTopicBean
import com.obdatro.imaster.business.web_interface.IWebPage
import com.obdatro.imaster.home.master.IMaster
import com.obdatro.imaster.net.NetUtils

class JumpUtils {

    companion object {

        /**
         * 股票详情页
         */
        @JvmStatic
        fun goStockDetail(
            context: Activity,
            bean: SearchStockBean,
            groupId: String?
        ) {
            // The page opens only if an IOptionalStock implementation is found, but the jump
            // itself is made by HXSdkJumpUtils with the stock's code, name and market.
            AutoServiceUtil.getServiceImpl(IOptionalStock::class.java)?.apply {
                HXSdkJumpUtils.jumpToFenShiDetailPage(context, bean.code, bean.name, bean.market)
            }
        }

        /**
         * 基金详情页
         */
        @JvmStatic
        fun goFundDetail(
            context: Context,
            bean: SearchFundBean
        ) {
            AutoServiceUtil.getServiceImpl(IFundTrade::class.java)?.apply {
                // An isIndex of exactly 1 selects the index-fund page, which also takes the fund
                // name; any other value, 0 included, opens the plain fund page by code alone.
                if (bean.isIndex == 1) {
                    openIndexFundDetail(context, bean.code, bean.name)
                } else {
                    openFundDetail(context, bean.code)
                }
            }
        }

        /**
         * 基金经理详情页
         */
        @JvmStatic
        fun goFundManagerDetail(
            context: Context,
            bean: SearchFundManagerBean
        ) {
            AutoServiceUtil.getServiceImpl(IFundTrade::class.java)?.apply {
                // The manager is identified by personalCode, not by a name.
                openFundManagerDetail(context, bean.personalCode)
            }
        }

        /**
         * 大V详情页
         */
        @JvmStatic
        fun goMasterDetail(
            context: Context,
            bean: SearchMasterBean
        ) {
            AutoServiceUtil.getServiceImpl(IMaster::class.java)?.apply {
                // masterId is turned into a string here because openMasterDetail takes the id as a
                // string.
                openMasterDetail(context, bean.masterId.toString(), bean.name)
            }
        }

        /**
         * 话题详情页
         */
        @JvmStatic
        fun goTopicDetail(
            context: Context,
            bean: SearchTopicBean
        ) {
            AutoServiceUtil.getServiceImpl(IWebPage::class.java)?.apply {
                // No slash is added between the base URL and the path, so the base URL's own
                // ending decides the separator; an id of 42 appends
                // "info/topic-detail?topicid=42".
                var url = "${NetUtils.getBaseUrl()}info/topic-detail?topicid=${bean.id}"

                // A needShare of exactly 1 opens the page with share title, content and icon and
                // an empty third argument; any other value opens it with the topic name instead.
                if (bean.needShare == 1) {
                    startForShare(context, url, "", bean.shareTitle, bean.shareContent, bean.shareiconUrl)
                } else {
                    start(context, url, bean.name)
                }
            }
        }

        /**
         * 组合详情页
         */
        @JvmStatic
        fun goPortfolioDetail(
            context: Context,
            bean: SearchPortfolioBean
        ) {
            AutoServiceUtil.getServiceImpl(IMaster::class.java)?.apply {
                // The portfolio is identified by its symbol.
                openPortfolioDetail(context, bean.symbol)
            }
        }

    }

}
