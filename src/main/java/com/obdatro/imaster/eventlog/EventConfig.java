/*
 * Holds the fixed page and element labels used to tag logged UI events. Each nested class groups
 * the element labels of one page with a PAGE_NAME that repeats one of the package-private
 * top-level PAGE_ constants. The constants hold only strings, so nothing ties a nested class to
 * its top-level twin but the equal text.
 */
package com.obdatro.imaster.eventlog;

public class EventConfig {

    /**
     * Package-private, so only code in this package sees these; each value is repeated as
     * PAGE_NAME in a nested class, so renaming one without the other makes the two labels differ.
     */
    final static String PAGE_MAIN = "主页";
    final static String PAGE_NET = "网络";
    final static String PAGE_SELF_STOCK = "自选股";
    final static String PAGE_SELF_STOCK_LIST = "自选股列表页";
    final static String PAGE_SELF_PORTFOLIO_LIST = "组合列表页";
    final static String PAGE_SELF_DETAIL_MARKET = "行情成本筹码模块";

    /**
     * Element labels for the bottom tabs of the main page.
     */
    public static class PageMain {
        public final static String PAGE_NAME = "主页";

        public final static String E_TAB_IM = "投资圈";
        public final static String E_TAB_QUOTATION = "行情";
        public final static String E_TAB_TRADE = "交易";
        /**
         * Not the same text as PageSelfStockStockList.E_TAB_SELF_STOCK, although the constant name
         * is the same.
         */
        public final static String E_TAB_SELF_STOCK = "自选";
        public final static String E_TAB_HOME = "首页";
    }

    /**
     * Holds only the page label and no element labels.
     */
    public static class PageSelfStock {
        public final static String PAGE_NAME = "自选股";

    }

    /**
     * Labels for the watch-list page: its tabs, toolbar actions, index rows, sort headers, per-row
     * buttons and login prompt.
     */
    public static class PageSelfStockStockList {
        public final static String PAGE_NAME = "自选股列表页";

        public final static String E_TAB_SELF_STOCK = "自选股";
        public final static String E_TAB_PORTFOLIO = "组合";

        public final static String E_SEARCH = "搜索";
        public final static String E_NEWS = "资讯";
        public final static String E_ADD = "添加";
        public final static String E_EDIT = "编辑";

        public final static String E_INDEX_SH = "上证指数";
        public final static String E_INDEX_CY = "创业板指数";

        public final static String E_SORT_BY_UP = "涨跌幅";
        public final static String E_SORT_BY_PRICE = "当前价";
        public final static String E_SORT_BY_NAME = "代码名称";

        public final static String E__UP = "自选股列表-按钮";
        public final static String E_BUY = "自选股列表-买入";
        public final static String E_SELL = "自选股列表-卖出";

        public final static String E_LOGIN = "手机号登录，同步自选股";
        public final static String E_CLICK = "自选股列表";
        public final static String E_INPUT = "输入框";
        public final static String E_WARNING = "提醒";
    }

    /**
     * Labels for the portfolio list page, including title-bar variants of search and new-portfolio
     * that are kept apart from the in-page ones.
     */
    public static class PageSelfStockPortfolioList {
        public final static String PAGE_NAME = "组合列表页";
        public final static String E_NEW_PORTFOLIO = "新建组合";

        public final static String E_SEARCH_PORTFOLIO = "搜索组合";
        public final static String E_TITLE_SEARCH_PORTFOLIO = "标题栏搜索组合";

        public final static String E_MINE = "我的组合";
        public final static String E_NOTICE = "关注组合";

        public final static String E_LIST_PORTFOLIO = "组合列表";

        public final static String E_TITLE_PORTFOLIO = "标题栏组合按钮";
        public final static String E_TITLE_NEW_PORTFOLIO = "标题栏新建组合";

        public final static String E_ALL = "全部";
        public final static String E_CATEGORY = "组合筛选按钮";

    }

    // 行情成本筹码
    public static class PageSelfMarketModule {
        public final static String PAGE_NAME = "行情成本筹码模块";

        public final static String E_CYQ = "筹码按钮";
        public final static String E_H_COST = "横屏成本线按钮";
        public final static String E_V_COST = "竖屏成本线按钮";
    }

    // 网络
    public static class PageNet {
        public final static String PAGE_NAME = "网络";

        public final static String E_T_SPEED_LOG = "交易测速";
        public final static String E_HQ_SPEED_LOG = "行情测速";
        public final static String E_HQ_PULL_CON_LOG = "行情PULL建链";
        public final static String E_SERVER = "切换服务器";
        /**
         * E_HQ and E_T share their text with the main-page tab labels, so a record can only tell
         * them apart by its page value.
         */
        public final static String E_HQ = "行情";
        public final static String E_T = "交易";
        public final static String E_LOGINOUT = "踢出登录";
    }
}
