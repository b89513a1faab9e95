/*
 * A dialog form of the three-index panel: a transparent, full-width DialogFragment whose chart
 * area holds three FenShiChartFragment children. Its quote panel is filled by whoever calls
 * showData(Object), since it runs no data service of its own. The last data list is cached in
 * panKouBean, and initFragments replays it through showData() each time a view is created, so data
 * pushed before the views exist still appears. The charts survive view recreation and are switched
 * with add, show and hide in the child fragment manager, guided by three added flags and
 * currentFragment. Tab clicks update the chart, the tab colors, mType and the callback, and
 * destroying the dialog posts an IndexPopWindowCloseEvent on the default EventBus.
 */
package com.jalvirex.android.quotation.views;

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

public class ThreeIndexPopWindow extends DialogFragment implements View.OnClickListener{

    private RelativeLayout fragmentRl;
    private TextView tv1, tv2, tv3;
    private TextView hideImg;
    private TextView indexCol11, indexCol21, indexCol22, indexCol31, indexCol41,
            indexCol51, indexCol61;
    private View blankView1, blankView2;

    private FenShiChartFragment fragmentSZ;
    private FenShiChartFragment fragmentCY;
    private FenShiChartFragment fragmentSH;
    /**
     * Whether each chart has been added to the child fragment manager for the current view.
     * onCreateView resets all three to false, so the next showFragment adds the chart rather than
     * showing it.
     */
    private boolean fragmentSZAdd;
    private boolean fragmentSHAdd;
    private boolean fragmentCYAdd;
    /**
     * The tab shown, 0 to 2, or -1 before any tab has been shown. It is kept across view
     * recreation so that initFragments restores the same tab.
     */
    private int currentFragment = -1;
    /**
     * Type code for NumberUtils formatting: 15 for tab 0 and 7 for tabs 1 and 2, matching each
     * chart's stockType.
     */
    private int  mType = 15;
    private clickDialogCallback callback;
    /**
     * The last list given to showData(Object) whose first element was non-null; it is replayed
     * whenever the view is rebuilt.
     */
    private Object panKouBean;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied in onCreate so that the style is in place when the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.ThreeIndexWindowStyle);

    }

    public interface clickDialogCallback {
        public void onDismissDlg();
        public void onChangeTab(int pos);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //获取dialog的window
        Window window = getDialog().getWindow();
        // Inflated against the window's content view so that layout parameters resolve, but not
        // attached to it; the returned view becomes the dialog's content.
        View view = inflater.inflate(R.layout.view_three_index_dialog, (ViewGroup)window.findViewById(android.R.id.content), false);
        //透明背景，宽度充满屏幕，高度自适应，不变暗
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.getAttributes().dimAmount = 0.0f;
        fragmentRl = (RelativeLayout) view.findViewById(R.id.chat_view_container);

        tv1 = (TextView) view.findViewById(R.id.three_index_tv1);
        tv2 = (TextView) view.findViewById(R.id.three_index_tv2);
        tv3 = (TextView) view.findViewById(R.id.three_index_tv3);
        hideImg = (TextView) view.findViewById(R.id.three_index_hide_img);

        indexCol11 = (TextView) view.findViewById(R.id.index_col1_1);
        indexCol21 = (TextView) view.findViewById(R.id.index_col2_1);
        indexCol22 = (TextView) view.findViewById(R.id.index_col2_2);
        indexCol31 = (TextView) view.findViewById(R.id.index_col3_1);
        indexCol41 = (TextView) view.findViewById(R.id.index_col4_1);
        indexCol51 = (TextView) view.findViewById(R.id.index_col5_1);
        indexCol61 = (TextView) view.findViewById(R.id.index_col6_1);


        blankView1 = view.findViewById(R.id.dialog_blank_view1);
        blankView2 = view.findViewById(R.id.dialog_blank_view2);

        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        hideImg.setOnClickListener(this);
        blankView1.setOnClickListener(this);
        blankView2.setOnClickListener(this);

        fragmentSZAdd = false;
        fragmentSHAdd = false;
        fragmentCYAdd = false;
        initFragments();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // 通知指数弹窗已关闭
        EventBus.getDefault().post(new IndexPopWindowCloseEvent());
        super.onDestroy();
    }

    /**
     * Creates each chart only once per dialog instance, so a rebuilt view reuses the same child
     * fragments with the same arguments, including the gray background.
     */
    private void initFragments(){
        if(fragmentSZ == null){
            fragmentSZ = new FenShiChartFragment();
            Bundle data = new Bundle();
            data.putString("stockName", "上证指数");
            data.putString("stockMarket", "SH");
            data.putString("stockCode", "000001");
            data.putString("stockType", "15");
            data.putString("backgroundColor", "gray");
            fragmentSZ.setArguments(data);
        }

        if(fragmentSH == null){
            fragmentSH = new FenShiChartFragment();
            Bundle data2 = new Bundle();
            data2.putString("stockName", "深证成指");
            data2.putString("stockMarket", "SZ");
            data2.putString("stockCode", "399001");
            data2.putString("stockType", "7");
            data2.putString("backgroundColor", "gray");
            fragmentSH.setArguments(data2);
        }

        if(fragmentCY == null){
            fragmentCY = new FenShiChartFragment();
            Bundle data3 = new Bundle();
            data3.putString("stockName", "创业板指");
            data3.putString("stockMarket", "SZ");
            data3.putString("stockCode", "399006");
            data3.putString("stockType", "7");
            data3.putString("backgroundColor", "gray");
            fragmentCY.setArguments(data3);
        }


        // Restores the previous tab on a rebuilt view and otherwise starts on tab 0. The tab
        // colors are set before the chart is shown.
        if(currentFragment != -1){
            setTabColor(currentFragment);
            showFragment(currentFragment);
        } else{
            setTabColor(0);
            showFragment(0);
        }

        // Replays the cached data now that the indexCol fields exist.
        showData();
    }

    /**
     * Does nothing if no data has been cached yet.
     */
    public void showData() {
        if(this.panKouBean != null){
            showData(this.panKouBean);
        }
    }

    /**
     * Caches the list before checking the views, so a call made while indexCol11 is still null
     * stores the data for initFragments. An empty list or a null first element returns without
     * caching anything.
     */
    public void showData( Object panKouBean) {
        List panKouServicesList = (ArrayList) panKouBean;
        if (panKouServicesList.size() > 0) {
            final StockDetailPanKouBean stockDetailPanKouBean = (StockDetailPanKouBean) panKouServicesList.get(0);
            if (null == stockDetailPanKouBean) {
                return;
            }
            this.panKouBean = panKouBean;
            Map stockDetailPanKouBeanMap = stockDetailPanKouBean.getDataMap();
            int type = mType;
            if( this.indexCol11 == null){
                return;
            }
            this.indexCol11.setText(NumberUtils.format(getValue(2, stockDetailPanKouBeanMap), type));

            // NumberUtils.getDoubleValue converts the getValue string, which may be "--", to a
            // double. The sign of this price change decides the "+" prefix of both change texts.
            double priceUpDown = NumberUtils.getDoubleValue(getValue(3, stockDetailPanKouBeanMap));
            String upDownStr = priceUpDown > 0 ? "+" + NumberUtils.formatPriceByStockType(priceUpDown, type) : NumberUtils.formatPriceByStockType(priceUpDown, type);
            indexCol21.setText(upDownStr);

            double percentUpDown = NumberUtils.getDoubleValue(getValue(1, stockDetailPanKouBeanMap));
            // The raw percentage is a fraction, so 0.0123 becomes 1.23 before formatting. "%" is
            // appended every time, including when the value was missing.
            String percentUpDownStr = priceUpDown > 0 ? "+" + NumberUtils.format(percentUpDown*100, 2, true) : NumberUtils.format(percentUpDown*100, 2, true);
            indexCol22.setText(percentUpDownStr + "%");

            indexCol51.setText(NumberUtils.format(getValue(9, stockDetailPanKouBeanMap), type));
            NumberUtils.getDoubleValue(getValue(14, stockDetailPanKouBeanMap));


            indexCol61.setText(NumberUtils.format(getValue(12, stockDetailPanKouBeanMap), type));
            NumberUtils.getDoubleValue(getValue(16, stockDetailPanKouBeanMap));

            indexCol31.setText(NumberUtils.format(getValue(10, stockDetailPanKouBeanMap), type));

            indexCol41.setText(NumberUtils.format(getValue(11, stockDetailPanKouBeanMap), type));

            // Colors follow the sign of the percentage. A positive value uses the shared up color,
            // a negative one the down color, and exactly zero a fixed color literal; for example,
            // -0.004 gives the down color to the price, change and percent texts.
            if (percentUpDown > 0) {
                indexCol11.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                indexCol21.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
                indexCol22.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceUpColor));
            } else if (percentUpDown < 0) {
                indexCol11.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                indexCol21.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
                indexCol22.setTextColor(Color.parseColor(QuotationConfigUtils.sPriceDownColor));
            } else {
                indexCol11.setTextColor(Color.parseColor("#8f99a4"));
                indexCol21.setTextColor(Color.parseColor("#8f99a4"));
                indexCol22.setTextColor(Color.parseColor("#8f99a4"));
            }
        }
    }

    /**
     * Looks up the integer key as a string, so key 12 reads "12". A missing entry concatenates to
     * "null", which is replaced with "--", as are "" and "-1".
     */
    private String getValue(int key, Map stockDetailPanKouBeanMap) {
        String value = stockDetailPanKouBeanMap.get(("" + key)) + "";
        if ("null".equals(value) || value == null || "".equals(value) || "-1".equals(value)) {
            value = "--";
        }
        return value;
    }

    /**
     * Uses show and hide rather than replace, so every chart that has been added stays in the
     * child fragment manager. On first use a chart is added, and the current chart is hidden only
     * if it was itself added. After that, the target is shown and the current chart hidden. For
     * example, switching from tab 0 to tab 2 for the first time adds CY and hides SZ; going back
     * to 0 shows SZ and hides CY. A pos equal to currentFragment just shows the target again, and
     * any pos other than 0 or 1 means the third chart.
     */
    public void showFragment(int pos){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (pos == 0){
            if(fragmentSZAdd){
                if(currentFragment == 1){
                    transaction.show(fragmentSZ).hide(fragmentSH);
                } else if(currentFragment == 2){
                    transaction.show(fragmentSZ).hide(fragmentCY);
                } else{
                    transaction.show(fragmentSZ);
                }
            } else{
                transaction.add(R.id.chat_view_container,fragmentSZ);
                if(currentFragment == 1 && fragmentSHAdd){
                    transaction.hide(fragmentSH);
                }else if(currentFragment == 2 && fragmentCYAdd){
                    transaction.hide(fragmentCY);
                }
                fragmentSZAdd = true;
            }
        }else if (pos == 1){
            if(fragmentSHAdd){
                if(currentFragment == 0){
                    transaction.show(fragmentSH).hide(fragmentSZ);
                }else if(currentFragment == 2){
                    transaction.show(fragmentSH).hide(fragmentCY);
                }else{
                    transaction.show(fragmentSH);
                }
            }else{
                transaction.add(R.id.chat_view_container,fragmentSH);
                if(currentFragment == 0 && fragmentSZAdd){
                    transaction.hide(fragmentSZ);
                }else if(currentFragment == 2 && fragmentCYAdd){
                    transaction.hide(fragmentCY);
                }
                fragmentSHAdd = true;
            }
        }else{
            if(fragmentCYAdd){
                if(currentFragment == 0){
                    transaction.show(fragmentCY).hide(fragmentSZ);
                }else if(currentFragment == 1){
                    transaction.show(fragmentCY).hide(fragmentSH);
                }else{
                    transaction.show(fragmentCY);
                }
            }else{
                transaction.add(R.id.chat_view_container,fragmentCY);
                if(currentFragment == 0 && fragmentSZAdd){
                    transaction.hide(fragmentSZ);
                }else if(currentFragment == 1 && fragmentSHAdd){
                    transaction.hide(fragmentSH);
                }
                fragmentCYAdd = true;
            }
        }
        transaction.commit();
        // Recorded after commit so that the next call knows which chart to hide.
        currentFragment = pos;
    }

    public void onClick(View view) {
        // Without a callback, clicks change nothing, not even the tab.
        if (callback == null) return;
        int id = view.getId();
        if (id == R.id.three_index_tv1) {
            showFragment(0);
            callback.onChangeTab(0);
            // mType changes after the chart switch, and the panel text uses it from the next
            // showData call on.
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

        // Runs for every click that gets past the callback check. A dismiss click leaves
        // currentFragment unchanged, so the highlight stays on the same tab.
        setTabColor(currentFragment);
        refreshIndexViews();
    }

    /**
     * Resets all three tabs to black text on the window background, then highlights the given tab
     * with white text on the main blue. A value outside 0 to 2, such as -1, leaves no tab
     * highlighted.
     */
    private void setTabColor(int currentFragment){
        Resources resources = getResources();
        tv1.setTextColor(resources.getColor(R.color.black));
        tv1.setBackgroundResource(R.color.stock_detail_window_bg);
        tv2.setTextColor(resources.getColor(R.color.black));
        tv2.setBackgroundResource(R.color.stock_detail_window_bg);
        tv3.setTextColor(resources.getColor(R.color.black));
        tv3.setBackgroundResource(R.color.stock_detail_window_bg);
        switch (currentFragment){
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


    public void setOnClickDialogCallback(clickDialogCallback callback){
        this.callback = callback;
    }

}
