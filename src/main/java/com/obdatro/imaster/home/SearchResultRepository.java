/*
 * Wraps one keyword search request in an RxJava Observable that emits a list of results of a
 * configured type. Callers set the keyword, page type and result class before calling
 * fetchObservableList, which returns null when the keyword is blank. On subscription it posts the
 * keyword and type to the portfolio search endpoint, picks the result array by page type and
 * parses it with Gson into List<E>. It then emits the list and completes, or emits an error when
 * the request fails.
 */
package com.obdatro.imaster.home;

import android.content.Context;

import com.google.gson.Gson;
import com.obdatro.imaster.net.NetUtils;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class SearchResultRepository<E> {

    private static final String KEY_PORTFOLIOS = "portfolios"; //组合
    private static final String KEY_TOPIC = "lian_plates"; //主题
    private static final String KEY_FUND = "fund"; //基金

    private final Context mContext;
    /**
     * Kept between searches, so a response without the expected array emits the previous results
     * again.
     */
    private List<E> mList = new ArrayList<>();
    private String latestKey; //查询关键字
    /**
     * 1 selects the portfolios array, 0 the topic array, and any other value the fund array.
     */
    private int mPageType;
    /**
     * Element class that Gson parses each array item into.
     */
    private Class<E> mClazz;

    public SearchResultRepository(Context context) {
        mContext = context;
    }

    public Observable<List<E>> fetchObservableList(final String type) {
        // A blank keyword returns null rather than an Observable, so callers must check the
        // result.
        if (StringUtil.isTrimEmpty(latestKey)) {
            return null;
        }
        // The page type is fixed when the Observable is built, while latestKey and type are read
        // only when it is subscribed.
        final int pageType = mPageType;
        return Observable.create(new Observable.OnSubscribe<List<E>>() {
            @Override
            public void call(final Subscriber<? super List<E>> subscriber) {
                JSONObject jsonObject = new JSONObject();
                NetUtil.addLoanAgreementParam(jsonObject);
                NetUtils.addTradeNormalParmas(jsonObject, mContext);
                try {
                    jsonObject.put("input", latestKey);
                    jsonObject.put("type", type);
                    jsonObject.put("count", "-1");
                    // Nothing is sent until subscription, and each subscriber triggers its own
                    // request.
                    QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio/searchsp", jsonObject, new BaseRequestListener() {
                        @Override
                        public void onRequestSuc(int tag, String resultData, JSONObject resultJObj) {
                            // Only tag 0 is parsed; any other tag still emits the current mList.
                            if (tag == 0) {
                                JSONObject dataJObject = resultJObj.optJSONObject("data");
                                if (dataJObject != null) {
                                    JSONArray dataJArray = dataJObject.optJSONArray(getRetJsonKey(pageType));

                                    // Gson target type built from List and mClazz, so that items
                                    // parse as the configured class.
                                    ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{mClazz});
                                    Gson gson = new Gson();
                                    if (dataJArray != null) {
                                        mList = gson.fromJson(dataJArray.toString(), type);
                                    }
                                }
                            }
                            // Emits exactly one list, then completes.
                            subscriber.onNext(mList);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void onRequestFail(String exception) {
                            subscriber.onError(new Throwable(exception));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // For example, pageType 1 reads "portfolios", 0 reads "lian_plates" and 2 reads
            // "fund".
            private String getRetJsonKey(int pageType) {
                switch (pageType) {
                    case 1:
                        return KEY_PORTFOLIOS;
                    case 0:
                        return KEY_TOPIC;
                    default:
                        return KEY_FUND;
                }
            }
        });
    }

    public void setLatestKey(String latestKey) {
        this.latestKey = latestKey;
    }

    public void setPageType(int type) {
        mPageType = type;
    }

    public void setResultClazz(Class<E> clazz) {
        this.mClazz = clazz;
    }

}
