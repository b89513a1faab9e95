/*
 * Shows a dialog with three tabs, each showing a chart fragment for one market index, plus a quote
 * panel for the selected index. onCreateView inflates and binds the views, wires the clicks, then
 * calls initFragments. initFragments builds the three chart fragments with fixed arguments, picks
 * the first tab from KEY_INDEX and replays any cached quote. showData(bean) caches the bean and
 * fills the panel, so it can be called before the views exist. Tab clicks switch the chart, tell
 * the callback and update mType; the hide image and blank areas ask the callback to dismiss, and
 * onDestroy posts a close event on EventBus.
 */
package com.obdatro.imaster.detail.vertical.view;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.detail.vertical.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.events.IndexPopWindowCloseEvent;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeIndexPopWindow extends DialogFragment implements View.OnClickListener {

    /**
     * Argument key for the initial tab (0 to 2); it also sets mType: 7 for tabs 1 and 2, 15 for
     * anything else.
     */
    public static final String KEY_INDEX = "key_index";

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private View hideImg;

    private TextView tvName;
    private TextView tvPrice;
    private TextView tvUp;
    private TextView tvUpPer;

    private TextView tvOpenPrice;
    private TextView tvClosePrice;
    private TextView tvHeighPrice;
    private TextView tvLowPrice;

    /**
     * -1 means no tab was passed in, so initFragments falls back to tab 0.
     */
    private int currentIndex = -1;

    private FenShiChartFragment fragmentSZ;// 上证指数
    private boolean fragmentSZAdd;
    private FenShiChartFragment fragmentSH;// 深证成指
    private boolean fragmentSHAdd;
    private FenShiChartFragment fragmentCY;// 创业板
    private boolean fragmentCYAdd;
    /**
     * The list order SZ, SH, CY is the tab index used by showFragment, setTabColor and onClick.
     */
    private List<FenShiChartFragment> fragmentList;
    /**
     * While this is null, onClick ignores every click, tab switches included.
     */
    private clickDialogCallback callback;
    private View blankView1;
    private View blankView2;
    /**
     * The last bean given to showData; initFragments replays it when the view is created.
     */
    private StockDetailPanKouBean panKouBean;
    /**
     * Stock type passed to formatPriceByStockType; it matches the "stockType" argument of the
     * selected chart: 15 for tab 0, 7 for tabs 1 and 2.
     */
    private int mType = 15;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL,R.style.ThreeIndexWindowStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        // Relies on the dialog already existing at this point, which is the case when the fragment
        // is shown as a dialog.
        Window window = getDialog().getWindow();
        ViewGroup container1 = window.findViewById(android.R.id.content);
        // Inflated against the window's content view with attachToRoot false, so the layout params
        // resolve but DialogFragment attaches the view itself.
        view = inflater.inflate(R.layout.view_three_index_pop, container1, false);
        //除去背景色
        window.setBackgroundDrawable(new ColorDrawable(0));
        //设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //取消背景变暗
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Zero dim leaves the screen behind the dialog at full brightness.
        windowParams.dimAmount = 0f;


        tv1 = view.findViewById(R.id.three_index_tv1);
        tv2 = view.findViewById(R.id.three_index_tv2);
        tv3 = view.findViewById(R.id.three_index_tv3);
        hideImg = view.findViewById(R.id.three_index_hide_img);

        //数据布局绑定
        tvName = view.findViewById(R.id.tv_name);
        tvPrice = view.findViewById(R.id.tv_price);
        tvUp = view.findViewById(R.id.tv_up);
        tvUpPer = view.findViewById(R.id.tv_up_per);
        tvHeighPrice = view.findViewById(R.id.tv_heigh_price);
        tvLowPrice = view.findViewById(R.id.tv_low_price);
        tvOpenPrice = view.findViewById(R.id.tv_open_price);
        tvClosePrice = view.findViewById(R.id.tv_close_price);

        blankView1= view.findViewById(R.id.dialog_blank_view1);
        blankView2= view.findViewById(R.id.dialog_blank_view2);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        hideImg.setOnClickListener(this);
        blankView1.setOnClickListener(this);
        blankView2.setOnClickListener(this);

        fragmentSZAdd = false;
        fragmentSHAdd = false;
        fragmentCYAdd = false;
        // Must run after all views are bound, because setTabColor uses tv1 to tv3 and showData
        // writes the quote views.
        initFragments();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Posted on every destroy, so listeners learn about the close whatever caused it.
        EventBus.getDefault().post(new IndexPopWindowCloseEvent());
        super.onDestroy();
    }

    private void initFragments() {

        // Each chart is created once per instance; if the view is recreated, the existing
        // fragments and their arguments are kept.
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

        // Rebuilt on each call, always in tab order 0, 1, 2.
        fragmentList = new ArrayList<>();
        fragmentList.add(fragmentSZ);
        fragmentList.add(fragmentSH);
        fragmentList.add(fragmentCY);

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_INDEX)) {
            currentIndex = bundle.getInt(KEY_INDEX);
            // E.g. KEY_INDEX 2 gives mType 7, and KEY_INDEX 0 gives 15.
            mType = (currentIndex == 1 || currentIndex == 2) ? 7 : 15;
        }
        // The index is not range-checked: with 5, setTabColor highlights no tab and showFragment
        // commits an empty transaction.
        if (currentIndex != -1) {
            setTabColor(currentIndex);
            showFragment(currentIndex);
        } else {
            setTabColor(0);
            showFragment(0);
        }
        // Fills the panel from a bean cached before the view existed; with no bean it does
        // nothing.
        showData();
    }

    public void showData(){
        if(null != panKouBean){
            showData(panKouBean);
        }
    }

    public void showData(StockDetailPanKouBean bean){
        if(null == bean){
            return;
        }
        // Cached before the view checks, so a call made before onCreateView is not lost.
        panKouBean = bean;
        Map dataMap = panKouBean.getDataMap();
        int stockType = mType;
        //名字
        if(tvName == null){
            return;
        }
        tvName.setText(NumberUtils.getValue(22, dataMap));
        if(tvPrice == null){
            return;
        }
        String newPrice = getValue(2, dataMap);
        double newPriceDouble = NumberUtils.getDoubleValue(newPrice);
        tvPrice.setText(NumberUtils.formatPriceByStockType(newPriceDouble, stockType));
        String updown = getValue(3, dataMap);
        String updownStr =  NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(updown), stockType);
        tvUp.setText(updownStr);
        double updownPerDouble = NumberUtils.getDoubleValue(getValue(1, dataMap));
        // The stored change is scaled by 100 before formatting (0.0123 becomes 1.23), then % is
        // appended.
        String updownPerStr = NumberUtils.format(updownPerDouble * 100, 2, true);
        tvUpPer.setText(updownPerStr + "%");


        String closePrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(getValue(12, dataMap)), stockType);
        tvClosePrice.setText(closePrice);
        String openPrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(getValue(9, dataMap)), stockType);
        tvOpenPrice.setText(openPrice);
        String heighPrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(getValue(10, dataMap)), stockType);
        tvHeighPrice.setText(heighPrice);
        String lowPrice = NumberUtils.formatPriceByStockType(NumberUtils.getDoubleValue(getValue(11, dataMap)), stockType);
        tvLowPrice.setText(lowPrice);

        //涨跌颜色处理
        if (updownPerDouble > 0) {
            tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            tvUp.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            tvUpPer.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (updownPerDouble < 0) {
            tvPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            tvUp.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            tvUpPer.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            tvPrice.setTextColor(Color.parseColor("#333333"));
            tvUp.setTextColor(Color.parseColor("#333333"));
            tvUpPer.setTextColor(Color.parseColor("#333333"));
        }

        // Open, high and low are each coloured against the value shown as close: above gives the
        // up colour, below the down colour, equal gray. E.g. close 3000, high 3050 and low 2980
        // give an up-coloured high and a down-coloured low.
        double closeDouble = NumberUtils.getDoubleValue(getValue(12, dataMap));
        double openDouble = NumberUtils.getDoubleValue(getValue(9, dataMap));
        double heightDouble =  NumberUtils.getDoubleValue(getValue(10, dataMap));
        double lowDouble = NumberUtils.getDoubleValue(getValue(11, dataMap));

        if (openDouble > closeDouble) {
            tvOpenPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (openDouble < closeDouble) {
            tvOpenPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            tvOpenPrice.setTextColor(Color.parseColor("#333333"));
        }
        if (heightDouble > closeDouble) {
            tvHeighPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (heightDouble < closeDouble) {
            tvHeighPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            tvHeighPrice.setTextColor(Color.parseColor("#333333"));
        }
        if (lowDouble > closeDouble) {
            tvLowPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
        } else if (lowDouble < closeDouble) {
            tvLowPrice.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
        } else {
            tvLowPrice.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Keys are the string form of the int. A missing entry concatenates to "null", so absent,
     * empty and "-1" values all display as "--".
     */
    private String getValue(int type, Map dataMap) {
        String value = "" + dataMap.get(type + "");
        return "null".equals(value) || value == null || "".equals(value) || "-1".equals(value) ? "--" : value;
    }

    public void showFragment(final int index) {
        // Without attachment there is no child fragment manager; currentIndex is left unchanged in
        // that case.
        if (!isAdded()) return;
        if (fragmentList != null && fragmentList.size() > 0) {
            int size = fragmentList.size();
            // One transaction shows the selected chart and hides the others that were already
            // added; charts never added are left alone, so each is added only on its first
            // selection.
            FragmentTransaction mTransaction = getChildFragmentManager().beginTransaction();
            FenShiChartFragment fragment ;
            for (int i = 0; i < size; i++) {
                // An index past the end breaks out at once, so nothing is shown or hidden.
                if(index > size - 1){
                    break;
                }
                fragment = fragmentList.get(i);
                if (i == index) {
                    if(fragment.isAdded()){
                        mTransaction.show(fragment);
                    }else{
                        mTransaction.add(R.id.chat_view_container, fragment);
                    }
                } else {
                    if(fragment.isAdded()){
                        mTransaction.hide(fragment);
                    }
                }
            }
            // commit schedules the transaction rather than running it at once.
            mTransaction.commit();
        }
        // Set after the transaction is built, so setTabColor(currentIndex) in onClick sees the new
        // tab.
        currentIndex = index;
    }

    @Override
    public void onClick(View v) {
        if(callback == null){
            return;
        }
        int id = v.getId();
        if (id == R.id.three_index_tv1) {
            showFragment(0);
            callback.onChangeTab(0);
            // Keeps mType matched to this chart's "stockType" argument for the next showData call.
            mType = 15;
        } else if (id == R.id.three_index_tv2) {
            showFragment(1);
            callback.onChangeTab(1);
            mType = 7;
        } else if (id == R.id.three_index_tv3) {
            showFragment(2);
            callback.onChangeTab(2);
            mType = 7;
        } else if (id == R.id.three_index_hide_img
                || id == R.id.dialog_blank_view1
                || id == R.id.dialog_blank_view2) {
            callback.onDismissDlg();
        }
        // Uses currentIndex, which showFragment has just updated; dismiss clicks keep the current
        // tab's colour.
        setTabColor(currentIndex);
        refreshIndexViews();
    }

    private void setTabColor(int index) {
        Resources resources = getResources();
        // All three tabs are reset to the unselected look first, so only the case below is
        // highlighted; an index outside 0 to 2 leaves none highlighted.
        tv1.setBackgroundResource(R.color.transparent);
        tv2.setBackgroundResource(R.color.transparent);
        tv3.setBackgroundResource(R.color.transparent);
        tv1.setTextColor(getResources().getColor(R.color.text_color_666666));
        tv2.setTextColor(getResources().getColor(R.color.text_color_666666));
        tv3.setTextColor(getResources().getColor(R.color.text_color_666666));
        switch (index) {
            case 0:
                tv1.setBackgroundResource(R.drawable.view_three_index_pop_tab_select);
                tv1.setTextColor(getResources().getColor(R.color.text_color_333333));
                break;
            case 1:
                tv2.setBackgroundResource(R.drawable.view_three_index_pop_tab_select);
                tv2.setTextColor(getResources().getColor(R.color.text_color_333333));
                break;
            case 2:
                tv3.setBackgroundResource(R.drawable.view_three_index_pop_tab_select);
                tv3.setTextColor(getResources().getColor(R.color.text_color_333333));
                break;
        }
    }

    private void refreshIndexViews() {

    }

    /**
     * onChangeTab gets the tab index 0 to 2 after the chart has switched; onDismissDlg leaves
     * closing the dialog to the implementer.
     */
    public interface clickDialogCallback {
        void onDismissDlg();
        void onChangeTab(int index);
    }

    public void setOnClickDialogCallback(clickDialogCallback callback) {
        this.callback = callback;
    }
}
