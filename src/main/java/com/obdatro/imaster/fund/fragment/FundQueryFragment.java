/*
 * Lists the user's fund orders page by page from the fund/orders endpoint, filtered by type,
 * status and a fixed-investment flag. getData sends the current filters with pageIndex and the sid
 * from the last reply. A successful reply replaces the list for page 0 or appends to it for later
 * pages, sets hasMore from the page length, and then advances pageIndex. onResume and setType with
 * reload restart from page 0, while the adapter's load-more callback fetches the next page. Each
 * row shows a colored badge, an amount and a status label chosen from the order's codes, and
 * tapping a row opens the trade detail only when the click listener's amount check passes.
 */
package com.obdatro.imaster.fund.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.library.BaseRecyclerAdapter;
import com.github.library.BaseViewHolder;
import com.github.library.listener.OnRecyclerItemClickListener;
import com.github.library.listener.RequestLoadMoreListener;
import com.github.library.view.LoadType;
import com.obdatro.imaster.R;
import com.obdatro.imaster.fund.FundTradeDetail;
import com.obdatro.imaster.fund.bean.FundQueryBean;
import com.obdatro.imaster.fund.bean.FundTradeHisParser;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.net.interfaces.INetCallback;
import com.obdatro.imaster.ui.BaseSwipeBackFragment;
import com.jalvirex.aqf.utils.Arith;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FundQueryFragment extends BaseSwipeBackFragment implements RequestLoadMoreListener {

    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<FundQueryBean> adapter;
    private View noRecordView;

    /**
     * Rows asked for per request; a reply with fewer rows marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Empty type and status mean no filter; both are sent as they stand on every request.
     */
    private String type = TYPE_ALL;
    private String status = STATUS_ALL;

    //业务类型
    public static String TYPE_ALL = "";
    /**
     * Order type codes, sent as the type parameter and compared in convert; the 定投 label also uses
     * TYPE_BUY.
     */
    public static String TYPE_BUY = "0";
    public static String TYPE_SELL = "1";
    public static String TYPE_OTHER = "2";



    //业务状态
    public static String STATUS_ALL = "";
    /**
     * Status codes, sent as the status parameter; convert labels 0, 1 and 2 and blanks any other
     * value.
     */
    public static String STATUS_END = "0";
    public static String STATUS_PROCESS = "1";
    public static String STATUS_CANCLED = "2";

    private String fixedFlag = TYPE_FIXEDFLAG_ALL;
    //业务类型(*定投判断)
    public static String TYPE_FIXEDFLAG_ALL = "";
    /**
     * Flag 1 marks fixed-investment orders and flag 0 the others; convert shows the
     * fixed-investment badge for any flag other than "0".
     */
    public static String TYPE_FIXEDFLAG_DT = "1";//定投
    public static String TYPE_FIXEDFLAG_GM = "0";//购买,赎回,其他



    private List<FundQueryBean> tradeList = new ArrayList<>();
    /**
     * Becomes false once a page returns fewer than PAGE_SIZE rows; read by onLoadMoreRequested.
     */
    private boolean hasMore = true;
    /**
     * Index of the next page to request. It is sent as next and advanced only after a successful
     * reply, so a failed page is requested again with the same index.
     */
    private int pageIndex = 0;
    String sid = "";//每次开始都是空字符串,获取到之后,下次就传过去


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fm_fund_query, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.list);
        adapter = new BaseRecyclerAdapter<FundQueryBean>(getContext(), null, R.layout.fm_fund_query_list_item) {
            @Override
            protected void convert(BaseViewHolder holder, final FundQueryBean item) {
                TextView v = (TextView) holder.getView(R.id.tv_name);
                v.setText(item.getOfname());
                v = (TextView) holder.getView(R.id.tv_code);
                v.setText(item.getOfcode());
                v = (TextView) holder.getView(R.id.tv_date_time);
                v.setText(item.getOrdertime());
                v = (TextView) holder.getView(R.id.tv_icon);

                String tradeType = item.getType();
                String fixType = item.getFixedFlag();
                String tradeDetail = item.getDetail();
                String status = item.getStatus();

                // A flag of "0" picks the badge by trade type, and any other flag shows the
                // fixed-investment badge. For example, flag "0", type "2", matchamt "5" and
                // matchqty "0" give a gray badge reading 现金 over 分红; when both amounts are zero or
                // less, the plain 其他 text stays.
                if ("0".equals(fixType)) {
                    if ("0".equals(tradeType)) {//申购
                        v.setText("购买");
                        v.setTextColor(getContext().getResources().getColor(R.color.text_color_red));
                        v.setBackgroundResource(R.drawable.fund_trade_type_red_bg);
                    } else if ("1".equals(tradeType)) {//赎回
                        v.setText("赎回");
                        v.setTextColor(getContext().getResources().getColor(R.color.text_color_blue));
                        v.setBackgroundResource(R.drawable.fund_trade_type_blue_bg);
                    } else if ("2".equals(tradeType)) {//其他,现金分红、分红方式设置、份额分红属于其他
                        v.setText("其他");
                        v.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_9));
                        v.setBackgroundResource(R.drawable.fund_trade_type_gray_bg);

                        // Both amounts must be numeric strings, since the BigDecimal constructor
                        // throws on anything else.
                        BigDecimal matchamt = new BigDecimal(item.getMatchamt());
                        BigDecimal matchqty = new BigDecimal(item.getMatchqty());
                        if(matchamt.compareTo(new BigDecimal("0")) > 0){//现金
                            v.setText("现金\n分红");
                        }else {
                            if(matchqty.compareTo(new BigDecimal("0")) > 0){//份额
                                v.setText("份额\n分红");
                            }
                        }
                    }
                } else {//定投
                    v.setText("定投");
                    v.setTextColor(getContext().getResources().getColor(R.color.text_color_red));
                    v.setBackgroundResource(R.drawable.fund_trade_type_red_bg);
                }

                // A dividend-method change shows its method text instead of any amount, whatever
                // the type.
                if("分红方式设置".equals(tradeDetail)){//分红方式设置
                    v = (TextView) holder.getView(R.id.tv_total);
                    v.setText(item.getDividmethodShow());
                }else {

                    // For purchases and redemptions, a finished order (status "0") shows the
                    // matched value and any other status shows the ordered value, in yuan for
                    // purchases and in shares for redemptions.
                    if ("0".equals(tradeType)) {//申购
                        if ("0".equals(status)) {
                            v = (TextView) holder.getView(R.id.tv_total);
                            v.setText(Arith.keep2DecimalByThousands(item.getMatchamt()) + "元");
                        } else {
                            v = (TextView) holder.getView(R.id.tv_total);
                            v.setText(Arith.keep2DecimalByThousands(item.getOrderamt()) + "元");
                        }
                    } else if ("1".equals(tradeType)) {//赎回
                        if ("0".equals(status)) {
                            v = (TextView) holder.getView(R.id.tv_total);
                            v.setText(Arith.keep2DecimalByThousands(item.getMatchqty()) + "份");
                        } else {
                            v = (TextView) holder.getView(R.id.tv_total);
                            v.setText(Arith.keep2DecimalByThousands(item.getOrderqty()) + "份");
                        }
                    } else if ("2".equals(tradeType)) {//其他
                        // This first text is replaced when either amount is positive, with cash
                        // taking precedence; it stays only when both are zero or less.
                        v = (TextView) holder.getView(R.id.tv_total);
                        v.setText(Arith.keep2DecimalByThousands(item.getMatchqty()) + "元");

                        BigDecimal matchamt = new BigDecimal(item.getMatchamt());
                        BigDecimal matchqty = new BigDecimal(item.getMatchqty());
                        if(matchamt.compareTo(new BigDecimal("0")) > 0){//现金
                            v = (TextView) holder.getView(R.id.tv_total);
                            v.setText(Arith.keep2DecimalByThousands(item.getMatchamt()) + "元");
                        }else {
                            if(matchqty.compareTo(new BigDecimal("0")) > 0){//份额
                                v = (TextView) holder.getView(R.id.tv_total);
                                v.setText(Arith.keep2DecimalByThousands(item.getMatchqty()) + "份");
                            }
                        }

                    }
                }

                if ("0".equals(status)) {
                    v = (TextView) holder.getView(R.id.tv_status);
                    v.setTextColor(getContext().getResources().getColor(R.color.text_color_green));
                    v.setText("交易成功");
                } else if ("1".equals(status)) {
                    v = (TextView) holder.getView(R.id.tv_status);
                    v.setTextColor(getContext().getResources().getColor(R.color.text_color_blue));
                    v.setText("确认中");
                } else if ("2".equals(status)) {
                    v = (TextView) holder.getView(R.id.tv_status);
                    v.setTextColor(getContext().getResources().getColor(R.color.text_color_gray_9));
                    v.setText("已撤单");
                } else {
                    // An unknown status clears the label, because a recycled holder may still
                    // carry another row's text.
                    v = (TextView) holder.getView(R.id.tv_status);
                    v.setText("");
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noRecordView = root.findViewById(R.id.no_record_lay);
        recyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(false);
        // Load-more is turned on with a custom footer, and this fragment answers its requests in
        // onLoadMoreRequested.
        adapter.openLoadingMore(true);
        adapter.setOnLoadMoreListener(FundQueryFragment.this);
        adapter.setLoadMoreType(LoadType.CUSTOM);
        adapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Reads the row from the adapter at the clicked position, so it matches what is on
                // screen.
                FundQueryBean item = FundQueryFragment.this.adapter.getItem(position);
                BigDecimal matchamt = new BigDecimal(item.getMatchamt());
                BigDecimal matchqty = new BigDecimal(item.getMatchqty());
                // 仅在成交金额和成交份额都不为正时打开详情
                if(matchamt.compareTo(new BigDecimal("0")) <= 0 &&
                  matchqty.compareTo(new BigDecimal("0")) <= 0 ){
                    FundTradeDetail.open(getActivity(),item);
                }
            }
        });
        return root;
    }

    /**
     * Each resume reloads from page 0 with the current filters and replaces whatever rows were
     * shown; sid is kept from the previous reply.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageIndex = 0;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The check and the request run in a runnable posted to the list, after the adapter's
        // callback has returned.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // tradeList is never reassigned here, so hasMore decides. hasMore is recomputed
                // on every successful page.
                if (tradeList == null || hasMore) {
                    getData();
                } else {
                    adapter.notifyDataChangeAfterLoadMore(false);
                }
            }
        });
    }

    /**
     * Sends one page request. With pageIndex 2 and the default filters it sends next "2", pageSize
     * "10", empty type, status, fixedFlag and ofcode, the sid from the last reply, and both
     * tokens.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("ofcode", "");
        params.put("type", type);
        params.put("sid", sid);
        params.put("status", status);
        params.put("fixedFlag", fixedFlag);
        params.put("pageSize", PAGE_SIZE + "");
        params.put("next", pageIndex + "");

        NetUtils.addToken(params, getContext());
        NetUtils.addLoanToken(params,getContext());
        String baseUrl = NetUtils.getBaseUrl();
        String url = baseUrl + "fund/orders";

        // Only the first page shows the blocking dialog; later pages rely on the adapter's
        // load-more footer, and each callback dismisses the dialog under the same test.
        if (pageIndex == 0) {
            showLoadingDialog();
        }

        NetUtils.doVolleyRequest(url, params, new INetCallback<FundTradeHisParser>() {
            @Override
            public void onOk(FundTradeHisParser parser) {
                if (!isAlive()) return;

                if (pageIndex == 0) {
                    dismissLoadingDialog();
                }

                if (parser.getCode() == 0) {
                    // The returned sid is stored and sent with the next request.
                    sid = parser.getSid();
                    if (pageIndex == 0) {
                        // Page 0 replaces the rows. For example, if 10 rows arrive, hasMore is
                        // true and pageIndex becomes 1; if the next page brings 4, they are
                        // appended, hasMore turns false and pageIndex becomes 2.
                        adapter.setData(parser.getTradeHisList());
                        if (parser.getTradeHisList().size() < PAGE_SIZE) {
                            hasMore = false;
                            adapter.notifyDataChangeAfterLoadMore(false);
                        } else {
                            hasMore = true;
                            adapter.notifyDataChangeAfterLoadMore(true);
                        }
                    } else {
                        // Later pages are appended, and a page shorter than PAGE_SIZE ends paging.
                        hasMore = parser.getTradeHisList().size() >= PAGE_SIZE;
                        adapter.notifyDataChangeAfterLoadMore(parser.getTradeHisList(), hasMore);
                    }
                    // Visibility follows the adapter's total count, not just this page, so an
                    // empty later page still shows the earlier rows.
                    if (adapter.getItemCount() == 0) {
                        showNoResultView();
                    } else {
                        showResultView();
                    }
                    pageIndex++;
                } else {
                    // A nonzero reply code keeps the rows already shown and tells the adapter
                    // there is nothing more to load.
                    if (adapter.getItemCount() == 0) {
                        showNoResultView();
                    } else {
                        showResultView();
                    }
                    adapter.notifyDataChangeAfterLoadMore(false);
                }
            }

            @Override
            public void onFail(FundTradeHisParser parser) {
                // Visibility is set before the alive check, but both toggles check isAlive
                // themselves.
                if (adapter.getItemCount() == 0) {
                    showNoResultView();
                } else {
                    showResultView();
                }
                if (!isAlive()) return;
                if (pageIndex == 0) {
                    dismissLoadingDialog();
                }
            }
        }, new FundTradeHisParser());
    }


    /**
     * Maps a label to type and fixedFlag; fixed investment is sent as TYPE_BUY with flag "1". An
     * unknown label leaves both filters unchanged, though reload still fetches again.
     */
    public void setType(String t,boolean reload) {
        if("购买".equals(t)){
            type = FundQueryFragment.TYPE_BUY;
            fixedFlag = fixedFlag = TYPE_FIXEDFLAG_GM;
        }else if("赎回".equals(t)){
            type = FundQueryFragment.TYPE_SELL;
            fixedFlag = fixedFlag = TYPE_FIXEDFLAG_GM;
        }else if("其他".equals(t)){
            type = FundQueryFragment.TYPE_OTHER;
            fixedFlag = fixedFlag = TYPE_FIXEDFLAG_GM;
        }else if("定投".equals(t)){
            type = FundQueryFragment.TYPE_BUY;
            fixedFlag = fixedFlag = TYPE_FIXEDFLAG_DT;
        }

        // Reloading restarts at page 0 and happens only while the fragment is alive; otherwise the
        // new filters take effect at the next resume.
        if(reload){
            if(isAlive()){
                pageIndex = 0;
                getData();
            }
        }
    }

    public void showNoResultView() {
        if (isAlive()) {
            recyclerView.setVisibility(View.GONE);
            noRecordView.setVisibility(View.VISIBLE);
        }
    }


    public void showResultView() {
        if (isAlive()) {
            recyclerView.setVisibility(View.VISIBLE);
            noRecordView.setVisibility(View.GONE);
        }
    }

    /**
     * Only stores the filter; it is sent with the next getData, such as on resume or a setType
     * call with reload.
     */
    public void setStatus(String str){
        this.status = str;
    }
}
