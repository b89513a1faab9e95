/*
 * Lays out a strip for fixed-price trading of one stock and drives an expandable panhou panel
 * below it. The presenter delivers status models to notifyDataArrived, which picks one of three
 * states: start-time text only, price and volume with buy and sell totals, or hidden. The buy and
 * sell totals come from FixedBuyAndSellClient or ydmm, and both feed pushValues. Tapping the arrow
 * opens or closes the panel; its open state is saved under "isUserLastOpenPanhou" in the
 * "PanhouUserPerform" preferences and reapplied after onForeground. Opening the panel stops the
 * presenter frame and the ordering request, and closing it by tap restarts them.
 */
package com.evtanix.android.component.kcb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.KCBPanhouQushiClient;
import com.evtanix.android.component.curve.view.KCBPanHouWeiTuoQuShiPage;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.text.HQTypeFace;
import com.evtanix.lib.utils.DateUtil;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class FixedPriceIndicatorComponent extends HXUIRelativeLayout
        implements IFixedPriceIndicatorPresenter.IFixedPriceIndicatorViewPresenter, View.OnClickListener,
        KCBPanhouQushiClient.KCBIndecatorDataArrivalListner {

    public static final String TAG = "FixedPriceIndicatorComponent";

    public RelativeLayout panhouContainer;
    public TextView tvPrice;
    public TextView tvVol;
    public TextView tvCjl;
    public TextView tvCjlUnit;
    public TextView vtBuyTitle;
    public TextView tvBuyValue;
    public TextView tvBuyUnit;
    public TextView vtSellTitle;
    public TextView tvSellValue;
    public TextView tvSellUnit;
    public TextView tvStartTime;
    public TextView tvPanHou;
    public ImageView imgOpen;
    /**
     * Only notifyFixedPriceDealFenshiOpen and notifyFixedPriceDealFenshiClose change this flag.
     */
    public boolean isPanHouOpen = false;
    public IFixedPriceIndicatorPresenter presenter;
    /**
     * Status of the previous model, or -1 before the first one and after reset; the auto open and
     * close checks compare it with 10 to detect a transition.
     */
    public int lastStockStatus = -1;
    public RelativeLayout qushiContainer;
    public KCBPanHouWeiTuoQuShiPage qushipage;
    public KCBPanHouYDMM ydmm;
    public KCBCJMX cjmx;
    public KCBPanHouPriceRight ydMmCjMx;
    public EQBasicStockInfo stockInfo;
    /**
     * Default frame id, replaced by onForeground through setFrameid.
     */
    public int frameid = 2205;
    public FixedBuyAndSellClient orderingClient;
    public boolean background = false;
    /**
     * Set by onForeground and cleared only when shouldAutoOpen opens the panel from the saved
     * preference. While it stays true, the open-on-entering-10 rule is skipped.
     */
    public boolean onStockChanged = false;

    public FixedPriceIndicatorComponent(Context context) {
        super(context);
    }

    public FixedPriceIndicatorComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedPriceIndicatorComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            initViews();
        }
    }

    /**
     * Looks up children, so it must run after inflation; in edit mode it is skipped and every view
     * field, the presenter and orderingClient stay null.
     */
    private void initViews() {
        panhouContainer = findViewById(R.id.fixed_price_panhou_container);
        tvPrice = findViewById(R.id.tv_price);
        tvPrice.setTypeface(HQTypeFace.getTypeface());
        tvVol = findViewById(R.id.tv_liang);
        tvCjl = findViewById(R.id.tv_cjl);
        tvCjl.setTypeface(HQTypeFace.getTypeface());
        tvCjlUnit = findViewById(R.id.tv_cjl_unit);
        vtBuyTitle = findViewById(R.id.tv_buy_title);
        tvBuyValue = findViewById(R.id.tv_buy);
        tvBuyValue.setTypeface(HQTypeFace.getTypeface());
        tvBuyUnit = findViewById(R.id.tv_buy_unit);
        vtSellTitle = findViewById(R.id.tv_sail_title);
        tvSellValue = findViewById(R.id.tv_sail);
        tvSellValue.setTypeface(HQTypeFace.getTypeface());
        tvSellUnit = findViewById(R.id.tv_sail_unit);
        tvStartTime = findViewById(R.id.fixed_price_panzhong);
        tvPanHou = findViewById(R.id.tv_panhou_title);
        imgOpen = findViewById(R.id.img_open);
        imgOpen.setOnClickListener(this);

        presenter = new FixedPriceIndicatorPresenter(this);

        qushipage = findViewById(R.id.qushipage);
        qushipage.setFixedPriceIndicatorComponent(this);

        ydmm = findViewById(R.id.ydmm);
        cjmx = findViewById(R.id.cjmx);
        ydMmCjMx = findViewById(R.id.kcb_ydmm_cjmx);
        qushiContainer = findViewById(R.id.qushipage_container);
        orderingClient = new FixedBuyAndSellClient();

        // adapter ui
        ViewGroup.LayoutParams panhouContainerLP = panhouContainer.getLayoutParams();
        // Sizes come from dimension resources at runtime and override the values in the layout
        // XML.
        panhouContainerLP.height = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),
                R.dimen.hxui_dp_36);

        tvPanHou.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),
                R.dimen.font_24));

        // Each of these views must sit in a RelativeLayout, because setTextStyle casts its layout
        // params.
        setTextStyle(tvPrice, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(tvVol, R.dimen.font_24, R.dimen.hxui_dp_8);
        setTextStyle(tvCjl, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(tvCjlUnit, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(vtBuyTitle, R.dimen.font_24, R.dimen.hxui_dp_8);
        setTextStyle(tvBuyValue, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(tvBuyUnit, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(vtSellTitle, R.dimen.font_24, R.dimen.hxui_dp_8);
        setTextStyle(tvSellValue, R.dimen.font_24, R.dimen.hxui_dp_4);
        setTextStyle(tvSellUnit, R.dimen.font_24, R.dimen.hxui_dp_4);

        ViewGroup.LayoutParams imgOpenLP = imgOpen.getLayoutParams();
        imgOpenLP.width = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),
                R.dimen.hxui_dp_32);

    }

    /**
     * fontSize and margin are dimension resource ids. The size is set in pixels. The view must have
     * RelativeLayout params, otherwise the cast throws.
     */
    public final void setTextStyle(TextView textView, int fontSize, int margin) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(),
                fontSize));
        RelativeLayout.LayoutParams tvPriceLP = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        tvPriceLP.leftMargin = HXUISystemDimensHelper.getDimensionPixelSize(getContext(),
                margin);
        // Setting the params back applies the changed margin.
        textView.setLayoutParams(tvPriceLP);
    }

    @Override
    public void notifyDataArrived(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model) {
        Logger.tag(TAG).log("notifyDataArrived() --> stockStatus = " + model.stockStatus, new Object[0]);
        // 3, 5, 11: only the start time text is shown; 6, 10: price and volume are shown
        switch (model.stockStatus) {
            case 3:
            case 5:
            case 11:
                setVisibility(VISIBLE);
                tvStartTime.setVisibility(VISIBLE);
                tvStartTime.setText(model.getStartTimeText());
                panhouContainer.setVisibility(GONE);
                imgOpen.setVisibility(GONE);
                lastStockStatus = model.stockStatus;
                break;
            case 6:
            case 10:
                // When the refresh property is on and the panel is closed, every status 6 or 10
                // model resends the ordering request.
                if(HqCorePropertyUtils.getProperty().fixedPriceRefreshEnabled && !isPanHouOpen){
                    refreshFrame(frameid);
                }
                setVisibility(VISIBLE);
                tvStartTime.setVisibility(GONE);
                panhouContainer.setVisibility(VISIBLE);
                imgOpen.setVisibility(VISIBLE);
                tvPrice.setText(model.getPrice());
                tvPrice.setTextColor(HexinUtils.getThemeColor(model.getColor(), getContext()));
                tvCjl.setText(model.getCjl());
                tvCjlUnit.setText(model.getCjlUnit());
                // updateKcbVisibility runs first, so it can close the panel for both 6 and 10.
                // Only status 10 with the arrow still allowed reaches the auto open and close
                // logic.
                if(updateKcbVisibility() || model.stockStatus != 10){
                    lastStockStatus = model.stockStatus;
                    return;
                }
                handleDataArrived(model);
                // Updated after handleDataArrived, because its checks compare the new status with
                // the previous one: previous 6, new 10 and a closed panel give shouldAutoOpen
                // true.
                lastStockStatus = model.stockStatus;
                break;
            default:
                // Any status other than 3, 5, 6, 10 and 11 hides the component.
                hideAll(model);
                lastStockStatus = model.stockStatus;
                break;
        }
    }

    /**
     * Closing writes false to the saved preference, so the saved value is read first and written
     * back; hiding for a status change keeps the user's last choice.
     */
    public final void hideAll(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model) {
        if (isPanHouOpen) {
            boolean isLastOpen = isUserLastOpenPanhou(true);
            notifyFixedPriceDealFenshiClose();
            setUserLastOpenPanhou(isLastOpen);
        }
        setVisibility(GONE);
    }

    /**
     * Opening takes precedence; the close rule is only checked when the panel is not auto-opened.
     */
    public final void handleDataArrived(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model){
        if (shouldAutoOpen(model)) {
            notifyFixedPriceDealFenshiOpen();
        } else if (shouldCloseOnStatusChange(model)) {
            notifyFixedPriceDealFenshiClose();
        }
    }

    /**
     * Returns true only when Level2Service reports hs enabled and some getStockTypeKcb entry
     * splits on "_" into exactly two parts. "x_y" counts, while "x" and "x_y_z" do not. When true,
     * it hides the arrow and closes the panel without restoring the preference, so the preference
     * is stored as closed.
     */
    public final boolean updateKcbVisibility() {
        boolean flag = false;
        if (HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled()){
            String[] s = HqCoreUtils.getQsConfigService().getStockTypeKcb();
            if(s!=null){
                for (int i=0;i<s.length;i++) {
                    String[] split = s[i].split("_");
                    if(split.length==2){
                        flag=true;
                        break;
                    }
                }
            }
        }
        if (flag) {
            imgOpen.setVisibility(View.GONE);
            notifyFixedPriceDealFenshiClose();
        }
        return flag;
    }

    public final void registerListeners() {
        // Clearing first replaces any listeners from an earlier foreground instead of stacking
        // them.
        clearListeners();
        orderingClient.setListener(new FixedBuyAndSellClient.FixedMMListener() {

            @Override
            public void onDataReceived(String[][] values) {
                pushValues(values);

            }
        });
        ydmm.setydmmListener(new KCBPanHouYDMM.YDMMListener() {

            @Override
            public void onDataReceived(String[][] values) {
                pushValues(values);
            }
        });

    }

    /**
     * Uses only the first row of columns 3 (buy) and 1 (sell), and only when both columns are
     * non-null.
     */
    public final void pushValues(String[][] values) {
        if (values[1] != null && values[3] != null) {
            String[] result=null;
            String[] buyProps = values[3];
            String[] props = values[1];
            String buyString = buyProps[0];
            String sellString = props[0];
            result=parseValueAndUnit(buyString);
            tvBuyValue.setText(result[0]);
            tvBuyUnit.setText(result[1]);
            result=parseValueAndUnit(sellString);
            tvSellValue.setText(result[0]);
            tvSellUnit.setText(result[1]);
        }
    }

    /**
     * Parses s as a double and formats it with a unit, then splits a trailing 万 or 亿 into
     * result[1]. For example, "12345" becomes "12345.0" before formatting, and a formatted "1.23万"
     * yields ["1.23", "万"]. A string that is not a number comes back unchanged with an empty unit.
     */
    public final String[] parseValueAndUnit(String s) {
        String[] result = new String[2];
        try {
            double value = Double.parseDouble(s);
            s = StringUtils.formatNumberWithUnit(String.valueOf(value));
            String unit = "";
            if (s.endsWith("万")) {
                s = s.substring(0, s.length() - 1);
                unit = "万";
            } else if (s.endsWith("亿")) {
                s = s.substring(0, s.length() - 1);
                unit = "亿";
            }
            result[0] = s;
            result[1] = unit;
        } catch (NumberFormatException e) {
            result[0] = s;
            result[1] = "";
        }
        return result;
    }

    /**
     * The null checks let this run even when initViews has not created these objects.
     */
    public final void clearListeners() {
        if (orderingClient != null) {
            orderingClient.setListener(null);
        }
        if (ydmm != null) {
            ydmm.setydmmListener(null);
        }
    }

    /**
     * True when the panel is open, the status moves from 10 to another value, and the saved
     * preference is false; a missing preference counts as true.
     */
    public final boolean shouldCloseOnStatusChange(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model) {
        return isPanHouOpen
                && model.stockStatus != 10
                && lastStockStatus == 10
                && !isUserLastOpenPanhou(true);
    }

    /**
     * After onForeground, the first call opens a closed panel if the saved preference is true
     * (default true). Without a pending foreground, it opens when the status first turns to 10.
     */
    public final boolean shouldAutoOpen(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model) {
        if (onStockChanged) {
            if (!isPanHouOpen && isUserLastOpenPanhou(true)) {
                onStockChanged = false;
                return true;
            }
        } else if (!isPanHouOpen
                   && model.stockStatus == 10
                   && lastStockStatus != 10) {
            return true; // status has just turned to 10
        }

        return false;
    }

    @Override
    public void notifyIndecatorDataArrivaled(FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel model) {
        // Null models are ignored.
        if(model!=null){
            notifyDataArrived(model);
        }
    }

    @Override
    public void onActivity() {
        // reset hides the component and closes the panel while keeping the saved preference.
        reset();
    }

    @Override
    public void onBackground() {
        clearListeners();
        // The panel children are backgrounded only when the panel is open, because closing already
        // stops them.
        if (null != presenter) {
            presenter.onBackground2(frameid);
        }
        if (null != orderingClient) {
            orderingClient.stopRequest();
        }
        if (isPanHouOpen) {
            if (null != qushipage) {
                qushipage.onBackground();
            }
            if (null != ydmm) {
                ydmm.onBackground();
            }
            if (null != ydMmCjMx) {
                ydMmCjMx.onBackground();
            }
        }
    }

    @Override
    public void onForeground(int frameid) {
        // Depends on stockInfo, so setStockInfo must come before this call.
        if(isMarketSupported()){
            // setFrameid also passes the frame to qushipage; refreshFrame then passes it to the
            // ordering client.
            setFrameid(frameid);
            registerListeners();
            onStockChanged=true;
            if (null != presenter) {
                presenter.requestData4(stockInfo, this.frameid);
            }
            refreshFrame(frameid);
        }else{
            setVisibility(GONE);
            onRemove();
            if(isPanHouOpen){
                // Closes the panel for an unsupported market but restores the saved choice, so a
                // later supported stock can still auto-open.
                boolean isLastOpen = isUserLastOpenPanhou(true);
                notifyFixedPriceDealFenshiClose();
                setUserLastOpenPanhou(isLastOpen);
            }
        }
    }

    @Override
    public void onRemove() {
        clearListeners();
        if (null != presenter) {
            presenter.onForeground2(this.frameid);
        }
        if (null != orderingClient) {
            orderingClient.stopRequest();
        }
        if (isPanHouOpen) {
            if (null != qushipage) {
                qushipage.onRemove();
            }
            if (null != ydmm) {
                ydmm.onRemove();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // Closing restarts the presenter request and the ordering request that opening had
        // stopped.
        if (isPanHouOpen) {
            notifyFixedPriceDealFenshiClose();
            presenter.requestData4(stockInfo, this.frameid);
            orderingClient.sendRequest();
        } else {
            notifyFixedPriceDealFenshiOpen();
        }
    }

    /**
     * Copies the current frame and stock into the client before sending, so a stock changed
     * through setStockInfo takes effect here; the send is skipped while the frame id is -1.
     */
    public final void refreshFrame(int frameid) {
        if (null != orderingClient) {
            orderingClient.setFrameId(frameid);
            orderingClient.setStockInfo(getStockInfo());
            orderingClient.sendRequest();
        }
        if (isPanHouOpen) {
            if (null != qushipage) {
                qushipage.onForeground();
            }
            if (null != ydMmCjMx) {
                ydMmCjMx.onForeground();
            }
        }
    }

    public void setFrameid(int frameid) {
        this.frameid = frameid;
        if (qushipage != null) {
            qushipage.setFrameid(frameid);
        }
    }

    /**
     * Passes the stock to the panel children but not to orderingClient, which gets it in
     * refreshFrame.
     */
    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
        if (qushipage != null) {
            qushipage.setStockInfo(stockInfo);
        }
        if (ydmm != null) {
            ydmm.setStockInfo(stockInfo);
        }

        if (cjmx != null) {
            cjmx.setStockInfo(stockInfo);
        }
    }

    public EQBasicStockInfo getStockInfo() {
        return this.stockInfo;
    }

    /**
     * cjmx serves as the data listener for the panhou trend data.
     */
    public KCBPanhouQushiClient.KCBDataArrivalListener getDataListener() {
        return cjmx;
    }

    /**
     * None of these calls is null-checked, so initViews must have run. Opening saves true as the
     * preference, starts the panel children and stops the strip's own requests.
     */
    public void notifyFixedPriceDealFenshiOpen() {
        isPanHouOpen = true;
        setUserLastOpenPanhou(isPanHouOpen);

        qushiContainer.setVisibility(VISIBLE);
        ydMmCjMx.onForeground();
        qushipage.onForeground();

        imgOpen.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.arrow_up_condition));
        presenter.onBackground2(frameid);
        orderingClient.stopRequest();
    }

    /**
     * Always saves false; callers that must keep the user's choice read the preference before
     * calling and write it back afterwards.
     */
    public void notifyFixedPriceDealFenshiClose() {
        isPanHouOpen = false;
        setUserLastOpenPanhou(isPanHouOpen);
        qushiContainer.setVisibility(View.GONE);
        qushiContainer.requestLayout();
        qushipage.onBackground();
        qushipage.onRemove();
        ydmm.onBackground();
        ydmm.onRemove();

        imgOpen.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.arrow_down_condition));
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE. Every caller passes true, so a user who never toggled the
     * panel is treated as having left it open.
     */
    public boolean isUserLastOpenPanhou(boolean isDefaultOpen) {
        SharedPreferences sp = getContext().getSharedPreferences("PanhouUserPerform", 0);
        return sp.getBoolean("isUserLastOpenPanhou", isDefaultOpen);
    }

    public void setUserLastOpenPanhou(boolean isUserLastOpenPanhou) {
        SharedPreferences.Editor editor = getContext().getSharedPreferences("PanhouUserPerform", 0).edit();
        editor.putBoolean("isUserLastOpenPanhou", isUserLastOpenPanhou);
        // apply writes to disk asynchronously, but the in-memory value is updated at once, so an
        // immediate read sees it.
        editor.apply();
    }

    private void reset() {
        setVisibility(GONE);
        // -1 lets the next status 10 count as a fresh transition.
        lastStockStatus = -1;
        boolean isLastOpen = isUserLastOpenPanhou(true);
        notifyFixedPriceDealFenshiClose();
        setUserLastOpenPanhou(isLastOpen);
    }

    public final boolean isMarketSupported() {
        return  StockMarketUtils.isKcbMarket(stockInfo)||StockMarketUtils.isFixedPriceMarket(stockInfo);
    }

    /**
     * Returns a tag string. Non-kcb stocks get "null" and an open panel gives "kcbo"; otherwise
     * the tag depends on the server time. The zero-padded "HH:mm" strings compare correctly as
     * text: 09:00 to 09:29 gives "null", 15:05 up to but not including 15:30 gives "kcbo", and any
     * other time, such as 09:30 or 15:30, gives "kcbc".
     */
    public String getCBASID() {
        if (!StockMarketUtils.isKcbStock(stockInfo)) {
            return "null";
        }
        if (isPanHouOpen) {
            return "kcbo";
        }
        String timeStr = DateUtil.formatTimestamp(WeituoDateTimeManager.getInstance().getServerTimeMillis(), "HH:mm");
        if (timeStr.compareTo("09:00") >= 0 && timeStr.compareTo("09:29") <= 0) {
            return "null";
        }
        if (timeStr.compareTo("15:05") >= 0 && timeStr.compareTo("15:30") < 0) {
            return "kcbo";
        }
        return "kcbc";
    }

}
