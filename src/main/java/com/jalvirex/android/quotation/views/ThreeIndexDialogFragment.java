/*
 * Shows three index intraday charts (FenShiChartFragment) one at a time, with a quote panel filled
 * from a StockPanKouServiceImpl subscription for the selected index. onCreateView wires the tabs
 * and the dismiss views to onClick. It then builds the charts, shows the first one and starts a
 * service for it. A tab click swaps the chart, tells the callback, sets mType and replaces the
 * service, and each new batch of data reaches showData through mObserver. The host must call
 * setOnClickDialogCallback, because onClick ignores every click while no callback is set, and the
 * fragment's onResume, onPause and onDestroy start, stop and release whichever service is current.
 */
package com.jalvirex.android.quotation.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.FenShiChartFragment;
import com.jalvirex.aqf.bean.StockDetailPanKouBean;
import com.jalvirex.aqf.bean.parameter.StockDetailPanKouServiceParam;
import com.jalvirex.aqf.services.IDataChangeObserver;
import com.jalvirex.aqf.services.StockPanKouServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ThreeIndexDialogFragment  extends Fragment implements View.OnClickListener{

    private RelativeLayout fragmentRl;
    private TextView tv1, tv2, tv3;
    private TextView hideImg;
    private TextView indexCol11, indexCol21, indexCol22, indexCol31, indexCol41,
            indexCol51, indexCol61;
    private View blankView1, blankView2;

    private FenShiChartFragment fragmentSZ;
    private FenShiChartFragment fragmentCY;
    private FenShiChartFragment fragmentSH;
    private StockPanKouServiceImpl mService = null;
    /**
     * Index of the chart now in the container, 0 to 2. It is -1 until the first showFragment call,
     * so that call never returns early.
     */
    private int currentFragment = -1;
    /**
     * Type code passed to NumberUtils when formatting the panel. It is kept equal to the selected
     * index's stockType: 15 for tab 0, and 7 for tabs 1 and 2.
     */
    private int  mType = 15;
    private clickDialogCallback callback;
    /**
     * Implemented by the host. onChangeTab receives the tab index 0 to 2, and onDismissDlg is
     * called for the hide button and for both blank views.
     */
    public interface clickDialogCallback {
        public void onDismissDlg();
        public void onChangeTab(int pos);
    }

    /**
     * A single observer, registered on whichever service is current. Each onDataChanged passes the
     * raw data to showData and ignores the type argument.
     */
    private IDataChangeObserver mObserver = new IDataChangeObserver() {
        public void onDataChanged(int type, Object data) {
            showData(data);
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_three_index_dialog, container, false);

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

        // Runs only after the views are bound, since the service it starts feeds showData, which
        // writes to the indexCol fields.
        initFragments();

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();

        // mService is null once onDestroy has run. Otherwise this resumes the service that
        // initService created during onCreateView, because initService does not resume it itself.
        if(mService != null){
            mService.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the current service while the fragment is paused; onResume restarts it.
        if(mService != null){
            mService.onStop();
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters the observer and drops the service from the shared
        // QuotationConfigUtils.sServiceArrayList before nulling it, so the lifecycle checks skip
        // it afterwards.
        if(mService != null){
            mService.unRegistDataObserver(mObserver);
            QuotationConfigUtils.sServiceArrayList.remove(mService);
            mService = null;
        }
        super.onDestroy();
    }

    /**
     * Each chart gets its name, market, code and type as string arguments. The code, market and
     * type at each position match the parameters that initService sets for the same index.
     */
    private void initFragments(){
        fragmentSZ = new FenShiChartFragment();
        Bundle data = new Bundle();
        data.putString("stockName", "上证指数");
        data.putString("stockMarket", "SH");
        data.putString("stockCode", "000001");
        data.putString("stockType", "15");
        fragmentSZ.setArguments(data);


        fragmentSH = new FenShiChartFragment();
        Bundle data2 = new Bundle();
        data2.putString("stockName", "深证成指");
        data2.putString("stockMarket", "SZ");
        data2.putString("stockCode", "399001");
        data2.putString("stockType", "7");
        fragmentSH.setArguments(data2);

        fragmentCY = new FenShiChartFragment();
        Bundle data3 = new Bundle();
        data3.putString("stockName", "创业板指");
        data3.putString("stockMarket", "SZ");
        data3.putString("stockCode", "399006");
        data3.putString("stockType", "7");
        fragmentCY.setArguments(data3);

        // Selects tab 0 and its matching service; mType already starts at 15 for this tab.
        showFragment(0);
        initService(0);
    }

    /**
     * Stops and detaches the old service before initService overwrites mService. The new service
     * is then resumed at once, because no lifecycle onResume follows a tab click.
     */
    private void resetService(int index){
        if(mService != null){

            mService.onStop();
            mService.unRegistDataObserver(mObserver);
        }
        initService(index);
        mService.onResume();
    }

    private void initService(int index){
        // Creates a fresh service for each index. An index outside 0 to 2 leaves the code, market
        // and type unset on the parameter object.
        mService = new StockPanKouServiceImpl(getActivity());
        mService.registDataObserver(mObserver);

        StockDetailPanKouServiceParam mStockDetalPanKouParm = new StockDetailPanKouServiceParam();
        if(index == 0){
            mStockDetalPanKouParm.setStockCode("000001");
            mStockDetalPanKouParm.setStockMarket("SH");
            mStockDetalPanKouParm.setStockType("15");
        } else if(index == 1){
            mStockDetalPanKouParm.setStockCode("399001");
            mStockDetalPanKouParm.setStockMarket("SZ");
            mStockDetalPanKouParm.setStockType("7");
        } else if(index == 2){
            mStockDetalPanKouParm.setStockCode("399006");
            mStockDetalPanKouParm.setStockMarket("SZ");
            mStockDetalPanKouParm.setStockType("7");
        }
        // Field IDs to request. showData reads the keys 1, 2, 3, 9, 10, 11 and 12 from the
        // resulting map, using them as strings.
        List<Integer> fieldList = new ArrayList<>();
        fieldList.add(2);
        fieldList.add(3);
        fieldList.add(55);
        fieldList.add(1);
        fieldList.add(9);
        fieldList.add(14);
        fieldList.add(12);
        fieldList.add(16);
        fieldList.add(10);
        fieldList.add(11);
        fieldList.add(6);
        fieldList.add(50);
        fieldList.add(51);
        fieldList.add(52);
        fieldList.add(56);
        mStockDetalPanKouParm.setFieldList(fieldList);
        // 设置参数
        mService.setDetailParam(mStockDetalPanKouParm);

        // 异步请求数据
        mService.getDataList(new ICallBack() {

            public void successCallBack(Object resultObj) {
            }

            public void failCallBack(String errorNo, String errorInfo) {


            }
        });
    }

    /**
     * Expects a List whose first element is a StockDetailPanKouBean; an empty list changes
     * nothing. Each panel text comes from one map key through getValue, so any missing value shows
     * as "--".
     */
    public void showData( Object panKouBean) {
        List panKouServicesList = (ArrayList) panKouBean;
        if (panKouServicesList.size() > 0) {
            StockDetailPanKouBean stockDetailPanKouBean = (StockDetailPanKouBean) panKouServicesList.get(0);
            Map stockDetailPanKouBeanMap = stockDetailPanKouBean.getDataMap();
            int type = mType;
            indexCol11.setText(NumberUtils.format(getValue(2, stockDetailPanKouBeanMap), type));

            String priceValue = getValue(3, stockDetailPanKouBeanMap);
            // "--" is treated as zero here so that the sign test has a number, while the displayed
            // text stays "--". For example, "12.5" gets a "+" prefix; "-3" gets no prefix, since
            // its minus sign comes from the value itself.
            double priceUpDown = "--".equals(priceValue) ? 0 : Double.parseDouble(priceValue);
            String upDownStr = "--".equals(priceValue) ? priceValue : priceUpDown > 0 ? "+" + NumberUtils.formatPriceByStockType(priceUpDown, type) : NumberUtils.formatPriceByStockType(priceUpDown, type);
            indexCol21.setText(upDownStr);

            String percentValue = getValue(1, stockDetailPanKouBeanMap);
            double percentUpDown = "--".equals(percentValue) ? 0 : Double.parseDouble(percentValue);
            // The plus sign follows the price change, not the percentage. The raw value is a
            // fraction, so 0.0123 becomes 1.23 before NumberUtils.format with 2 and true, and then
            // gains a "%".
            String percentUpDownStr = priceUpDown > 0 ? "+" + NumberUtils.format(percentUpDown*100, 2, true) : NumberUtils.format(percentUpDown*100, 2, true);
            indexCol22.setText("--".equals(percentValue) ? percentValue : percentUpDownStr + "%");

            indexCol51.setText(NumberUtils.format(getValue(9, stockDetailPanKouBeanMap), type));


            indexCol61.setText(NumberUtils.format(getValue(12, stockDetailPanKouBeanMap), type));

            indexCol31.setText(NumberUtils.format(getValue(10, stockDetailPanKouBeanMap), type));

            indexCol41.setText(NumberUtils.format(getValue(11, stockDetailPanKouBeanMap), type));

        }
    }

    /**
     * Looks up the integer key as a string, so key 9 reads "9". A missing entry concatenates to
     * "null", which is replaced with "--", as are "" and "-1".
     */
    private String getValue(int key, Map stockDetailPanKouBeanMap) {
        String value = stockDetailPanKouBeanMap.get(("" + key)) + "";
        if ("null".equals(value) || value == null || "".equals(value) || "-1".equals(value)) {
            value = "--";
        }
        return value;
    }

    public void showFragment(int pos){
        // Skips the transaction when the requested tab is already showing.
        if (currentFragment == pos) return;
        // Uses the host's fragment manager and replace, so the previous chart is removed from the
        // container rather than hidden. Any pos other than 0 or 1 shows the third chart.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (pos == 0){
            transaction.replace(R.id.chat_view_container,fragmentSZ);

        }else if (pos == 1){
            transaction.replace(R.id.chat_view_container,fragmentSH);

        }else
            transaction.replace(R.id.chat_view_container,fragmentCY);

        transaction.commit();
        currentFragment = pos;
    }

    public void onClick(View view) {
        // Until a callback is set, clicks neither switch tabs nor dismiss.
        if (callback == null) return;
        int id = view.getId();
        if (id == R.id.three_index_tv1) {
            showFragment(0);
            callback.onChangeTab(0);
            // mType is set before resetService, so panel updates from the new service are
            // formatted with the new index's type.
            mType = 15;
            resetService(0);
        } else if (id == R.id.three_index_tv2) {
            showFragment(1);
            callback.onChangeTab(1);
            mType = 7;
            resetService(1);
        } else if (id == R.id.three_index_tv3) {
            showFragment(2);
            callback.onChangeTab(2);
            mType = 7;
            resetService(2);
        } else if (id == R.id.three_index_hide_img
                || id == R.id.dialog_blank_view1
                || id == R.id.dialog_blank_view2) {
            callback.onDismissDlg();
        }
        refreshIndexViews();
    }

    private void refreshIndexViews() {
    }


    public void setOnClickDialogCallback(clickDialogCallback callback){
        this.callback = callback;
    }

}
