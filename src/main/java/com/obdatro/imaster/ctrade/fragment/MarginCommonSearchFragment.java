/*
 * Shows one paged, pull-to-refresh list shared by three margin-trading queries, chosen by the
 * integer type passed through newInstance: financing underlying securities, margin-lending
 * underlying securities, or collateral securities. onCreateView reads the type, sets the search
 * text and column headers, then loads the first page; pull-down reloads from scratch and pull-up
 * fetches the next page. The two underlying types page by number through pageNow against
 * credit/rzrqlist, while the collateral type pages with the continuation string postStr returned
 * by the 303002 request. Tapping a row opens a trade page for that stock, and tapping the search
 * bar opens a search screen for the same type.
 */
package com.obdatro.imaster.ctrade.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefreshmain.library.PullToRefreshBase;
import com.handmark.pulltorefreshmain.library.PullToRefreshListView;
import com.evtanix.sdksupport.utils.HXSdkJumpUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.bean.UnderlyingSecuritiesBean;
import com.obdatro.imaster.ctrade.parser.Parser303002;
import com.obdatro.imaster.ctrade.views.CollateralSecuritiesAdapter;
import com.obdatro.imaster.ctrade.views.UnderlyingSecCommonAdapter;
import com.obdatro.imaster.event.StartBrotherEvent;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.jiuzhou_invest.ui.activitys.MainFragmentActivity;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融资融券
 * 标的证券查询
 * 可充抵保证金证券查询
 * 共用界面
 */
public class MarginCommonSearchFragment extends BaseCTradeFragment {

    /**
     * Values of type; they decide which request getNetData sends, which headers initViewByType
     * sets and where a row tap leads.
     */
    public static final int UNDERLING_FINANCE = 0;
    public static final int UNDERLING_MARGIN = 1;
    public static final int COLLATERAL_SECURITIES = 2;
    /**
     * If arguments exist but lack the key, this becomes COLLATERAL_SECURITIES; with no arguments
     * at all it keeps the field default 0, which is UNDERLING_FINANCE.
     */
    public int type; //0,标的证券查询-融资，1,标的证券查询-融券，2,可充抵保证金证券查询

    private RelativeLayout commonSearchLayout;
    private TextView commonSearchTv;
    private TextView titleTip1Tv, titleTip2Tv, titleTip3Tv, titleTip4Tv;
    /**
     * Set to Mode.BOTH, so both pull-down (reload) and pull-up (next page) are active.
     */
    private PullToRefreshListView listview;

    /**
     * Each adapter is created lazily on the first successful non-empty response, so until then the
     * list has no adapter and the tap handler sees null.
     */
    private UnderlyingSecCommonAdapter underlySecAdapter;//标的证券
    private CollateralSecuritiesAdapter collSecAdapter;//可充抵保证金证券

    /**
     * An empty value asks the collateral query for its first page; after each non-empty success it
     * holds the value the parser returned for the next request.
     */
    private String postStr = "";//可充抵保证金证券的请求标志
    /**
     * Page counter for the underlying query. It is 1 after a reload and grows by one on each
     * pull-up, stepping back again if that page's request fails.
     */
    public int pageNow = 0;//页码

    /**
     * The type is stored under "fragment_type", the key initObject reads back.
     */
    public static SupportFragment newInstance(int type) {
        SupportFragment fragment = new MarginCommonSearchFragment();
        Bundle args = new Bundle();
        args.putInt("fragment_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_margin_common_search, container, false);
        // initObject must run first because initViews, initViewByType and getNetData all read
        // type, and getNetData needs listview from initViews.
        initObject();
        initViews(view);
        getNetData(true);
        return view;
    }

    private void initObject() {
        Bundle args = getArguments();
        if (null != args) {
            type = args.getInt("fragment_type", COLLATERAL_SECURITIES);
        }
    }

    private void initViews(View view) {
        commonSearchLayout = (RelativeLayout) view.findViewById(R.id.common_search_rl);
        commonSearchTv = (TextView) view.findViewById(R.id.common_search_tv);
        titleTip1Tv = (TextView) view.findViewById(R.id.title_tip1_tv);
        titleTip2Tv = (TextView) view.findViewById(R.id.title_tip2_tv);
        titleTip3Tv = (TextView) view.findViewById(R.id.title_tip3_tv);
        titleTip4Tv = (TextView) view.findViewById(R.id.title_tip4_tv);

        listview = (PullToRefreshListView) view.findViewById(R.id.margin_common_listview);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clearing postStr makes a collateral reload start from the first page; it has no
                // effect on the underlying queries.
                postStr = "";
                getNetData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getNetData(false);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions are one ahead of adapter indexes, so the first data row (position
                // 1) maps to item 0; a tap before any data has loaded does nothing.
                if (null != collSecAdapter && type == COLLATERAL_SECURITIES) {
                    Object obj = collSecAdapter.getItem(position - 1);
                    MarginCommonSearchFragment.this.jumpCollateralTrade(obj);
                } else if (null != underlySecAdapter) {
                    Object obj = underlySecAdapter.getItem(position - 1);
                    if (type == UNDERLING_FINANCE) {
                        jumpManginTrade(obj, true);
                    } else if (type == UNDERLING_MARGIN) {
                        jumpManginTrade(obj, false);
                    }
                }
            }
        });

        commonSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap both launches MainFragmentActivity with target "MarginSearchFragment"
                // and the type, and posts a StartBrotherEvent carrying a MarginSearchFragment for
                // the same type.
                Intent intent = new Intent(getContext(), MainFragmentActivity.class);
                intent.putExtra("targetFragment", "MarginSearchFragment");
                intent.putExtra("type", type);
                startActivity(intent);

                EventBus.getDefault().post(new StartBrotherEvent(MarginSearchFragment.newInstance(type)));
            }
        });
        initViewByType();
    }

    /**
     * Acts only on CollateralStockBean items; a null or empty name or code is passed on as "" and
     * the bundle goes to HXSdkJumpUtils under mapping id 200001, with the context cast to
     * Activity.
     */
    private void jumpCollateralTrade(Object obj) {
        if (obj instanceof CollateralStockListFragment.CollateralStockBean) {
            final CollateralStockListFragment.CollateralStockBean stockBean = (CollateralStockListFragment.CollateralStockBean) obj;
            String name = StringUtils.isEmpty(stockBean.stock_name) ? "" : stockBean.stock_name;
            String code = StringUtils.isEmpty(stockBean.stock_code) ? "" : stockBean.stock_code;
            Bundle data = new Bundle();
            data.putString("stockCode", code);
            data.putString("stockName", name);
            HXSdkJumpUtils.INSTANCE.jumpToTradePageByMappingId((Activity) getContext(), 200001, data);
        }
    }

    /**
     * The parameter type shadows the field: true puts key_index 0, false puts key_index 1. The
     * activity launch happens only for an UnderlyingSecuritiesBean, but the StartBrotherEvent is
     * posted whenever a context exists and the credit login check passes, whatever obj is.
     */
    private void jumpManginTrade(Object obj, boolean type) {
        Bundle data = new Bundle();
        MarginTradeFragment fragment = new MarginTradeFragment();
        if (type) {
            data.putInt("key_index", 0);
        } else {
            data.putInt("key_index", 1);
        }
        if (obj instanceof UnderlyingSecuritiesBean) {
            UnderlyingSecuritiesBean bean = (UnderlyingSecuritiesBean) obj;
            data.putString("name", StringUtils.isEmpty(bean.stock_name) ? "" : bean.stock_name);
            data.putString("code", StringUtils.isEmpty(bean.stock_code) ? "" : bean.stock_code);
            // Market is always sent empty.
            data.putString("market", "");

            Intent intent = new Intent(getContext(), MainFragmentActivity.class);
            intent.putExtra("targetFragment", "MarginTradeFragment");
            intent.putExtra("name",StringUtils.isEmpty(bean.stock_name) ? "" : bean.stock_name);
            intent.putExtra("code", StringUtils.isEmpty(bean.stock_code) ? "" : bean.stock_code);
            if (type){
                intent.putExtra("key_index",0);
            }
            else {
                intent.putExtra("key_index",1);
            }
            startActivity(intent);
        }
        fragment.setArguments(data);
        // Stops once the fragment is detached, before the login check needs a context.
        if (null == getContext())
            return;
        if (AccountInfoUtil.isCreditFundlLogin(getContext())) {
            EventBus.getDefault().post(new StartBrotherEvent(fragment));
        }
    }

    /**
     * 获取查询列表的网络数据(标的证券查询--融资，标的证券查询--融券，可充抵保证金证券查询)
     */
    private void getNetData(boolean isCleanAll) {
        // The underlying queries send "1" for financing and "2" for margin lending; any other type
        // value sends no request.
        if (type == UNDERLING_FINANCE) {
            getRZRQlist(isCleanAll, "1");
        } else if (type == UNDERLING_MARGIN) {
            getRZRQlist(isCleanAll, "2");
        } else if (type == COLLATERAL_SECURITIES) {
            getCollateralStocks(isCleanAll);
        }
    }

    /**
     * 初始化本地显示数据
     */
    private void initViewByType() {
        // Any type other than the three constants leaves the layout's own texts in place.
        if (type == UNDERLING_FINANCE) {
            commonSearchTv.setText(R.string.search_underlying_finance);
            titleTip1Tv.setText(R.string.margin_stock);
            titleTip2Tv.setText(R.string.circulation_market_value);
            titleTip3Tv.setText(R.string.margin_financing_balance);
            titleTip4Tv.setText(R.string.margin_guarantee_proportion);
        } else if (type == UNDERLING_MARGIN) {
            commonSearchTv.setText(R.string.search_underlying_margin);
            titleTip1Tv.setText(R.string.margin_stock);
            titleTip2Tv.setText(R.string.circulation_amount);
            titleTip3Tv.setText(R.string.margin_margin_balance);
            titleTip4Tv.setText(R.string.margin_guarantee_proportion);
        } else if (type == COLLATERAL_SECURITIES) {
            commonSearchTv.setText(R.string.search_collateral_securities);
            titleTip1Tv.setText(R.string.margin_stock_name);
            titleTip2Tv.setText(R.string.margin_stock_code);
            titleTip3Tv.setText(R.string.margin_exchange_name);
            titleTip4Tv.setText(R.string.margin_discount_rat);
        }
    }

    /**
     * 获取网络数据——标的证券查询
     *
     * @param type       1融资标的2融券标的
     */
    private void getRZRQlist(final boolean isCleanAll, final String type) {
        // Example: a reload sets pageNow to 1; two pull-ups request pages 2 and 3; if page 3
        // fails, pageNow drops back to 2 so the next pull-up asks for page 3 again.
        if (isCleanAll) {
            pageNow = 1;
        } else {
            pageNow++;
        }

        JSONObject params = new JSONObject();
        try {
            NetUtils.addToken(params, getContext());
            params.put("page", "" + pageNow);
            params.put("pagesize", "20");
            params.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUtils.getBaseUrl() + "credit/rzrqlist";
        // The dialog is dismissed at the top of both callbacks, before the liveness check, so it
        // closes even if the fragment has gone.
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(url, params, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int code, String error, JSONObject root) {
                MarginCommonSearchFragment.this.dismissLoadingDialog();
                // After the fragment is gone, its views must not be touched, so the callback stops
                // here.
                if (!MarginCommonSearchFragment.this.isAlive()) {
                    return;
                }
                // A non-zero code or a null body counts as failure: when appending, the page
                // counter steps back so the same page is retried.
                if (code != 0 || null == root) {
                    if (!isCleanAll) {
                        pageNow--;
                    }
                    listview.onRefreshComplete();
                    return;
                }
                JSONObject data = root.optJSONObject("data");
                // A missing data object or an empty array does not step pageNow back, so after an
                // empty page 4 the next pull-up asks for page 5. On a reload, the old rows also
                // stay because setDataList is not called.
                if (null == data) {
                    listview.onRefreshComplete();
                    return;
                }
                JSONArray jsonArray = data.optJSONArray("data");
                if (null == jsonArray || jsonArray.length() <= 0) {
                    listview.onRefreshComplete();
                    return;
                }

                int len = jsonArray.length();
                List<UnderlyingSecuritiesBean> arrayList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // Non-object entries are skipped, so the list can be shorter than the array.
                    if (null == jsonObject)
                        continue;
                    UnderlyingSecuritiesBean bean = new UnderlyingSecuritiesBean();
                    // Missing fields become empty strings rather than null.
                    bean.stock_code = jsonObject.optString("stock_code", "");
                    bean.market = jsonObject.optString("market", "");
                    bean.stock_name = jsonObject.optString("stock_name", "");
                    bean.stock_number = jsonObject.optString("stock_number", "");
                    bean.stock_value = jsonObject.optString("stock_value", "");
                    bean.guarantee_rz = jsonObject.optString("guarantee_rz", "");
                    bean.guarantee_rq = jsonObject.optString("guarantee_rq", "");
                    bean.securities_balances = jsonObject.optString("securities_balances", "");
                    bean.financing_balances = jsonObject.optString("financing_balances", "");
                    arrayList.add(bean);
                }
                // The adapter is built with the request type string ("1" or "2"), not the int
                // field.
                if (null == underlySecAdapter) {
                    underlySecAdapter = new UnderlyingSecCommonAdapter(getContext(), type);
                    listview.setAdapter(underlySecAdapter);
                }
                // isCleanAll is passed on so the adapter can tell a reload page from a pull-up
                // page.
                underlySecAdapter.setDataList(arrayList, isCleanAll);
                listview.onRefreshComplete();
            }

            @Override
            public void onRequestFail(String error) {
                dismissLoadingDialog();
                // A network failure steps the page back before the liveness check, and the toast
                // is shown only while an activity is attached.
                if (!isCleanAll) {
                    pageNow--;
                }
                if (MarginCommonSearchFragment.this.isAlive()) {
                    listview.onRefreshComplete();
                }
                if (null != getActivity()) {
                    UIUtil.showToastDialog(getActivity(), getString(R.string.network_internet_error));
                }
            }
        });
    }

    /**
     * 可充抵保证金证券查询
     */
    private void getCollateralStocks(final boolean isCleanAll) {
        // The common margin-trade parameters come from NetUtils; this call adds function 303002,
        // type "1" and 20 rows per request.
        HashMap<String, String> params = NetUtils.getMarginTradeParams(getContext());
        params.put("funcNo", "303002");
        params.put("type", "1");
        params.put("row_count", "20");
        if (isCleanAll) {
            postStr = "";
        }
        // postStr is the cursor for this query; it is empty for the first page.
        params.put("poststr", postStr);
        NetUtils.doVolleyRequest(NetUtils.getMarginTradeUrl(), params, new INetCallback<Parser303002>() {
            @Override
            public void onOk(Parser303002 parser) {
                dismissLoadingDialog();
                if (!MarginCommonSearchFragment.this.isAlive()) {
                    return;
                }
                // A non-zero code leaves postStr unchanged, so the next pull-up resends the same
                // cursor.
                if (parser.getCode() != 0) {
                    listview.onRefreshComplete();
                    return;
                }

                if (null == parser.getStocks() || parser.getStocks().size() <= 0) {
                    listview.onRefreshComplete();
                    return;
                }

                if (null == collSecAdapter) {
                    collSecAdapter = new CollateralSecuritiesAdapter(getContext());
                    listview.setAdapter(collSecAdapter);
                }
                // The cursor advances only after a non-empty successful page.
                postStr = parser.getPostStr();
                collSecAdapter.setDataList(parser.getStocks(), isCleanAll);
                listview.onRefreshComplete();
            }

            // A failure neither changes postStr nor shows a message; it only ends the refresh
            // animation.
            @Override
            public void onFail(Parser303002 parser) {
                dismissLoadingDialog();
                if (MarginCommonSearchFragment.this.isAlive()) {
                    listview.onRefreshComplete();
                }
            }
        }, new Parser303002());
    }

}
