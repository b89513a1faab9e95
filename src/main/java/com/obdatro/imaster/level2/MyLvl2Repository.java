/*
 * Holds the level-2 membership data (orders, coupons, products, balance, membership info and
 * purchase results) in MutableLiveData fields. Most of these are created lazily by their getters,
 * whose first call also starts the load. Retrofit requests pass through ObservableMapUtil.map, run
 * on the io scheduler and are delivered on the main thread by observers that share one
 * CompositeDisposable. Orders and coupons are paged with a cursor holding the last received id;
 * each page is appended to the held list, and refresh resets the cursor to "0" and clears the
 * list. Buying a product and activating a coupon both go through buy, which updates the cached
 * membership info and publishes a PurchaseResult.
 */
package com.obdatro.imaster.level2;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.leancloud.utils.StringUtil;

import com.obdatro.imaster.level2.model.Coupon;
import com.obdatro.imaster.level2.model.ListBean;
import com.obdatro.imaster.level2.model.MyLevel2Info;
import com.obdatro.imaster.level2.model.Order;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.level2.model.PurchaseResult;
import com.obdatro.imaster.level2.net.APIException;
import com.obdatro.imaster.level2.net.CommonParamsInterceptor;
import com.obdatro.imaster.level2.net.MyGsonConverterFactory;
import com.obdatro.imaster.level2.net.MyNetworkInterceptor;
import com.obdatro.imaster.level2.net.MyRetrofitService;
import com.obdatro.imaster.level2.util.ObservableMapUtil;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.rx.MyFlexiableObserver;
import com.obdatro.imaster.trade.parser.Parser311605;
import com.obdatro.imaster.trade.stockHolding.TradeFundAccountBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.aqf.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class MyLvl2Repository {

    private final Context mContext;
    private final MyRetrofitService mService;
    /**
     * Paging cursors hold the id of the last item received and are sent as the start id of the
     * next request; "0" asks from the beginning.
     */
    private String startId_orders, startId_coupons;
    private final CompositeDisposable mCompositeDisposable;
    public static final int PAGE_SIZE = 10;

    /**
     * These stay null until their getter runs, and the fetch callbacks dereference them, so a
     * getter must be called before its fetch, load-more or refresh method.
     */
    private MutableLiveData<List<Order>> orders;
    private MutableLiveData<List<Coupon>> coupons;
    private MutableLiveData<Coupon> coupon;
    private MutableLiveData<List<Product>> products;
    private MutableLiveData<Product> product;
    private MutableLiveData<Float> balance;
    private MutableLiveData<MyLevel2Info> level2Info;
    /**
     * Created only by getPurchaseResult, yet written by buy's observer, so it must be obtained
     * before a purchase or coupon activation completes.
     */
    private MutableLiveData<PurchaseResult> purchaseResult;

    public MyLvl2Repository(Context context) {
        this.startId_orders = "0";
        this.startId_coupons = "0";
        this.mCompositeDisposable = new CompositeDisposable();
        this.mContext = context;
        // 初始化Retrofit
        OkHttpClient mClient = new OkHttpClient.Builder()
                .addInterceptor(new CommonParamsInterceptor())
                .addInterceptor(new MyNetworkInterceptor())
                .build();

        // The RxJava2 call adapter makes the service methods return observables, which each fetch
        // passes through ObservableMapUtil.map before subscribing.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetUtils.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(MyGsonConverterFactory.create())
                .client(mClient)
                .build();
        this.mService = retrofit.create(MyRetrofitService.class);
    }

    public void fetchOrders() {
        ObservableMapUtil<ListBean<Order>> helper = new ObservableMapUtil<>();
        // Example: the first call sends start id "0" and size "10". If ten orders arrive and the
        // last has id "57", the cursor becomes "57", and the next call sends "57".
        helper.map(mService.getOrders(startId_orders, String.valueOf(PAGE_SIZE)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<ListBean<Order>>(mCompositeDisposable) {
                    @Override
                    public void onNext(ListBean<Order> bean) {
                        int size = bean.getList().size();
                        List<Order> orderList = orders.getValue();
                        if (size > 0) {
                            startId_orders = bean.getList().get(size - 1).getId();
                            // The first page becomes the held list; later pages are appended in
                            // place and the same list is set again so observers are notified.
                            if (orderList == null) {
                                orders.setValue(bean.getList());
                            } else {
                                orderList.addAll(bean.getList());
                                orders.setValue(orderList);
                            }
                        } else {
                            // 没有更多数据时发送空列表
                            orders.setValue(new ArrayList<>());
                        }
                        Log.i(getClass().getName(), "fetch orders, orderListBean : "+ bean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure also publishes an empty list, after the base observer's own
                        // error handling.
                        orders.setValue(new ArrayList<>());
                    }
                });
    }

    public void fetchCoupons() {
        ObservableMapUtil<ListBean<Coupon>> helper = new ObservableMapUtil<>();
        helper.map(mService.getCoupons(startId_coupons, String.valueOf(PAGE_SIZE)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<ListBean<Coupon>>(mCompositeDisposable) {
                    @Override
                    public void onNext(ListBean<Coupon> bean) {
                        super.onNext(bean);
                        int size = bean.getList().size();
                        if (size > 0) {
                            startId_coupons = bean.getList().get(size - 1).getId();
                            // Coupons follow the same cursor and append rules as orders.
                            List<Coupon> couponList = coupons.getValue();
                            if (couponList == null) {
                                coupons.setValue(bean.getList());
                            } else {
                                couponList.addAll(bean.getList());
                                coupons.setValue(couponList);
                            }
                        } else {
                            // 没有更多数据时发送空列表
                            coupons.setValue(new ArrayList<>());
                        }
                        Log.i(getClass().getName(), "fetch coupons, couponListBean : "+ bean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        coupons.setValue(new ArrayList<>());
                    }
                });
    }

    public void fetchProducts() {
        ObservableMapUtil<ListBean<Product>> helper = new ObservableMapUtil<>();
        // Products are not paged: each response replaces the whole list.
        helper.map(mService.getProducts())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<ListBean<Product>>(mCompositeDisposable) {
                    @Override
                    public void onNext(ListBean<Product> bean) {
                        super.onNext(bean);
                        products.setValue(bean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the exception message is shown as a toast and products keeps
                        // its previous value.
                        ToastUtils.Toast(mContext, e.getMessage());
                    }
                });
    }

    public void getProductInfo(String id) {
        ObservableMapUtil<Product> helper = new ObservableMapUtil<>();
        helper.map(mService.getProductInfo(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<Product>(mCompositeDisposable, product){
                    @Override
                    public void onNext(Product product) {
                        super.onNext(product);
                        // Qualified with the outer instance because the parameter named product
                        // shadows the field.
                        MyLvl2Repository.this.product.setValue(product);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.Toast(mContext, e.getMessage());
                    }
                });
    }

    public void getCouponInfo(String id) {
        ObservableMapUtil<Coupon> helper = new ObservableMapUtil<>();
        helper.map(mService.getCouponInfo(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<Coupon>(mCompositeDisposable, coupon) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.Toast(mContext, e.getMessage());
                    }
                });
    }

    private void buy(String productId, String couponId, String price, String payPrice, String fundPwd, String fundId) {
        // Example: a coupon activation sends coupon_id and omits fund_pwd, while a purchase with
        // couponId "" sends fund_pwd instead. product_id is sent only when non-empty, and fund_id,
        // price, pay_price and the stored agreement value (default "") are always sent.
        Map<String,String> params = new HashMap<>();
        if (!StringUtil.isEmpty(productId)) {
            params.put("product_id", productId);
        }
        if (!StringUtil.isEmpty(couponId)) {
            params.put("coupon_id", couponId);
        } else {
            params.put("fund_pwd", fundPwd);
        }
        params.put("fund_id", fundId);
        params.put("price", price);
        params.put("pay_price", payPrice);
        params.put("level2_agreement", PreferencesUtils.getString(mContext, "sp_level2_agreement", ""));
        ObservableMapUtil<Order> helper = new ObservableMapUtil<>();
        helper.map(mService.purchase(params))
                .subscribeOn(Schedulers.io())
                .doOnNext(order -> {
                    // Runs on the io thread before main-thread delivery. It reads the membership
                    // info cached under "my_level2_info_" plus the user id, which getLevel2Info
                    // writes, sets status to "1", copies the order's remaining days and stores it
                    // back.
                    MyLevel2Info info = PreferencesUtils.getObject(mContext,
                            "my_level2_info_" + AccountInfoUtil.getCuserId(mContext),
                            MyLevel2Info.class);
                    info.setStatus("1");
                    info.setRemainDays(order.getRemainDays());
                    PreferencesUtils.setObject(mContext,
                            "my_level2_info_" + AccountInfoUtil.getCuserId(mContext),
                            info);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<Order>(mCompositeDisposable) {
                    @Override
                    public void onNext(Order order) {
                        super.onNext(order);
                        // isCoupon, derived from the captured couponId, chooses both the toast
                        // text and which result is published.
                        ToastUtils.Toast(mContext, isCoupon() ? "体验券成功!" : "购买成功!");
                        if (isCoupon()) {
                            setUseCouponResult(order, true);
                            // Removes only the first coupon whose id matches the activated one,
                            // then sets the same list again. The coupons LiveData must hold a
                            // list, or requireNonNull throws.
                            for (Iterator<Coupon> iter = Objects.requireNonNull(coupons.getValue()).iterator();
                                 iter.hasNext();) {
                                if (couponId.equals(iter.next().getId())) {
                                    iter.remove();
                                    coupons.setValue(coupons.getValue());
                                    break;
                                }
                            }
                        } else {
                            setPurchaseResult(order);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // API errors are toasted unless the cause is a wrong password, which is
                        // reported through the result instead. A needed re-login stops here with
                        // no result. Otherwise a coupon failure publishes a failed coupon result,
                        // and a purchase publishes one only for API exceptions.
                        boolean isAPIException = e instanceof APIException;
                        if (isAPIException && !((APIException) e).isWrongPwd()) {
                            ToastUtils.Toast(mContext, e.getMessage());
                        }
                        if (isAPIException && ((APIException) e).needReLogIn()) {
                            return;
                        }
                        if (isCoupon()) {
                            setUseCouponResult(null, false);
                        } else {
                            if (isAPIException) {
                                setPurchaseResult(null, (APIException) e);
                            }
                        }
                    }

                    // Marks the result as coupon-based; the order is left unset when order is null
                    // on failure.
                    private void setUseCouponResult(Order order, boolean isSuccess) {
                        PurchaseResult r = new PurchaseResult();
                        if (order != null) r.setOrder(order);
                        r.setSuccess(isSuccess);
                        r.setByCoupon(true);
                        purchaseResult.setValue(r);
                    }

                    private void setPurchaseResult(Order order) {
                        setPurchaseResult(order, null);
                    }

                    // Success is true exactly when no exception is given. Example: a
                    // wrong-password APIException yields success false, pwdWrong true and errMsg
                    // from getMsg.
                    private void setPurchaseResult(Order order, APIException e) {
                        PurchaseResult r = new PurchaseResult();
                        if (order != null) r.setOrder(order);
                        r.setSuccess(e == null);
                        if (e != null) {
                            r.setPwdWrong(e.isWrongPwd());
                            r.setErrMsg(e.getMsg());
                        }
                        r.setByMoney(true);
                        purchaseResult.setValue(r);
                    }

                    private boolean isCoupon() {
                        return !StringUtil.isEmpty(couponId);
                    }
                });
    }

    /**
     * Stores the fresh info in preferences on the io thread, under the per-user key that buy later
     * updates, before delivery.
     */
    private void getLevel2Info() {
        ObservableMapUtil<MyLevel2Info> helper = new ObservableMapUtil<>();
        helper.map(mService.getLvl2Info())
                .subscribeOn(Schedulers.io())
                .doOnNext(info -> PreferencesUtils.setObject(mContext,
                        "my_level2_info_" + AccountInfoUtil.getCuserId(mContext),
                        info))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFlexiableObserver<MyLevel2Info>(mCompositeDisposable, level2Info) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.Toast(mContext, e.getMessage());
                    }
                });
    }

    public void queryBalance() {
        // Uses the trade parameters with funcNo "311605" and an empty money_type, and the response
        // is parsed by Parser311605.
        HashMap<String,String> params = NetUtils.getTradeNormalParams(mContext);
        params.put("funcNo", "311605");
        params.put("money_type","");
        NetUtils.doVolleyRequest(NetUtils.getTradeUrl(), params, new INetCallback<Parser311605>() {
            @Override
            public void onOk(Parser311605 parser) {
                // Only code 0 is used. The first account whose money type is "0" sets the balance,
                // and if none matches the balance is left unchanged.
                if (parser.getCode() == 0) {
                    List<TradeFundAccountBean> accounts = parser.getFundAccountList();
                    if (accounts != null) {
                        for (TradeFundAccountBean fundAccountBean : accounts) {
                            if ("0".equals(fundAccountBean.getMoneyType())) {
                                balance.setValue(Float.valueOf(fundAccountBean.getCurrentBalance()));
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onFail(Parser311605 parser) {
                // A failure is only logged, and balance keeps whatever value it had.
                Log.e(getClass().getName(), "queryBalance() err : " + parser.getMsg());
            }
        },new Parser311605());
    }

    public void dispose() {
        // Observers receive this shared CompositeDisposable, and once it is disposed RxJava
        // disposes anything added to it at once, so later fetches on this instance will not
        // deliver.
        mCompositeDisposable.dispose();
    }

    /**
     * The first call creates the LiveData and starts loading; later calls return the same instance
     * without reloading.
     */
    public MutableLiveData<List<Order>> getOrders() {
        if (orders == null) {
            orders = new MutableLiveData<>();
            fetchOrders();
        }
        return orders;
    }

    public LiveData<List<Coupon>> getCoupons() {
        if (coupons == null) {
            coupons = new MutableLiveData<>();
            fetchCoupons();
        }
        return coupons;
    }

    /**
     * The id is used only on the first call, so a later call with another id returns the existing
     * LiveData and fetches nothing.
     */
    public MutableLiveData<Coupon> getCoupon(String couponId) {
        if (coupon == null) {
            coupon = new MutableLiveData<Coupon>();
            getCouponInfo(couponId);
        }
        return coupon;
    }

    public MutableLiveData<List<Product>> getProducts() {
        if (products == null) {
            products = new MutableLiveData<>();
            fetchProducts();
        }
        return products;
    }

    /**
     * As with getCoupon, pid matters only when the LiveData is first created.
     */
    public MutableLiveData<Product> getProduct(String pid) {
        if (product == null) {
            product = new MutableLiveData<>();
            getProductInfo(pid);
        }
        return product;
    }

    /**
     * The balance is queried once on creation; queryBalance can be called again to update it.
     */
    public MutableLiveData<Float> getBalance() {
        if (balance == null) {
            balance = new MutableLiveData<>();
            queryBalance();
        }
        return balance;
    }

    // 激活体验券
    public void activeCoupon(Coupon coupon, String fundId) {
        // Passes the coupon's own price and pay price, and an empty fund password that buy leaves
        // out because the coupon id is present.
        buy(coupon.getProductId(), coupon.getId(), coupon.getPrice(), coupon.getPayPrice(), "", fundId);
    }

    public void purchaseLvl2Member(Product product, String fundPwd, String fundId) {
        // An empty coupon id selects the paid path; the product price is sent as both price and
        // pay_price.
        buy(product.getId(), "", product.getPrice(), product.getPrice(), fundPwd, fundId);
    }

    /**
     * Creates and loads on the first call; getLvl2InfoFromServer reloads into the same LiveData.
     */
    public LiveData<MyLevel2Info> getLvl2Info() {
        if (level2Info == null) {
            level2Info = new MutableLiveData<>();
            getLevel2Info();
        }
        return level2Info;
    }

    /**
     * Nothing is loaded here; the LiveData only receives results from buy.
     */
    public MutableLiveData<PurchaseResult> getPurchaseResult() {
        if (purchaseResult == null) {
            purchaseResult = new MutableLiveData<>();
        }
        return purchaseResult;
    }

    public void getLvl2InfoFromServer() {
        getLevel2Info();
    }

    /**
     * Resets the cursor, empties the held list in place and fetches the first page. orders must
     * already hold a list, or requireNonNull throws.
     */
    public void refreshOrders() {
        this.startId_orders = "0";
        Objects.requireNonNull(orders.getValue()).clear();
        fetchOrders();
    }

    public void refreshCoupons() {
        this.startId_coupons = "0";
        Objects.requireNonNull(coupons.getValue()).clear();
        fetchCoupons();
    }

    /**
     * Fetches the page after the current cursor, appending to the held list.
     */
    public void loadMoreOrders() {
        fetchOrders();
    }

    public void loadMoreCoupons() {
        fetchCoupons();
    }
}
