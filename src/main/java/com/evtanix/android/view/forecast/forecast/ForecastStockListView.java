/*
 * Shows a list of forecast stocks, each row able to expand into a ForecastStockPage, beneath a
 * tappable forecastContain banner that slides sideways as the list is dragged. setReplyModel turns
 * the reply into StockItem rows or the no-data view, and StockAdapter2 renders them. A row tap or
 * onTopKlineComplete opens one item and binds its stock to the shared stockPage through
 * bindSelectedStock. Curve data that arrives for the bound stock is cached on its StockItem, and
 * the list is redrawn so the open row's page shows it. The host calls onBackground, onForeground
 * and onRemove so the shared page and the open row pages are paused, resumed or removed together.
 */
package com.evtanix.android.view.forecast.forecast;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.forecast.ForecastUtil;
import com.evtanix.android.view.forecast.select.ForecastKlineUnit;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.component.ui.resources.hqres.CompatibleRoundedColorDrawable;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 股票列表与stockPage的容器,作为ForecastStockPage的管理类
 **/

public class ForecastStockListView extends RelativeLayout implements TopMixedKlinePage.TopKlineReceiveComplete {

    /**
     * Together with ROW_WIDTH_SCALE gives hideOffset = width * 180 / 222 in integer math; for a
     * 300 px wide forecastContain that is 54000 / 222 = 243 px, so about 81% of the banner slides
     * out of view.
     */
    public static final int ROW_WIDTH_BASE = 222;// 隐藏平移距离换算比例的分母
    public static final int ROW_WIDTH_SCALE = 180;// 隐藏平移距离换算比例的分子
    public static final long ANIMATION_DURATION = 200;//页面隐藏显示动画时间
    /**
     * Null until setReplyModel gets a non-empty stock list; the adapter treats null as zero rows.
     */
    public List<StockItem> stockItems;//StockItem组成的列表
    /**
     * Shared page that bindSelectedStock configures for the selected stock; it is separate from
     * the per-row pages inside the list items.
     */
    public ForecastStockPage stockPage;
    public ListView listView;//股票列表
    public ImageView forecastContain;
    public RelativeLayout noDataContain;
    public TextView noDataTv;
    public ImageView noDataImg;
    public LinearLayout listTitle;//列表上端那一行像个标题的布局
    public View stockListDivider;//列表上面那一条线
    /**
     * Inner adapter, so it reads stockItems, selectCount, nextCount and the max/min codes directly
     * from this view.
     */
    public StockAdapter2 adapter = new StockAdapter2();//listview对应的adapter
    public TextView titleFirst;//对应股票
    public TextView titleZhangfu;//涨幅
    public TextView titleSimilarity;//相似度
    public TextView titlePeriod;//周期
    public DataParse.ForecastReplyModel replyModel;//报文
    /**
     * Compared with each row's stock code to tag the top and bottom performers; null when there is
     * no reply data, so no row is tagged.
     */
    public String maxProfitStockCode;
    public String minProfitStockCode;
    public int nameColor;
    public int codeColor;
    /**
     * Passed to every page that the adapter or bindSelectedStock configures, so a change reaches
     * an open row only on its next redraw.
     */
    public int selectCount;
    public int nextCount;
    /**
     * Both animators are built lazily on first use, and each captures hideOffset at that moment; a
     * later onMeasure change does not alter an animator that already exists.
     */
    public ObjectAnimator hideAnimator;
    public ObjectAnimator showAnimator;
    /**
     * Raw Y of the previous move event, or -1 when no gesture is tracked, so the first move of a
     * gesture only records a position.
     */
    public float lastRawY = -1;
    /**
     * Initial estimate from a dimension resource; onMeasure replaces it with the measured banner
     * width, scaled the same way.
     */
    public int hideOffset = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_111)
            * ROW_WIDTH_SCALE / ROW_WIDTH_BASE;//forecastContain隐藏时的平移距离
    /**
     * -1 means no position was saved, and onForeground then leaves the scroll position alone.
     */
    public int lastFirstVisible = -1;//退到后台时列表第一个可见的位置

    public ForecastStockListView(Context context) {
        super(context);
    }
    /**
     * 暂停所有的显示
     */
    public void onBackground() {
        // Pauses every open row page and the shared page, then remembers the scroll position so
        // onForeground can restore it.
        adapter.pauseAllPages();
        stockPage.onBackGround();
        lastFirstVisible = listView.getFirstVisiblePosition();
    }

    public ForecastStockListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForecastStockListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        listTitle = (LinearLayout) findViewById(R.id.list_title);
        titleFirst = findTextView(R.id.title_first);//对应股票
        titleZhangfu = findTextView(R.id.title_zhangfu);//涨幅
        titleSimilarity = findTextView(R.id.title_similarity);//相似度
        titlePeriod = findTextView(R.id.title_period);//周期
        setTitleColors();
        listView = (ListView) findViewById(R.id.prediction_stock_list);
        listView.setAdapter(adapter);
        listView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw Y is relative to the screen, not the list, so comparing consecutive values
                // gives the finger's direction.
                float y = event.getRawY();
                switch (event.getAction()) {

                    case MotionEvent.ACTION_MOVE:
                        // A finger moving down (y grows) reveals the banner and one moving up
                        // hides it; equal values or the -1 sentinel do nothing.
                        if (y > lastRawY && lastRawY >= 0) {
                            //手指下滑时才展示
                            showStockPage();
                        } else if (y < lastRawY && lastRawY >= 0) {
                            //手指上滑时才隐藏
                            hideStockPage();
                        }
                        lastRawY = y;
                        break;
                    // Down, up, cancel and every other action reset the sentinel, so a new gesture
                    // never compares against the last position of the previous one.
                    default:
                        lastRawY = -1;
                        break;
                }
                // Not consuming the event lets the ListView scroll normally.
                return false;
            }
        });
        listTitle.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        listView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        listView.setFooterDividersEnabled(false);//设置在脚注视图和listview边框之间没有分隔线。如果不调用该方法，在这两个位置都有默认提供的分隔线
        noDataContain = findViewById(R.id.no_data_contain);
        noDataImg = findViewById(R.id.no_data_img);
        noDataTv = findTextView(R.id.no_data_tv);

        noDataContain.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.prediction_background));
        noDataImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hfk_nodata));

        forecastContain = findViewById(R.id.forecast_contain);
        forecastContain.setOnClickListener(new OnClickListener() {//点击操作

            @Override
            public void onClick(View v) {
                // Acts only when the banner is fully shown; a tap while it is hidden or
                // mid-animation is ignored.
                if (forecastContain.getTranslationX() == 0) {
                    HqCoreUtils.gotoAction(EQGotoUnknownFrameAction
                            .createForMarket(2745, null));
                }
            }
        });
        // The shared page is created here, so onBackground, onRemove and bindSelectedStock rely on
        // onFinishInflate having run first.
        stockPage = (ForecastStockPage) LayoutInflater.from(getContext()).inflate(R.layout.forecast_stock_page, null);
        stockListDivider = findViewById(R.id.stock_list_divider);
        stockListDivider.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));

        addFollowBottomFooter();//加底部提示
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getWidth reflects the banner's last layout; before the first layout it is 0, which gives
        // a hideOffset of 0 until a later pass.
        int width = forecastContain.getWidth();
        hideOffset = width * ROW_WIDTH_SCALE / ROW_WIDTH_BASE;
    }

    public void onRemove() {
        // Removes the shared page, then removes the open row pages and forgets all tracked pages.
        stockPage.onRemove();
        adapter.removeAllPages();
    }

    /**
     * K线图更新完成之后，调整第一条股票的stockPage为打开状态
     */
    @Override
    public void onTopKlineComplete() {
        // The selected position is reset to the first item here, so it points at the open item.
        int selected = adapter.getSelectedPosition();
        // Guards against a selection index left past the end after the list shrank; for example,
        // selected 3 with 2 rows yields null and nothing is closed.
        StockItem currSelected = selected < adapter.getCount() ? adapter.getItem(selected) : null;
        //先取消之前选中的
        if (currSelected != null) {
            currSelected.isOpen = false;
        }
        // Null when stockItems is null, because setReplyModel never keeps an empty list; in that
        // case nothing is opened.
        StockItem item = adapter.getItem(0);
        if (item != null) {
            item.isOpen = true;
            // The redraw makes row 0 show its page, and the shared page is then bound to the same
            // stock.
            adapter.selectedPosition = 0;
            adapter.notifyDataSetChanged();
            adapter.bindSelectedStock(item);
        }
    }

    public final void setTitleColors() {
        int gray999999 = ThemeManager.getColor(getContext(), R.color.gray_999999);
        titleFirst.setTextColor(gray999999);
        titleZhangfu.setTextColor(gray999999);
        titleSimilarity.setTextColor(gray999999);
        titlePeriod.setTextColor(gray999999);
    }

    /**
     * The generic findViewById infers TextView from the return type, so no cast is needed.
     */
    public final TextView findTextView(int id) {
        return findViewById(id);
    }

    public final void showNoData() {
        // Hides the list and shows the placeholder; setReplyModel reverses this when stocks
        // arrive.
        listView.setVisibility(View.GONE);
        noDataContain.setVisibility(View.VISIBLE);
        noDataTv.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));
    }

    public void onForeground() {
        // Restores the scroll position saved in onBackground; the redraw then re-adds the open
        // rows' pages to the adapter's set and reconfigures them.
        if (lastFirstVisible >= 0) {
            listView.setSelection(lastFirstVisible);
        }
        adapter.notifyDataSetChanged();
    }

    public void setReplyModel(DataParse.ForecastReplyModel replyModel) {
        this.replyModel = replyModel;
        // Three outcomes: no data clears everything and shows the placeholder; a non-empty stock
        // list builds rows and shows the list; data with an empty or null stock list keeps the
        // max/min codes but still shows the placeholder.
        if (replyModel == null || replyModel.getData() == null) {
            maxProfitStockCode = null;
            minProfitStockCode = null;
            stockItems = null;
        } else {
            maxProfitStockCode = this.replyModel.getData().getMaxProfitStockCode();
            minProfitStockCode = this.replyModel.getData().getMinProfitStockCode();
            List<DataParse.ForecastStockModel> stocks = this.replyModel.getData().getStockList();
            if (stocks != null && stocks.size() > 0) {
                stockItems = new ArrayList<>();
                for (int i = 0; i < stocks.size(); i++) {
                    // Every row starts closed and is opened later by a tap or by
                    // onTopKlineComplete; curve data cached for the previous reply goes away with
                    // the old items.
                    stockItems.add(new StockItem(false, stocks.get(i)));
                }
                listView.setVisibility(View.VISIBLE);
                noDataContain.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                return;
            }
            stockItems = null;
        }
        showNoData();
    }

    public final void hideStockPage() { // 隐藏forecastContain

        if (hideAnimator == null) {
            // The animator has an explicit start value of 0 and end value of hideOffset.
            hideAnimator = //属性动画，移动的横坐标
                    ObjectAnimator.ofFloat(forecastContain, "translationX", 0, hideOffset);
            hideAnimator.setDuration(ANIMATION_DURATION);
        }
        // A running show takes priority: hide requests during it are dropped, so rapid direction
        // changes do not start both animations at once.
        if (showAnimator != null && (showAnimator.isStarted() || showAnimator.isRunning())) {
            return; //如果显示正在启动
        }
        // Skips the start when already hiding or fully hidden; the exact float comparison holds
        // because the animator ends on hideOffset itself.
        if (hideAnimator.isStarted() || hideAnimator.isRunning()
                || forecastContain.getTranslationX() == hideOffset) {
            return;
        }
        hideAnimator.start(); //开始隐藏
    }

    public final void addFollowBottomFooter() {
        TextView footerTextView = new TextView(getContext());//加底部
        int paddingV = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16);
        footerTextView.setPadding(0, paddingV, 0, paddingV);
        footerTextView.setGravity(Gravity.CENTER);
        footerTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.hxui_dp_12));//文字大小
        footerTextView.setTextColor(ThemeManager.getColor(getContext(), R.color.gray_999999));//font color
        footerTextView.setText(R.string.follow_bottom_message);
        footerTextView.setBackgroundColor(
                ThemeManager.getColor(getContext(), R.color.prediction_gray_background));
        // Added as a selectable footer with no data object; it sits after the last row.
        listView.addFooterView(footerTextView, null, true);//添加底部
    }

    public final void showStockPage() {
        // Mirrors hideStockPage: it runs from hideOffset to 0 and yields to a hide already in
        // progress.
        if (showAnimator == null) {
            showAnimator =
                    ObjectAnimator.ofFloat(forecastContain, "translationX",
                            hideOffset, 0);
            showAnimator.setDuration(ANIMATION_DURATION);
        }
        if (hideAnimator != null && (hideAnimator.isStarted() || hideAnimator.isRunning())) {
            return; //如果隐藏正在启动，则返回
        }
        if (showAnimator.isStarted() || showAnimator.isRunning()
                || forecastContain.getTranslationX() == 0) {
            return;
        }
        showAnimator.start();
    }

    public class StockAdapter2 extends BaseAdapter {

        /**
         * Tracks the pages of open rows so they can be paused or removed together; as a set it
         * keeps one entry per page even when recycled rows add the same page again.
         */
        public Set<ForecastStockPage> pages = new HashSet<>();//stock set
        /**
         * Index of the row opened last; it still points at that row after a tap collapses it, and
         * setReplyModel does not reset it.
         */
        public int selectedPosition = 0;

        public void pauseAllPages() {
            for (ForecastStockPage page : pages) {
                page.onBackGround();
            }
        }

        public void removeAllPages() {
            for (ForecastStockPage page : pages) {
                // Only pages still in the foreground get onRemove; the set is cleared either way.
                if (page.isOnForeground()) {
                    page.onRemove();
                }
            }
            pages.clear();
        }

        @Override
        public int getCount() {
            return stockItems != null ? stockItems.size() : 0;
        }

        @Override
        public StockItem getItem(int position) {
            return stockItems != null ? stockItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the list identifies rows by position alone.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a fresh row is inflated and its views are cached in a ViewHolder
            // tag, while a reused row reads the holder back.
            if (convertView == null) {
                convertView =
                        LayoutInflater.from(getContext())
                                .inflate(R.layout.prediction_stock_item_up, null);//单个股票展示的view
                holder = new ViewHolder();
                holder.layout = (LinearLayout) convertView.findViewById(R.id.stock_list_item_uplayout);//stock
                holder.stockName = (TextView) convertView.findViewById(R.id.stockname);//股票对应的中文名字
                holder.stockCode = (TextView) convertView.findViewById(R.id.stockcode);//股票对应的代码
                holder.stockDesc = (TextView) convertView.findViewById(R.id.stock_desc);
                holder.zhangfu = (TextView) convertView.findViewById(R.id.zhangfu);
                holder.similar = (TextView) convertView.findViewById(R.id.similar);
                holder.startDate = (TextView) convertView.findViewById(R.id.start_date);
                holder.endDate = (TextView) convertView.findViewById(R.id.end_date);
                holder.stockPage = (ForecastStockPage) convertView.findViewById(R.id.stock_page);
                holder.divider = convertView.findViewById(R.id.divider);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.divider.setBackgroundColor(
                    ThemeManager.getColor(getContext(), R.color.hx_hangqing_divider_color));
            // The last row gets no divider; the explicit VISIBLE branch is needed because a
            // recycled row may come from the last position.
            if (position == getCount() - 1) {
                holder.divider.setVisibility(View.GONE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
            final StockItem item = getItem(position);//先得到数据
            // On this early return a recycled row keeps the texts it showed before.
            if (item == null || item.stock == null) {
                return convertView;
            }
            // The max code is checked first, so a stock matching both codes is tagged as the
            // maximum.
            if (TextUtils.equals(item.stock.getStockCode(), maxProfitStockCode)) {//最高
                int red = ThemeManager.getColor(getContext(), R.color.prediction_select_desc);
                int dp2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
                CompatibleRoundedColorDrawable tBg =
                        new CompatibleRoundedColorDrawable.Builder()
                                .build(0, dp2, red, 1);
                holder.stockDesc.setVisibility(View.VISIBLE);
                holder.stockDesc.setBackgroundDrawable(tBg);
                holder.stockDesc.setTextColor(red);
                holder.stockDesc.setText(R.string.prediction_max);
            } else if (TextUtils.equals(item.stock.getStockCode(), minProfitStockCode)) {//最低
                int green = ThemeManager.getColor(getContext(), R.color.prediction_select_desc);
                int dp2 = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
                CompatibleRoundedColorDrawable tBg =
                        new CompatibleRoundedColorDrawable.Builder()
                                .build(0, dp2, green, 1);
                holder.stockDesc.setVisibility(View.VISIBLE);
                holder.stockDesc.setBackgroundDrawable(tBg);//设置背景
                holder.stockDesc.setTextColor(green);
                holder.stockDesc.setText(R.string.prediction_min);
            } else {
                holder.stockDesc.setVisibility(View.GONE);
            }
            codeColor = ThemeManager.getColor(getContext(), R.color.hangqing_table_stockcode_color);//股票代码对应的颜色
            nameColor = ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color);//文字对应的颜色
            holder.stockName.setText(item.stock.getStockName());//中文对应的名字
            holder.stockName.setTextColor(nameColor);//名字对应的颜色
            holder.stockCode.setText(item.stock.getStockCode());//stock code
            holder.stockCode.setTextColor(codeColor);//stockcode for color
            // The colour is derived from the same sign-formatted text, so it always matches the
            // displayed sign.
            String zhangfu = ForecastUtil.formatGainWithSign(item.stock.getIntervalGain());
            holder.zhangfu.setText(zhangfu);
            holder.zhangfu.setTextColor(ForecastUtil.getGainColor(getContext(), zhangfu));//涨幅对应的颜色
            holder.similar.setText(ForecastUtil.formatGainPercent(item.stock.getSimilarityDagree()));
            holder.similar.setTextColor(
                    ThemeManager.getColor(getContext(), R.color.hx_hangqing_red_E93030));
            holder.startDate.setText(ForecastUtil.formatDate(item.stock.getSimilarStartTime()));
            holder.startDate.setTextColor(nameColor);
            holder.endDate.setText(ForecastUtil.formatDate(item.stock.getSimilarEndTime()));
            holder.endDate.setTextColor(nameColor);
            // An open row registers its page and configures it from the current counts; its width
            // is this view's width minus 16 dp on each side.
            if (item.isOpen) {
                pages.add(holder.stockPage);
                holder.stockPage.setVisibility(View.VISIBLE);
                holder.stockPage.setSelectCount(selectCount);
                holder.stockPage.setNextCount(nextCount);
                holder.stockPage.setStockModel(item.stock);//stock
                holder.stockPage.setPageWidth(getWidth() -
                        2 * getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16));//stock width
                // Until the shared page's callback has cached curve data for this stock, the row
                // page is shown in its empty state.
                if (item.curveBean == null) {
                    holder.stockPage.initWhenNoData();
                } else {
                    holder.stockPage.setDataBean(item.curveBean);
                }
            } else {
                // A closed row pauses its page and drops it from the set, because a recycled row
                // may carry a page that was open for another position.
                holder.stockPage.onBackGround();
                pages.remove(holder.stockPage);//对应的stock page 去掉
                holder.stockPage.setVisibility(View.GONE);
            }

            final ViewHolder fHolder = holder;
            holder.layout.setOnClickListener(new OnClickListener() {//点击之后处理
                @Override
                public void onClick(View v) {
                    // Tapping an open row collapses it without rebinding; selectedPosition keeps
                    // pointing at it.
                    if (item.isOpen) {
                        fHolder.stockPage.onBackGround(); //对应点击了面板之后的逻辑
                        fHolder.stockPage.setVisibility(View.GONE);
                        item.isOpen = false;
                    } else {
                        item.isOpen = true;//是打开的
                        // Opening another row closes the previous one; for example, with row 0
                        // open, tapping row 2 closes row 0, sets selectedPosition to 2 and binds
                        // row 2's stock.
                        if (selectedPosition != position) {//当前选中的position不是要被点击的位置
                            stockItems.get(selectedPosition).isOpen = false;//对应的表面选中位置打开为false
                            selectedPosition = position;//当前位置是选中的position
                        }
                        bindSelectedStock(item);//对应的该位置的stockPage
                    }
                    // The redraw makes getView apply the new open or closed state to each visible
                    // row.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        /**
         * 把选中的股票绑定到stockPage，数据返回后刷新列表
         *
         * @param item 选中的股票
         */
        public final void bindSelectedStock(final StockItem item) {
            // Null is ignored, so callers may pass a getItem result directly.
            if (item == null) {
                return;
            }
            // Configures the shared page the same way getView configures an open row page.
            stockPage.setSelectCount(selectCount);
            stockPage.setNextCount(nextCount);
            stockPage.setPageWidth(getWidth() -
                    2 * getResources().getDimensionPixelOffset(R.dimen.hxui_dp_16));
            stockPage.setStockModel(item.stock);
            stockPage.setSelectDataReceive(new ForecastKlineUnit.ForecastSelectDataReceive() {
                @Override
                public void onDataReceive(CurveDataBean data) {
                    // Empty replies are ignored, and the stock-code check below drops data for a
                    // stock selected earlier, so a late reply cannot attach to the current item.
                    if (data == null || data.getCurveObj() == null) {
                        return;
                    }
                    if (item.stock != null && TextUtils.equals(
                            item.stock.getStockCode(), data.getCurveObj().getStockCode())) {
                        // Caching the data on the item lets getView hand the curve to the row page
                        // on this and every later redraw.
                        item.curveBean = data;
                        notifyDataSetChanged();
                    }
                }
            });
            // The page is cycled to background and back to foreground after the callback is set,
            // so the callback is registered before the page resumes.
            stockPage.onBackGround();
            stockPage.onForeground();
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }

    public class ViewHolder {
        public LinearLayout layout;//整体的stock Item对应的布局
        public TextView stockName;//stock对应的名字
        public TextView stockCode;//stock对应的代码
        public TextView stockDesc;//最高/最低标记
        public TextView zhangfu;//涨幅
        public TextView similar;//相似度
        public TextView startDate;//开始的时间
        public TextView endDate;//结束的时间
        public ForecastStockPage stockPage;//对应的stockPage
        public View divider;
    }

    public class StockItem {
        /**
         * Set by taps and by onTopKlineComplete; getView shows the row page only when this is
         * true.
         */
        public boolean isOpen;//是否打开了
        public DataParse.ForecastStockModel stock;//股票的
        /**
         * Curve data cached by the shared page's callback; while it is null, getView calls
         * initWhenNoData.
         */
        public CurveDataBean curveBean;

        public StockItem(boolean isOpen, DataParse.ForecastStockModel stock) {
            this.isOpen = isOpen;
            this.stock = stock;
        }
    }

    public int getNextCount() {
        return nextCount;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setNextCount(int nextCount) {
        // Read whenever a page is configured, so a change affects only pages opened or redrawn
        // afterwards.
        this.nextCount = nextCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }
}
