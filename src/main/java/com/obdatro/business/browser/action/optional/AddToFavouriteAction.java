/*
 * Adds or removes an item in the user's favourites on request from the page and reports the
 * outcome through the web view's event callback. A non-empty stockCode routes to the SDK manager's
 * add or delete self-stock calls. Otherwise the fund fields go to the optional-stock service,
 * which uses the server when the user is logged in and a local cache when not. Replies are built
 * by sendCallback, which wraps a success flag in the errorCode/response/callbackKey shape.
 */
package com.obdatro.business.browser.action.optional;

import android.text.TextUtils;
import android.webkit.WebView;

import com.evtanix.sdksupport.THSSDKManager;
import com.evtanix.sdksupport.constant.SdkStockInfo;
import com.obdatro.basics.web.bridge.interf.IWebAction;
import com.obdatro.basics.web.bridge.view.SimpleWebView;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.quotation_interface.IOptionalStock;
import com.obdatro.imaster.utils.AccountInfoUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc :添加新基金到自选股
 */
public class AddToFavouriteAction implements IWebAction {
    @Override
    public void handleAction(WebView view, String data) {
        String stockCode = "";
        String stockName = "";
        int addToFav = 0;
        String groupID = "";
        try {
            JSONObject resultObject = new JSONObject(data);
            String callbackKey = resultObject.optString("callbackKey");
            JSONObject jsonObject = resultObject.optJSONObject("params");
            if (jsonObject != null) {
                stockCode = jsonObject.optString("stockCode");//个股的code
                stockName = jsonObject.optString("stockName");//个股的Name
                String type = jsonObject.optString("stockType");
                String market = jsonObject.optString("market");

                String fundCode = jsonObject.optString("fundCode");
                String fundName = jsonObject.optString("fundName");
                // The presence of stockCode alone decides the branch, so a payload carrying both
                // stock and fund fields is treated as a stock.
                if (!TextUtils.isEmpty(stockCode)) {
                    addToFav = jsonObject.optInt("addToFav");
                    // Any value other than 1 deletes rather than adds, including a missing field,
                    // which reads as 0.
                    if (addToFav == 1) {
                        // The SDK reports the outcome through this function and its Boolean
                        // becomes the success flag. A null Boolean fails unboxing and is swallowed
                        // by the catch, so no reply is sent.
                        THSSDKManager.INSTANCE.addSelfStock(view.getContext(), new SdkStockInfo(stockCode, stockName, market), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                try {
                                    sendCallback(view, callbackKey, aBoolean);
                                } catch (Exception ignored) {
                                }
                                return null;
                            }
                        });
                    } else {
                        THSSDKManager.INSTANCE.deleteSelfStock(view.getContext(), new SdkStockInfo(stockCode, stockName, market), new Function1<Boolean, Unit>() {
                            @Override
                            public Unit invoke(Boolean aBoolean) {
                                try {
                                    sendCallback(view, callbackKey, aBoolean);
                                } catch (Exception ignored) {
                                }
                                return null;
                            }
                        });
                    }

                } else {
                    addToFav = jsonObject.optInt("addToFav");//0删除  1添加
                    groupID = jsonObject.optString("groupId");
                    IOptionalStock iOptionalStock = AutoServiceUtil.getServiceImpl(IOptionalStock.class);
                    // Login state is read once here and decides between the server-backed and
                    // cache-backed operations below.
                    boolean isLogin = AccountInfoUtil.isMasterlLogin(view.getContext());
                    // If no service implementation is registered, the fund branch ends with no
                    // reply at all.
                    if (iOptionalStock != null) {
                        if (isLogin) {//已登录
                            if (addToFav == 1) {
                                // The fund goes to the single group named by groupId, wrapped in a
                                // one-element array. The service answers with a string, and only
                                // exactly "true" counts as success.
                                iOptionalStock.addToFav(fundCode, fundName, market, "0", new String[]{groupID}, new IOptionalStock.ResultCallback() {
                                    @Override
                                    public void onResult(String result) {
                                        try {
                                            sendCallback(view, callbackKey, "true".equals(result));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                iOptionalStock.removeFromFav(fundCode, fundName, market, "0", groupID, new IOptionalStock.ResultCallback() {
                                    @Override
                                    public void onResult(String result) {
                                        try {
                                            sendCallback(view, callbackKey, "true".equals(result));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } else {
                            if (addToFav == 1) {
                                // The cache add takes the name before the code, while the cache
                                // remove takes the code only.
                                iOptionalStock.addToFavCache(fundName, fundCode, market, groupID);
                            } else {
                                iOptionalStock.removeFromFavCache(fundCode, market, groupID);
                            }
                            // Cache updates are always reported as successful; no result from them
                            // is checked.
                            sendCallback(view, callbackKey, true);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds {errorCode: 0, response: {success}, callbackKey} and delivers it only to a
     * SimpleWebView when the key is non-empty; otherwise the reply is dropped. errorCode is always
     * 0, so success alone carries the outcome.
     */
    private void sendCallback(WebView view, String key, boolean isSuccess) throws JSONException {
        JSONObject success = new JSONObject();
        success.put("success", isSuccess);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("errorCode", 0);
        jsonObject.put("response", success);
        jsonObject.put("callbackKey", key);
        if (!TextUtils.isEmpty(key)) {
            if (view instanceof SimpleWebView) {
                ((SimpleWebView) view).eventCallback(jsonObject.toString());
            }
        }
    }

    @Override
    public String getName() {
        return "optional_addToFavourite";
    }
}
