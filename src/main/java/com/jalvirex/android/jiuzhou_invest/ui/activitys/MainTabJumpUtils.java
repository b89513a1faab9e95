/*
 * Fetches the trade menu configuration from the server and caches the raw response as
 * trade_items_config.json under the app's files directory. Later, it reads that file back to find
 * one entry by title and opens that entry's route in a web view without a title bar. configItem
 * sends the request, and HomeBeanParser keeps the raw text and groups the entries.
 * jumpConditionList walks the cached "data" array of arrays. The static data field carries parsed
 * configuration across calls.
 */
package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.content.Context;
import android.text.TextUtils;

import com.obdatro.business.browser.bean.HomeBean;
import com.obdatro.imaster.basics.web.bridge.ui.SimpleWebViewActivity;
import com.obdatro.imaster.net.BaseParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.FileUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainTabJumpUtils {

    /**
     * configItem replaces this bare name with the absolute path under getFilesDir(), which is the
     * same path jumpConditionList builds inline.
     */
    private static String tradeItemsConfigFile = "trade_items_config.json";
    /**
     * Because this field is static, configuration parsed by one jumpConditionList call stays set
     * for later calls, even if the file later cannot be read.
     */
    private static JSONObject data;

    public static void jumpConditionList(Context context) {
        StringBuilder stringBuilder = FileUtils.readFile(context.getFilesDir().getAbsolutePath() + "/trade_items_config.json", "utf-8");
        if (!TextUtils.isEmpty(stringBuilder) && !"null".equals(stringBuilder)) {
            try {
                data = new JSONObject(stringBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The default page opens only while nothing has ever been parsed. Once data is set, the
        // loop below alone decides what opens.
        if (data == null) {
            //加载默认的数据
            SimpleWebViewActivity.openHideBarWeb(context, "https://condition-order.example:8888/home?ch=hy");
        }
        if (data != null) {
            JSONArray dataJSONArray = data.optJSONArray("data");
            // Every entry whose title equals the fixed label opens its route. So two matching
            // entries open two pages, and no match opens nothing.
            if (dataJSONArray != null && dataJSONArray.length() > 0) {
                for (int i = 0; i < dataJSONArray.length(); i++) {
                    JSONArray oneList = dataJSONArray.optJSONArray(i);
                    if (oneList != null && oneList.length() > 0) {
                        for (int j = 0; j < oneList.length(); j++) {
                            JSONObject jsonObject = oneList.optJSONObject(j);
                            HomeBean item = HomeBean.createFromJson(jsonObject);
                            if ("条件单".equals(item.getTitle())) {
                                //跳转条件单
                                SimpleWebViewActivity.openHideBarWeb(context, item.getRoute());
                            }
                        }
                    }
                }
            }
        }
    }

    static class HomeBeanParser extends BaseParser {
        /**
         * Holds one inner list per element of the response's data array, in order. A null or empty
         * group still adds an empty list, so indexes stay aligned with the server's groups.
         */
        ArrayList<ArrayList<com.obdatro.imaster.trade.bean.HomeBean>> itemList = new ArrayList<>();
        String strData;

        @Override
        public void parse(String resultData) {
            this.strData = resultData;
            // strData is stored before the base parse, so the raw text is kept even when that
            // parse reports an error.
            super.parse(resultData);
            if (errorCode == 0 && data != null) {
                JSONArray dataJSONArray = data.optJSONArray("data");
                if (dataJSONArray != null && dataJSONArray.length() > 0) {
                    for (int i = 0; i < dataJSONArray.length(); i++) {
                        ArrayList<com.obdatro.imaster.trade.bean.HomeBean> list = new ArrayList<>();
                        JSONArray oneList = dataJSONArray.optJSONArray(i);
                        if (oneList != null && oneList.length() > 0) {
                            for (int j = 0; j < oneList.length(); j++) {
                                JSONObject jsonObject = oneList.optJSONObject(j);
                                com.obdatro.imaster.trade.bean.HomeBean item = com.obdatro.imaster.trade.bean.HomeBean.createFromJson(jsonObject);
                                list.add(item);
                            }
                        }
                        itemList.add(list);
                    }
                }
            }
        }

        @Override
        public int getCode() {
            return errorCode;
        }

        @Override
        public String getMsg() {
            return errorInfo;
        }
    }

    public static void configItem(final Context context) {
        tradeItemsConfigFile = context.getFilesDir().getAbsolutePath() + "/trade_items_config.json";
        String url = NetUtils.getBaseUrl() + "system/primary-entries";
        JSONObject paramJson = new JSONObject();
        NetUtil.addLoanAgreementParam(paramJson);
        NetUtils.addNewStockParmas(paramJson, context);
        NetUtils.doVolleyRequest(url, paramJson, new INetCallback<HomeBeanParser>() {
            @Override
            public void onOk(HomeBeanParser object) {
                // Only a successful reply with at least one group is cached. An error or empty
                // reply leaves the previous file as it was.
                if (object.getCode() == 0 && object.itemList.size() > 0) {
                    // The write runs on an IO thread. The empty subscriber is what starts the
                    // chain, since doOnNext does nothing until something subscribes.
                    Observable.just(object.strData).subscribeOn(Schedulers.io()).doOnNext(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            FileUtils.writeFile(tradeItemsConfigFile, s);
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String s) {

                                }
                            });

                    // The preference flag is cleared as soon as the write is scheduled, not after
                    // the write finishes.
                    PreferencesUtils.putBoolean(context, "trade_item_request", false);
                }
            }

            @Override
            public void onFail(HomeBeanParser object) {

            }
        }, new HomeBeanParser());
    }
}
