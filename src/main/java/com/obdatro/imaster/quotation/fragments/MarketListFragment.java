/*
 * Shows a configurable list of stock quotes with a header row of column titles. In onCreateView it
 * reads the arguments, builds the service, data factory and adapter from their classes by
 * reflection, builds the header, then requests one page of rows. The order of these calls matters:
 * initListHeader fills ids, and getData sends ids with the request. Sortable headers reload the
 * data with a new sort column or order. In lazy mode only the first 10 rows are shown until
 * showAllData is called. The bottom button opens a full list activity.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.dot.Dot;
import com.obdatro.imaster.market.SecuritiesMarketInfoActivity;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.adapters.BaseMarketListAdapter;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.android.quotation.views.ListInScrollView;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.services.BasicListService;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.XSBListServiceImpl;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * description: 公共的行情列表fragment
 */
public class MarketListFragment extends SupportFragment implements IRefresh {
    //标题布局
    private LinearLayout titleLayout;
    //行情列表
    private ListInScrollView listView;
    //布局根容器
    private LinearLayout rootView;
    //传进来的业务Bean业务请求类
    private Class<BasicQuntationService> mServiceClz = null;

    //查看更多标题
    private String title;

    //当前页 默认第1页
    private int mCurrentPage = 1;
    //当前页data size 默认1页10个
    private int pageSize = 10;
    //是否可以排序(默认不可以)
    private boolean enableSort = false;
    //item适配器
    private BaseMarketListAdapter adapter;

    //查看更多按钮
    private View btnMore;

    //查看更多按钮是否展示
    private boolean showMore = true;

    /**
     * mSortBy is compared with column ids from mSubtitle to find the sorted column. mOrder is 0 or
     * 1, and 0 shows the down icon.
     */
    private int mSortBy;
    private int mOrder;
    private int mType;
    private String stkCode;
    private String stkMarket;
    private IDataFactory mDataFactory;
    /**
     * Column definitions returned by the data factory for mType. Each one gives a header title and
     * an id.
     */
    private List<MultiTypeBean> mSubtitle;
    /**
     * Index of the highlighted header in the subtitle array. It stays 0 when no column id matches
     * mSortBy.
     */
    private int mSortByPosition;

    private BasicListService mService;

    private ImageView ivNoData;
    private TextView tvNoData;
    private View viewBottom;

    /**
     * Set in onCreateView so that onRefresh does nothing before the views exist.
     */
    private boolean isViewCreated = false;
    private boolean islazyLoadData = false; // 懒加载，默认false
    private boolean isShowAllData = false;
    private Class<BaseMarketListAdapter> mAdapterClz;
    private Class<BasicQuntationService> mDataFactoryClz;
    /**
     * Column ids in header order. They are sent with each request and passed to the adapter. They
     * stay null if there are no subtitles.
     */
    private int[] ids;

    /**
     * Holds the last full response so that showAllData can display all rows after a lazy,
     * truncated display.
     */
    private List<MultiTypeListBean> dataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_market_main_list_layout, null);
        isViewCreated = true;
        // initData must run first: initView hands the adapter to the list, and initListHeader
        // needs mSubtitle and enableSort.
        initData();
        initView();
        initListHeader();
        loadData();
        return rootView;
    }


    // 显示所有的行情，即如果列表在懒加载模式，则需要处理展开功能，查看更多
    public void showAllData() {
        // This runs only once. Setting the flag also stops later responses from being cut to 10
        // rows.
        if (!isShowAllData) {
            isShowAllData = true;
            if (adapter != null) {
                adapter.setDataList(dataList);
            }
            if (showMore && dataList != null && dataList.size() > 0) {
                //如果有查看更多，就在这里增长
                setBottomUI(true, dataList.size());
            }
        }
    }


    /**
     * 通用数据接口的拉取
     */
    private void getData() {
        // Always asks for the first page, with pageSize rows, sorted by the current column and
        // order.
        BasicServiceParameter parameter = new BasicServiceParameter();
        parameter.setStkCode(stkCode);
        parameter.setStkMarket(stkMarket);
        parameter.setSortBy(mSortBy);
        parameter.setOrder(mOrder);
        parameter.setCurPage(1);
        parameter.setRowOfPage(pageSize);
        parameter.setServiceType(mType);
        parameter.setIds(ids);
        // With no service, nothing is requested, and the no-data views stay as initView left them.
        if (mService != null) {
            //添加请求逻辑 注意泛型转换
            mService.getDataList(parameter, new ICallBack() {
                @Override
                public void successCallBack(Object dataResponse) {
                    // Unchecked cast of the response to a list of rows.
                    ArrayList<MultiTypeListBean> oriData = (ArrayList<MultiTypeListBean>) dataResponse;

                    // Results are dropped when the adapter could not be created.
                    if (adapter == null) {
                        return;
                    }
                    adapter.setFields(ids);
                    dataList = oriData;
                    // 如果支持懒加载
                    if (islazyLoadData && !isShowAllData && dataList.size() > 10) {
                        adapter.setDataList(dataList.subList(0, 10));
                    } else {
                        adapter.setDataList(dataList);
                        // An empty response skips setBottomUI, so the no-data state left by
                        // initView stays.
                        if (showMore && oriData != null && oriData.size() > 0) {
                            //如果有查看更多，就在这里增长
                            setBottomUI(true, oriData.size());
                        }
                    }
                }

                @Override
                public void failCallBack(String errorCode, String errorMsg) {
                    // On failure the more button and bottom view are hidden and the no-data views
                    // are shown.
                    setBottomUI(false, 0);
                }
            });

        }
    }


    private void initListHeader() {
        // Rebuilt from scratch on each call. The first column is always the fixed "名称" title.
        titleLayout.removeAllViews();
        TextView titleName = new TextView(titleLayout.getContext());
        int paddingLR = CalculateUtils.dp(titleName.getContext(), 8.0F);
        titleName.setWidth(CalculateUtils.getMultiTitleWidth(titleLayout.getContext()));
        titleName.setText("名称");
        titleName.setGravity(Gravity.CENTER_VERTICAL);
        titleName.setTextSize(12);
        titleName.setPadding(CalculateUtils.dp(titleName.getContext(), 12.0F), paddingLR, 0, paddingLR);
        titleLayout.addView(titleName);


        if (mSubtitle == null || mSubtitle.size() == 0) {
            return;
        }

        final LinearLayout[] subtitle = new LinearLayout[mSubtitle.size()];

        // Reallocated on each build, so its size always matches mSubtitle.
        ids = new int[mSubtitle.size()];
        for (int i = 0; i < mSubtitle.size(); i++) {

            subtitle[i] = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_type_content_title_layout, null);
            titleLayout.addView(subtitle[i]);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) subtitle[i].getLayoutParams();
            // Each data column gets the width returned by getMultiContentAloneWidth with an
            // argument of 3.
            layoutParams.width = CalculateUtils.getMultiContentAloneWidth(titleLayout.getContext(), 3);
            subtitle[i].setLayoutParams(layoutParams);
            TextView tvContentTitle = subtitle[i].findViewById(R.id.tvContentTitle);

            tvContentTitle.setText(mSubtitle.get(i).getName());
            tvContentTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            subtitle[i].setPadding(0, paddingLR, CalculateUtils.dp(tvContentTitle.getContext(), 12.0F), paddingLR);
            tvContentTitle.setGravity(Gravity.RIGHT | Gravity.END);

            int typeId = mSubtitle.get(i).getId();
            ids[i] = typeId;
            ImageView ivContentSort = subtitle[i].findViewById(R.id.ivContentSort);

            if (enableSort) {
                final int number = i;
                // The click captures this header's views, its id and its index, plus the whole
                // array so the previously highlighted header can be reset.
                subtitle[i].setOnClickListener(view -> upData(tvContentTitle, ivContentSort, typeId, number, subtitle));
                if (mSortBy == typeId) {
                    mSortByPosition = i;
                    upIvAndTv(ivContentSort, tvContentTitle);
                } else {
                    upIvAndTvNo(ivContentSort, tvContentTitle);
                }
            } else {
                // When sorting is off, headers get no click listener and no sort icon.
                ivContentSort.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 排序图标点击自己点击自己的  点击别人点击都上升和下降 变红  否则 其他都为没点击状态
     */
    private void upData(TextView textView, ImageView imageView, int typeId, int number, LinearLayout[] subtitle) {
        //当前点击 和允许排序的 Id相等
        if (mSortBy == typeId) {
            // Clicking the sorted column again flips the order. For example, 0 becomes 1, the icon
            // changes to up, and the data reloads.
            mCurrentPage = 1;
            //既然是自己 点击自己  不是上升就是下降  点击一次 切换到另一个状态
            mOrder = (mOrder == 0 ? 1 : 0);
            //更改UI状态
            upIvAndTv(imageView, textView);
            //获取更改之后的数据
            loadData();

        } else {
            // A new column always starts with order 0 (down icon). The old highlight, found
            // through mSortByPosition, is cleared before the position is replaced.
            mOrder = 0;
            mCurrentPage = 1;
            //更改别人的UI状态
            ImageView ivContentSortNot = subtitle[mSortByPosition].findViewById(R.id.ivContentSort);
            TextView tvContentTitleNot = subtitle[mSortByPosition].findViewById(R.id.tvContentTitle);
            upIvAndTvNo(ivContentSortNot, tvContentTitleNot);
            mSortByPosition = number;
            mSortBy = typeId;
            upIvAndTv(imageView, textView);
            //获取更改之后的数据
            loadData();
        }
    }


    private void upIvAndTv(ImageView imageView, TextView textView) {
        // The icon shows the direction of mOrder, and the title of the active column turns red.
        imageView.setImageResource(mOrder == 0 ? R.drawable.market_sort_down_icon : R.drawable.market_sort_up_icon);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.btn_red));
    }

    private void upIvAndTvNo(ImageView imageView, TextView textView) {
        // Marks a column as not sorted: neutral icon and greyed text.
        imageView.setImageResource(R.drawable.market_sort_un_icon);
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.global_dislable_fontcolor));
    }


    private void initData() {
        // Without arguments, no service, adapter or factory is created, and the fragment shows an
        // empty list.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mServiceClz = (Class<BasicQuntationService>) bundle.getSerializable("TYPE_CLAZZ_KEY");
            mDataFactoryClz = (Class<BasicQuntationService>) bundle.getSerializable("TYPE_CLAZZ_KEY_DATA");
            mAdapterClz = (Class<BaseMarketListAdapter>) bundle.getSerializable("INTENT_MULTI_TYPE_CLAZZ_ADAPTER");
            mSortBy = bundle.getInt("SORT_BY_KEY", 0);
            mOrder = bundle.getInt("SORT_ORDER_KEY", 0);
            mType = bundle.getInt("TYPE_KEY", 0);
            title = bundle.getString("TITLE_KEY", "");
            stkCode = bundle.getString("INTENT_MULTI_STOCK_CODE", "");
            stkMarket = bundle.getString("INTENT_MULTI_STOCK_MARKET", "");
            showMore = bundle.getBoolean("INTENT_MULTI_SHOW_MORE", true);
            enableSort = bundle.getBoolean("TYPE_ENABLE_SORT", false);
            islazyLoadData = bundle.getBoolean("INTENT_MULTI_LAZY_LOAD", false);
            // pageSize keeps its default of 10 unless the key is present.
            if (bundle.containsKey("INTENT_MULTI_PAGE_SIZE")) {
                pageSize = bundle.getInt("INTENT_MULTI_PAGE_SIZE", 10);
            }

            try {
                if (mDataFactoryClz != null) {
                    // The class needs a public no-argument constructor and is cast to
                    // IDataFactory. A failure is printed and leaves mDataFactory null, so the
                    // header then shows only the name column.
                    mDataFactory = (IDataFactory) mDataFactoryClz.getDeclaredConstructor().newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mDataFactory != null) {
                mSubtitle = mDataFactory.getSimpleDataByType(mType);
            }

        }

        try {
            if (mAdapterClz != null) {
                // If construction fails, adapter stays null and getData ignores its results.
                adapter = mAdapterClz.getDeclaredConstructor().newInstance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            if (mServiceClz != null) {
                // The service class needs a constructor that takes a Context, and the instance is
                // cast to BasicListService.
                mService = (BasicListService) mServiceClz.getDeclaredConstructor(Context.class).newInstance(getContext());
                mService.setIsCacheData(true); // 该fragment默认启用缓存
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        titleLayout = rootView.findViewById(R.id.title_layout);
        listView = rootView.findViewById(R.id.stock_listview);
        ivNoData = (ImageView) rootView.findViewById(R.id.no_data_iv);
        tvNoData = (TextView) rootView.findViewById(R.id.no_data_tv);
        listView.setAdapter(adapter);
        // The adapter may still be null here if its class could not be built.
        listView.setDividerHeight(0.0F);

        //初始化查看更多按钮
        btnMore = rootView.findViewById(R.id.btn_more);
        viewBottom = rootView.findViewById(R.id.bottom_view);

        // Starting state: the more button and bottom view are hidden. A count of 1 keeps the
        // no-data views hidden until a response arrives.
        setBottomUI(false, 1);

        listView.setOnItemClickListener((view, position, bean) -> {
            // Tapping a row opens its detail screen, except in the XSB YY type, where the tap does
            // nothing.
            if (bean instanceof MultiTypeListBean) {
                // XSB的YY类别，item点击需要拦截掉
                if (mService instanceof XSBListServiceImpl && mType == XSBListServiceImpl.Type.YY.getType()) {

                } else {
                    SecuritiesMarketInfoActivity.open(view.getContext(), (BasicStockBean) bean);
                }
            }
        });

        //设置查看更多按钮的点击事件
        btnMore.setOnClickListener(view -> {
            // Logs an event id derived from the title before opening the full list.
            Dot.eventId(getUmengStr(title)).execute();

            // The YY type opens a list without sorting. Other types pass on the current stock
            // code, market, sort column and order.
            if (mService instanceof XSBListServiceImpl && mType == XSBListServiceImpl.Type.YY.getType()) {
                // XSB的YY类别打开不排序的列表
                MultiTypeListActivity.openWithNoSort(getContext(), mServiceClz, mDataFactoryClz,
                        title, mType);
            } else {
                MultiTypeListActivity.openMultiTypeListActivityByPlate(getContext(), mServiceClz, mDataFactoryClz,
                        title, stkCode, stkMarket, mType, mSortBy, mOrder);
            }

        });
    }

    /**
     * 查看更多按钮点击的统计事件id
     */
    private String getUmengStr(String title) {
        // Maps known list titles to event ids. Any other title falls back to "hushenjing".
        switch (title) {
            case "创业板":
                return "chuangyeban";
            case "沪深京":
                return "hushenjing";
            case "港股通(深)":
                return "ganggutongshen";
            case "港股通(沪)":
                return "ganggutonghu";
            case "科创板":
                return "kechuangban";
        }
        return "hushenjing";
    }

    private void setBottomUI(boolean isHasMore, int count) {
        // Without more data, both the button and the bottom view are hidden.
        if (!isHasMore) {
            btnMore.setVisibility(View.GONE);
            viewBottom.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
            // The bottom view appears only when there are at least 10 rows, and this branch never
            // hides it. For example, a count of 5 shows the button but leaves the bottom view as
            // it was.
            if (count >= 10) {
                viewBottom.setVisibility(View.VISIBLE);
            }
        }
        // A count of 0 or less shows the no-data image and text.
        if (count > 0) {
            ivNoData.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
        } else {
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    public void loadData() {
        getData();
    }

    @Override

    public void onRefresh() {
        // Refresh requests are ignored until onCreateView has run.
        if (isViewCreated)
            loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is released and the field cleared, so a later loadData sends no request.
        if (mService != null)
            mService.onDestory();
        mService = null;
    }
}
