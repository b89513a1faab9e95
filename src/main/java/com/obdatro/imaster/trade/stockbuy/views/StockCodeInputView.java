/*
 * Provides a stock code input field that searches as the user types and lets them pick a stock
 * from a drop-down list. The TextWatcher filters each edit and starts a quote query
 * (Request26100), whose fields and markets depend on stockSource and queryType. When that query
 * returns an empty list or fails for a six-character key, a trade-channel query built from
 * searchSource is tried instead, except for the two Hong Kong connect sources. Both paths end in
 * updateUi, which closes the list, auto-selects a single match, or shows the list. The chosen
 * StockBean is held in curSelectStock, and needCallTextChanged lets the view's own setText calls
 * skip one watcher pass.
 */
package com.obdatro.imaster.trade.stockbuy.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.trade.StockBean;
import com.obdatro.imaster.event.KeybordEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.trade.BaseTradeParser;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.widget.StockCodeEditText;
import com.torvotra.utils.DeviceUtil;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.requests.Request26100;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The getters read curSelectStock first, and any user edit that reaches the watcher's later steps
 * clears it. Their values describe the last pick only until the text is edited again.
 */
public class StockCodeInputView extends StockCodeEditText {
    /**
     * Used only by setType to pick the red or blue input box background.
     */
    public final static int TYPE_BUY = 0;
    public final static int TYPE_SELL = 1;

    /**
     * 查询来源
     * index: 0 行情
     * index: 1 交易
     */
    public final static int SEARCH_SOURCE_HQ = 0;
    public final static int SEARCH_SOURCE_TRADE = 1;
    /**
     * Chooses between the normal trade and margin trade parameters and URL when the trade-channel
     * fallback runs. setStock overwrites it on every call.
     */
    private int searchSource = SEARCH_SOURCE_TRADE;
    /**
     * 股票来源
     * index: 0 普通
     * index: 1 新三板
     * index: 2 北京交易所
     * index: 3 沪深可转债
     * index: 4 港股通（沪港通）
     * index: 5 港股通（深港通）
     */
    public final static int STOCK_SOURCE_COMMON = 0;
    public final static int STOCK_SOURCE_XSB = 1;
    public final static int STOCK_SOURCE_BJS = 2;
    public final static int STOCK_SOURCE_BOND = 3;
    public final static int STOCK_SOURCE_HGT = 4;
    public final static int STOCK_SOURCE_SGT = 5;
    /**
     * Picks the field list, marketType and type of the quote query, and the exchange filters of
     * the trade fallback.
     */
    private int stockSource = STOCK_SOURCE_COMMON;
    /**
     * One-shot flag. Set it to false just before the view changes its own text; the watcher then
     * resets it to true and skips that single pass. If it is set without a following text change,
     * the user's next edit is swallowed instead.
     */
    private boolean needCallTextChanged = true;    // 第一次和选择时，不需处理textChanged
    private boolean isOutCall = false;             // 是否外部调用setStock

    /**
     * Read only in updateUi, where a single result auto-selects only when the key has exactly this
     * length.
     */
    private int maxKeyLength = 6;
    private WinStockList winStockList;
    private WinStockList.OnStockSelected onOutStockSelectListener;
    private WinStockList.INotFoundListener mNotFoundListener;
    private OnStockSelectListener onStockSelectListener;
    /**
     * Set by a list pick or by setStock. Cleared by the watcher on user edits and by clear().
     */
    private StockBean curSelectStock;
    private InputCallback inputCallback;
    private String queryType;                             //指定查询股票类型
    /**
     * The last text the watcher fully handled, compared with the new text to spot deletions.
     */
    private String lastStr;         //上一次输入的字符

    public StockCodeInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public StockCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setType(int type) {
        if (type == TYPE_BUY) {
            this.setBackgroundResource(R.drawable.trade_inputbox_red);
        } else {
            this.setBackgroundResource(R.drawable.trade_inputbox_blue);
        }
    }

    /**
     * Wires the drop-down popup to OnStockSelectListener and installs the text, focus and touch
     * listeners. Together they keep the text, the popup and curSelectStock in step.
     */
    private void initView(Context context, AttributeSet attrs) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        setHintTextColor(getResources().getColor(R.color.text_color_gray_9));
        setTextColor(getResources().getColor(R.color.text_color_black_new));

        onStockSelectListener = new OnStockSelectListener();
        winStockList = new WinStockList(getContext());
        winStockList.setOnStockSelectedListener(onStockSelectListener);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Consumes the skip requested by setContent callers, so the displayed "name code"
                // text does not start a new search or clear the selection.
                if (needCallTextChanged == false) {
                    needCallTextChanged = true;
                    return;
                }
                String str = s.toString().trim();
                //当输入长度为6，再删除字符时，不进行查询处理
                if(!TextUtils.isEmpty(str) && !TextUtils.isEmpty(lastStr) && str.length() < lastStr.length() && str.length() == 6){
                    // When text shrinks to six characters (for example from a seven-character
                    // entry), no new search runs. lastStr is also left at the longer value.
                    return;
                }
                lastStr = str;
                // The pattern accepts only digits, and it also matches the empty string. Names,
                // pinyin or mixed text skip the truncation below.
                final Pattern inputPatten = Pattern.compile("[0-9]*");
                Matcher matcher = inputPatten.matcher(str);
                if (matcher.matches()) {
                    if (str.length() > 6) {
                        str = str.substring(0, 6);
                        // setText re-enters this watcher with the six-digit text. For input
                        // "6000001", lastStr is already "6000001", so the nested pass returns at
                        // the deletion check above without searching.
                        setText(str);
                        setSelection(6);    // 使光标在后面
                        return;
                    }
                }

                // 字符串匹配列表
                if (TextUtils.isEmpty(str) || str.length() > 6) {
                    // Empty text, and non-numeric text longer than six characters (such as a
                    // displayed "name code" string), close the popup instead of querying.
                    closeStockList();
                } else if (str.length() > 0) {
                    // A one-to-six-character key such as "6000" or "payh" starts a search with no
                    // market.
                    isOutCall = false;
                    searchStock(str,"");
                }

                //输入变化时清除选中的股票
                curSelectStock = null;
                // Any edit that gets this far drops the previous pick. The outer listener is told
                // with null, so it can reset whatever it shows for the old stock.
                if (onOutStockSelectListener != null) {
                    onOutStockSelectListener.onStockSelected(null);
                }

                if (inputCallback != null) {
                    inputCallback.onTextChange(str);
                }
            }
        });

        //失去焦点时，填入
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with a pick restores the full "name code" text, replacing any
                // partly edited input. The flag keeps that restore from clearing the pick again.
                if (curSelectStock != null && hasFocus == false) {
                    needCallTextChanged = false;
                    // 失去焦点，肯定对应curSelectStock，直接填入
                    setContent(curSelectStock);
                }
                if (inputCallback != null) {
                    inputCallback.onFocusChange(hasFocus);
                }
            }
        });

        //触摸时，有股票选中则只放入代码
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                String str = getEditableText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // Text longer than six characters together with a selection means the "name
                    // code" form is shown. It is reduced to the bare code so the user can edit the
                    // code directly.
                    if (str.length() > 6 && curSelectStock != null) {
                        needCallTextChanged = false;
                        setText(curSelectStock.stkCode);
                    }
                }
                // Returning false lets the normal touch handling (cursor placement, keyboard)
                // still run.
                return false;
            }
        });
    }

    /**
     * Without a selection, this returns whatever is typed, which may be a partial code, a name or
     * pinyin.
     */
    public String getStkCode() {
        if (curSelectStock != null) {
            return curSelectStock.stkCode;
        }
        if (this.getText() != null) {
            return this.getText().toString();
        }
        return "";
    }

    /**
     * This and the following getters return "" when nothing is selected, never null from this
     * method itself.
     */
    public String getStkType() {
        if (curSelectStock != null) {
            return curSelectStock.stkType;
        }
        return "";
    }

    public String getStkName() {
        if (curSelectStock != null) {
            return curSelectStock.stkName;
        }
        return "";
    }

    public String getCha4SubType() {
        if (curSelectStock != null) {
            return curSelectStock.cha4SubType;
        }
        return "";
    }

    public String getF20UpDownPer() {
        if (curSelectStock != null) {
            return curSelectStock.f20UpDownPer;
        }
        return "";
    }

    public String getUppercent() {
        if (curSelectStock != null) {
            return curSelectStock.uppercent;
        }
        return "";
    }

    /**
     * 使用26100接口进行网络查询股票
     **/
    private void getNetworkQuery(final String key, final String market, final ICallBack uiCallBack) {
        // Pairs each StockBean property name with a result column position for the request parser.
        // In every branch the positions run from 0 up to one less than the number of codes in the
        // "field" parameter (22, 14 and 19 codes). A new column therefore needs a map entry and a
        // field code added at the same place.
        Map<String, Integer> map = new HashMap<String, Integer>();
        Parameter parameter = new Parameter();

        //公共的字段
        map.put("stkName", 0);
        map.put("stkCode", 1);
        map.put("stkMarket", 2);
        map.put("stkPyName", 3);
        map.put("stkType", 4);
        map.put("sellPrice", 5);
        map.put("buyPrice", 6);
        map.put("upPrice", 7);
        map.put("downPrice", 8);
        map.put("cdrFlag", 9);
        map.put("kcbFlag", 10);
        map.put("nowPrice", 11);
        map.put("yesterdayPrice", 12);//昨收

        // New third board and Beijing exchange share the larger field set. They differ only in
        // marketType: "4" for XSB and "10" for BJS.
        if(stockSource == STOCK_SOURCE_XSB || stockSource == STOCK_SOURCE_BJS){
            map.put("transferType", 13);         //转让类型
            map.put("levelType", 14);            //股转层次
            map.put("referPrice", 15);           //参考价
            map.put("matchNum", 16);             //成交笔数
            map.put("unMatchNum", 17);           //未成交笔数
            map.put("cha4SubType", 18);          //CHA4子项
            map.put("ventureFlag", 19);          //双创标识
            map.put("uppercent", 20);            //涨跌幅
            map.put("f20UpDownPer", 21);         //F20涨跌停幅度

            parameter.addParameter("marketType", stockSource == STOCK_SOURCE_XSB ? "4" : "10");
            parameter.addParameter("q", key);
            parameter.addParameter("count", "20");
            parameter.addParameter("is_start", "0");
            parameter.addParameter("field","22:24:23:28:21:4:5:45:46:111:120:2:12:60:68:34:35:36:148:146:1:100");
            // 优先判断外部是否有指定查询类型，否则按默认逻辑查询
            if (TextUtils.isEmpty(queryType)) {
                // The type filter from setQueryType wins over the built-in default list when it is
                // non-empty.
                parameter.addParameter("type", "0:2:3:4:5:6:8:9:11:12:14:16:17:18:19:20:21:22:23:24:25:26:27:30:31:32:33:34:35:36:37:38:39:40:41:42:64:65:66");    
            } else {
                parameter.addParameter("type", queryType);          
            }
        } else {
            //A股和债券的字段
            if (isBond()) {
                // 沪深可转债字段
                map.put("ventureFlag", 13);         //双创标识

                // The bond query uses its own short field list and type filter. Only ventureFlag
                // is added beyond the common columns.
                parameter.addParameter("marketType", "1");
                parameter.addParameter("q", key);
                parameter.addParameter("count", "20");
                parameter.addParameter("is_start", "0");
                parameter.addParameter("field","22:24:23:28:21:4:5:45:46:111:120:2:12:146");
                parameter.addParameter("type", "6:14:21:22:23:24:25:26:27:30");
            } else {
                // The A-share and Hong Kong connect branch adds roundLot and the other extra
                // columns at positions 13 to 18.
                map.put("roundLot", 13);            //交易单位

                map.put("ventureFlag", 14);
                map.put("cha4SubType", 15);
                map.put("uppercent", 16);
                map.put("f20UpDownPer", 17);
                map.put("levelType", 18);

                parameter.addParameter("q", key);
                parameter.addParameter("count", "20");
                parameter.addParameter("is_start", "0");
                parameter.addParameter("field", "22:24:23:28:21:4:5:45:46:111:120:2:12:41:146:148:1:100:68");

                // HGT and SGT each get their own marketType and a single type code. Every other
                // source value, including the default, falls through to the A-share settings.
                if (stockSource == STOCK_SOURCE_HGT) {
                    parameter.addParameter("marketType", "2");
                    parameter.addParameter("type", "99");
                } else if (stockSource == STOCK_SOURCE_SGT) {
                    parameter.addParameter("marketType", "7");
                    parameter.addParameter("type", "98");
                } else {
                    //A股
                    parameter.addParameter("marketType", "4");
                    parameter.addParameter("type", "0:2:3:4:5:6:8:9:11:12:14:16:17:18:19:20:21:22:23:24:25:26:27:30:31:32:33:34:35:36:37:38:39:40:41:42:64:65:66");
                }

            }
        }

        // Runs asynchronously through the framework scheduler. The bean list arrives in the bundle
        // under the request class's simple name.
        ThinkiveInitializer.getInstance().getScheduler().start(new Request26100(parameter, new ResponseAction() {
            @Override
            protected void onOK(Context context, Bundle bundle) {
                ArrayList<StockBean> searchResult = (ArrayList<StockBean>) bundle.getSerializable(Request26100.class.getSimpleName());
                // 26100返回空列表时，改用交易通道查询
                if (searchResult != null && searchResult.size() == 0 && !TextUtils.isEmpty(key)
                        && key.length() == 6 && (stockSource != STOCK_SOURCE_SGT && stockSource != STOCK_SOURCE_HGT)) {
                    // The fallback applies only to an empty, non-null list for a six-character key
                    // outside the two connect sources. A null list goes to the success path, where
                    // updateUi treats it as empty.
                    searchStockFromTrade(key, market);
                } else {
                    uiCallBack.successCallBack(searchResult);
                }

            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                // All three error kinds forward the bundle's errorCode and errorInfo unchanged.
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                uiCallBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, map, StockBean.class));
    }

    /**
     * market is not used by the quote query. It is only passed on as exchange_type if the
     * trade-channel fallback runs.
     */
    public void searchStock(final String key, final String market) {
        getNetworkQuery(key, market, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                updateUi(key, object);
            }

            @Override
            public void failCallBack(String errCode, String errMsg) {
                // Failed queries fall back under the same rule as empty results. Shorter keys and
                // the connect sources get no retry and no message.
                if (!TextUtils.isEmpty(key) && key.length() == 6
                        && (stockSource != STOCK_SOURCE_SGT && stockSource != STOCK_SOURCE_HGT)) {
                    searchStockFromTrade(key, market);
                }
            }
        });
    }

    /**
     * Parses the trade-channel reply into StockBeans. dataList stays null when results is null or
     * empty, which updateUi handles as "not found".
     */
    class TradeStockSearchParser extends BaseTradeParser {
        ArrayList<StockBean> dataList;

        @Override
        public void parse(String jsonStr) {
            super.parse(jsonStr);
            // Entries that are not JSON objects are skipped, so dataList can be shorter than
            // results.
            if (results != null && results.length() > 0) {
                dataList = new ArrayList<StockBean>(results.length());
                for (int i = 0; i < results.length(); i++) {
                    StockBean stockBean = new StockBean();
                    JSONObject json = results.optJSONObject(i);
                    if (json != null) {
                        stockBean.stkCode = json.optString("stock_code");
                        stockBean.stkName = json.optString("stock_name");
                        stockBean.stkMarket = json.optString("md_exchange_type");
                        stockBean.stkType = json.optString("md_stock_type");
                        stockBean.hsStkType = json.optString("hs_stock_type");
                        stockBean.displayUnit = json.optString("unit");
                        stockBean.priceStep = json.optString("price_step");

                        if (json.has("exchange_type")) {
                            stockBean.exchangeType = json.optString("exchange_type");
                        }

                        //科创板
                        if (stockBean.stkMarket.equals("SH") && stockBean.stkType.equals("40")) {
                            // optString gives "" for a missing key, so these equals calls see
                            // non-null values. Shanghai stocks of type "40" are flagged "K".
                            stockBean.setKcbFlag("K");
                        }

                        //新三板：取涨跌停价，并按stkfc换算层级
                        if ((stockSource == STOCK_SOURCE_XSB)) {
                            // For the new third board, the price limits come from
                            // maxrisevalue/maxdownvalue. stkfc "0", "1" and "2" become levels "1",
                            // "2" and "3", and any other stkfc value leaves the level unset.
                            stockBean.upPrice = json.optString("maxrisevalue");
                            stockBean.downPrice = json.optString("maxdownvalue");
                            String levelType = json.optString("stkfc");
                            if (StringUtils.isNotEmpty(levelType)) {
                                switch (levelType) {
                                    case "0":
                                        stockBean.setLevelType("1");
                                        break;
                                    case "1":
                                        stockBean.setLevelType("2");
                                        break;
                                    case "2":
                                        stockBean.setLevelType("3");
                                        break;
                                }
                            }
                        }

                        // If no level was set above (-1), the generic layer field is used for
                        // every source.
                        if (stockBean.getLevelType() == -1) {
                            stockBean.setLevelType(json.optString("layer"));
                        }

                        dataList.add(stockBean);

                    }
                }
            }
        }
    }

    /**
     * 26100没有任何数据，再次查询交易通道查询
     *
     * @param key
     * @param market
     */
    private void searchStockFromTrade(final String key, String market) {
        // This empty map is replaced below by the base parameters for the chosen channel.
        HashMap<String, String> map = new HashMap<>();

        String tradeURL;
        // The normal trade channel adds exchange filters per stockSource. For XSB it sends layers
        // "1,2,3", and for BJS only "3".
        if (searchSource == SEARCH_SOURCE_TRADE) {
            map = NetUtils.getTradeNormalParams(getContext());
            map.put("stock_code", key);
            if (stockSource == STOCK_SOURCE_XSB || stockSource == STOCK_SOURCE_BJS) {
                map.put("exchange_type", "6");
                map.put("layers", stockSource == STOCK_SOURCE_XSB ? "1,2,3" : "3");
            } else if (stockSource == STOCK_SOURCE_BOND) {
                // 沪深可转债
                if (!TextUtils.isEmpty(market)) {
                    map.put("exchange_type", market);
                }
                // Bond searches add a fixed en_stock_type filter on top of the optional exchange
                // type.
                map.put("en_stock_type", "9IUZauwY");
            } else {
                if (!TextUtils.isEmpty(market)) {
                    map.put("exchange_type", market);
                }
            }
            map.put("funcNo", "410203");
            tradeURL = NetUtils.getTradeUrl();
        } else {
            // 融资融券
            map = NetUtils.getMarginTradeParams(getContext());
            map.put("stock_code", key);
            if (!TextUtils.isEmpty(market)) {
                map.put("exchange_type", market);
            }
            map.put("funcNo", "410203");
            tradeURL = NetUtils.getMarginTradeUrl();
        }

        NetUtils.doVolleyRequest(tradeURL, map, new INetCallback<TradeStockSearchParser>() {
            @Override
            public void onOk(TradeStockSearchParser parser) {
                // Only a reply with code 0 reaches updateUi. Any other code leaves the popup and
                // selection as they were.
                if (parser.getCode() == 0) {
                    updateUi(key, parser.dataList);
                }
            }

            @Override
            public void onFail(TradeStockSearchParser parser) {

            }
        }, new TradeStockSearchParser());
    }

    /**
     * Decides the outcome of a search. No results closes the list. One result with a key of
     * exactly maxKeyLength (for example one match for "600000" with the default 6) is picked
     * automatically, as if chosen from the list. Anything else, including one match for "6000",
     * shows the list.
     */
    private void updateUi(String key, Object obj) {
        ArrayList<StockBean> searchResult = (ArrayList<StockBean>) obj;
        // 搜索列表，并填入
        if (searchResult == null || searchResult.size() <= 0) {
            closeStockList();

            // The "not found" toast and listener fire only for six-character keys, so partial
            // input that matches nothing stays quiet. Bond searches skip just the toast.
            if (!TextUtils.isEmpty(key) && key.length() == 6) {
                if (!isBond()) {   // 债券找不到股票不进行吐司提示
                    ToastUtils.Toast(getContext(), "该股票列表不存在");
                }
                if (mNotFoundListener != null) {
                    mNotFoundListener.onSearchNotFound();
                }
            }
        } else if (searchResult.size() == 1 && key != null && key.length() == maxKeyLength) {
            // 若单只股票，同时填入
            onStockSelectListener.onStockSelected(searchResult.get(0));
            // The single match has already been applied through the same listener a list pick
            // uses.
            closeStockList();
        } else {
            //多只股票则显示列表
            showStockList(searchResult);
        }
    }

    /**
     * 关闭股票列表
     */
    public void closeStockList() {
        // Safe to call at any time; nothing happens if the popup is not visible.
        if (winStockList != null && winStockList.isShowing()) {
            winStockList.dismiss();
        }
    }

    /**
     * 展示股票列表
     *
     * @param result
     */
    private void showStockList(ArrayList<StockBean> result) {
        // Refreshes the entries even when the popup is already open, so later searches replace the
        // earlier list.
        winStockList.setStockList(result);
        if (!winStockList.isShowing()) {
            winStockList.showAsDropDown(StockCodeInputView.this, 0, 0);
        }
        // Re-anchors the popup to this view with the width set to the full screen width.
        winStockList.update(StockCodeInputView.this, DeviceUtil.screenWidth, -1);
    }

    /**
     * 外部调用时选择股票
     *
     * @param bean
     * @param isOutCall
     */
    public void setStock(StockBean bean, boolean isOutCall,int searchSource) {
        // searchSource is updated even when bean is null.
        this.searchSource = searchSource;
        if (bean != null) {
            this.curSelectStock = bean;
            this.isOutCall = isOutCall;
            // The flag stops setContent's setText from clearing the stock just stored.
            needCallTextChanged = false;
            setContent(bean);
            // 按代码和市场查询股票详情
            if(!TextUtils.isEmpty(bean.stkCode)){
                // The supplied bean is shown at once, then a lookup by its code and market runs. A
                // single match with a code of maxKeyLength length replaces curSelectStock with the
                // full result bean.
                searchStock(bean.stkCode,bean.stkMarket);
            }
        }
    }

    /**
     * Shows "name code" when both are present, the bare code when the name is empty, and "" when
     * the bean or its code is missing. For example, name 浦发银行 with code 600000 gives "浦发银行
     * 600000".
     */
    public void setContent(StockBean bean) {
        String info = "";
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.stkCode)) {
                if (!TextUtils.isEmpty(bean.stkName)) {
                    info = info + bean.stkName + " ";
                }
                info = info + bean.stkCode;
            }
        }
        // This setText goes through the watcher. Callers that keep a selection set
        // needCallTextChanged first; clear() does not, so its empty text also closes the list and
        // notifies the outer listener with null.
        this.setText(info);
        this.setSelection(this.getEditableText().length());
        // The callback receives the displayed text, not only the code.
        if (inputCallback != null) {
            inputCallback.onTextChange(info);
        }
    }

    /**
     * 返回股票市场
     */
    public String getStkMarket() {
        if (curSelectStock != null) {
            return curSelectStock.stkMarket;
        }
        return "";
    }

    /**
     * 清空信息
     */
    public void clear() {
        this.curSelectStock = null;
        setContent(null);
    }

    public void closeInputMethod() {
        // Hiding the keyboard is requested by posting a KeybordEvent with isShow false on the
        // default EventBus; the view does not hide it itself.
        KeybordEvent keyEvent = new KeybordEvent();
        keyEvent.isShow = false;
        EventBus.getDefault().post(keyEvent);
    }

    //判断是否是债券
    private boolean isBond() {
        return stockSource == STOCK_SOURCE_BOND;
    }

    public int getSearchSource() {
        return searchSource;
    }

    public void setInputCallback(InputCallback callback) {
        this.inputCallback = callback;
    }

    /**
     * 设置字符最大长度
     *
     * @param length
     */
    public void setMaxKeyLength(int length) {
        // Changes only the key length that allows auto-selecting a single result. The
        // six-character limits in the watcher and the fallback rules stay fixed.
        this.maxKeyLength = length;
    }

    /**
     * Handles picks from the popup and from updateUi's single-match case. The order is: store the
     * bean, notify the outer listener, skip the next watcher pass, show the text, then hide the
     * keyboard. A null bean is ignored.
     */
    class OnStockSelectListener implements WinStockList.OnStockSelected {
        @Override
        public void onStockSelected(StockBean bean) {
            if (bean != null) {
                StockCodeInputView.this.curSelectStock = bean;
                if (onOutStockSelectListener != null) {
                    onOutStockSelectListener.onStockSelected(bean);
                }
                //列表选择了一只股票，单选一只，不需调用stock change，不需要截取字符串
                needCallTextChanged = false;
                // setContent is called after the flag is set, so the text change does not clear
                // the stock just picked.
                setContent(StockCodeInputView.this.curSelectStock);

                //关闭输入法
                closeInputMethod();
            }
        }
    }

    /**
     * onTextChange receives the trimmed user text from the watcher, or the full display text from
     * setContent.
     */
    public interface InputCallback {
        public void onTextChange(String stockCode);

        public void onFocusChange(boolean hasFocus);
    }

    /**
     * The listener receives picked beans, and null whenever a user edit clears the selection.
     */
    public void setOnStockSelectListener(WinStockList.OnStockSelected stockSelectListener) {
        this.onOutStockSelectListener = stockSelectListener;
    }

    public void setSearchSource(int searchSource) {
        this.searchSource = searchSource;
    }

    /**
     * Takes effect on the next search; the current list and selection are kept.
     */
    public void setStockSource(int stockSource) {
        this.stockSource = stockSource;
    }

    /**
     * Only the XSB/BJS branch of the quote query reads this value.
     */
    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    /**
     * Called when a six-character key finds no stock, including bond searches.
     */
    public void setOnNotFoundListener(WinStockList.INotFoundListener listener) {
        this.mNotFoundListener = listener;
    }
}
