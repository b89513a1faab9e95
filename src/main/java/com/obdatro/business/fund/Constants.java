/*
 * Builds the endpoint and page addresses for the fund features by joining base addresses with
 * fixed paths. The Java API endpoints sit under FUND_BASE_URL or the asset-management path, the
 * web pages sit under the web base, and the two permission entries use NetUtils.getBaseUrl().
 * These are static finals computed once when the class is initialised. The environment must
 * therefore be configured before first use, and later changes to it do not alter these values.
 */
package com.obdatro.business.fund;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.net.NetUtils;

/**
 * Some page addresses contain %s placeholders to fill with String.format. The detail,
 * recommend-list, trading-rules and arrange-wealth addresses take one placeholder. The two
 * product-detail addresses take three, in the order prodCode, prodTaNo, prodType. For example,
 * formatting FUND_WEB_DETAIL_URL with "000001" gives the web base plus
 * "fund-module/OTC-fund-detail.html?fundCode=000001#/".
 */
public class Constants {

    /**
     * Paths are appended with no separator, so the Java API base must end in "/". Initialisers run
     * in textual order and the later fields refer to this one by simple name, so it must stay
     * declared above them or the code will not compile.
     */
    public static final String FUND_BASE_URL= EnvironmentConfig.getJavaApiUrl()+"fund/";

    //首页 基金 优选rul
    public static final String PREFERRED_LIST_URL = FUND_BASE_URL + "api/home-page/preferred-wide-base";
    //首页 基金宽基指数url
    public static final String WIDE_BASE_LIST_URL = FUND_BASE_URL + "api/home-page/wide-bases";
    //首页banner
    public static final String HOME_PAGE_BANNER = FUND_BASE_URL + "api/home-page/banner";
    //其他基金
    public static final String OTHER_FUND_LIST_URL = FUND_BASE_URL + "api/other-fund/list";
    //凭证式国债买入
    public static final String TRAD_FUND_BUY_URL = FUND_BASE_URL + "api/proof-trading/buy";
    //凭证式国债卖出
    public static final String TRAD_FUND_SELL_URL = FUND_BASE_URL + "api/proof-trading/sell";
    //基金持仓页 绿页客户资产接口
    public static final String FUND_STOCK_BANNER =  FUND_BASE_URL + "api/equity-fund/valuation";
    //基金持仓页 列表 筛选项
    public static final String FUND_STOCK_FILTER =  FUND_BASE_URL + "api/equity-fund/fund-filter";
    //基金持仓页 列表数据接口
    public static final String FUND_STOCK_LIST =  FUND_BASE_URL + "api/equity-fund/list";

    //基金相关web页面
    public static final String FUND_WEB_BASE_URL = EnvironmentConfig.getWebUrl();
    //基金详情url
    public static final String FUND_WEB_DETAIL_URL = FUND_WEB_BASE_URL + "fund-module/OTC-fund-detail.html?fundCode=%s#/";
   //基金经理页面
    public static final String FUND_WEB_FUND_MANAGER_URL = FUND_WEB_BASE_URL + "fund-module/fund-manager.html";
    //推荐基金列表url
    public static final String FUND_WEB_RECOMMEND_LIST_URL = FUND_WEB_BASE_URL + "fund-module/OTC-fund-list.html?fundCode=%s#/";
    //买涨卖跌页面
    public static final String BUY_SELL_BANNER_URL = FUND_WEB_BASE_URL + "static-pages-h5/green-buy-red-sell.html";
    //定投
    public static final String INVEST_INDEX_FUND_URL = FUND_WEB_BASE_URL + "static-pages-h5/invest-index-fund.html";
    //如何投资
    public static final String HOW_TO_INVEST_BANNER_URL = FUND_WEB_BASE_URL + "static-pages-h5/how-to-invest.html";
    //交易规则
    public static final String TRADING_RULES_URL = FUND_WEB_BASE_URL + "fund-module/transaction-notice.html?fundCode=%s#/";
    //配置财富
    public static final String ARRANGE_WEALTH_URL = FUND_WEB_BASE_URL + "arrange-wealth/?groomProductCode=%s#/";
    //全部订单
    public static final String FUND_TRADE_TRANSACTION_URL = FUND_WEB_BASE_URL + "fund-position/singleTransaction.html";
    //安心基金绿页权限
    public static final String USER_PERMISSION_QUERY_URL = NetUtils.getBaseUrl() + "permission/query";
    //安心基金绿页 web 权限
    public static final String USER_PERMISSION_WEB_URL = NetUtils.getBaseUrl() + "system/secondaryentries";

    //绿页 稳健理财 卡片
    public static final String FUND_STEADY_FUND_CARD_URL =  FUND_BASE_URL + "api/bond-fund/get-card";
    //绿页 稳健理财 推荐列表
    public static final String FUND_STEADY_FUND_LIST_URL =  FUND_BASE_URL + "api/bond-fund/recommend-list";
    //绿页 稳健理财 收益曲线
    public static final String FUND_STEADY_FUND_PROFIT_CURVE_URL =  FUND_BASE_URL + "api/bond-fund/profit-curve";

    //安心基金绿页 热门推荐 列表
    public static final String FUND_HOT_RECOMMEND_LIST =  FUND_BASE_URL + "api/bond-fund/hot-recommend-list";

    //高端理财未登录产品列表
    public static final String FUND_HIGH_END_NOT_LOGIN_LIST = EnvironmentConfig.getJavaApiUrl()+"asset-management/api/prod/not-login/recommend-list";
    //高端理财产品列表
    public static final String FUND_HIGH_END_RECOMMEND_LIST = EnvironmentConfig.getJavaApiUrl()+"asset-management/api/prod/recommend-list";
    //高端理财剩余额度
    public static final String FUND_HIGH_END_REMAIN_QUOTA =EnvironmentConfig.getJavaApiUrl()+"asset-management/api/prod/remain-quota";
    //高端理财投资者登记判断
    public static final String FUND_HIGH_END_INVESTOR_REGISTER_JUDGE = EnvironmentConfig.getJavaApiUrl()+"asset-management/api/investor-register/judge";
    //合格投资者未登录产品详情url
    public static final String PROPERTY_PRODUCT_DETAIL_URL = EnvironmentConfig.getWebUrl()+"qualified-investors/product-details.html?prodCode=%s&prodTaNo=%s&prodType=%s";
    //高端理财登录后产品详情url
    public static final String HIGH_MANAGE_MONEY = EnvironmentConfig.getWebUrl()+"high-manage-money/product-detail.html?prodCode=%s&prodTaNo=%s&prodType=%s";



}
