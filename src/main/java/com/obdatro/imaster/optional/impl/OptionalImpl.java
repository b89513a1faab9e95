/*
 * Implements the IOptionalStock service for the watch list: adding and removing securities on the
 * server, checking membership on the server or in the local cache, and helpers for icons, detail
 * screens and the group picker dialog. Server calls go through OptionalRepository with the
 * customer id from AccountInfoUtil and a JSON array of entries, and callers get results through
 * ICallback as the strings "true" or "false". In addToFav, removeFromFav and addToFavIfNeed, the
 * cache in SidiOptionalServiceImpl changes only inside the observer, after the server responds. In
 * the add and remove paths a type string that fails to parse becomes 0.
 */
package com.obdatro.imaster.optional.impl;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.android.thinkive.framework.util.Log;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.obdatro.basics.storage.Storage;
import com.obdatro.imaster.business.quotation_interface.ICallback;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.detail.vertical.activities.QuotationDetailActivity;
import com.obdatro.imaster.optional.AddToFavHintDialogFragment;
import com.obdatro.imaster.optional.OptionalRepository;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionalImpl implements IOptionalStock {

    /**
     * Serves only to write the trimmed list back into key-value storage in removeFromFavCache.
     */
    Gson gson = new Gson();

    private OptionalRepository mRepo = new OptionalRepository();

    /**
     * Builds one entry per group id for the same security, so groupIds {"1","2"} sends a
     * two-element array and later caches two entries. groupIds must not be null, and an empty
     * array sends an empty JSON array. The type string is parsed again for every entry, with the
     * same result each time.
     */
    @Override
    public void addToFav(String stockCode, String stockName, String market, String type, String[] groupIds, ICallback callback) {
        String customerId = AccountInfoUtil.getCuserId();
        List<OptionalStockBean> stockBeans = new ArrayList<>();
        for (int i = 0; i < groupIds.length; i++) {
            OptionalStockBean  stockBean = new OptionalStockBean();
            stockBean.setStockCode(stockCode);
            stockBean.setStockName(stockName);
            stockBean.setMarket(market);
            int intType;
            try {
                intType = Integer.parseInt(type);
            } catch (Exception e) {
                e.printStackTrace();
                intType = 0;
            }
            stockBean.setType(intType);
            stockBean.setGroupId(groupIds[i]);
            stockBeans.add(stockBean);
        }

        JSONArray jsonArray = new JSONArray();
        for(int i = 0;i < stockBeans.size(); i++){
            jsonArray.put(getJsonObject(stockBeans.get(i)));
        }
        // The repository method takes a Gson JsonElement, so the org.json array is converted
        // through its text form.
        mRepo.addToFavs2(customerId, JsonParser.parseString(jsonArray.toString())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String res) {
                // Reports each emitted response as success without looking at res; an error
                // reports "false" and leaves the cache untouched.
                callback.response("true");
            }

            @Override
            public void onError(Throwable e) {
                callback.response("false");

            }

            @Override
            public void onComplete() {
                // Caching waits for onComplete, so a stream that ends in an error caches nothing.
                for (int i = 0; i < stockBeans.size(); i++) {
                    SidiOptionalServiceImpl.addFavToCache(stockBeans.get(i));
                }
            }
        });
    }

    /**
     * Removes one security from one group. The entry is built with the same fields and type rule
     * as in addToFav and sent as a one-element array, and it leaves the cache only on completion.
     */
    @Override
    public void removeFromFav(String stockCode, String stockName, String market, String type, String groupId, ICallback callback) {
        String customerId = AccountInfoUtil.getCuserId();
        OptionalStockBean  stockBean = new OptionalStockBean();
        stockBean.setStockCode(stockCode);
        stockBean.setStockName(stockName);
        stockBean.setMarket(market);
        stockBean.setGroupId(groupId);
        int intType;
        try {
            intType = Integer.parseInt(type);
        } catch (Exception e) {
            e.printStackTrace();
            intType = 0;
        }
        stockBean.setType(intType);

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(getJsonObject(stockBean));
        mRepo.removeFromFav2(customerId, JsonParser.parseString(jsonArray.toString())).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(String res) {
                callback.response("true");
            }

            @Override
            public void onError(Throwable e) {
                callback.response("false");
            }

            @Override
            public void onComplete() {
                SidiOptionalServiceImpl.removeFromFavCache(stockBean);
            }
        });
    }

    /**
     * Asks the server which groups hold this security; the callback gets "true" when
     * ObjectUtils.isNotEmpty accepts the returned list, and "false" otherwise or on error.
     */
    @Override
    public void isFavFromServer(String stockCode, String market, ICallback callback) {
        String customerId = AccountInfoUtil.getCuserId();
        mRepo.getOptionalGroupsById2(customerId, stockCode, market).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<String> optionalStockGroups) {
                callback.response(ObjectUtils.isNotEmpty(optionalStockGroups)+"");
            }

            @Override
            public void onError(Throwable e) {
                callback.response("false");
            }

            @Override
            public void onComplete() {
                Log.d("");
            }
        });
    }

    /**
     * Answers synchronously from the local cache, with no call to the server.
     */
    @Override
    public boolean isFavFromCache(String stockCode, String market) {
        return SidiOptionalServiceImpl.isFavFromCache(stockCode, market);
    }

    /**
     * Changes only the local cache, and type is left unset on this entry.
     */
    @Override
    public void addToFavCache(String stockName, String stockCode, String market, String groupId) {
        OptionalStockBean stockBean = new OptionalStockBean();
        stockBean.setStockCode(stockCode);
        stockBean.setStockName(stockName);
        stockBean.setMarket(market);
        stockBean.setGroupId(groupId);
        SidiOptionalServiceImpl.addFavToCache(stockBean);
    }

    @Override
    public void removeFromFavCache(String stockCode, String market, String groupId) {
        // This matches on stockCode and market and removes only the first hit. The whole remaining
        // list is then rewritten under the group's storage key.
        ArrayList<OptionalStockBean> list  = SidiOptionalServiceImpl.getFavouriteStockList(groupId);
        Iterator<OptionalStockBean> it = list.iterator();
        while (it.hasNext()){
            OptionalStockBean stockBean = it.next();
            // stockCode must not be null, since equals is called on it. A null market matches an
            // entry of any market; for example, code "600000" with market null removes the first
            // entry with that code.
            if (stockCode.equals(stockBean.getStockCode())
                    && (market == null || market.equals(stockBean.getMarket()))){
                it.remove();
                break;
            }
        }
        // Writes the list back even when no entry matched, which stores an unchanged copy.
        String kvKey = SidiOptionalServiceImpl.getOptionalKvKey(groupId);
        Storage.kv().putStr(kvKey, gson.toJson(list));
    }

    /**
     * Unlike OptionalStockBean's single-argument helper, this writes groupId unchanged, so an
     * empty group id is sent as is rather than as "-1".
     */
    private JSONObject getJsonObject(OptionalStockBean stockBean){
        JSONObject json = new JSONObject();
        try {
            json.put("stockCode", stockBean.getStockCode());
            json.put("stockName", stockBean.getStockName());
            json.put("market", stockBean.getMarket());
            json.put("type", stockBean.getType());
            json.put("groupId", stockBean.getGroupId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Sends one entry to the add-if-absent request and caches it on each emitted response. Errors
     * are only logged and there is no callback, so the caller learns nothing of the outcome.
     */
    @Override
    public void addToFavIfNeed(String stockCode, String stockName, String market, String type, String groupId) {
        String customerId = AccountInfoUtil.getCuserId();

        JSONArray jsonArray = new JSONArray();
        jsonArray.put(OptionalStockBean.getJsonObject(stockCode, stockName, market, type, groupId));

        if(jsonArray.length() <= 0) return;

        mRepo.addToFavsIfNotExist2(customerId, JsonParser.parseString(jsonArray.toString()))
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.d("onNext : " + s);
                        // Swallows any exception raised while building or caching the entry, so a
                        // cache failure never reaches the stream.
                        try {
                            // A type that cannot be parsed is cached as 0, as in addToFav.
                            int intType;
                            try {
                                intType = Integer.parseInt(type);
                            } catch (Exception e) {
                                e.printStackTrace();
                                intType = 0;
                            }
                            OptionalStockBean stockBean = new OptionalStockBean(stockCode, stockName, market, intType, groupId);
                            SidiOptionalServiceImpl.addFavToCache(stockBean);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("err : "  + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a CodeTableBean only to carry type, kcbFlag and cha4SubType into
     * StockCategoryIconUtils, which picks the drawable.
     */
    @Override
    public int getIconResIdForSearchStock(int type, String kcbFlag, String cha4SubType) {
        CodeTableBean codeTable = new CodeTableBean();
        codeTable.setType(type);
        codeTable.setKcbFlag(kcbFlag);
        codeTable.setCha4SubType(cha4SubType);
        return StockCategoryIconUtils.getIconResIdForSearchStock(codeTable);
    }

    @Override
    public void openQuotationDetail(Context context, String market, String code, String name, String type, String groupId, String position) {
        QuotationDetailActivity.open(context, market, code, name, type, groupId, position);
    }

    /**
     * Loads the customer's groups first, then opens AddToFavHintDialogFragment for the given
     * security with group id "-1", an empty list and a copy of the loaded groups; on error no
     * dialog appears.
     */
    @Override
    public void openGroupEditTip(FragmentManager fm, String customerId, final String stockName, final String stockCode, final String stockMarket, final String stockType) {
        mRepo.getOptionalGroupsObservable(customerId).subscribe(new Observer<List<GroupTabBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                
            }

            @Override
            public void onNext(List<GroupTabBean> groupTabBeans) {
                OptionalStockBean stockBean = new OptionalStockBean();
                stockBean.setStockName(stockName);
                stockBean.setStockCode(stockCode);
                stockBean.setMarket(stockMarket);
                // Ignores an unparseable stockType here, leaving type unset rather than forcing it
                // to 0 as the add paths do.
                try {
                    stockBean.setType(Integer.parseInt(stockType));
                } catch (Exception e) {
                }

                stockBean.setGroupId("-1");
                AddToFavHintDialogFragment.open(fm, stockBean, new ArrayList<>(),
                        new ArrayList<>(groupTabBeans)
                );
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Maps market codes to label drawables, with several codes sharing one label, and returns 0,
     * which is not a valid resource id, for any unlisted code. market must not be null, since
     * switching on a null String throws a NullPointerException.
     */
    @Override
    public int getIconResIdForSearchStockWithMarket(String market) {
        switch (market) {
            case "17":
            case "18":
            case "23":
                return R.drawable.icon_sh;
            case "16":
                return R.drawable.label_sh_index;
            case "19":
            case "35":
            case "147":
            case "UBJD":
                return R.drawable.label_zhai;
            case "20":
                return R.drawable.label_sh_fund;
            case "33":
            case "34":
            case "39":
                return R.drawable.icon_sz;
            case "32":
                return R.drawable.label_sz_index;
            case "36":
                return R.drawable.label_sz_fund;
            case "48":
                return R.drawable.label_plate;
            case "68":
                return R.drawable.label_ke;
            case "144":
            case "145":
            case "146":
            case "148":
                return R.drawable.label_stock_convert;
            case "30":
                return R.drawable.label_venture;
            case "151":
                return R.drawable.label_bjs;
            case "72":
            case "73":
            case "74":
            case "76":
                return R.drawable.label_hu_hk;
            case "152":
            case "153":
            case "156":
                return R.drawable.label_shen_hk;
            default:
                return 0;
        }
    }
}
