/*
 * Shows a paged, pull-to-refresh list of stock alert messages for the security whose market
 * parameters arrive in the fragment arguments. onCreateView parses those arguments into
 * mMarketBean. onBindView installs the adapter and a loader callback, so each page the list view
 * asks for goes through loadMoreData, which posts the security, token and paging values to the
 * alert-list endpoint. Parsed pages are appended to the adapter, and empty or failed first loads
 * switch to the no-data view. Each row opens trade or quote pages for its own record.
 */
package com.obdatro.imaster.market.warn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.account_interface.IAccount;
import com.obdatro.imaster.event.StartOrReplaceSecMarketRootContainerEvent;
import com.obdatro.imaster.market.MarketHelper;
import com.obdatro.imaster.market.MarketParamBean;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.widget.MyPullToRefreshListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONObject;

public class StockWarnListFragment extends BaseLazyFragment {

    MyPullToRefreshListView listView;

    RecycleBaseAdapter<StockWarnInfo> adapter;

    BaseTitle baseTitle;
    MarketParamBean mMarketBean;
    Bundle mBundle;
    private LinearLayout noDataView;

    /**
     * Copies only the market parameters from the given bundle into fresh arguments. A null bundle
     * yields empty arguments, so mMarketBean is then parsed from an empty bundle.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        SupportFragment fragment = new StockWarnListFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stock_warn_list, container, false);
        findViews(view);
        mBundle = getArguments();
        // loadMoreData reads code, market and type from this bean, so it must be set before the
        // first page request.
        mMarketBean = MarketHelper.parseMarketParam(mBundle);
        return view;
    }

    private void findViews(View view) {
        baseTitle = (BaseTitle) view.findViewById(R.id.baseTitle);
        listView = (MyPullToRefreshListView) view.findViewById(R.id.list);
        noDataView = (LinearLayout) view.findViewById(R.id.view_no_data);
    }

    @Override
    protected void onBindView(Bundle bundle) {

        baseTitle.setTitleContent("提醒");
        baseTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressedSupport();
            }
        });

        adapter = new RecycleBaseAdapter<StockWarnInfo>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(StockWarnListFragment.this.getContext()).inflate(R.layout.list_item_stock_warn_info, parent, false);
                return new ViewHolder(itemView);
            }
        };
        listView.setAdapter(adapter);
        // The list view drives paging: it calls loadData with the page it wants and noData when it
        // has nothing to load. The page size is read from the list view, which each response
        // updates.
        listView.setLoadData(new MyPullToRefreshListView.LoadData() {
            @Override
            public void noData() {
                noDataUpUI();
            }

            @Override
            public void loadData(int page) {
                loadMoreData(page, listView.getPageSize());
            }
        });
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {

    }

    /**
     * Acts only while the adapter has no rows, so an empty or failed later page leaves already
     * loaded alerts visible.
     */
    private void noDataUpUI() {
        if (adapter != null && adapter.getCount() == 0) {
            if (!noDataView.isShown()) {
                noDataView.setVisibility(View.VISIBLE);
            }
            listView.setVisibility(View.GONE);
        }
    }


    private void loadMoreData(int page, int pageSize) {
        JSONObject param = new JSONObject();
        NetUtils.addToken(param, getContext());

        // A failure while filling the parameters is ignored, and the request is still sent with
        // whatever keys were added.
        try {
            param.put("stkcode", mMarketBean.getCode());
            param.put("market", mMarketBean.getMarket());
            param.put("stktype", mMarketBean.getType());
            param.put("page", page);
            param.put("pageSize", pageSize);
        } catch (Exception e) {
        }

        QuotationApplication.doVolleyRequest(NetUtils.getBaseUrl() + "trade/stkwarnmsglist", param, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int pCode, String pMSg, JSONObject pData) {
                // Results apply only while the fragment is alive and the code is 0; any other code
                // changes nothing except ending the refresh below.
                if (StockWarnListFragment.this.isAlive() && pCode == 0) {
                    JSONObject jsonData = pData.optJSONObject("data");
                    // Without a data object the refresh ends here and the method returns early,
                    // skipping the shared refreshComplete at the end.
                    if (jsonData == null) {
                        listView.refreshComplete();
                        return;
                    }
                    // Paging state comes from the response, with defaults of one total page, ten
                    // per page and page 1 for missing keys.
                    listView.setTotalPage(jsonData.optInt("totalPages", 1));
                    listView.setPageSize(jsonData.optInt("pageSize", 10));
                    int currentPage = jsonData.optInt("page", 1);
                    listView.setCurrentPage(currentPage);
                    List<StockWarnInfo> temp = StockWarnInfo.format(jsonData.optJSONArray("msgLists"));
                    // A non-empty page brings the list back if the empty view was showing and
                    // appends the rows. An empty result on a page after the first changes nothing.
                    if (temp != null && !temp.isEmpty()) {
                        if (noDataView.isShown()) {
                            noDataView.setVisibility(View.GONE);
                        }
                        if (!listView.isShown()) {
                            listView.setVisibility(View.VISIBLE);
                        }
                        adapter.addDataList(temp);
                    } else if (currentPage == 1) {
                        //加载无数据的情况下 切当前是第一页 需要把列表切换为无数据界面
                        noDataUpUI();
                    }
                }
                // Runs for every success callback that passes the data check, even when the
                // fragment is no longer alive or the code is non-zero.
                if (listView != null) {
                    listView.refreshComplete();
                }
            }

            @Override
            public void onRequestFail(String pMsg) {
                // After a failure the refresh ends, and the empty view appears only if no rows had
                // been loaded.
                if (!StockWarnListFragment.this.isAlive()) return;
                if (listView != null) {
                    listView.refreshComplete();
                    noDataUpUI();
                }
            }
        });
    }

    /**
     * Binds one alert row. update replaces every click listener each time, so a reused row always
     * acts on its current record.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<StockWarnInfo> {


        private LinearLayout llContent;
        private TextView tvWarnTitle;
        private TextView tvWarnDate;
        private TextView tvWarnInfo;
        private TextView tvGoBuy;
        private TextView tvGoSell;
        private TextView tvGoMarket;

        public ViewHolder(View itemView) {
            super(itemView);
            llContent = (LinearLayout) findView(R.id.ll_info_content);
            tvWarnTitle = (TextView) findView(R.id.tv_warn_title);
            tvWarnDate = (TextView) findView(R.id.tv_warn_date);
            tvWarnInfo = (TextView) findView(R.id.tv_warn_info);
            tvGoBuy = (TextView) findView(R.id.tv_go_buy);
            tvGoSell = (TextView) findView(R.id.tv_go_sell);
            tvGoMarket = (TextView) findView(R.id.tv_go_market);
        }

        @Override
        protected void update(final StockWarnInfo record, int position) {

            tvWarnTitle.setText(record.getTitle());
            tvWarnDate.setText(record.getDate());
            tvWarnInfo.setText(record.formatContent());
            // Buy and sell send the same three stock keys to the trade jump and differ only in
            // mapping id, 100001 and 100002. The context is cast to Activity, so the fragment must
            // be attached to one when a button is tapped.
            tvGoBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode", record.getStkcode());
                    bundle.putString("stockName", record.getStkname());
                    bundle.putString("stockMarket", record.getMarket());
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) StockWarnListFragment.this.getContext(), 100001, bundle);
                }
            });
            tvGoSell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("stockCode", record.getStkcode());
                    bundle.putString("stockName", record.getStkname());
                    bundle.putString("stockMarket", record.getMarket());
                    HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) StockWarnListFragment.this.getContext(), 100002, bundle);
                }
            });
            // The content area and the market button open the same quote detail page for the
            // record.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage((Activity) StockWarnListFragment.this.getContext(), record.getStkcode(), record.getStkname(), record.getMarket());
                }
            });
            tvGoMarket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HXSdkJumpUtils.INSTANCE.jumpToFenShiDetailPage((Activity) StockWarnListFragment.this.getContext(), record.getStkcode(), record.getStkname(), record.getMarket());
                }
            });
        }
    }


    /**
     * With a capital-account login, puts pageTag under key_index, adds the record's market params
     * through toBundle and posts the event with 10004 and false. Otherwise it asks the IAccount
     * service, when one is registered, to start login.
     */
    private void toTradePage(StockWarnInfo item, int pageTag) {
        if (AccountInfoUtil.isCapitalLogin(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("key_index", pageTag);
            item.toBundle(bundle);
            EventBus.getDefault().post(new StartOrReplaceSecMarketRootContainerEvent(bundle, 10004, false));
        } else {
            IAccount account = AutoServiceUtil.getServiceImpl(IAccount.class);
            if (account != null)
                account.loginJumpPage(getActivity(), null, true);
        }
    }
}
