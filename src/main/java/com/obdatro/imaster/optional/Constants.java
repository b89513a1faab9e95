/*
 * Holds the endpoint URLs as string constants built from two base addresses returned by
 * EnvironmentConfig. The favourite-stock and group endpoints share one base path, the fund
 * endpoints use a separate path under the same API base, and a web template is built on the web
 * base.
 */
package com.obdatro.imaster.optional;

import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;

/**
 * Every value is computed once when the class is initialised, so EnvironmentConfig must already
 * return the intended bases when Constants is first used, and later changes are not picked up.
 */
public class Constants
{   public static final String BASE_OPTIONAL_URL = EnvironmentConfig.getJavaApiUrl() + "optional/api/favourite/";
    //自选股相关
    public static final String ADD_OPTION_STOCK_URL = BASE_OPTIONAL_URL + "stock/add";//自选股添加
    public static final String ADD_OPTION_IF_NOT_EXIST_STOCK_URL = BASE_OPTIONAL_URL + "stock/add-if-not-exist";//自选股添加
    public static final String DELETE_OPTION_STOCK_URL = BASE_OPTIONAL_URL + "stock/delete";//自选股删除
    public static final String QUERY_OPTION_STOCK_LIST_URL = BASE_OPTIONAL_URL + "stock/query";//自选股查询
    public static final String QUERY_OPTION_STOCK_URL = BASE_OPTIONAL_URL + "stock/query-group";//自选股查询
    public static final String SORT_OPTION_STOCK_LIST_URL = BASE_OPTIONAL_URL + "stock/sort";//自选股排序

    public static final String QUERY_OPTION_STOCK_WITH_CODE_URL = BASE_OPTIONAL_URL + "stock/query-by-code";//查询股票在自选股中的分组信息

    //分组相关
    public static final String ADD_OPTION_GROUP_URL = BASE_OPTIONAL_URL + "stock-group/add";//分组增加
    public static final String DELETE_OPTION_GROUP_URL = BASE_OPTIONAL_URL + "stock-group/delete";//分组删除
    public static final String UPDATE_OPTION_GROUP_URL = BASE_OPTIONAL_URL + "stock-group/update";//分组修改
    public static final String SORT_OPTION_GROUP_URL = BASE_OPTIONAL_URL + "stock-group/sort";//分组排序

    // 网页相关
    public static final String FUND_WEB_BASE_URL = EnvironmentConfig.getWebUrl();
    /**
     * 基金
     */
    public static final String FUND_WEB_DETAIL_URL = FUND_WEB_BASE_URL + "fund-module/OTC-fund-detail.html?fundCode=%s#/";

    /**
     * The web detail template above has a %s placeholder in its fundCode query, filled in by
     * formatting with a fund code. This fund base is joined with percent-nav below.
     */
    public static final String BASE_FUND_URL = EnvironmentConfig.getJavaApiUrl() + "fund/api/fund/";
    //基金历史净值按日期查询接口
    public static final String GET_FUND_NAV_URL = BASE_FUND_URL + "percent-nav";
}
