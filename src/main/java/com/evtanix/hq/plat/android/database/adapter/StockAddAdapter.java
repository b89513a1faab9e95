/*
 * Shows a list of stocks, each row marked as already added or not added. A tapped stock goes
 * either to the self-stock list or to the current group, depending on isPitchOnZXG. One of the
 * three show methods sets mode, rebuilds items and refreshes the list. getView then binds each row
 * and attaches a tap handler only to rows that are neither added nor pending. addStock queues a
 * delayed MSG_REMOVE_PENDING keyed by stock code, so a pending self-stock add is dropped after
 * ADD_TIMEOUT_MS unless selfStockChange confirms it first.
 */
package com.evtanix.hq.plat.android.database.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.IToast;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.ISelfStockOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 老版本进入替换股票列表逻辑
 */
public class StockAddAdapter extends BaseAdapter implements SelfStockChangeListener {
    public static final int MODE_SEARCH_LOG = 0; // 搜索界面
    public static final int MODE_SEARCH_RESULT = 1; // 搜索结果界面
    public static final int MODE_SELF_STOCK = 2; // 替换自选股界面
    public final List<EQBasicStockInfo> items = new ArrayList<EQBasicStockInfo>();
    /**
     * Keyed by stock code. An entry lives from a self-stock tap until selfStockChange confirms the
     * add or the delayed message removes it, and while it lives the row gets no click listener.
     */
    public final Map<String, EQBasicStockInfo> pendingStocks = new HashMap<String, EQBasicStockInfo>();
    /**
     * Set by the show methods; within this code only isSearchResultMode reads it.
     */
    public int mode;
    public final Context context;

    public static final int MSG_REMOVE_PENDING = 1;
    /**
     * Delay before a pending entry is cleared: for a tap at 0 ms, the entry is removed and the
     * list refreshed at 3000 ms if no confirmation came.
     */
    public static final long ADD_TIMEOUT_MS = 3000;
    /**
     * Bound to the main looper, so the removal and the refresh in handleMessage, and anything
     * posted to it, run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages of other types are ignored; a message of this type whose obj is not a
            // String still triggers a refresh but removes nothing.
            if (msg.what == MSG_REMOVE_PENDING) {
                if (msg.obj instanceof String) {
                    pendingStocks.remove((String) msg.obj);
                }
                notifyDataSetChanged();
            }
        }
    };

    public StockAddAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public EQBasicStockInfo getItem(int position) {
        // Positions at or past the end yield null, which getView treats as a row with nothing to
        // bind.
        if (position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // New rows are inflated and their text colors set once; recycled rows reuse the ViewHolder
        // stored in the tag, so these theme colors are applied only at inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.stock_add_item, parent, false);
            viewHolder = new ViewHolder();

            // 配置股票名称和股票代码的字体颜色
            int textColor = ThemeManager.getColor(context, R.color.search_stockname_textcolor);
            viewHolder.stockNameView = (TextView) convertView.findViewById(R.id.tv_stock_name);
            viewHolder.stockNameView.setTextColor(textColor);
            viewHolder.stockCodeView = (TextView) convertView.findViewById(R.id.tv_stock_code);
            viewHolder.stockCodeView.setTextColor(textColor);

            viewHolder.addStockView = (TextView) convertView.findViewById(R.id.tv_add_stock);
            viewHolder.marketFlagView = (ImageView) convertView.findViewById(R.id.iv_market_flag);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final EQBasicStockInfo stockInfo = getItem(position);
        // A null item returns the row without touching its old text or listener.
        if (stockInfo == null) {
            return convertView;
        }
        viewHolder.stockNameView.setText(stockInfo.mStockName);
        viewHolder.stockCodeView.setText(stockInfo.mStockCode);

        boolean alreadyInModel;
        // When isPitchOnZXG is true the stock is checked against the self-stock list by code and
        // market, otherwise against the current group model.
        if (StockSearchHelper.getSelfStockOperation().isPitchOnZXG()) {
            alreadyInModel = StockSearchHelper.getSelfStockOperation().isSelfStock(stockInfo.mStockCode, stockInfo.mMarket);
        } else {
            alreadyInModel = StockSearchHelper.getSelfStockOperation().isStockInfoContainedInModel(stockInfo, true);
        }

        if (alreadyInModel) {
            viewHolder.addStockView.setText(R.string.stock_already_in_model);
            viewHolder.addStockView.setTextColor(ThemeManager.getColor(context,
                    R.color.add_stock_tv_already_in_model_color));
        } else {
            viewHolder.addStockView.setText(R.string.stock_not_in_model);
            viewHolder.addStockView.setTextColor(ThemeManager.getColor(context,
                    R.color.add_stock_tv_not_in_model_color));
        }
        // Only markets "73" and "153" get a flag image here; for other markets no image is set.
        if (viewHolder.marketFlagView != null) {
            if (String.valueOf(stockInfo.mMarket).equals("73")) {
                viewHolder.marketFlagView.setImageBitmap(
                        ThemeManager.getTransformedBitmap(context, -2, R.drawable.ic_ggt_hhk));
            } else if (String.valueOf(stockInfo.mMarket).equals("153")) {
                viewHolder.marketFlagView.setImageBitmap(
                        ThemeManager.getTransformedBitmap(context, -2, R.drawable.ic_ggt_shk));
            }
        }
        View bottomDivider = convertView.findViewById(R.id.bottom_divider_line);
        bottomDivider
                .setBackgroundColor(ThemeManager.getColor(convertView.getContext(), R.color.hxui_common_color_divider));
        // Rows already added or still pending get no listener, so repeated taps cannot send a
        // second add while the first is outstanding.
        if (alreadyInModel || pendingStocks.containsKey(stockInfo.mStockCode)) {
            convertView.setOnClickListener(null);
        } else {
            // The row view is captured so addStock can clear this row's listener at once, before
            // the list is refreshed.
            final View itemView = convertView;
            convertView.setOnClickListener((view) -> addStock(itemView, stockInfo, position));
        }

        return convertView;

    }

    public static class ViewHolder {
        public TextView stockNameView;
        public TextView stockCodeView;
        public TextView addStockView;
        public ImageView marketFlagView;
    }

    /**
     * 老版本添加股票统一入口
     */
    public final void addStock(View view, final EQBasicStockInfo stockInfo, int position) {

        ISelfStockOperation stockSearchHelper = StockSearchHelper.getSelfStockOperation();

        // With no network connection a toast dialog is shown and nothing is queued or changed.
        if (!PhoneUtils.isNetworkConnected()) {
            stockSearchHelper.showStockGroupToastDialog(8);
            return;
        }

        // The listener is cleared first so a second tap cannot start another add. If a limit check
        // below fails, the row stays unclickable until the next refresh, at the latest when the
        // delayed message fires.
        view.setOnClickListener(null);
        Message msg = Message.obtain();
        msg.what = MSG_REMOVE_PENDING;
        msg.obj = stockInfo.mStockCode;

        // The message is queued in both branches. The group branch stores no pending entry, so
        // when the message fires it only refreshes, unless onSyncFinished has already removed it.
        handler.sendMessageDelayed(msg, ADD_TIMEOUT_MS);

        if (stockSearchHelper.isPitchOnZXG()) {
            // 自选股列表
            pendingStocks.put(stockInfo.mStockCode, stockInfo);
            // The entry is stored before this call so that a confirmation arriving through
            // selfStockChange can find it.
            StockSearchHelper.getSelfStockOperation().addSelfcode(2201, -1, stockInfo.mStockCode,
                    stockInfo.mStockName, stockInfo.mMarket, false);
        } else {
            // 板块
            if (StockMarketUtils.isMarketInT0List(stockInfo.mMarket) || (stockInfo.mStockCode != null && stockInfo.mStockCode.startsWith("HK"))) {
                // Stocks whose market is in the T0 list, or whose code starts with "HK", must also
                // pass checkBankuaiModelGangGuNum before the general group limit check.
                if (!stockSearchHelper.checkBankuaiModelGangGuNum()) {
                    showToast(context.getString(R.string.stockgroup_addstock_gg_most));
                    return;
                }
            }
            if (!stockSearchHelper.checkBankuaiModelLimitNum()) {
                showToast(context.getString(R.string.stockgroup_other_group_out_of_limit));
                return;
            }

            // The group gets a new list with the tapped stock first: for an old list [A, B] and a
            // tap on C, the update sends [C, A, B].
            List<EQBasicStockInfo> oldstocks = stockSearchHelper.getCurrentBanKuaiStockList();
            List<EQBasicStockInfo> stocks = new ArrayList<>();

            // 新添加的排在最前面
            stocks.add(stockInfo);
            stocks.addAll(oldstocks);

            // The whole list of the group identified by the current sn is replaced, and the
            // callback reports whether the sync succeeded.
            int currentSn = stockSearchHelper.getCurrentBanKuaiSn();
            stockSearchHelper.updateBanKuaiAllStockListBySn(currentSn, stocks, new CloudSyncCallBack() {
                @Override
                public void onSyncFinished(boolean isSuccess) {
                    // Removes only the queued MSG_REMOVE_PENDING for this stock's code.
                    handler.removeMessages(MSG_REMOVE_PENDING, stockInfo.mStockCode);
                    // On failure a toast dialog is shown; in both cases the list is refreshed so
                    // the rows match the model again.
                    if (!isSuccess) {
                        stockSearchHelper.showStockGroupToastDialog(6);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void syncSelfStockSuccess() {

    }

    @Override
    public void selfStockChange(boolean isAddSelfStock, StockInfo stockInfo) {
        // Only additions of a stock pending here are handled. The saved EQBasicStockInfo is also
        // added to the self-stock group, the entry is removed and a refresh is posted to the
        // main-looper handler. The delayed MSG_REMOVE_PENDING stays queued; when it fires it finds
        // no entry and refreshes again.
        if (isAddSelfStock && pendingStocks.containsKey(stockInfo.code)) {
            EQBasicStockInfo stockBasicInfo = pendingStocks.get(stockInfo.code);
            StockSearchHelper.getSelfStockOperation().addStockInfoToZxgBankuai(stockBasicInfo);
            pendingStocks.remove(stockInfo.code);
            handler.post(() -> notifyDataSetChanged());
        }
    }

    public boolean isSearchResultMode() {
        return mode == MODE_SEARCH_RESULT;
    }

    /**
     * Each show method sets mode, replaces items through the matching load method, then refreshes
     * the list.
     */
    public void showSearchLog(List<StockInfo> searchLogStockInfoList) {
        mode = MODE_SEARCH_LOG;
        loadSearchLog(searchLogStockInfoList);
        notifyDataSetChanged();
    }

    public void showSearchResults(List<EQBasicStockInfo> eqBasicStockInfos) {
        mode = MODE_SEARCH_RESULT;
        loadSearchResults(eqBasicStockInfos);
        notifyDataSetChanged();
    }

    public void showSelfStocks(Vector<StockInfo> stockInfoList) {
        mode = MODE_SELF_STOCK;
        loadSelfStocks(stockInfoList);
        notifyDataSetChanged();
    }

    public final void loadSearchLog(List<StockInfo> searchLogStockInfoList) {
        // items is cleared first, so null or empty input leaves an empty list. A null entry still
        // adds a row whose name, code and market stay unset.
        items.clear();
        if (searchLogStockInfoList != null) {
            int size = searchLogStockInfoList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    EQBasicStockInfo basicStockInfo = new EQBasicStockInfo();
                    StockInfo stockInfo = searchLogStockInfoList.get(i);

                    if (stockInfo != null) {
                        basicStockInfo.mStockName = stockInfo.name;
                        basicStockInfo.mStockCode = stockInfo.code;
                        // The market number becomes a String, which getView compares against "73"
                        // and "153".
                        basicStockInfo.mMarket = String.valueOf(stockInfo.market);
                    }
                    items.add(basicStockInfo);
                }
            }
        }
    }

    public final void loadSearchResults(List<EQBasicStockInfo> searchResultStockInfoList) {
        items.clear();
        if (searchResultStockInfoList != null) {
            int size = searchResultStockInfoList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    EQBasicStockInfo eqBasicStockInfo = searchResultStockInfoList.get(i);

                    // Each result is wrapped in a new EQBasicStockInfo built from it rather than
                    // added as is.
                    EQBasicStockInfo basicStockInfo = new EQBasicStockInfo(eqBasicStockInfo);

                    items.add(basicStockInfo);
                }
            }
        }
    }

    /**
     * 展示已经添加的股票列表。
     */
    public final void loadSelfStocks(Vector<StockInfo> stockInfoList) {
        // Uses the same conversion as loadSearchLog, including an empty row for each null entry.
        items.clear();
        if (stockInfoList != null) {
            int size = stockInfoList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    EQBasicStockInfo basicStockInfo = new EQBasicStockInfo();
                    StockInfo stockInfo = stockInfoList.get(i);

                    if (stockInfo != null) {
                        basicStockInfo.mStockName = stockInfo.name;
                        basicStockInfo.mStockCode = stockInfo.code;
                        basicStockInfo.mMarket = String.valueOf(stockInfo.market);
                    }
                    items.add(basicStockInfo);
                }
            }
        }
    }

    public void showToast(final String str) {
        // The toast is built and shown inside a Runnable posted through GlobalHandler rather than
        // on the calling stack.
        GlobalHandler.post(() -> {
            IToast iToast = HXToast.makeText(context, str, HXToast.DURATION_LONGEST, HXToast.TYPE_NONE);
            iToast.setGravity(Gravity.CENTER);
            iToast.show();
        });
    }
}
