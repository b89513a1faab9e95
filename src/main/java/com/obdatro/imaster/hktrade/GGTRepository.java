/*
 * Fetches price-step tiers from the trade server and computes the next tick up and down from a
 * given price. The constructor builds one Retrofit service over OkHttp. getHKPriceStep loads the
 * tiers asynchronously into mStepList, which stays null until the first successful response and is
 * read through getmStepList. The two static methods need no instance: calculatePrice asks
 * getDownAnUpStep which tiers apply below and above the price, then rounds to their steps.
 */
package com.obdatro.imaster.hktrade;

import android.content.Context;

import com.obdatro.imaster.hktrade.bean.PriceStep;
import com.obdatro.imaster.level2.net.BaseRepository;
import com.obdatro.imaster.level2.net.CommonParamsInterceptor;
import com.obdatro.imaster.level2.net.MyGsonConverterFactory;
import com.obdatro.imaster.level2.net.MyNetworkInterceptor;
import com.obdatro.imaster.level2.net.MyRetrofitService;
import com.obdatro.imaster.level2.util.ObservableMapUtil;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.rx.MyFlexiableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class GGTRepository extends BaseRepository {

  private final MyRetrofitService mService;

  /**
   * Handed to the price-step observer, which registers its subscription here.
   */
  private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  private final Context mContext;

  /**
   * Null until the first onNext of getHKPriceStep. It is replaced on each later success and left
   * unchanged on error.
   */
  private List<PriceStep> mStepList;

  public GGTRepository(Context context) {
    mContext = context;

    // Requests pass through the common-params interceptor and then the network interceptor, in the
    // order added. They go to the trade base URL set below.
    OkHttpClient client = new OkHttpClient.Builder()
        .addInterceptor(new CommonParamsInterceptor())
        .addInterceptor(new MyNetworkInterceptor())
        .build();

    Retrofit retrofit = new Retrofit.Builder()
        .baseUrl(NetUtils.getTradeBaseUrl())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MyGsonConverterFactory.create())
        .client(client)
        .build();

    mService = retrofit.create(MyRetrofitService.class);
  }

  public void getHKPriceStep() {
    // The request runs on the io scheduler and the result arrives on the main thread, so mStepList
    // is not yet filled when this method returns.
    new ObservableMapUtil<PriceStep>().mapResults(mService.getHKPriceStep()).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MyFlexiableObserver<List<PriceStep>>(mCompositeDisposable) {
          @Override
          public void onNext(List<PriceStep> stepList) {
            super.onNext(stepList);
            mStepList = stepList;
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  /**
   * @return [0] = addprice, [1] = subprice
   */
  public static String[] calculatePrice(List<PriceStep> stepList, String price) {

      PriceStep[] steps = getDownAnUpStep(stepList, price);
      PriceStep downStep = steps[0];
      PriceStep upStep = steps[1];

      String addPrice;
      String subPrice = "0";

      BigDecimal priceBD = new BigDecimal(price);

      // A price exactly on a tier boundary uses a different step on each side. With tiers gt
      // 20/step 0.02, gt 10/step 0.01 and gt 0.25/step 0.001, price 10 gives add 10 + 0.01 = 10.01
      // and sub 10 - 0.001 = 9.999.
      if (priceBD.compareTo(new BigDecimal(upStep.getGt())) == 0) {
        addPrice =  priceBD.add(new BigDecimal(upStep.getStep())).toPlainString();
        subPrice = priceBD.subtract(new BigDecimal(downStep.getStep())).toPlainString();
      } else {

        BigDecimal b1 = new BigDecimal("" + price);// 被除数
        BigDecimal b2 = new BigDecimal("" + upStep.getStep());// 除数
        BigDecimal b3 = new BigDecimal("0");// 零

        // Dividing by the step finds the position on the tick grid. With step 0.01, price 15 gives
        // 1500 remainder 0, so add = 15.01 and sub = 14.99. Price 15.005 gives 1500 remainder
        // 0.005, so add = 15.01 and sub = 15.00, which snaps an off-grid price to the ticks around
        // it.
        BigDecimal[] result = b1.divideAndRemainder(b2);

        int divide = result[0].intValue();

        if (result[1].compareTo(b3) > 0) {
          // 余数大于0
          addPrice = new BigDecimal("" + upStep.getStep()).multiply(new BigDecimal(divide + 1)).toPlainString();
          subPrice = new BigDecimal("" + upStep.getStep()).multiply(new BigDecimal(divide + 0)).toPlainString();
        } else {
          addPrice = new BigDecimal("" + upStep.getStep()).multiply(new BigDecimal(divide + 1)).toPlainString();
          subPrice = new BigDecimal("" + upStep.getStep()).multiply(new BigDecimal(divide - 1)).toPlainString();
        }
      }

    // A downward tick at or below zero is reported as "0". Both results are built with
    // toPlainString, so they never use exponent notation.
    if (new BigDecimal(subPrice).compareTo(new BigDecimal("0")) <= 0) {
      subPrice = "0";
    }

    System.out.println("======================");

    System.out.println("price=" + price);
    System.out.println("down=" + "gt=" + upStep.getGt() + ";;;" + "price=" + downStep.getStep());
    System.out.println("up=" + "gt=" + upStep.getGt() + ";;;" + "price=" + upStep.getStep());

    System.out.println("addprice=" + addPrice);
    System.out.println("subprice=" + subPrice);

      return new String[]{addPrice, subPrice};
  }

  /**
   * Returns {down, up}, the tiers whose steps apply below and above the price. The code treats
   * index 0 as the highest gt and the last entry as the lowest, and it needs a non-empty list. A
   * price above the first gt keeps the first tier.
   */
  public static PriceStep[] getDownAnUpStep(List<PriceStep> stepList, String price) {
    PriceStep downStep = null;
    PriceStep upStep = null;

    BigDecimal priceBD = new BigDecimal(price);

    if (priceBD.compareTo(new BigDecimal(stepList.get(0).getGt())) == 1) {
        downStep = stepList.get(0);
        upStep = stepList.get(0);
    }

    // This chain runs after the check above and can overwrite its choice. A price at or below zero
    // takes the last tier. For a price above every gt, the loop matches nothing and the first tier
    // stays.
    if (priceBD.compareTo(new BigDecimal("0")) <= 0) {
      downStep = stepList.get(stepList.size()-1);
      upStep = stepList.get(stepList.size()-1);
    } else if (priceBD.compareTo(new BigDecimal(stepList.get(stepList.size()-1).getGt())) >= 0 &&
        priceBD.compareTo(new BigDecimal(stepList.get(Math.max(0, stepList.size() - 2)).getGt())) < 0) {
        // A price between the lowest gt and the next one up uses the lowest tier on both sides.
        // Math.max keeps the index at 0 for a one-element list.
        downStep = stepList.get(Math.max(0, stepList.size() - 1));
        upStep = stepList.get(Math.max(0, stepList.size() - 1));
    } else {
      for (int i = 0; i < stepList.size(); i++) {
        PriceStep step = stepList.get(i);
        BigDecimal gt = new BigDecimal(step.getGt());
        // On a boundary, the step above comes from this tier and the step below from the next
        // lower one. Strictly between two gts, both sides use the lower tier: with gts 20 and 10,
        // price 15 picks the gt-10 tier for both. The get(i + 1) in the second test is reached
        // only when the price is below this gt.
        if (priceBD.compareTo(gt) == 0) {
          downStep = stepList.get(i + 1);
          upStep = stepList.get(i);
        } else if(priceBD.compareTo(gt) < 0 && priceBD.compareTo(new BigDecimal(stepList.get(i + 1).getGt())) > 0) {
          downStep = stepList.get(i + 1);
          upStep = stepList.get(i + 1);
        }
      }
    }

    return new PriceStep[]{downStep, upStep};
  }

  public List<PriceStep> getmStepList() {
    return mStepList;
  }
}
