/*
 * Retrofit endpoint declarations, resolved against the base URL set in BaseRepository. The POST
 * calls send their arguments as URL query parameters with no @Body, and CommonParamsInterceptor
 * replaces any body they carry with the signed common JSON. Responses wrapped in ApiResponse are
 * unwrapped by ObservableMapUtil.map, and the one ApiResponseResults call is unwrapped by
 * mapResults. Paged lists take start_id and page_size as strings.
 */
package com.obdatro.imaster.level2.net;

import com.obdatro.imaster.hktrade.bean.PriceStep;
import com.obdatro.imaster.home.bean.MyAndHotTopicBean;
import com.obdatro.imaster.home.bean.MyTopicBean;
import com.obdatro.imaster.level2.model.Coupon;
import com.obdatro.imaster.level2.model.ListBean;
import com.obdatro.imaster.level2.model.MyLevel2Info;
import com.obdatro.imaster.level2.model.Order;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.level2.model.TopicCategoryListBean;
import com.jalvirex.aqf.bean.SearchTopicBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Only getOrders adds its two fixed headers. purchase forwards every map entry as a query
 * parameter, and Retrofit rejects a map with a null key or value before sending.
 */
public interface MyRetrofitService {

    /**
     * 举报
     * 请求地址: misc/tip-off POST
     * @param targetClientId 对应的clientId
     * @param desc 描述
     * @param img 图片
     * @return
     */
    @POST("misc/tip-off")
    Observable<ApiResponse<Object>> report(@Query("target_client_id") String targetClientId, @Query("desc") String desc, @Query("img") String img);
    /**
     * 获取自己的 Level2 相关信息
     */
    @POST("level2/my-level2-info")
    Observable<ApiResponse<MyLevel2Info>> getLvl2Info();

    /**
     * Level2优惠券列表 分页 start_id page_size
     */
    @POST("level2/coupon-list")
    Observable<ApiResponse<ListBean<Coupon>>> getCoupons(@Query("start_id") String startId, @Query("page_size") String pageSize);

    /**
     * Level2优惠券详情
     */
    @POST("level2/coupon-info")
    Observable<ApiResponse<Coupon>> getCouponInfo(@Query("coupon_id") String couponId);


    /**
     * Level2订单列表 分页 start_id page_size
     */
    @POST("level2/order-list")
    @Headers({
            "Accept: application/vnd.github.v3.full+json",
            "Content-Type:application/json; charset=UTF-8"
    })
    Observable<ApiResponse<ListBean<Order>>> getOrders(@Query("start_id") String startId, @Query("page_size") String pageSize);


    /**
     * 获取套餐列表
     */
    @POST("level2/product-list")
    Observable<ApiResponse<ListBean<Product>>> getProducts();


    /**
     * 购买Level2套餐
     */
    @POST("level2/buy")
    Observable<ApiResponse<Order>> purchase(@QueryMap Map<String, String> paramsMap);

    /**
     * 获取订单产品详情
     */
    @POST("level2/product-info")
    Observable<ApiResponse<Product>> getProductInfo(@Query("product_id") String productId);

    /**
     * This is the only GET, so it has no request body. The interceptor therefore leaves it
     * bodyless and it goes out without the signed JSON, and its list comes back in the results
     * envelope.
     */
    @GET("json/hk-price-step")
    Observable<ApiResponseResults<PriceStep>> getHKPriceStep();

    /**
     * 获取全部话题
     *
     * @return
     */
    @POST("info/alltopic")
    Observable<ApiResponse<ListBean<TopicCategoryListBean<SearchTopicBean>>>> getAllTopics();


    /**
     * 获取自己的话题
     *
     * @return
     */
    @POST("info/mytopic")
    Observable<ApiResponse<MyTopicBean>> getMyTopics();

    /**
     * 获取自己的和热门的话题
     *
     * @return
     */
    @POST("info/mytopic-and-hottopic")
    Observable<ApiResponse<MyAndHotTopicBean>> getMyAndHotTopics();
}
