/*
 * Builds the endpoint URLs for the risk-notice, short-trading, home banner and fund APIs by
 * appending fixed path segments to the Java API base URL from EnvironmentConfig. Each constant is
 * a static final, so the base URL is read once when the class is first initialised; later changes
 * to the configured URL do not reach these strings.
 */
package com.obdatro.imaster.shortline.repository;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;

public class Constants {

    /** 风险提示相关接口 */
    public static final String BASE_RISK_URL = EnvironmentConfig.getJavaApiUrl() + "short-term/api/risk-notice/";
    public static final String GET_RISK_PAPER_URL = BASE_RISK_URL + "check/";
    public static final String SIGN_RISK_PAPER_URL = BASE_RISK_URL + "sign/";
    /** 短线工具相关接口 */
    public static final String BASE_SHORT_LINE_URL = EnvironmentConfig.getJavaApiUrl() + "short-term/api/short-trading/";
    public static final String MIGHTY_TOPIC_URL = BASE_SHORT_LINE_URL + "strong-plate/";
    public static final String STRATEGY_HOME_URL = BASE_SHORT_LINE_URL + "strategy-index/";
    public static final String STRATEGY_DETAIL_URL = BASE_SHORT_LINE_URL + "strategy-detail/";
    public static final String STRATEGY_CALENDAR_URL = BASE_SHORT_LINE_URL + "strategy-calendar/";
    public static final String HOT_STOCK_TRACING_URL = BASE_SHORT_LINE_URL + "hot-stock-index/";
    public static final String RISING_STOCK_PAUSE_URL = BASE_SHORT_LINE_URL + "raising-index/";
    /** 首页横幅接口 */
    public static final String HOME_PAGE_BANNER = EnvironmentConfig.getJavaApiUrl() + "fund/api/home-page/banner";

    /** 基金相关接口 */
    public static final String BASE_FUND_URL = EnvironmentConfig.getJavaApiUrl() + "fund/api/fund/";
    /**
     * No slash is inserted between the base and "percent-nav"; the base's own trailing slash
     * supplies it.
     */
    public static final String GET_FUND_NAV_URL = BASE_FUND_URL+ "percent-nav";

}
