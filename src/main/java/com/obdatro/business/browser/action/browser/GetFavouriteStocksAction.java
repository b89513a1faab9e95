/*
 * Sends the user's self-selected stock list to a web page. handleAction fetches the SDK's list,
 * maps each entry through transferStock into OptionalStockBean objects, and serialises them as a
 * "favouriteStocks" JSON array. That array is wrapped with errorCode 0 and the callbackKey. The
 * stock list is built before the incoming message is parsed, so the SDK is queried even when the
 * message is malformed. getOptionalKvKey is a standalone helper that handleAction does not call.
 */
package com.obdatro.business.browser.action.browser;

import android.text.TextUtils;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.constant.SdkStockInfo;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.business.browser.bean.OptionalStockBean;
import com.obdatro.imaster.THSMarketUtils;
import com.obdatro.imaster.utils.AccountInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 获取自选股
 */
public class GetFavouriteStocksAction implements IWebAction {

    @Override
    public void handleAction(WebView webview, String data) {
        try {
            Gson jsonParser = new Gson();
            // A null list here would throw inside transferStock; the generic catch would print it
            // and the page would get no callback.
            List<SdkStockInfo> mOptionalList = THSSDKManager.INSTANCE
                    .getSelfStockList();
            JsonObject jsonObject = new JsonObject();
            ArrayList<OptionalStockBean> optionalStockBeans = transferStock(mOptionalList);
            // The TypeToken carries the generic element type, so Gson serialises the list as an
            // array of OptionalStockBean objects.
            jsonObject.add("favouriteStocks", new Gson().toJsonTree(optionalStockBeans,
                    new TypeToken<List<OptionalStockBean>>() {
                    }.getType()).getAsJsonArray());
            JSONObject jsonObj = new JSONObject(data);
            String callbackKey = jsonObj.optString("callbackKey");

            JsonObject result = new JsonObject();
            result.addProperty("errorCode", 0);
            // Gson turns the existing JsonObject into an equal tree, so the response is
            // {"favouriteStocks":[...]}.
            result.add("response", jsonParser.toJsonTree(jsonObject));
            result.addProperty("callbackKey", callbackKey);

            if (!TextUtils.isEmpty(callbackKey) && webview instanceof SimpleWebView) {
                ((SimpleWebView) webview).eventCallback(result.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getName() {
        return "browser_getFavouriteStocks";
    }

    /**
     * Builds the key "quotation_optional_<prefix>_<cuserId>"; for example, prefix "hs" and user id
     * "42" give "quotation_optional_hs_42".
     */
    public static String getOptionalKvKey(String prefix) {
        return "quotation_optional_" + prefix + "_" + (AccountInfoUtil.getCuserId());
    }

    /**
     * Converts entries in list order and needs a non-null list. Each entry's market value passes
     * through two market converters, and the last constructor argument is always an empty string.
     */
    public static ArrayList<OptionalStockBean> transferStock(List<SdkStockInfo> sdkStockInfos) {
        ArrayList<OptionalStockBean> optionalStockBeans = new ArrayList<>();
        for (int i = 0; i < sdkStockInfos.size(); i++) {
            SdkStockInfo sdkStockInfo = sdkStockInfos.get(i);
            OptionalStockBean optionalStockBean = new OptionalStockBean(sdkStockInfo.getStockCode(),
                    sdkStockInfo.getStockName(),
                    THSMarketUtils.transferTHSMarketTJD(sdkStockInfo.getMMarket()),
                    THSMarketUtils.transferHYMarket(sdkStockInfo.getMMarket()),
                    "");
            optionalStockBeans.add(optionalStockBean);
        }
        return optionalStockBeans;
    }
}
