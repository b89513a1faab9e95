/*
 * Shows a dialog with three tabs, each holding a FenShiChartFragment for one market index, above a
 * panel of quote figures. onCreateView styles the window, binds the views and calls initFragments.
 * initFragments builds the three charts once, selects the remembered tab or the first one, and
 * redraws any cached quote. showData stores each incoming StockDetailPanKouBean but fills the
 * panel only once the views exist, so it may be called before or after the dialog is shown. Clicks
 * are forwarded to the clickDialogCallback, and onDestroy announces the close on the default
 * EventBus.
 */
package com.obdatro.imaster.market;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.events.IndexPopWindowCloseEvent;
import com.jalvirex.android.quotation.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeIndexPopWindow extends DialogFragment implements View.OnClickListener {
    /**
     * Receives tab changes and dismiss requests; while it is null, onClick ignores every click,
     * including tab switches.
     */
    private clickDialogCallback callback;

    private RelativeLayout fragmentRl;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView hideImg;

    private TextView indexCol11;
    private TextView indexCol21;
    private TextView indexCol22;

    private TextView indexCol31;
    private TextView indexCol41;
    private TextView indexCol51;
    private TextView indexCol61;

    private View blankView1;
    private View blankView2;

    private FenShiChartFragment fragmentSZ;
    private FenShiChartFragment fragmentSH;
    private FenShiChartFragment fragmentCY;
    /**
     * Holds the three charts in tab order 0, 1, 2, so a tab index is also a list position in
     * showFragment.
     */
    private List<FenShiChartFragment> fragmentList;
    private boolean fragmentSZAdd;
    private boolean fragmentSHAdd;
    private boolean fragmentCYAdd;
    /**
     * Selected tab, -1 until showFragment first runs; as a field it survives view recreation, so
     * initFragments can restore the same tab.
     */
    private int currentIndex = -1;
    /**
     * Last quote given to showData, kept so it can be drawn when the views are created later.
     */
    private StockDetailPanKouBean panKouBean;
    /**
     * Type passed to the price formatter. It starts at 15, like the first tab's stockType
     * argument, and onClick sets it to 7 for the other two tabs, matching their stockType
     * arguments.
     */
    private int mType = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dialog theme; setStyle takes effect only when called before the dialog is
        // created, which is why it runs in onCreate.
        setStyle(STYLE_NORMAL, R.style.ThreeIndexWindowStyle);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        // The window is styled here, before the content view is returned.
        android.view.Window window = getDialog().getWindow();
        View v = inflater.inflate(R.layout.view_three_index_dialog,
                (ViewGroup) window.findViewById(android.R.id.content), false);

        // The transparent background lets the layout draw its own bounds. The window spans the
        // full width but is only as tall as its content, and a zero dim amount leaves the screen
        // behind undimmed.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().dimAmount = 0.0f;

        fragmentRl = (RelativeLayout) v.findViewById(R.id.chat_view_container);
        tv1 = (TextView) v.findViewById(R.id.three_index_tv1);
        tv2 = (TextView) v.findViewById(R.id.three_index_tv2);
        tv3 = (TextView) v.findViewById(R.id.three_index_tv3);
        hideImg = (TextView) v.findViewById(R.id.three_index_hide_img);

        indexCol11 = (TextView) v.findViewById(R.id.index_col1_1);
        indexCol21 = (TextView) v.findViewById(R.id.index_col2_1);
        indexCol22 = (TextView) v.findViewById(R.id.index_col2_2);
        indexCol31 = (TextView) v.findViewById(R.id.index_col3_1);
        indexCol41 = (TextView) v.findViewById(R.id.index_col4_1);
        indexCol51 = (TextView) v.findViewById(R.id.index_col5_1);
        indexCol61 = (TextView) v.findViewById(R.id.index_col6_1);

        blankView1 = v.findViewById(R.id.dialog_blank_view1);
        blankView2 = v.findViewById(R.id.dialog_blank_view2);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        hideImg.setOnClickListener(this);

        // Taps on either blank area count as a dismiss request, like the hide button.
        blankView1.setOnClickListener(this);
        blankView2.setOnClickListener(this);

        fragmentSZAdd = false;
        fragmentSHAdd = false;
        fragmentCYAdd = false;

        // Runs after every view is bound, because it colors the tabs and may fill the quote panel.
        initFragments();

        return v;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Each destruction of the fragment posts one close event, whatever caused it.
        EventBus.getDefault().post(new IndexPopWindowCloseEvent());
        super.onDestroy();
    }

    private void initFragments() {

        // Each chart is created only while its field is null, so a recreated view reuses the same
        // fragment instances and arguments. The three differ only in name, market, code and
        // stockType.
        if (fragmentSZ == null) {
            fragmentSZ = new FenShiChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("stockName", "上证指数");
            bundle.putString("stockMarket", "SH");
            bundle.putString("stockCode", "000001");
            bundle.putString("stockType", "15");
            bundle.putString("backgroundColor", "gray");
            bundle.putBoolean("isDefaultIndex", true);
            fragmentSZ.setArguments(bundle);
        }
        if (fragmentSH == null) {
            fragmentSH = new FenShiChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("stockName", "深证成指");
            bundle.putString("stockMarket", "SZ");
            bundle.putString("stockCode", "399001");
            bundle.putString("stockType", "7");
            bundle.putString("backgroundColor", "gray");
            bundle.putBoolean("isDefaultIndex", true);
            fragmentSH.setArguments(bundle);
        }
        if (fragmentCY == null) {
            fragmentCY = new FenShiChartFragment();
            Bundle bundle = new Bundle();
            bundle.putString("stockName", "创业板指");
            bundle.putString("stockMarket", "SZ");
            bundle.putString("stockCode", "399006");
            bundle.putString("stockType", "7");
            bundle.putString("backgroundColor", "gray");
            bundle.putBoolean("isDefaultIndex", true);
            fragmentCY.setArguments(bundle);
        }
        // The list is rebuilt on each call, always in the same order as the tabs.
        fragmentList = new ArrayList<>();
        fragmentList.add(fragmentSZ);
        fragmentList.add(fragmentSH);
        fragmentList.add(fragmentCY);

        // A first showing selects tab 0; later views restore currentIndex.
        if (currentIndex != -1) {
            setTabColor(currentIndex);
            showFragment(currentIndex);
        } else {
            setTabColor(0);
            showFragment(0);
        }

        // Draws a quote that arrived before the views existed.
        showData();
    }

    /**
     * 显示缓存的盘口数据
     *
     */
    public void showData() {
        // Does nothing when no quote has been received yet.
        if (panKouBean != null) {
            showData(panKouBean);
        }
    }

    /**
     * 显示盘口数据
     *
     * @param bean
     */
    public void showData(StockDetailPanKouBean bean) {
        if (bean == null) {
            return;
        }
        if (bean == null) {
            return;
        }
        // The bean is cached before the view check below, so a call made before onCreateView is
        // still shown later through showData().
        panKouBean = bean;
        Map hashMap = panKouBean.getDataMap();
        int type = mType;
        // indexCol11 serves as the check for all panel views, since they are all bound together in
        // onCreateView.
        if (indexCol11 == null) {
            return;
        }
        // Each figure is read by its numeric key through getValue, so a missing, empty or -1 entry
        // reaches NumberUtils as --.
        double latestPrice = NumberUtils.getDoubleValue(getValue(2, hashMap));
        indexCol11.setText(NumberUtils.formatPriceByStockType(latestPrice, type));
        double changeAcc = NumberUtils.getDoubleValue(getValue(3, hashMap));
        String changeAccStr;
        // Only positive changes get an explicit plus sign; zero and negative values are formatted
        // as they are.
        if (changeAcc > 0) {
            changeAccStr = "+" + NumberUtils.formatPriceByStockType(changeAcc, type);
        } else {
            changeAccStr = NumberUtils.formatPriceByStockType(changeAcc, type);
        }
        indexCol21.setText(changeAccStr);

        // The percentage is held as a fraction and scaled by 100 with two decimals, so 0.0123
        // becomes +1.23% when item 3 is positive. Its sign prefix follows item 3, not this value.
        double changePercentDouble = NumberUtils.getDoubleValue(getValue(1, hashMap));
        String changePercentAcc;
        if (changeAcc > 0) { // 正数
            changePercentAcc = "+" + NumberUtils.format(changePercentDouble * 100, 2, true);
        } else {
            changePercentAcc = NumberUtils.format(changePercentDouble * 100, 2, true);
        }
        indexCol22.setText(changePercentAcc + "%");

        // Item 12 is shown in column 6 and is also the reference for coloring columns 3 to 5
        // below.
        double zongE = NumberUtils.getDoubleValue(getValue(12, hashMap));

        indexCol61.setText(NumberUtils.formatPriceByStockType(zongE, type));

        double zuigao = NumberUtils.getDoubleValue(getValue(9, hashMap));
        indexCol51.setText(NumberUtils.formatPriceByStockType(zuigao, type));

        double zuidi = NumberUtils.getDoubleValue(getValue(10, hashMap));
        indexCol31.setText(NumberUtils.formatPriceByStockType(zuidi, type));

        double pjprice = NumberUtils.getDoubleValue(getValue(11, hashMap));
        indexCol41.setText(NumberUtils.formatPriceByStockType(pjprice, type));


        // The first three views are colored by the sign of item 1: up color above zero, down color
        // below zero, and the fixed hex color at zero.
        if (changePercentDouble > 0) {
            indexCol11.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            indexCol21.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            indexCol22.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (changePercentDouble < 0) {
            indexCol11.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            indexCol21.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            indexCol22.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            indexCol11.setTextColor(Color.parseColor("#8f99a4"));
            indexCol21.setTextColor(Color.parseColor("#8f99a4"));
            indexCol22.setTextColor(Color.parseColor("#8f99a4"));
        }

        // 其余各栏按与第12项的比较着色
        double preClose = NumberUtils.getDoubleValue(getValue(12, hashMap));
        // These re-read items 9, 10 and 11, the same values shown in columns 5, 3 and 4.
        double high = NumberUtils.getDoubleValue(getValue(9, hashMap));
        double open = NumberUtils.getDoubleValue(getValue(10, hashMap));
        double low = NumberUtils.getDoubleValue(getValue(11, hashMap));
        // Each of those columns takes the up color when its value exceeds item 12, the down color
        // when below, and the fixed color when equal. For example, 3050 against 3000 is drawn in
        // the up color.
        if (high > preClose) {
            indexCol51.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (high < preClose) {
            indexCol51.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            indexCol51.setTextColor(Color.parseColor("#8f99a4"));
        }
        if (open > preClose) {
            indexCol31.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (open < preClose) {
            indexCol31.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            indexCol31.setTextColor(Color.parseColor("#8f99a4"));
        }
        if (low > preClose) {
            indexCol41.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (low < preClose) {
            indexCol41.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            indexCol41.setTextColor(Color.parseColor("#8f99a4"));
        }
    }

    /**
     * @param index hashmap下标
     * @param map   数据源
     * @return 获取的字符串
     */
    private String getValue(int index, Map map) {
        String temp = "";
        // Keys are looked up as decimal strings, so index 12 becomes "12". Appending to an empty
        // string turns a missing value into the text null.
        temp = temp + map.get("" + index);
        // The text null, empty text and -1 are all treated as absent and replaced by --; any other
        // value is returned as its string form.
        if ("null".equals(temp) || temp == null || "".equals(temp) || "-1".equals(temp)) {
            return "--";
        }
        return temp;
    }

    /**
     * @param index fragment列表相对应的下标-0起
     */
    public void showFragment(int index) {
        // All changes go into one transaction, so hide, show and add are applied together on
        // commit.
        if (fragmentList != null && fragmentList.size() > 0) {
            int len = fragmentList.size();
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // A negative index matches no position, so every added chart is hidden and none is
            // shown.
            for (int i = 0; i < len; i++) {
                // An index past the end stops the loop at once, so no fragment changes; the empty
                // transaction is still committed and currentIndex still takes the index.
                if (index > (len - 1)) { // 集合大小减1
                    break;
                }
                FenShiChartFragment fragment = fragmentList.get(i);
                // Charts other than the target are hidden only if already added. The target is
                // shown if added, or added to the container on first selection, so each chart is
                // created when first chosen and kept across tab switches.
                if (i != index) {
                    if (fragment.isAdded()) {
                        ft.hide(fragment);
                    }
                } else {
                    if (fragment.isAdded()) {
                        ft.show(fragment);
                    } else {
                        ft.add(R.id.chat_view_container, fragment);
                    }
                }
            }
            ft.commit();
        }
        currentIndex = index;
    }

    @Override
    public void onClick(View view) {
        if (callback == null) {
            return;
        }
        // For tab clicks the chart is switched before the callback runs, and mType then changes
        // for the next showData; the current quote is not redrawn here.
        int id = view.getId();
        if (id == R.id.three_index_tv1) {
            showFragment(0);
            callback.onChangeTab(0);
            mType = 15;
        } else if (id == R.id.three_index_tv2) {
            showFragment(1);
            callback.onChangeTab(1);
            mType = 7;
        } else if (id == R.id.three_index_tv3) {
            showFragment(2);
            callback.onChangeTab(2);
            mType = 7;
        } else if (id == R.id.three_index_hide_img || id == R.id.dialog_blank_view1 ||
                id == R.id.dialog_blank_view2) {
            // Dismissal is left to the callback; the dialog does not dismiss itself here.
            callback.onDismissDlg();
        }
        // Runs for every click that passes the callback check, including dismiss clicks, and
        // recolors the tabs from the currentIndex set by showFragment.
        setTabColor(currentIndex);
        refreshIndexViews();
    }

    /**
     * 设置切换tab（上证、深指、创业板等）的颜色
     *
     * @param index
     */
    private void setTabColor(int index) {
        // All three tabs are first reset to black text on the window background, then only the
        // selected one is highlighted white on blue. An index outside 0 to 2 leaves none
        // highlighted.
        Resources resources = getResources();
        tv1.setTextColor(resources.getColor(R.color.black));
        tv1.setBackgroundResource(R.color.stock_detail_window_bg);
        tv2.setTextColor(resources.getColor(R.color.black));
        tv2.setBackgroundResource(R.color.stock_detail_window_bg);
        tv3.setTextColor(resources.getColor(R.color.black));
        tv3.setBackgroundResource(R.color.stock_detail_window_bg);
        switch (index) {
            case 0:
                tv1.setTextColor(resources.getColor(R.color.white));
                tv1.setBackgroundResource(R.color.color_blue_main);
                break;
            case 1:
                tv2.setTextColor(resources.getColor(R.color.white));
                tv2.setBackgroundResource(R.color.color_blue_main);
                break;
            case 2:
                tv3.setTextColor(resources.getColor(R.color.white));
                tv3.setBackgroundResource(R.color.color_blue_main);
                break;
        }
    }

    private void refreshIndexViews() {
    }

    /**
     * Must be called for clicks to have any effect, since onClick returns early without a
     * callback.
     */
    public void setOnClickDialogCallback(clickDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Implemented by the host to react to tab selection, with indexes 0 to 2 in tab order, and to
     * dismiss the dialog.
     */
    public interface clickDialogCallback {
        /**
         * 切换tab
         *
         * @param index
         */
        void onChangeTab(int index);

        /**
         * 关闭弹窗
         */
        void onDismissDlg();
    }
}
