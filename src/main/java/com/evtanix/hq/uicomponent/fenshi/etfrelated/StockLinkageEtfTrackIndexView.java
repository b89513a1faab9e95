/*
 * Shows one clickable row with the tracked index's name, price, change and yield for the stock set
 * by setStockInfo. Each onForeground builds a new EtfTrackIndexDataClient and starts its fetch.
 * Callbacks can come from the client's worker thread, so updateView posts all rendering to
 * GlobalHandler. onBackground cancels the current client, and a click opens the index page from
 * the EtfTracks cache. setStockInfo must come before onForeground, and onFinishInflate must bind
 * the child views before data arrives.
 */
package com.evtanix.hq.uicomponent.fenshi.etfrelated;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * @desc: ETF联动的跟踪指数的布局
 **/
public class StockLinkageEtfTrackIndexView extends HXUILinearLayout implements Component, View.OnClickListener, OnEtfTrackIndexDataArriveListener {

    public static final String FENSHI_TRACK_CBAS = "fenshi.trackindex";

    public static final String KXIAN_TRACK_CBAS = "kxian.trackindex";

    /**
     * Index names longer than this hide the whole row.
     */
    private static final int MAX_TRACK_NAME_LENGTH = 13;

    /**
     * Index names longer than this hide the yield to make room for the name.
     */
    private static final int MAX_TRACK_NAME_LENGTH_OF_SHOW_YIELD = 6;

    private HXUIAutoAdaptContentTextView trackIndexNameInfoTv;
    private HXUIAutoAdaptContentTextView trackIndexPriceInfoTv;
    private HXUIAutoAdaptContentTextView trackIndexIncreaseInfoTv;
    private HXUIAutoAdaptContentTextView trackIndexYieldInfoTv;
    /**
     * Arrow shown once valid data is displayed.
     */
    private HXUIImageView ImageView;
    /**
     * Chooses which frame id jumpToTrackIndexPage navigates to.
     */
    private boolean isFenshi;

    public StockLinkageEtfTrackIndexView(Context context) {
        super(context);
    }

    public StockLinkageEtfTrackIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockLinkageEtfTrackIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private EQBasicStockInfo stockInfo;
    private EtfTrackIndexDataClient mClient;

    /**
     * Replaces mClient with a fresh client on every call; onBackground acts on whichever client
     * mClient holds.
     */
    private void getEtfTrackIndex() {
        mClient = new EtfTrackIndexDataClient(stockInfo, this);
        mClient.requestEtfTrackIndexInfo();
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    private int getTextColor(int theme) {
        return ThemeManager.getColor(getContext(), theme);
    }

    private void initView() {
        trackIndexNameInfoTv = findViewById(R.id.track_index_name);
        trackIndexPriceInfoTv = findViewById(R.id.track_index_price);
        trackIndexIncreaseInfoTv = findViewById(R.id.track_index_increase);
        trackIndexYieldInfoTv = findViewById(R.id.track_index_yield);
        ImageView = findViewById(R.id.arrow);
    }

    private boolean isValidData(String data) {
        return data != null && !data.equals("") && !data.equals("--");
    }

    /**
     * Needs an EtfTracks entry for the current ETF, which exists only after a quote has arrived;
     * otherwise a toast says the index cannot be viewed. The cached index info is passed as the
     * goto param, and the frame id depends on isFenshi.
     */
    private void jumpToTrackIndexPage() {
        if (stockInfo != null && stockInfo.mStockCode != null
                && EtfTracks.getInstance().hasValidTrackIndex(stockInfo.mStockCode)) {
            EQBasicStockInfo trackIndexInfo = EtfTracks.getInstance().getEtfTrackIndexInfo(stockInfo.mStockCode);
            EQGotoFrameAction frameAction;
            if (isFenshi) {
                frameAction = EQGotoUnknownFrameAction.createForMarket(2210, trackIndexInfo.mMarket);
            } else {
                frameAction = EQGotoUnknownFrameAction.createForMarket(2225, trackIndexInfo.mMarket);
            }
            frameAction.setParam(new EQGotoParam(1, trackIndexInfo));
            frameAction.setAddToStackDirect(true);
            HqCoreUtils.gotoAction(frameAction);
        } else {
            HXToast.makeText(Utils.getContext(), "该跟踪指数暂不支持查看", HXToast.DURATION_LONGEST).show();
        }
    }

    /**
     * The model is read when the post runs, not when the callback fired. Example: an 8-character
     * name passes the 13 limit but exceeds 6, so the yield is hidden and the name gets the 150dp
     * max width; a 5-character name keeps the yield with 130dp.
     */
    private void updateView(EtfTrackIndexDataModel etfTrackIndexDataModel) {
        GlobalHandler.post(() -> {
            if (isValidData(etfTrackIndexDataModel.trackIndexName) && etfTrackIndexDataModel.trackIndexName.length() <= MAX_TRACK_NAME_LENGTH) {
                // 名称较长时隐藏收益率
                if (etfTrackIndexDataModel.trackIndexName.length() > MAX_TRACK_NAME_LENGTH_OF_SHOW_YIELD) {
                    trackIndexYieldInfoTv.setVisibility(View.GONE);
                    trackIndexNameInfoTv.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_150));
                } else {
                    trackIndexYieldInfoTv.setVisibility(View.VISIBLE);
                    trackIndexNameInfoTv.setMaxWidth(getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_130));
                }
                trackIndexNameInfoTv.setText(String.format("跟踪指数：%s", etfTrackIndexDataModel.trackIndexName));
                trackIndexNameInfoTv.setTextColor(getTextColor(R.color.hx_hangqing_gray_323232));
                trackIndexNameInfoTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.hxui_dp_12));

                // Both parts must be valid, or the yield text is cleared.
                if (isValidData(etfTrackIndexDataModel.yieldDesc) && isValidData(etfTrackIndexDataModel.annualYield)) {
                    trackIndexYieldInfoTv.setText(String.format("%s %s",
                            etfTrackIndexDataModel.yieldDesc, etfTrackIndexDataModel.annualYield));
                    trackIndexYieldInfoTv.setTextColor(getTextColor(R.color.gray_999999));
                } else {
                    trackIndexYieldInfoTv.setText("");
                }

                // Black means the table gave no color, so the previous text color is kept.
                if (Color.BLACK != etfTrackIndexDataModel.priceColor) {
                    trackIndexPriceInfoTv.setTextColor(UtilsKt.getTransformedColor(etfTrackIndexDataModel.priceColor, getContext()));
                }

                if (Color.BLACK != etfTrackIndexDataModel.increaseColor) {
                    trackIndexIncreaseInfoTv.setTextColor(UtilsKt.getTransformedColor(etfTrackIndexDataModel.increaseColor, getContext()));
                }

                trackIndexPriceInfoTv.setText(etfTrackIndexDataModel.price);
                trackIndexIncreaseInfoTv.setText(etfTrackIndexDataModel.increase);
                ImageView.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);
            } else {
                setVisibility(GONE);
            }
        });
    }

    /**
     * Errors leave the view as onForeground left it, possibly hidden.
     */
    @Override
    public void notifyEtfTrackIndexDataError(Exception e) {

    }

    @Override
    public void notifyEtfTrackIndexDataArrive(EtfTrackIndexDataModel etfTrackIndexDataModel) {
        updateView(etfTrackIndexDataModel);
    }

    @Override
    public void onClick(View v) {
        jumpToTrackIndexPage();
    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onForeground() {
        // Hides the row only when no cached index is known, but still fetches; the row reappears
        // only when updateView gets a valid quote.
        if (stockInfo != null) {
            if (stockInfo.mStockCode != null && !EtfTracks.getInstance().hasValidTrackIndex(stockInfo.mStockCode)) {
                setVisibility(GONE);
            }
            getEtfTrackIndex();
        } else {
            // Without a stock, the row stays hidden and nothing is fetched.
            setVisibility(GONE);
        }
    }

    @Override
    public void onBackground() {
        // Blocks a pending fetch from sending its quote request, and cancels and unregisters the
        // client if one was already sent.
        if (mClient != null) {
            mClient.removeRequest();
        }
    }

    @Override
    public void onActivity() {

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
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binds child views before any data can arrive, since updateView uses them.
        initView();
        setOnClickListener(this);
    }

    public void setStockInfo(EQBasicStockInfo stockInfo) {
        this.stockInfo = stockInfo;
    }

    /**
     * Stores the flag that jumpToTrackIndexPage uses to choose the frame.
     */
    public void isFenshi(boolean isFenshi) {
        this.isFenshi = isFenshi;
    }
}
