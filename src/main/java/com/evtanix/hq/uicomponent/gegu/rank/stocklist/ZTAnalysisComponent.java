/*
 * Fills one row of the ZT analysis list from an array of string cells. Price, increase and change
 * come from the first three cells, each coloured through the theme. Name, code, market and flag
 * come from the last four cells, counted back from rowId. The stock code just stored in stockInfo
 * is then the key into two caller-supplied maps: one gives the ZT reason and up to three tags, the
 * other a concept text. A missing map or entry hides the matching views. Child views and size
 * limits are resolved in onFinishInflate; until then the views are null and are skipped.
 */
package com.evtanix.hq.uicomponent.gegu.rank.stocklist;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.TagTextViewHelper;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.component.base.utils.HexinUtils;
import com.evtanix.hq.uicomponent.util.UtilsKt;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.plat.android.R;

import java.util.Map;

/**
 * 涨停板分析列表单个子条目的view继承自RelativeLayout
 */
public class ZTAnalysisComponent extends RelativeLayout {

    /**
     * Divisor for the name width: the name is fitted into a quarter of the screen width.
     */
    private static final int MAX_COLUMNS = 4;
    private static final int STOCK_PRICE_INDEX = 0;  // 股票现价
    private static final int STOCK_INCREASE_INDEX = 1;  // 股票涨幅
    private static final int STOCK_ZHANGDIE_INDEX = 2;  // 股票涨跌
    /**
     * These negative offsets are added to rowId, so with rowId 7 the flag, market, code and name
     * sit at cells 6, 5, 4 and 3.
     */
    private static final int STOCK_FLAG_INDEX = -1;  // 股票标记
    private static final int STOCK_MARKET_INDEX = -2;  // 股票Market
    private static final int STOCK_CODE_INDEX = -3; // 股票代码
    private static final int STOCK_NAME_INDEX = -4; // 股票名称
    private static final int STOCK_NAME_MAXLENGTH = 8; // 股票名称的最大长度
    /**
     * Reused and overwritten on every setListData; getStockInfo returns this same object.
     */
    private EQBasicStockInfo stockInfo = new EQBasicStockInfo();
    TextView tvStockName;
    TextView tvStockCode;
    TextView logoView;
    TextView currentPriceView;
    TextView increaseView;
    TextView zhangdieView;

    TextView tvZtReason; // 涨停理由
    TextView tvConcept;  // 题材
    TextView tvStockTagFirst;    // 第一个标签
    TextView tvStockTagSecond;    // 第二个标签
    TextView tvStockTagThird;  // 第三个标签

    /**
     * Both maps are keyed by stock code and may be null; they are read at the next setListData,
     * not when they are set.
     */
    private Map<String, ZTAnalysisModel> ztAnalysisModelMap; // 所有股票的涨停分析模型
    private Map<String, String> conceptModelMap; // 股票题材
    private int nameTextSize; // 股票名称字号大小
    private int loadingTextSize; // 股票名称加载中的字号大小
    /**
     * Target width in pixels for fitting the name text, computed in onFinishInflate.
     */
    private int textViewWidth; //一个分列的长度

    public ZTAnalysisComponent(Context context) {
        super(context);
    }

    public ZTAnalysisComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZTAnalysisComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 左侧股票名称
     *
     * @param stockData  行数据
     * @param textColors 各列文字颜色
     * @param rowId      行数据长度，名称、代码、市场、标记位于末尾
     */
    private void setStockNameLayout(String[] stockData, int[] textColors, int rowId) {
        // Name, code and market are stored before any view is touched, because setAnalysisData and
        // setConceptData look up their maps by the code stored here.
        stockInfo.mStockName = stockData[rowId + STOCK_NAME_INDEX];
        stockInfo.mStockCode = stockData[rowId + STOCK_CODE_INDEX];
        stockInfo.mMarket = stockData[rowId + STOCK_MARKET_INDEX];
        String stockFlag = stockData[rowId + STOCK_FLAG_INDEX];
        if (tvStockName != null) {
            // An empty or null name shows the loading text, with its size fitted to textViewWidth
            // starting from loadingTextSize.
            if (TextUtils.isEmpty(stockInfo.mStockName)) {
                tvStockName.setText(R.string.list_loading);
                final int contentWidth = textViewWidth;
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        UtilsKt.getFitTextSize(getContext().getString(R.string.list_loading),
                                contentWidth, loadingTextSize, new Paint()));
            } else {
                String name = stockInfo.mStockName;
                // A name longer than 8 characters keeps its first 6 characters plus a suffix
                // string; a 10-character name keeps characters 0 to 5, then the suffix.
                if (name.length() > STOCK_NAME_MAXLENGTH) {
                    name = name.substring(0, STOCK_NAME_MAXLENGTH - 2)
                            + getContext().getString(R.string.hx_hangqing_stock_list_loading);
                }
                tvStockName.setText(name);
                final int contentWidth = textViewWidth;
                // The text size is fitted to textViewWidth starting from nameTextSize, measured
                // with a fresh Paint.
                tvStockName.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilsKt.getFitTextSize(name, contentWidth,
                        nameTextSize, new Paint()));
            }
        }
        if (tvStockCode != null)
            tvStockCode.setText(stockInfo.mStockCode);

        if (logoView != null) {
            // An empty flag hides the tag view; otherwise the tag type is parsed from the flag
            // together with the market.
            if (TextUtils.isEmpty(stockFlag)) {
                logoView.setVisibility(GONE);
            } else {
                logoView.setVisibility(VISIBLE);
                TagTextViewHelper.setTagByFlag(getContext(), logoView,
                        TagTextViewHelper.parseFlagToTagType(stockFlag, stockInfo.mMarket));
            }
        }

        //现价
        if (currentPriceView != null) {
            // Cells 0 to 2 are read here, and textColors is indexed by the same positions before
            // being mapped to theme colours.
            currentPriceView.setText(stockData[STOCK_PRICE_INDEX]);
            currentPriceView.setTextColor(HexinUtils.getThemeColor(textColors[STOCK_PRICE_INDEX], getContext()));
        }
        //涨幅
        if (increaseView != null) {
            increaseView.setText(stockData[STOCK_INCREASE_INDEX]);
            increaseView.setTextColor(HexinUtils.getThemeColor(textColors[STOCK_INCREASE_INDEX], getContext()));
        }
        //涨跌
        if (zhangdieView != null) {
            zhangdieView.setText(stockData[STOCK_ZHANGDIE_INDEX]);
            zhangdieView.setTextColor(HexinUtils.getThemeColor(textColors[STOCK_ZHANGDIE_INDEX], getContext()));
        }
        //涨停理由
        setAnalysisData();

        //题材
        setConceptData();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        tvStockName = findViewById(R.id.stock_list_name);
        tvStockCode = findViewById(R.id.stock_list_code);
        logoView = findViewById(R.id.stock_list_market_logo);
        currentPriceView = findViewById(R.id.stock_list_current_price);
        increaseView = findViewById(R.id.stock_list_increase);
        zhangdieView = findViewById(R.id.stock_list_zhangdie);

        tvZtReason = findViewById(R.id.stock_list_zt_reason);
        tvConcept = findViewById(R.id.stock_list_concept);
        tvStockTagFirst = findViewById(R.id.stock_list_tag_first);
        tvStockTagSecond = findViewById(R.id.stock_list_tag_second);
        tvStockTagThird = findViewById(R.id.stock_list_tag_third);
        int mScreenWidth = ScreenUtils.getScreenWidth();
        // For example, a 1080 px screen gives 270 px minus the pixel size of 16 dp.
        textViewWidth = mScreenWidth / MAX_COLUMNS - getResources().getDimensionPixelSize(
                R.dimen.hxui_dp_16);
        nameTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_17);
        loadingTextSize = getResources().getDimensionPixelSize(R.dimen.hxui_dp_16);

    }

    public void setListData(String[] stockData, int[] textColors, int rowId) {
        setStockNameLayout(stockData, textColors, rowId);
    }

    /**
     * 将股票数据列表中的涨停理由、标签都置为Gone
     */
    private void setAnalysisVisibleGone() {
        if (null != tvZtReason) {
            tvZtReason.setVisibility(GONE);
        }

        setTagsVisibleGone();
    }

    private void setConceptVisibleGone() {
        if (null != tvConcept) {
            tvConcept.setVisibility(GONE);
        }
    }

    private void setTagsVisibleGone() {
        if (null != tvStockTagFirst) {
            tvStockTagFirst.setVisibility(GONE);
        }
        if (null != tvStockTagSecond) {
            tvStockTagSecond.setVisibility(GONE);
        }
        if (null != tvStockTagThird) {
            tvStockTagThird.setVisibility(GONE);
        }
    }

    private void setViewVisible(View view) {
        view.setVisibility(VISIBLE);
    }

    private void setAnalysisData() {
        // A missing map, or a code with no model, hides the reason and all three tags.
        if (null == ztAnalysisModelMap) {
            setAnalysisVisibleGone();
            return;
        }

        String stockCode = stockInfo.mStockCode;
        ZTAnalysisModel ztAnalysisModel = ztAnalysisModelMap.get(stockCode);
        if (null == ztAnalysisModel) {
            setAnalysisVisibleGone();
            return;
        }
        if (null != tvZtReason) {
            setViewVisible(tvZtReason);
            // The reason is formatted into a string resource and shown even when the model's tag
            // list is null.
            tvZtReason.setText(String.format(getResources().getString(R.string.hx_hangqing_ranking_ztanalysis), ztAnalysisModel.getZtReason()));
        }
        // All tags are hidden before any is shown, so a row rebound for a stock with fewer tags
        // keeps none from the previous stock. Then only as many tags as the list holds, up to
        // three, become visible; a null list leaves all three hidden.
        setTagsVisibleGone();
        if (null != ztAnalysisModel.getTags()) {
            if (null != tvStockTagFirst && ztAnalysisModel.getTags().size() > 0) {
                tvStockTagFirst.setText(ztAnalysisModel.getTags().get(0));
                setViewVisible(tvStockTagFirst);
            }
            if (null != tvStockTagSecond && ztAnalysisModel.getTags().size() > 1) {
                tvStockTagSecond.setText(ztAnalysisModel.getTags().get(1));
                setViewVisible(tvStockTagSecond);
            }
            if (null != tvStockTagThird && ztAnalysisModel.getTags().size() > 2) {
                tvStockTagThird.setText(ztAnalysisModel.getTags().get(2));
                setViewVisible(tvStockTagThird);
            }
        }
    }

    private void setConceptData() {
        if (null == conceptModelMap) {
            setConceptVisibleGone();
            return;
        }

        String stockCode = stockInfo.mStockCode;
        String concept = conceptModelMap.get(stockCode);
        // A null or empty concept hides the concept view.
        if (TextUtils.isEmpty(concept)) {
            setConceptVisibleGone();
            return;
        }
        if (null != tvConcept) {
            setViewVisible(tvConcept);
            tvConcept.setText(String.format(getResources().getString(R.string.hx_hangqing_ranking_concept), concept));
        }
    }

    public EQBasicStockInfo getStockInfo() {
        return stockInfo;
    }

    /**
     * The stored map is only read at the next setListData, so rows already bound keep their old
     * concept text until they are rebound.
     */
    public void setConceptModelMap(Map<String, String> conceptModelMap) {
        this.conceptModelMap = conceptModelMap;
    }

    public void setZtAnalysisModelMap(Map<String, ZTAnalysisModel> ztAnalysisModelMap) {
        this.ztAnalysisModelMap = ztAnalysisModelMap;
    }

}
