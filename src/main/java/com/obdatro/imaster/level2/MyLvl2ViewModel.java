/*
 * A thin ViewModel that forwards every call to one MyLvl2Repository, built from the core
 * application. Query methods return the repository's LiveData for info, orders, coupons, products,
 * balance and purchase results. Action methods (purchase, coupon activation, paging, refresh,
 * server fetch) start repository work, and its outcome reaches screens through those same LiveData
 * objects. dispose passes through to the repository's dispose, and the activities here call it
 * from onDestroy.
 */
package com.obdatro.imaster.level2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obdatro.imaster.level2.model.Coupon;
import com.obdatro.imaster.level2.model.MyLevel2Info;
import com.obdatro.imaster.level2.model.Order;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.level2.model.PurchaseResult;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.adf.core.CoreApplication;

import java.util.List;

public class MyLvl2ViewModel extends ViewModel {

    private final MyLvl2Repository repository;

    public MyLvl2ViewModel() {
        // The repository is created in the constructor, so each ViewModel instance, and therefore
        // each activity that obtains its own, holds its own repository instance.
        repository = new MyLvl2Repository(CoreApplication.getCoreApp());
    }

    public LiveData<MyLevel2Info> getLvl2Info() {
        return repository.getLvl2Info();
    }

    public LiveData<List<Order>> getOrders() {
        return repository.getOrders();
    }

    public LiveData<List<Coupon>> getCoupons() {
        return repository.getCoupons();
    }

    public LiveData<List<Product>> getProducts() {
        return repository.getProducts();
    }

    public LiveData<Coupon> getCouponInfo(String couponId){
        return repository.getCoupon( couponId );
    }

    public LiveData<Product> getProductInfo(String productId){
        return repository.getProduct(productId);
    }

    public void dispose() {
        repository.dispose();
    }

    public MutableLiveData<Float> getBalance(){
        return repository.getBalance();
    }

    public void activeCoupon(Coupon coupon, String encryptedPwd){
        repository.activeCoupon(coupon, encryptedPwd);
    }

    public void purchaseLvl2Member(Product product, String encryptedPwd, String customerId){
        repository.purchaseLvl2Member(product, encryptedPwd, customerId);
    }

    public void loadMoreOrders(){
        repository.loadMoreOrders();
    }

    public void loadMoreCoupons(){
        repository.loadMoreCoupons();
    }

    public boolean hasCoupon(){
        // Reads the coupon LiveData's current value synchronously instead of observing it, so the
        // answer reflects only what has already been loaded when this is called.
        List<Coupon> couponList = repository.getCoupons().getValue();

        return ObjectUtils.isNotEmpty(couponList);
    }

    public MutableLiveData<PurchaseResult> getPurchaseResult(){
        return repository.getPurchaseResult();
    }

    public void getLvl2InfoFromServer(){
        repository.getLvl2InfoFromServer();
    }

    public void refreshOrders(){
        repository.refreshOrders();
    }

    public void refreshCoupons(){
        repository.refreshCoupons();
    }

}
