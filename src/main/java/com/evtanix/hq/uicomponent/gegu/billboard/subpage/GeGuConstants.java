/*
 * Holds shared values for the list presenters. These are the page size of every row request, a
 * frame id, and the sort-order codes. WenCai and HangQing encode descending oppositely, as 1 and
 * 0.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.subpage;

public class GeGuConstants {

    public static final String TAG = "HuShenGeGu";

    /**
     * 每次请求最大条数
     */
    public static final int REQUEST_PAGESIZE = 30;

    /**
     * 沪深个股请求frameId
     */
    public static final int REQUEST_FRAMEID = 2506;
    /**
     * 文彩排序:降序
     */
    public static final int SORT_ORDER_WENCAI_DESC = 1;
    /**
     * 文彩排序:升序
     */
    public static final int SORT_ORDER_WENCAI_ASC = 0;
    /**
     * 行情排序:降序
     */
    public static final int SORT_ORDER_HANGQING_DESC = 0;
    /**
     * 行情排序:升序
     */
    public static final int SORT_ORDER_HANGQING_ASC = 1;

}
