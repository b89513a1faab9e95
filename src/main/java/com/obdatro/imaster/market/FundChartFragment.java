/*
 * Draws a stock's capital-flow data as a pie chart for the latest entry and a bar chart across all
 * entries, loading lazily. newInstance copies market parameters into the arguments, and onBindView
 * keeps them with a StockDetailInfoServiceImpl. onRefresh then requests service type 14 through
 * MarketHelper. The result goes to updateF10InfoData, while loading, loadSuccess and loadError
 * switch between the chart container and a status text. onDestroy removes the service from the
 * shared service list.
 */
package com.obdatro.imaster.market;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdatro.imaster.ui.BaseLazyFragment;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation.info.views.PieChartView;
import com.jalvirex.android.quotation.info.views.RectChartView;
import com.jalvirex.aqf.info.beans.ZijiSBean;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class FundChartFragment extends BaseLazyFragment implements IRefresh {

    PieChartView pieChartView;
    RectChartView rectChartView;
    FrameLayout flContainer;
    TextView tvLoad;
    private Bundle mBundle;
    private StockDetailInfoServiceImpl mInfoService;

    /**
     * Only market parameters that MarketHelper.transferMarketParam copies reach the fragment; a
     * null bundle yields empty arguments.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        SupportFragment fragment = new FundChartFragment();
        Bundle bundleTemp = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(bundleTemp, bundle);
        }
        fragment.setArguments(bundleTemp);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fund_pie_chart, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        pieChartView = (PieChartView) view.findViewById(R.id.fragment_info_zijin_chart);
        rectChartView = (RectChartView) view.findViewById(R.id.fragment_info_zijin_rectchart);
        flContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        tvLoad = (TextView) view.findViewById(R.id.tv_load_info);
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // onRefresh relies on mBundle and mInfoService being set here before it runs.
        mBundle = getArguments();
        mInfoService = new StockDetailInfoServiceImpl(_mActivity);
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        onRefresh();
    }

    private void updateF10InfoData(Object data, int type) {
        // The container is shown first; the empty check below may immediately swap it back to the
        // error text.
        loadSuccess();
        if (data == null || ((data instanceof List) ? ((ArrayList) data).size() == 0 : ((data instanceof Bundle) && ((Bundle) data).size() == 0))) {
            loadError();
        } else {
            ArrayList<ZijiSBean> beanF10 = (ArrayList<ZijiSBean>) data;
            if (beanF10.size() > 0) {
                // The pie describes only the last list element, while the bar chart below uses
                // every element.
                pieChartView.midString = "今日资金";
                List<PieChartView.PieItemBean> data1 = new ArrayList<>();
                // Each slice is a per-mille share of this four-part total. Flows of 30, 10, 40 and
                // 20 give a total of 100 and slices of 300, 100, 400 and 200.
                float total = beanF10.get(beanF10.size() - 1).getLargeInflow() + beanF10.get(beanF10.size() - 1).getSmallFlow() + beanF10.get(beanF10.size() - 1).getLargeOutFlow() + beanF10.get(beanF10.size() - 1).getSmallOutflow();
                // Zero parts are left out, so the pie can have fewer than four slices.
                if (beanF10.get(beanF10.size() - 1).getLargeInflow() != 0) {
                    data1.add(new PieChartView.PieItemBean("主力流入", (int) (1000 * (beanF10.get(beanF10.size() - 1).getLargeInflow() / total)), Color.parseColor("#ff443c")));
                }
                if (beanF10.get(beanF10.size() - 1).getSmallFlow() != 0) {
                    data1.add(new PieChartView.PieItemBean("散户流入", (int) (1000 * (beanF10.get(beanF10.size() - 1).getSmallFlow() / total)), Color.parseColor("#f2a04e")));
                }
                if (beanF10.get(beanF10.size() - 1).getLargeOutFlow() != 0) {
                    data1.add(new PieChartView.PieItemBean("主力流出", (int) (1000 * (beanF10.get(beanF10.size() - 1).getLargeOutFlow() / total)), Color.parseColor("#26bf66")));
                }
                if (beanF10.get(beanF10.size() - 1).getSmallOutflow() != 0) {
                    data1.add(new PieChartView.PieItemBean("散户流出", (int) (1000 * (beanF10.get(beanF10.size() - 1).getSmallOutflow() / total)), Color.parseColor("#94d158")));
                }

                pieChartView.setPieItems(data1);
                pieChartView.AnimalXY(1400, 1400, new DecelerateInterpolator());

                List<RectChartView.RectChartPiem> dat3 = new ArrayList<>();
                // Largest absolute net flow across all entries, used to scale every bar relative
                // to the tallest one.
                float zongzhi = 0;
                for (ZijiSBean bean : beanF10) {
                    if (Math.abs(bean.getNetCapitalFlows()) > zongzhi) {
                        zongzhi = Math.abs(bean.getNetCapitalFlows());
                    }
                }

                for (ZijiSBean bean : beanF10) {
                    RectChartView.RectChartPiem rectChartPiem = new RectChartView.RectChartPiem();
                    String dateStr = bean.getDate();
                    // Entries whose date string has at least eight characters are labelled with
                    // characters five-six and seven-eight joined by a hyphen; shorter or empty
                    // dates leave the label unset.
                    if (!TextUtils.isEmpty(dateStr) && dateStr.length() >= 8) {
                        rectChartPiem.setDate(dateStr.substring(4, 6) + "-" + dateStr.substring(6, 8));
                    }
                    // A zero net flow gets direction 0 and a fixed 5 percent height, so the day
                    // still shows a visible stub instead of a missing bar.
                    if (bean.getNetCapitalFlows() == 0) {
                        rectChartPiem.setDirection(0f);
                        rectChartPiem.setPercentage(0.05f);
                        rectChartPiem.setNum(0f);
                    } else {
                        rectChartPiem.setDirection(bean.getNetCapitalFlows());
                        // With net flows 50, -100 and 0, the maximum is 100, so the bars are 0.5
                        // and 1.0 high, plus the fixed stub for the zero.
                        rectChartPiem.setPercentage(Math.abs(bean.getNetCapitalFlows()) / zongzhi);
                        float mNum = 0f;
                        try {
                            // The label number is the magnitude rounded by NumberUtils.format to
                            // two places; the sign is carried separately by the direction.
                            mNum = Float.parseFloat(NumberUtils.format(Math.abs(bean.getNetCapitalFlows()), 2, true));
                        } catch (Exception e) {
                            // unparsable value is shown as 0
                        }
                        rectChartPiem.setNum(mNum);
                    }

                    dat3.add(rectChartPiem);
                }

                rectChartView.setRectChartPiems(dat3);
                rectChartView.AnimalXY(1400, 1400, new DecelerateInterpolator());
            }

        }
    }

    private void loadSuccess() {
        if (flContainer == null || tvLoad == null) {
            return;
        }
        flContainer.setVisibility(View.VISIBLE);
        tvLoad.setVisibility(View.GONE);
        // The text is hidden here, but resetting it keeps the loading wording ready for the next
        // time it is shown.
        tvLoad.setText("正在加载数据");
    }

    private void loadError() {
        if (flContainer == null || tvLoad == null) {
            return;
        }
        flContainer.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        tvLoad.setText("暂时无法获取数据");
    }

    private void loading() {
        if (flContainer == null || tvLoad == null) {
            return;
        }
        flContainer.setVisibility(View.GONE);
        tvLoad.setVisibility(View.VISIBLE);
        tvLoad.setText("正在加载数据");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Takes the service out of the static list in QuotationConfigUtils so that list no longer
        // holds it after the fragment is gone.
        QuotationConfigUtils.sServiceArrayList.remove(mInfoService);
        mInfoService = null;
    }

    @Override
    public void onRefresh() {
        loading();
        MarketHelper.loadMarketInfoF10Data(mInfoService, 14, mBundle, new MarketHelper.LoadMarketInfoListener() {
            @Override
            public void loadSuccess(Object data, int serviceType) {
                updateF10InfoData(data, serviceType);
            }

            @Override
            public void loadError() {
                // The qualified call is needed: an unqualified loadError() here would call this
                // listener method itself and recurse.
                FundChartFragment.this.loadError();
            }
        });
    }
}
