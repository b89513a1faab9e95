package com.obdatro.imaster.business.quotation_interface;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

/**
 * Interface for add/remove optional stock
 *
 */
public interface IOptionalStock {
    /** The result callback under the name the web actions use: an ICallback whose response is onResult. */
    interface ResultCallback extends ICallback {
        void onResult(String result);

        @Override
        default void response(String data) {
            onResult(data);
        }
    }

    /**
     * 获取搜索页面根据市场显示的图标
     */
    int getIconResIdForSearchStockWithMarket(String market);

    /**
     * 返回是否已经收藏过
     * code 证券代码
     * market 市场代码
     */
    boolean isFavFromCache(String code, String market);

    /**
     * 从服务器查询是否已经收藏
     * code 证券代码
     * market 市场代码
     * callback 结果保存到callback中,返回含有stockCode stockMarket stockGroup 的json字符串
     */
    void isFavFromServer(String code, String market, ICallback callback);

    /**
     * 添加到自选
     * code 证券代码
     * market 市场代码
     * name 证券昵称
     * groupID 分组ID
     * callback 包含stockCode stockMarket stockGroup stockName 的json字符串
     */
    void addToFav(String code, String market, String name, String stockCategory, String groupID[], ICallback callback);

    //    添加到本地缓存
    void addToFavCache(String code, String market, String name, String stockCategory);

    //    从本地缓存移除
    void removeFromFavCache(String code, String market, String type);

    /**
     * 从自选中移除
     * code 证券代码
     * market 市场代码
     * name 证券昵称
     * groupId 分组ID
     * callback 包含stockCode stockMarket stockGroup的json字符串
     */
    void removeFromFav(String code, String market, String name, String type, String groupId, ICallback callback);

    /*查询股票成功后，等待结果返回（需要同时请求自选列表和股票数据，都返回后，才配置相关数据）
     * @param stockCode 证券代码
     * @param stockMarket 证券市场
     * @param stockType 证券类型
     *
     * */
    void addToFavIfNeed(String stockCode, String stockMarket, String stockType, String stockName, String groupId);


    /**
     * is_forex is an int, not a boolean, so the flag is passed as a number. Unlike
     * getIconResIdForSearchStockWithMarket, this lookup also receives the security name along with
     * the market.
     */
    int getIconResIdForSearchStock(int is_forex, String market, String name);

    /*
     *打开股票详情
     */
    void openQuotationDetail(Context context, String stockCode, String stockMarket, String stockType, String stockName, String groupId, String groupName);

    /*
     *打开分类编辑提示框，提示用户分类被引用不能删除
     */
    void openGroupEditTip(FragmentManager fm,String accService,String opId,String accId,String groupId,String dayDoBusiness);
}
