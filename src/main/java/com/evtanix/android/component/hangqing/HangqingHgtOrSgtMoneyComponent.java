/*
 * Shows three money figures (net buy, remaining quota and the day's turnover) for one index code,
 * and opens a browser page when its click area is tapped. After inflation, init binds the views,
 * loads the default url and builds a request client that reports to NorthResponseCallback.
 * onForeground picks the index code from the current page id and starts the request; onBackground
 * cancels it. Both act only while the isHsgtPollingEnabled property is set. The callback finds the
 * list entry whose stock code equals indexCode and hands its three values to updateTexts.
 * updateTexts formats each value through formatAmount and posts the text changes through
 * GlobalHandler.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.hangqing.base.data.request.HXQRequestClient;
import com.evtanix.android.hangqing.base.data.request.HXQResponse;
import com.evtanix.android.hangqing.base.data.request.IResponseCallback;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthInfoModel;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalRequest;
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTNorthNormalResponse;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.hushen.summary.HangQingAmountUtil;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * 沪港通、深港通 资金信息
 */

public class HangqingHgtOrSgtMoneyComponent extends HXUILinearLayout implements Component, View.OnClickListener {

    //沪股通指数
    public static String shIndexCode = "1A0001";
    //深股通指数
    public static String szIndexCode = "399001";

    /**
     * The only view given a click listener; tapping it leads to openBrowser with the current url.
     */
    public LinearLayout clickArea;
    //成交净买入
    public TextView netBuyText;
    //剩余额度
    public TextView remainingQuotaText;
    //当日成交额度
    public TextView dailyQuotaText;
    //跳转小箭头
    public ImageView arrowImage;

    //跳转链接url
    public String url;

    /**
     * Created in init, so onForeground and onBackground must not run before onFinishInflate has
     * done so.
     */
    public HXQRequestClient requestClient;
    /**
     * Set in onForeground only for the two page ids checked there; on any other page it keeps its
     * previous value.
     */
    public String indexCode;


    /**
     * Neither constructor does any setup; the views and the request client come from
     * onFinishInflate.
     */
    public HangqingHgtOrSgtMoneyComponent(Context context) {
        super(context);
    }

    public HangqingHgtOrSgtMoneyComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化控件
     */
    private void init() {

        clickArea = (LinearLayout) findViewById(R.id.click_area);
        netBuyText = (TextView) findViewById(R.id.cjjmr_content);
        remainingQuotaText = (TextView) findViewById(R.id.syed_content);
        dailyQuotaText = (TextView) findViewById(R.id.zed_content);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        clickArea.setOnClickListener(this);

        //默认跳转链接
        url = Utils.getContext().getString(R.string.hx_hangqing_hsgt_zijin_url);

        // The callback is bound when the client is constructed, and the northbound request is
        // installed on that client right after.
        this.requestClient = new HXQRequestClient(new NorthResponseCallback());
        this.requestClient.replaceRequests(new HXQHSGTNorthNormalRequest());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // init runs after super.onFinishInflate so the inflated children exist for findViewById.
        init();
    }

    public final void openBrowser(String url) {
        // Builds a frame action, attaches a browser entity with url, title and a font zoom flag as
        // its goto param, then dispatches it through HqCoreUtils.
        EQAction eqAction = new EQGotoFrameAction(1, 2804);
        CommonBrowserEnity enity = new CommonBrowserEnity();
        //设置跳转的url
        enity.url = url;
        //设置跳转页面的 title
        enity.title = "沪、深港通";
        //设置跳转的webview是否禁用字体设置
        enity.fontZoom = "no";
        EQParam param = new EQGotoParam(19, enity);
        eqAction.setParam(param);
        HqCoreUtils.gotoAction(eqAction);
    }

    @Override
    public int OnNotifyProcess(String s) {
        // Notifications are not handled; the result is always 0.
        return 0;
    }

    @Override
    public void onForeground() {
        // 进入页面时获取最新信息
        if (HqCoreUtils.getCurPageId() == 2372) {
            // Page id 2372 selects shIndexCode and 2373 selects szIndexCode.
            indexCode = shIndexCode;
        } else if (HqCoreUtils.getCurPageId() == 2373) {
            indexCode = szIndexCode;
        }
        // The page id is checked before loadData so the first response is matched against the
        // right index code.
        loadData();
    }

    @Override
    public void onBackground() {
        // 当退出页面，停掉轮训请求
        if (HqCorePropertyUtils.getProperty().isHsgtPollingEnabled) {
            // Uses the same flag as loadData, so cancel2 runs only when execute2 could have been
            // issued.
            requestClient.cancel2();
        }
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(clickArea)) {
            // An empty or null url leaves the tap without effect.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            openBrowser(url);
        }
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * 获取轮询请求
     */
    public final void loadData() {
        if (HqCorePropertyUtils.getProperty().isHsgtPollingEnabled) {
            requestClient.execute2();
        }
    }

    /**
     * 初始化指向箭头
     */
    public void initArrow() {
        // An empty url hides the arrow; a non-empty url leaves its visibility unchanged.
        if (TextUtils.isEmpty(url)) {
            arrowImage.setVisibility(View.GONE);
        }
    }

    public final void updateTexts(final String cjjme, final String syed, final String totalTurnover) {
        // The view updates run inside a Runnable posted through GlobalHandler rather than directly
        // on the caller's thread.
        GlobalHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each field is formatted on its own, so a value that cannot be parsed shows
                // "待更新" in its own field and does not stop the other fields from updating.
                try {
                    netBuyText.setText(formatOrDefault(cjjme, "待更新"));
                    // A null remaining quota shows "额度充足" rather than "待更新".
                    remainingQuotaText.setText(formatOrDefault(syed, "额度充足"));
                    //当日成交额度
                    dailyQuotaText.setText(formatOrDefault(totalTurnover, "待更新"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 格式化金额
     *
     * @param oldAmount 处理之前的金额
     * @return 带单位的金额
     */
    public final String formatAmount(String oldAmount) throws NumberFormatException {
        //原有金额
        double value = Double.parseDouble(oldAmount);
        //处理后的金额
        StringBuffer exchangeValueStr = new StringBuffer();
        // Double.parseDouble above throws NumberFormatException for non-numeric text and
        // NullPointerException for null; formatOrDefault catches both.
        exchangeValueStr.setLength(0);
        //把值传给金额格式化 方法进行处理
        String changeValueUnit = HangQingAmountUtil.changeValueUnit(value, exchangeValueStr, 2);
        //追加单位
        if (!TextUtils.isEmpty(changeValueUnit)) {
            exchangeValueStr.append(changeValueUnit);
        }
        return exchangeValueStr.toString();
    }

    private String formatOrDefault(String amount, String nullText) {
        // Null input gives the caller's own text; input that fails to parse falls through to the
        // catch and always gives "待更新".
        if (amount == null) {
            return nullText;
        }
        try {
            return formatAmount(amount);
        } catch (Exception e) {
            e.printStackTrace();
            return "待更新";
        }
    }

    /**
     * 轮询的接口回调
     */
    public class NorthResponseCallback implements IResponseCallback {

        @Override
        public void onResponse(HXQResponse<?> response) {
            // Responses of any other type are ignored.
            if (response instanceof HXQHSGTNorthNormalResponse) {
                HXQHSGTNorthNormalResponse result = (HXQHSGTNorthNormalResponse) response;
                //返回的是一个资金数据的列表
                for (HXQHSGTNorthInfoModel model : result.getList()) {
                    // Only the first entry whose code matches indexCode is used; if none match,
                    // the texts keep their current values.
                    if (TextUtils.equals(model.getStockCode(), indexCode)) {
                        updateTexts(model.getNetBuy(), model.getAmount(), model.getTotalAmountToday());
                        break;
                    }
                }
            }
        }
    }
}
