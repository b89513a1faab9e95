/*
 * Shows a forecast for one stock as a page that switches between a loading view, a failure view
 * with retry, and a k-line page with three slots plus a stock list. parseRuntimeParam stores the
 * stock and select count, and onForeground either resumes the k-line page or shows loading, resets
 * the slots and calls fetchForecast. fetchForecast downloads and parses JSON on a pool thread and
 * posts the parsed model to setReplyModel on the UI thread. setReplyModel shows the failure view
 * or reveals the content, and bindForecastData then puts the max- and min-profit stocks into slots
 * 1 and 2 with gain tips.
 */
package com.evtanix.android.view.forecast.forecast;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.DynamicKlineWidthUtil;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.lib.http.compat.StringUTF8Convert;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HexinThreadPool;

import java.util.List;

public class PageForecastResult extends LinearLayout implements Component {
    /**
     * Used as the list's next count; slots 1 and 2 of the k-line page are given DEFAULT_COUNT + 1,
     * that is 21 bars.
     */
    public static final int DEFAULT_COUNT = 20;
    /**
     * Placeholder gain text used whenever a stock or its gain cannot be resolved.
     */
    public static final String DEFAULT = "--";
    public TopMixedKlinePage klinePage;
    public RelativeLayout loadingContain;
    public LoadAnimation loadingAnimation;

    public RelativeLayout failedContain;
    public ImageView failedImage;
    public TextView failedText;
    public TextView retryText;
    public View bottomDivider;
    public ForecastStockListView stockListView;
    public View stockListDivider;
    public EQBasicStockInfo stockInfo;
    /**
     * Taken from the "select_count" runtime extra; it is the bar count for slot 0 and the last
     * argument of the forecast URL.
     */
    public int selectCount;
    public DataParse.ForecastReplyModel replyModel;
    /**
     * Set by fetchForecast before the background task starts and cleared at the end of that task;
     * while it is true, further fetchForecast calls return at once.
     */
    public boolean requesting = false;

    public PageForecastResult(Context context) {
        super(context);
        // ViewGroups skip onDraw by default, so this flag is turned off to let the layout draw
        // itself.
        setWillNotDraw(false);
    }

    public PageForecastResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public PageForecastResult(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        setWillNotDraw(false);
    }

    @Override
    public void onPageFinishInflate(HXUIController cacheHandler) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        klinePage = findViewById(R.id.forecast_klinepage);

        loadingContain = findViewById(R.id.loading_contain);
        loadingAnimation = findViewById(R.id.forecast_loading);

        failedContain = findViewById(R.id.hfk_failed_contain);
        failedImage   = findViewById(R.id.hfk_loadingfailed);
        failedText = findViewById(R.id.hfk_failed);
        retryText = findViewById(R.id.hfk_retry);
        retryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry hides the failure view and shows loading before fetching again, so the
                // user sees progress while the request runs.
                failedContain.setVisibility(GONE);
                showLoading();
                fetchForecast();
            }
        });

        bottomDivider = findViewById(R.id.bottom_divider);
        // The divider stays hidden until a reply with error code 0 arrives in setReplyModel.
        bottomDivider.setVisibility(View.GONE);

        stockListView = (ForecastStockListView) findViewById(R.id.forecast_listview);
        stockListDivider = findViewById(R.id.stock_list_divider);
        stockListDivider.setBackgroundColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_divider_color));
        // Runs after the views are looked up, because applyTheme styles the divider, failure image
        // and texts found above.
        applyTheme();
        klinePage.setKlineReceiveComplete(stockListView);
    }

    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        bottomDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        failedImage.setImageResource(ThemeManager.getDrawableRes(getContext(),R.drawable.hfk_loadingfailed));
        retryText.setTextColor(ThemeManager.getColor(getContext(),R.color.hx_hangqing_red_E93030));
        failedText.setTextColor(ThemeManager.getColor(getContext(),R.color.gray_999999));
    }

    @Override
    public void onForeground() {
        stockListView.setSelectCount(selectCount);
        stockListView.setNextCount(DEFAULT_COUNT);

        // A fresh load is needed when no reply has been stored yet or the k-line page reports that
        // its data has not arrived; otherwise the page only resumes.
        if (replyModel == null || !klinePage.dataReceived()) {
            showLoading();
            // Slot 0 gets the page's own stock with selectCount bars; slots 1 and 2 are cleared,
            // with 21 bars, no end time and no tip, until bindForecastData fills them.
            klinePage.setStockInfo(0, stockInfo, selectCount, null, null);
            klinePage.setStockInfo(1, null, DEFAULT_COUNT + 1, null, null);
            klinePage.setStockInfo(2, null, DEFAULT_COUNT + 1, null, null);
            fetchForecast();
        } else {
            klinePage.onForeground();
        }
        stockListView.onForeground();
    }

    @Override
    public void onBackground() {
        klinePage.onBackground();
        loadingAnimation.hide();
        stockListView.onBackground();
        DynamicKlineWidthUtil.reset();
    }

    @Override
    public void onRemove() {
        klinePage.onRemove();
        stockListView.onRemove();
    }

    @Override
    public void onActivity() {

    }

    /**
     * 初始化数据
     */
    @Override
    public void parseRuntimeParam(EQParam p1) {
        // Only value type 1 is read, and it must carry an EQBasicStockInfo plus an Integer
        // "select_count" extra; any other parameter leaves both fields unchanged.
        if (p1 != null && p1.getValueType() == 1) {
            stockInfo = (EQBasicStockInfo) p1.getValue();
            selectCount = (Integer) p1.getExtraValue("select_count");
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public int OnNotifyProcess(String screenString) {
        return 0;
    }

    public final void fetchForecast() {
        if (requesting) {
            return;
        }
        requesting = true;
        HexinThreadPool.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // With no stock set, nothing is requested and only the flag is cleared, so the
                // views stay in whatever state onForeground left them.
                if (stockInfo != null) {
                    // The URL template from resources is filled with the stock code, then the
                    // market, then the select count, in that order.
                    String url = String.format(Utils.getContext().getString(R.string.http_forecast_url_outer),
                            stockInfo.mStockCode, stockInfo.mMarket, selectCount);
                    String jsonStr = requestJsonString(url);
                    // View changes must run on the UI thread, so hiding the loader is posted; it
                    // is posted on both the failure and the success path.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                    if (TextUtils.isEmpty(jsonStr)) {
                        // A null or empty body counts as failure; showFailed posts its own work,
                        // so calling it from this pool thread is allowed.
                        showFailed();
                    } else {
                        // Parsing stays on the pool thread, and only the resulting model is handed
                        // to the UI thread.
                        final DataParse.ForecastReplyModel model = DataParse.parseForecastReply(jsonStr);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                setReplyModel(model);
                            }
                        });
                    }
                }
                // The flag is cleared here on the pool thread once the runnables are queued, so a
                // new fetch may start before the posted hideLoading and setReplyModel have run.
                requesting = false;
            }
        });
    }

    /**
     * Returns the UTF-8 body of a GET sent with the shared headers, or null if anything throws;
     * the exception is printed and not rethrown.
     */
    public static String requestJsonString(String url) {
        String requestJson = null;
        try {
            requestJson = OkRequest.get(url.trim()).converter(new StringUTF8Convert())
                    .headers(HexinHeaderCompat.getHeaders())
                    .execute()
                    .body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestJson;
    }

    public final void showFailed() {
        // Posts to the UI thread so it can be called from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadingContain.setVisibility(GONE);
                loadingAnimation.hide();
                failedContain.setVisibility(VISIBLE);
                bottomDivider.setVisibility(GONE);
            }
        });
    }

    /**
     * Runs directly on the calling thread, which is why it is only called from onForeground and
     * the retry click; it also hides the k-line page and the list until a reply is shown.
     */
    public final void showLoading() {
        loadingContain.setVisibility(VISIBLE);
        loadingAnimation.show();
        failedContain.setVisibility(GONE);
        klinePage.setVisibility(GONE);
        stockListView.setVisibility(GONE);
    }

    public final void hideLoading() {
        loadingAnimation.hide();
        loadingContain.setVisibility(GONE);
    }

    public final void setReplyModel(DataParse.ForecastReplyModel model) {
        replyModel = model;
        // The model is stored even when it is rejected; a null model or any nonzero error code
        // leads only to the failure view.
        if (replyModel == null || replyModel.getErrorCode() != 0) {
            showFailed();
            return;
        }
        klinePage.setDataModel(replyModel);
        bottomDivider.setVisibility(View.VISIBLE);
        klinePage.setVisibility(View.VISIBLE);
        stockListView.setVisibility(View.VISIBLE);
        stockListView.setReplyModel(replyModel);
        DataParse.ForecastDataModel dataModel = replyModel.getData();
        List<DataParse.ForecastStockModel> stockList = dataModel != null ? dataModel.getStockList() : null;
        // With no forecast stocks, the header shows the follow_no_stock text and "--" for both the
        // max and the min side, and slots 1 and 2 keep the empty state set in onForeground.
        if (dataModel == null || stockList == null || stockList.size() == 0) {
            klinePage.setContainParam(getWidth(), getHeight());
            klinePage.onForeground();
            // stockInfo is non-null here, because fetchForecast only posts a model after checking
            // it.
            klinePage.setHeadData(stockInfo.mStockName, stockInfo.mStockCode,
                    getResources().getString(R.string.follow_no_stock), DEFAULT,
                    getResources().getString(R.string.follow_no_stock), DEFAULT);
        } else {
            bindForecastData();
        }
    }

    public final void bindForecastData() {
        // The same empty checks are repeated because this public method can be called on its own.
        DataParse.ForecastDataModel dataModel = replyModel.getData();
        List<DataParse.ForecastStockModel> stockList = dataModel != null ? dataModel.getStockList() : null;
        if (dataModel == null || stockList == null || stockList.size() == 0) {
            return;
        }
        String maxCode = dataModel.getMaxProfitStockCode();
        String minCode = dataModel.getMinProfitStockCode();

        // An empty code or a code missing from the list gives -1, which leaves maxInfo null and
        // its slot empty.
        int maxIndex = indexOfStockCode(maxCode, stockList);
        EQBasicStockInfo maxInfo = null;
        if (maxIndex >= 0) {
            DataParse.ForecastStockModel model = stockList.get(maxIndex);
            maxInfo = new EQBasicStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId());
        }

        int minIndex = indexOfStockCode(minCode, stockList);
        EQBasicStockInfo minInfo = null;
        // If the min code resolves to the same row as the max code, slot 2 gets no stock; for a
        // one-stock list naming it as both, both indexes are 0, so minInfo is null and minGain
        // becomes "--".
        if (maxIndex != minIndex && minIndex >= 0) {
            DataParse.ForecastStockModel model = stockList.get(minIndex);
            minInfo = new EQBasicStockInfo(model.getStockName(), model.getStockCode(), model.getMarketId());
        }

        // Each gain is looked up again by code, so a null info yields the "--" placeholder.
        String maxGain = getGainText(maxInfo != null ? maxInfo.mStockCode : null);
        String minGain = getGainText(minInfo != null ? minInfo.mStockCode : null);
        // Width and height both come from the font_24 dimension.
        int width = getResources().getDimensionPixelOffset(R.dimen.font_24);
        int height = getResources().getDimensionPixelOffset(R.dimen.font_24);
        // The two tips differ in their text, colour, offset arguments and gravity: TOP for the max
        // stock and BOTTOM for the min one.
        KlineGraphWithoutGrid.TipModel maxTip = new KlineGraphWithoutGrid.TipModel(maxGain,
                width, ForecastUtil.getGainColor(getContext(), maxGain),
                0, height / 2, height, 0, 5,
                Gravity.TOP);
        KlineGraphWithoutGrid.TipModel minTip = new KlineGraphWithoutGrid.TipModel(minGain,
                width, ForecastUtil.getGainColor(getContext(), minGain),
                0, 0, height, height, 5,
                Gravity.BOTTOM);

        // Slot 1 shows the max-profit stock and slot 2 the min-profit one, each with 21 bars and
        // the prediction end time of its own list entry.
        klinePage.setStockInfo(1, maxInfo, DEFAULT_COUNT + 1,
                maxIndex >= 0 ? stockList.get(maxIndex).getPredictionEndTime() : null, maxTip);
        klinePage.setStockInfo(2, minInfo, DEFAULT_COUNT + 1,
                minIndex >= 0 ? stockList.get(minIndex).getPredictionEndTime() : null, minTip);
        // The container size is passed before onForeground, so the page has its dimensions when it
        // resumes.
        klinePage.setContainParam(getWidth(), getHeight());
        klinePage.onForeground();

        String noFollow = getResources().getString(R.string.follow_no_stock);

        // The header lists the page's own stock, then the max stock and its gain, then the min
        // stock and its gain, with follow_no_stock in place of any missing name.
        klinePage.setHeadData(stockInfo.mStockName, stockInfo.mStockCode,
                maxInfo != null ? maxInfo.mStockName : noFollow, maxGain,
                minInfo != null ? minInfo.mStockName : noFollow, minGain);
    }

    /**
     * Linear scan that returns the first index whose stock code equals target, skipping null
     * entries; an empty target, a null list or no match gives -1.
     */
    public final int indexOfStockCode(String target, List<DataParse.ForecastStockModel> list) {

        if (TextUtils.isEmpty(target) || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            DataParse.ForecastStockModel model = list.get(i);
            if (model != null && target.equals(model.getStockCode())) {
                return i;
            }
        }
        return -1;
    }

    public final String getGainText(String stockCode) {
        // Gain text is "--" when there is no reply, an empty code, no stock list or no matching
        // entry; otherwise it is the matching entry's interval gain formatted with a sign.
        if (replyModel == null || TextUtils.isEmpty(stockCode)) {
            return DEFAULT;
        }
        DataParse.ForecastDataModel dataModel = replyModel.getData();
        List<DataParse.ForecastStockModel> stockList = dataModel != null ? dataModel.getStockList() : null;
        if (stockList == null) {
            return DEFAULT;
        }
        for (int i = 0; i < stockList.size(); i++) {
            if (stockList.get(i) != null && TextUtils.equals(stockList.get(i).getStockCode(), stockCode)) {
                return ForecastUtil.formatGainWithSign(stockList.get(i).getIntervalGain());
            }
        }
        return DEFAULT;
    }
}
