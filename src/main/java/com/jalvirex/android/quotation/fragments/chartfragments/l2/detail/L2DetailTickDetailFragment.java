/*
 * Shows a scrolling list of tick-by-tick trades for the quote held by the base class, newest at
 * the top. Two paths fill the shared `items` list, which is also the adapter's data.
 * `onTickDetail` prepends fresh ticks. Pulling up at the bottom calls `getOld` with the oldest
 * shown index and appends the older page it gets back. Each row formats the trade time, a buy/sell
 * label, the volume and a price coloured against the previous close.
 */
package com.jalvirex.android.quotation.fragments.chartfragments.l2.detail;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.drateto.core.bean.TickDetailData;
import com.drateto.core.bean.TickDetailItem;
import com.drateto.core.bean.log.ErrorInfo;
import com.drateto.core.request.L2TickDetailRequestV2;
import com.drateto.core.response.IResponseInfoCallback;
import com.drateto.core.response.L2TickDetailResponseV2;
import com.drateto.core.response.Response;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.l2.BaseTickDetailFragment;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshBase;
import com.jalvirex.android.quotation.views.pulltorefresh.PullToRefreshListView;
import com.jalvirex.aqf.utils.NumberUtils;
import com.jalvirex.aqf.utils.PankouUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class L2DetailTickDetailFragment extends BaseTickDetailFragment {
    PullToRefreshListView tickDetailList;
    RecycleBaseAdapter<TickDetailItem> tickDetailAdapter;
    int colorBlack;
    int colorRed;
    int colorGreen;
    /**
     * Newest first: index 0 is the latest tick and the last element is the oldest. The adapter is
     * handed this same list reference each time.
     */
    private List<TickDetailItem> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fm_l2_detail_tick_detail, null);
        tickDetailList = (PullToRefreshListView) v.findViewById(R.id.list_tick_detail);
        // Only pull-up loading is enabled, so `onPullDownToRefresh` is never used and stays empty.
        tickDetailList.setPullLoadEnabled(true);
        tickDetailList.setPullRefreshEnabled(false);
        colorBlack = getResources().getColor(R.color.text_color_4c555f);
        colorRed = getResources().getColor(R.color.btn_red_ff443c);
        colorGreen = getResources().getColor(R.color.btn_green_0aa858);
        tickDetailAdapter = new RecycleBaseAdapter<TickDetailItem>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View inflate = LayoutInflater.from(L2DetailTickDetailFragment.this.getContext()).inflate(R.layout.fm_l2_detail_tick_detail_item, parent, false);
                return new ViewHolder(inflate);
            }
        };
        tickDetailList.getRefreshableView().setAdapter(tickDetailAdapter);
        tickDetailList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for ticks older than the bottom row by passing that row's index. With an
                // empty list it passes "0" instead.
                getOld(items.size() > 0 ? items.get(items.size() - 1).getIndex() : "0");
            }
        });
        tickDetailList.getRefreshableView().setDividerHeight(0);
        tickDetailList.getRefreshableView().setVerticalScrollBarEnabled(false);
        tickDetailList.getRefreshableView().setScrollbarFadingEnabled(false);
        tickDetailList.getRefreshableView().setFastScrollEnabled(false);
        super.onCreateView(inflater, container, savedInstanceState);
        return v;
    }

    /**
     * Binds one tick row; the outer fragment's colour fields must be set before any row is bound.
     */
    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<TickDetailItem> {
        TextView tvLabel;
        TextView tvExchange;
        TextView tvPrice;
        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabel = findView(R.id.tv_label);
            tvExchange = findView(R.id.tv_exchange);
            tvPrice = findView(R.id.tv_price);
            tvAmount = findView(R.id.tv_amount);
        }

        @Override
        public void update(TickDetailItem data, int index) {
            String time = data.getTransactionTime();
            // A compact time is split into hh:mm:ss from its first six characters, e.g. "09301500"
            // becomes "09:30:15". A value of six characters or fewer is shown unchanged, and a
            // null time would throw here.
            if (time.length() > 6) {
                time = time.substring(0, 2) + ":" + time.substring(2, 4) + ":" + time.substring(4, 6);
            }
            tvLabel.setText(time);
            String name = "--";
            // Status is matched case-insensitively: "B" gives the buy label in red, "S" the sell
            // label in green, and anything else shows "--" in the neutral colour.
            if ("B".equalsIgnoreCase(data.getTransactionStatus())) {
                name = "买入";
                tvExchange.setTextColor(colorRed);
            } else if ("S".equalsIgnoreCase(data.getTransactionStatus())) {
                name = "卖出";
                tvExchange.setTextColor(colorGreen);
            } else {
                tvExchange.setTextColor(colorBlack);
            }
            tvExchange.setText(name);
            try {
                // Any failure while parsing or formatting the volume falls back to "--".
                tvAmount.setText(PankouUtil.getVolume(NumberUtils.getDoubleValue(data.getSingleVolume()), "--"));
            } catch (Exception e) {
                tvAmount.setText("--");
            }
            try {
                // Red above the previous close, green below, neutral when equal. If either price
                // fails to parse, the price colour is left as it was on this recycled row, but the
                // text is still set below.
                double preClosePrice = Double.parseDouble(L2DetailTickDetailFragment.this.quoteItem.preClosePrice);
                double nowPrice = Double.parseDouble(data.getTransactionPrice());
                if (nowPrice > preClosePrice) {
                    tvPrice.setTextColor(colorRed);
                } else if (nowPrice < preClosePrice) {
                    tvPrice.setTextColor(colorGreen);
                } else {
                    tvPrice.setTextColor(colorBlack);
                }
            } catch (Exception e) {

            }
            tvPrice.setText(data.getTransactionPrice());
        }
    }

    @Override
    public void onTickDetail(String code, TickDetailData tickDetail) {
        if (tickDetail != null) {
            if (tickDetail.tickDetailItems != null) {
                if (tickDetail.tickDetailItems.size() > 0) {
                    // Reverses the caller's list in place so the batch runs newest first, matching
                    // `items`.
                    Collections.reverse(tickDetail.tickDetailItems);
                    int intersection = -1;
                    // Looks for the current top row in the batch. Everything before that match is
                    // newer than what is shown. For example, with head index "105" and a reversed
                    // batch of 108, 107, 106, 105, 104, the match is 3 and only 108, 107 and 106
                    // are prepended.
                    if (items.size() > 0) {
                        TickDetailItem last = items.get(0);
                        int i = 0;
                        while (i < tickDetail.tickDetailItems.size()) {
                            if (last.getIndex().equals(tickDetail.tickDetailItems.get(i).getIndex())) {
                                intersection = i;
                                break;
                            }
                            i++;
                        }
                    }
                    // If the head is not found, or the list was empty, the whole batch is
                    // prepended.
                    if (intersection < 0) {
                        items.addAll(0, tickDetail.tickDetailItems);
                    } else {
                        items.addAll(0, tickDetail.tickDetailItems.subList(0, intersection));
                    }
                    tickDetailAdapter.setDataList(items);
                }
            }
        }
    }

    private void getOld(String index) {
        // The index is joined with a fixed suffix to form the request parameter, and the request
        // is keyed by the quote's id and subtype from the base class.
        new L2TickDetailRequestV2().send(quoteItem.id, index + ",20,1", quoteItem.subtype, new IResponseInfoCallback() {
            @Override
            public void callback(Response response) {
                L2TickDetailResponseV2 tickDetailResponseV2 = (L2TickDetailResponseV2) response;
                final List<TickDetailItem> datas = tickDetailResponseV2.tickDetailItems;
                Activity activity = getActivity();
                // If the fragment is detached, the page is dropped and the pull-up indicator is
                // not reset.
                if (activity == null) {
                    return;
                }
                // The items, adapter and list are touched on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (datas != null && datas.size() > 0) {
                            // Older ticks go to the bottom, which keeps the newest-first order.
                            items.addAll(datas);
                            tickDetailAdapter.setDataList(items);
                        }
                        // Runs whether or not rows came back, so the loading footer always closes.
                        tickDetailList.onPullUpRefreshComplete();
                    }
                });

            }

            @Override
            public void exception(ErrorInfo error) {
                error.getMessage();
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // A failed request only closes the loading footer; the list is left unchanged.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tickDetailList.onPullUpRefreshComplete();
                    }
                });
            }
        });
    }
}
