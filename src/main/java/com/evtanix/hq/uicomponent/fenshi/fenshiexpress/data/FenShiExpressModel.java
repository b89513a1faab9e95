/*
 * Fetches the flash-news list for one stock, filters and marks it, and posts the result to the
 * presenter through GlobalHandler. requestData parses either the V2 result/events shape or the
 * older data shape into FenShiExpressData. parseDataWithRequestType then runs filterExpress and
 * picks the presenter callback by request type. setCloseCache works with this flow: it stores a
 * closed flag for the stock and marks the current ids as seen. A later type 1 request therefore
 * sends null until an unseen id arrives.
 */
package com.evtanix.hq.uicomponent.fenshi.fenshiexpress.data;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.google.gson.reflect.TypeToken;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressModel;
import com.evtanix.hq.uicomponent.fenshi.fenshiexpress.interfaces.IFenShiExpressPresenter;
import com.evtanix.lib.http.callback.StringCallback;
import com.evtanix.lib.http.model.Response;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.GsonUtils;
import com.evtanix.lib.utils.RegexUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.landevex.utils.HttpCoreUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FenShiExpressModel implements IFenShiExpressModel {
    private IFenShiExpressPresenter mIFenShiExpressPresenter;
    private SimpleDateFormat mSdf = new SimpleDateFormat("yyyy-MM-dd");
    private static final String DATA = "data";

    public FenShiExpressModel(IFenShiExpressPresenter IFenShiExpressPresenter) {
        this.mIFenShiExpressPresenter = IFenShiExpressPresenter;
    }

    @Override
    public void requestData(EQBasicStockInfo mStockInfo, final int requestType) {
        // A null stock returns without any request or presenter callback.
        if(mStockInfo==null){
            return;
        }
        String expressUrl;

        // The V2 format string gets the stock code and then the market; the other gets only the
        // stock code.
        if(HqCorePropertyUtils.getProperty().isExpressV2){
            expressUrl = Utils.getContext().getResources()
                    .getString(R.string.hx_hangqing_fenshi_ths_express_url);
            expressUrl =String.format(expressUrl, mStockInfo.mStockCode, mStockInfo.mMarket);
        }else {
            expressUrl = Utils.getContext().getResources()
                    .getString(R.string.hx_hangqing_fenshi_ths_express_url);
            expressUrl =String.format(expressUrl, mStockInfo.mStockCode);
        }

        final EQBasicStockInfo stockInfo = mStockInfo;
        HttpCoreUtil.INSTANCE.getString(expressUrl, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A failed or null response ends here with no presenter callback.
                if (response != null && response.isSuccessful()) {
                    String body = response.body();
                    List<FenShiExpressData> fenShiExpressDataList = null;
                    // Stays true unless the V2 result has noset equal to "1"; the older format
                    // never changes it.
                    boolean isNeedSetBtn = true;
                    if (body != null) {
                        try {
                            JSONObject sourceResult= new JSONObject(body);
                            if(HqCorePropertyUtils.getProperty().isExpressV2){
                                // The result field is read as a string and parsed again, so a
                                // nested object and a JSON-encoded string give the same outcome.
                                String  resultStr = sourceResult.optString("result");
                                JSONObject resultObj = new JSONObject(resultStr);
                                String  data =resultObj.optString("events");
                                isNeedSetBtn = !TextUtils.equals("1", resultObj.optString("noset", "0"));

                                List<FenShiExPressDataV2> list = GsonUtils.fromJsonToType(data, new TypeToken<List<FenShiExPressDataV2>>() {
                                }.getType());


                                if (list != null) {
                                    fenShiExpressDataList =  Stream.of(list).map(new Function<FenShiExPressDataV2, FenShiExpressData>() {
                                        @Override
                                        public FenShiExpressData apply(FenShiExPressDataV2 fenShiExPressDataV2) {
                                            return fenShiExPressDataV2.toFenShiExpressData();
                                        }
                                    }).collect(Collectors.<FenShiExpressData>toList());
                                }


                            }else {
                                String  data = sourceResult.optString(DATA);
                                fenShiExpressDataList = GsonUtils.fromJsonToType(data, new TypeToken<List<FenShiExpressData>>() {}.getType());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    parseDataWithRequestType(fenShiExpressDataList, requestType, stockInfo, isNeedSetBtn);
                }
            }
        });
    }

    /**
     * 设置sudi 关闭缓存
     */
    @Override
    public void setCloseCache(EQBasicStockInfo stockInfo, List<FenShiExpressData> mData) {
        // For code "600000" and market "17" the stored key is "sp_name_sudi600000_17", the same
        // key parseDataWithRequestType reads.
        String stockKey = stockInfo.mStockCode + "_" + stockInfo.mMarket;
        HQSPConfig.saveBoolean("sp_key_sudi_close", "sp_name_sudi" + stockKey, true);
        if (mData != null) {
            // Saving every current id makes filterExpress treat them as shown, so the closed flag
            // stays in force until an id outside this list arrives.
            for (FenShiExpressData data : mData) {
                //当点击关闭，则相当于展示过了，需要保存已展示过的快讯id
                FenShiExpressRedPointHelper.getInstance().save(data.getId());
            }
        }
    }

    /**
     * Returns true when any remaining item has an id not yet recorded; a null list returns false
     * and nothing is touched. Dates are rewritten for every item, including ones removed just
     * after.
     */
    private boolean filterExpress(List<FenShiExpressData> dataList, int requestTye) {
        boolean hasNewData = false;
        if (dataList == null) {
            return false;
        }
        List<String> closeTypes = FenShiExpressDerailUtil.getCloseTypeList();
        List<FenShiExpressData> removeList = new ArrayList<>();
        for (FenShiExpressData data : dataList) {
            data.setDate(timeChange(data.getDate()));
            //剔除已关闭的分类
            for (String closeType : closeTypes) {
                // An empty cached key never matches, so a blank entry in the category list removes
                // nothing.
                if (!TextUtils.isEmpty(closeType) && TextUtils.equals(closeType, data.getCate())) {
                    removeList.add(data);
                }
            }
        }
        // FenShiExpressData does not override equals, so removeAll removes only these same
        // instances, and an instance listed twice is harmless.
        dataList.removeAll(removeList);

        // 根据id判断快讯是否已展示过，未展示过则标记小红点
        for (FenShiExpressData data : dataList) {
            if (!FenShiExpressRedPointHelper.getInstance().contains(data.getId())) { // id 未展示过
                // Type 2 marks and saves the id at once, so each red point shows only once. Other
                // types only post notifyNewExpressData, one post per unseen item, and leave the id
                // unsaved.
                if (requestTye == 2) {
                    data.setNeedShowRedPoint(true);
                    FenShiExpressRedPointHelper.getInstance().save(data.getId());
                } else {
                    GlobalHandler.post(() -> mIFenShiExpressPresenter.notifyNewExpressData());
                }
                hasNewData = true;
            }
        }

        //倒序排列
        Collections.reverse(dataList);
        return hasNewData;
    }

    /**
     * 分发过滤后的快讯数据
     */
    private void parseDataWithRequestType(List<FenShiExpressData> dataList, int requestType, EQBasicStockInfo stockInfo, boolean isNeedSetBtn) {
        // Filtering runs before the type check, so any other request type still changes the list
        // and may post notifyNewExpressData, but gets no data callback.
        boolean hasNew = filterExpress(dataList, requestType);
        if (requestType == 1) {
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setStockName(stockInfo.mStockName);
                }
            }
            String stockKey = stockInfo.mStockCode + "_" + stockInfo.mMarket;
            boolean close = HQSPConfig.getBoolean("sp_key_sudi_close", "sp_name_sudi" + stockKey, false);
            // If setCloseCache set the flag and every id is already saved, hasNew is false and the
            // presenter gets null. One unseen id makes hasNew true: the flag is cleared and the
            // full list is sent.
            if (close && !hasNew) {
                //sudi 已被关闭，且没有新的快讯
                GlobalHandler.post(() -> mIFenShiExpressPresenter.notifyExpressDataArrived(null, stockInfo));
            } else {
                if (close) {
                    //如果有新的sudi 快讯，则重置为未关闭状态
                    HQSPConfig.saveBoolean("sp_key_sudi_close", "sp_name_sudi" + stockKey, false);
                }
                GlobalHandler.post(() -> mIFenShiExpressPresenter.notifyExpressDataArrived(dataList, stockInfo));
            }
        } else if (requestType == 2) {
            // Type 2 skips the stock name and closed flag and passes isNeedSetBtn on to the
            // dialog.
            GlobalHandler.post(() -> mIFenShiExpressPresenter.notifyExpressDialogDataArrived(dataList, stockInfo, isNeedSetBtn));
        }
    }

    /**
     * A numeric value is taken as seconds: appending "000" turns "1700000000" into 1700000000000
     * milliseconds before formatting. Other text is kept only when DateUtil.validateDateFormat
     * returns 5 for the yyyy-MM-dd pattern. Every other case, a thrown exception included, returns
     * an empty string.
     */
    private String timeChange(String pTime) {
        String time = "";
        try {
            if (RegexUtils.isNumeric(pTime)) {
                Date date = new Date(Long.parseLong(pTime + "000"));
                time = mSdf.format(date);
            } else {
                int vFormat = DateUtil.validateDateFormat("yyyy-MM-dd", pTime);
                if (vFormat == 5) {
                    time = pTime;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }
}
