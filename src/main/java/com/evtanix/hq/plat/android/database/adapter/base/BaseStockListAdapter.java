/*
 * Backs a stock search list. A keyword search runs localTask, which asks its socket sources and,
 * on error, falls back to searchTask's database query. Both tasks hand lists to the controller's
 * Handler as MSG_LIST_UPDATE messages carrying the list. The Filter path runs localTask
 * synchronously on the filter thread and forwards results through the same message. Self-stock
 * changes become MSG_REFRESH_SELF_STOCK, which handleMessage answers by repeating the current
 * keyword search. getView binds each row to a StockListModel and wires its self-stock button,
 * click, touch and accessibility behaviour.
 */
package com.evtanix.hq.plat.android.database.adapter.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.fun.database.DatabaseManager;
import com.evtanix.fun.database.SQLBuilder;
import com.evtanix.fun.database.repository.business.BaseStockSearchTask;
import com.evtanix.fun.database.source.SocketSource;
import com.evtanix.fun.database.source.Source;
import com.evtanix.fun.database.vo.Result;
import com.evtanix.hq.android.component.StockListModel;
import com.evtanix.hq.plat.android.database.controller.StockAdapterController;
import com.evtanix.hq.plat.android.database.interfaces.EditItsDialogListener;
import com.evtanix.hq.plat.android.database.interfaces.NotifyReceiveStockSearchInfoListener;
import com.evtanix.hq.plat.android.database.interfaces.OnDataSetListener;
import com.evtanix.hq.plat.android.database.interfaces.StockSearchEventListener;
import com.evtanix.hq.plat.android.database.struct.PositionStockInfo;
import com.evtanix.hq.util.StockSearchHelper;
import com.evtanix.input.IHXInputManager;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.log.Logger;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.List;

import unnamed.BaseTextWatcher;

public abstract class BaseStockListAdapter<T extends StockInfo> extends BaseStockAdapter<T> implements SelfStockChangeListener, Handler.Callback, Filterable {
    public static final String TAG = BaseStockListAdapter.class.getSimpleName();

    /**
     * Posted by selfStockChange and consumed by handleMessage, which re-runs the current keyword
     * search.
     */
    public static final int MSG_REFRESH_SELF_STOCK = 5;

    /**
     * Message code whose obj is the new List<StockInfo>. Senders remove any pending one first, so
     * only the newest list is delivered. handleMessage here returns false for it.
     */
    public static final int MSG_LIST_UPDATE = 6;

    public static final int MIN_KEYWORD_LENGTH = 6;

    /**
     * Default row cap for database queries, and the match count below which a short keyword
     * triggers a fetch.
     */
    public static final int DEFAULT_LIMIT = 20;

    public NotifyReceiveStockSearchInfoListener receiveSearchInfoListener;
    public StockSearchEventListener searchEventListener;
    public String keyword;

    public boolean enlarged = false;
    public boolean selfStockButtonVisible;
    public final StockAdapterController controller;
    public EditItsDialogListener editItsDialogListener = null;
    public OnDataSetListener dataSetListener = null;
    public EQBasicStockInfo selectedStockInfo = null;
    public SearchFilter filter;

    public SearchTextWatcher textWatcher = new SearchTextWatcher();

    /**
     * Field initializers run before the constructor body, so localTask already exists when the
     * constructor adds its socket source. searchTask only queries the database, while localTask
     * asks the network and falls back to searchTask on error.
     */
    public SearchTask searchTask = new DefaultSearchTask<>(this);
    public SearchTask localTask = new LocalSearchTask<>(this);

    public BaseStockListAdapter(StockAdapterController controller) {
        this.selfStockButtonVisible = true;
        this.controller = controller;
        searchWithSocket(localTask);
    }

    @Override
    public void destroy() {
        super.destroy();
        keyboardListener = null;
        editItsDialogListener = null;
        dataSetListener = null;
        receiveSearchInfoListener = null;
        searchEventListener = null;
    }

    /**
     * Prefers the base class keyboardListener; without one it asks the routed IHXInputManager
     * service to hide whichever keyboard is showing.
     */
    public void hideKeyboard() {
        if (keyboardListener != null) {
            keyboardListener.onHideSoftKeyboard();
        } else {
            IHXInputManager service = Router.getService(IHXInputManager.class);
            service.hideCurrentKeyboard();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; only a missing view is created, and every path below
        // rebinds it.
        if (convertView == null) {
            convertView = createItemView(position, convertView, parent);
        }
        if (convertView instanceof StockListModel) {
            final PositionStockInfo stockInfo = getPositionStockInfo(position);
            if (stockInfo == null) {
                return convertView;
            }
            // When self-stock sync is on, the flag is refreshed from StockSearchHelper by code and
            // market string before binding.
            if (StockSearchHelper.getInstance().isOpenSelfStockSync()) {
                stockInfo.setSelfStock(StockSearchHelper.getInstance().isSelfStock(stockInfo.code, stockInfo.market + ""));
            }
            StockListModel listModel = (StockListModel) convertView;
            listModel.setStockInfo(stockInfo, keyword, controller.getHighLightColor(), position);
            ImageView selfStockButton = listModel.getSelfStockButton();
            if (null != selfStockButton) {
                selfStockButton.setTag(stockInfo);
                // A row for which isSelfStock5 is true gets the delete listener with its flag set
                // to false; any other row gets the add listener with true. The tag hands the
                // shared listeners this row's PositionStockInfo.
                if (stockInfo.isSelfStock5()) {
                    stockInfo.setSelfStock(false);
                    selfStockButton.setOnClickListener(deleteSelfStockClickListener);
                } else {
                    stockInfo.setSelfStock(true);
                    selfStockButton.setOnClickListener(addSelfStockClickListener);
                }
                // Visibility follows selfStockButtonVisible each time a row is bound.
                if (!selfStockButtonVisible) {
                    selfStockButton.setVisibility(View.INVISIBLE);
                } else {
                    selfStockButton.setVisibility(View.VISIBLE);
                }
            }
        }
        // The plain background is set first and replaced by the pressable list_item_bg drawable
        // only when a searchEventListener exists, since only then is the row clickable.
        convertView.setBackgroundColor(ThemeManager.getColor(controller.getContext(), R.color.hxui_common_color_bg));
        if (searchEventListener != null) {
            convertView.setBackgroundResource(ThemeManager.getDrawableRes(convertView.getContext(), R.drawable.list_item_bg));
            // Reads the item again by the captured position at click time and reports it as
            // EQBasicStockInfo, with market turned into a string.
            convertView.setOnClickListener(v -> {
                StockInfo item = getItem(position);
                searchEventListener.onStockAdded(new EQBasicStockInfo(item.name, item.code,
                        item.market + "", item.pinyin));
            });
        }
        // Returning false leaves the touch unconsumed, so the row's click listener still fires
        // after the keyboard is hidden.
        convertView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
        // Accessibility label formatted with the row position.
        convertView.setContentDescription(String.format(convertView.getContext().getString(R.string.list_description),
                position));
        return convertView;
    }

    /**
     * Wraps getItem(position) in a new PositionStockInfo on every call.
     */
    public PositionStockInfo getPositionStockInfo(int position) {
        StockInfo item = getItem(position);
        PositionStockInfo stockInfo = new PositionStockInfo(item);
        return stockInfo;
    }


    @Override
    public void syncSelfStockSuccess() {

    }

    /**
     * Only MSG_REFRESH_SELF_STOCK is consumed. Returning false for any other code, MSG_LIST_UPDATE
     * included, lets the Handler's own handleMessage deal with it.
     */
    @Override
    public boolean handleMessage(Message msg) {
        int code = msg.what;
        if (code != MSG_REFRESH_SELF_STOCK) {
            return false;
        }
        searchKeyword();
        return true;
    }

    /**
     * A null or empty keyword does nothing. Otherwise the keyword is wrapped in a StockInfo, whose
     * code field the task methods read as the search text, and localTask runs it through execute.
     */
    public void searchKeyword() {
        if (TextUtils.isEmpty(keyword)) return;
        localTask.execute(new StockInfo(keyword, 0));
    }

    @Override
    public void selfStockChange(boolean addSelfStock, StockInfo stockInfo) {
        controller.getHandler().sendEmptyMessage(MSG_REFRESH_SELF_STOCK);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later call.
        if (filter == null) {
            filter = new SearchFilter();
        }
        return filter;
    }

    /**
     * The keyword is stored even when empty, so later searchKeyword calls do nothing until new
     * text arrives.
     */
    public void onKeywordChanged(CharSequence constraint) {
        keyword = (String) constraint;
        if (TextUtils.isEmpty(constraint)) return;
        searchKeyword();
    }

    public class SearchFilter extends Filter {
        public SearchTask filterTask = new SearchTask() {
            @Override
            public void onProgressUpdate(Result<List<StockInfo>> result) {
                super.onProgressUpdate(result);
                if (Result.isLoading(result) && result.data != null) {
                    Handler handler = controller.getHandler();
                    handler.removeMessages(MSG_LIST_UPDATE);
                    handler.obtainMessage(MSG_LIST_UPDATE, result.data)
                            .sendToTarget();
                }
            }
        };

        public SearchFilter() {
            // Adds another background socket source to the adapter's localTask when the filter is
            // built.
            searchWithSocket(localTask);
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Text written back into the input when a suggestion is picked: the stock code, or
            // empty for null.
            return toDisplayText((StockInfo) resultValue);
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (TextUtils.isEmpty(constraint)) {
                results.count = 0;
                results.values = null;
                return results;
            }
            Result<List<StockInfo>> result = localTask
                    .get(new StockInfo(constraint.toString(), 0));
            if (Result.isSuccess(result)) {
                Logger.tag(getTag()).log("receive a success data");
            } else if (Result.isError(result)) {
                Logger.tag(getTag()).log("receive a db data");
            }
            // A null data list reports zero matches.
            results.count = result.data != null ? result.data.size() : 0;
            results.values = result.data;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null && results.values != BaseStockListAdapter.this.items) {
                Handler handler = controller.getHandler();
                handler.removeMessages(MSG_LIST_UPDATE);
                handler.obtainMessage(MSG_LIST_UPDATE, results.values)
                        .sendToTarget();
            }
        }
    }

    /**
     * Shared search policy for DefaultSearchTask and LocalSearchTask. A result is acceptable only
     * if its first row has a nonzero market. The local side is the stock-code DAO and the remote
     * side is Source.search on the code.
     */
    public class SearchTask extends BaseStockSearchTask {

        @Override
        public boolean isAcceptable(List<StockInfo> items, Source source) {
            return items != null && items.size() > 0 && items.get(0).market != 0;
        }

        /**
         * Fetching also needs a ready, logged-in database. With the default limits, a 6-character
         * keyword such as 600519 gives a threshold of 1, so it fetches only when nothing matched
         * locally (or on aging), while a 2-character keyword gives 20, so 12 local rows still
         * fetch. Because that threshold is at least 1, an empty list never reaches the get on its
         * last element.
         */
        @Override
        public boolean shouldFetch(List<StockInfo> items, StockInfo stockInfo) {
            // fetch when there are too few local matches or the last cached entry has aged out
            return getDatabaseHandler().isReady() && getDatabaseHandler().isLoggedIn()
                    && (items.size() < (stockInfo.code.length() >= getMinKeywordLength() ? 1 : getSearchLimit())
                    || agingLimiter.isExpired(items.get(items.size() - 1).lastTime));
        }

        @Override
        public List<StockInfo> loadFromDb(StockInfo stockInfo) {
            return getAppDatabase().getStockCodeDao()
                    .queryStocks(buildQuery(stockInfo, getSearchLimit()));

        }

        @Override
        public Result<List<StockInfo>> fetchFromSource(Source source, StockInfo stockInfo) {
            return source.search(stockInfo.code);
        }
    }

    /**
     * Each call appends one more SocketSource, set to request in the background, to the given
     * task.
     */
    public void searchWithSocket(BaseStockSearchTask task) {
        task.addSource(new SocketSource().setRequestInBackground(true));
    }

    /**
     * Scopes the query to the keyword in param.code and the DatabaseManager username, capped at
     * limit rows.
     */
    public SupportSQLiteQuery buildQuery(StockInfo param, int limit) {
        return SQLBuilder.buildQueryWithLimit(param.code, DatabaseManager.getInstance().getUsername(), limit);
    }

    public CharSequence toDisplayText(StockInfo resultValue) {
        return resultValue != null ? resultValue.code : "";
    }

    /**
     * Returns 6, the same value as MIN_KEYWORD_LENGTH. Overriding it changes both the fetch
     * threshold in shouldFetch and the focus rule in SearchTextWatcher.
     */
    public int getMinKeywordLength() {
        return 6;
    }

    /**
     * Overriding this changes the DAO row cap and the short-keyword fetch threshold together.
     */
    public int getSearchLimit() {
        return DEFAULT_LIMIT;
    }

    /**
     * Mirrors typed text into keyword without starting a search. It clears focus when a whole
     * minimum-length entry is about to be replaced.
     */
    public class SearchTextWatcher extends BaseTextWatcher {

        public TextView textView;

        @Override
        public void onTextUpdated(String newString) {
            keyword = newString;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            // With the default length, replacing the text 600519 from position 0 gives start 0 and
            // count 6, so the bound view loses focus; editing only part of it does not.
            if (start == 0 && count == getMinKeywordLength() && textView != null) {
                textView.clearFocus();
            }
        }

        /**
         * A null view is ignored. Removing before adding keeps the adapter's watcher attached only
         * once when the same view is bound again.
         */
        public void bindTextView(TextView tv) {
            if (tv == null) return;
            textView = tv;
            tv.removeTextChangedListener(textWatcher);
            tv.addTextChangedListener(textWatcher);
        }
    }

    public void attachTextWatcher(TextView tv) {
        textWatcher.bindTextView(tv);
    }

    public static String getTag() {
        return TAG;
    }

    public void setSelectedStockInfo(EQBasicStockInfo selectedStockInfo) {
        this.selectedStockInfo = selectedStockInfo;
    }

    public void setEditItsDialogListener(EditItsDialogListener editItsDialogListener) {
        this.editItsDialogListener = editItsDialogListener;
    }

    public void setReceiveSearchInfoListener(NotifyReceiveStockSearchInfoListener listener) {
        this.receiveSearchInfoListener = listener;
    }

    public void setDataSetListener(OnDataSetListener mOnDataSetListener) {
        // Only the first listener is kept; later calls are ignored until destroy clears the field.
        if (dataSetListener == null) {
            dataSetListener = mOnDataSetListener;
        }
    }

    public void setSearchEventListener(StockSearchEventListener listener) {
        this.searchEventListener = listener;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEnlarged(boolean isEnlager) {
        enlarged = isEnlager;
    }

    public void setSelfStockButtonVisible(boolean isOptionalButtonVisibility) {
        selfStockButtonVisible = isOptionalButtonVisibility;
    }
}
