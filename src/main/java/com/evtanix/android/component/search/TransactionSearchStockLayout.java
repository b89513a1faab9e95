/*
 * A stock search panel for trading screens that pairs a search field, driven by a custom
 * stock-search keyboard, with a list showing either a default list or live search results. Each
 * edit to the text restarts a 200 ms delayed message 1001 on a main-thread handler, which passes
 * the keyword to a StockSearchClient that was built with that same handler. Results come back as
 * messages 1002–1004 and reach onSearchResultReceived, which applies them only when their keyword
 * still equals currentKeyword. Clearing the text posts 1008, which restores the default list.
 * onForeground must run first, because it finds the views, registers the keyboard and builds the
 * adapter that the other methods use.
 */
package com.evtanix.android.component.search;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.stocksearch.FundSearchUtil;
import com.evtanix.android.component.stocksearch.StockSearchClient;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.view.CommonDivider;
import com.evtanix.android.view.ShapeTextView;
import com.evtanix.android.view.adapter.WrapAdapter;
import com.evtanix.android.weituo.view.ClearableEditText;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.eventcollect.EventCollectHelper;
import com.evtanix.input.IHXInputManager;
import com.evtanix.input.keyboard.HidePath;
import com.evtanix.input.keyboard.impl.IStockSearchKeyboard;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.utils.ActivityUtils;
import com.evtanix.lib.utils.HxBundleUtil;
import com.evtanix.plat.android.R;
import com.evtanix.router.Router;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own LifecycleOwner through lifecycleRegistry, so it can serve as the keyboard's
 * registration owner when the top activity is not one.
 */
public class TransactionSearchStockLayout extends HXUIRelativeLayout implements View.OnClickListener, LifecycleOwner {

    /**
     * Same value as the view type that getItemViewType returns for the empty row.
     */
    public static final int ITEM_TYPE_EMPTY = 1;
    public static final String WEITUO_STRING_EMPTY = "";
    /**
     * Same value as the handler's restore-default-list message; SEARCH_DELAY_MS matches the
     * debounce delay used in the text watcher.
     */
    public static final int MSG_DEFAULT_LIST = 1008;
    public static final int SEARCH_DELAY_MS = 200;
    public static final String TAG = "TransactionSearchStockLayout";

    public static final int INPUT_METHOD_SHOWTIME = 300;

    public IStockSearchKeyboard keyboard;
    public ClearableEditText searchEditText;
    public TextView titleText;
    public RecyclerView recyclerView;
    /**
     * Set by setClearSearchHistoryListener; the footer's visibility is only ever changed once this
     * is true.
     */
    public boolean historyButtonSet = false;
    public SearchResultAdapter resultAdapter;
    public WrapAdapter wrapAdapter;
    public LinearLayout historyFooter;
    public Button clearHistoryButton;
    public QuickSearchListener quickSearchListener;
    public OnItemClickListener onItemClickListener;
    /**
     * Last text seen by the watcher; it is used to drop stale results and as the highlight key for
     * rows.
     */
    public String currentKeyword;
    /**
     * The confirm key, onClick and row binding read this flag together with browsingMode to decide
     * which list is shown and to set isQuickJump.
     */
    public boolean searchResultMode = false;
    /**
     * A one-shot flag set by clearSearchResult so that the next empty-text change does not post
     * the default list.
     */
    public boolean searchSuppressed;
    public boolean browsingMode = false;
    public int layoutType; //为了提示语区分;1买入/2卖出/3融券余券
    public List<EQBasicStockInfo> defaultList;
    /**
     * When true, pressing the confirm key with typed text but no results submits that text as a
     * stock instead of hiding the keyboard.
     */
    public boolean closeFillInput;
    public IHXInputManager inputManager = Router.getService(IHXInputManager.class);
    public OnImeBackListener imeBackListener;
    /**
     * The confirm key reads this list outside search mode, and message 1001 passes it back as
     * results for long Hong Kong keywords.
     */
    public final List<EQBasicStockInfo> searchResults = new ArrayList<>();
    public boolean isHk;
    public LabelMode labelMode = LabelMode.STROKE;
    public LineMode lineMode = LineMode.TWO;

    /**
     * Set by reSearch; onSearchResultReceived consumes it on the next applied result list, so one
     * programmatic search does not fire the single-match callback.
     */
    public boolean skipQuickSearch;

    public StockSearchClient stockSearchClient;
    public LifecycleRegistry lifecycleRegistry;

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // 如果按下返回键
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (imeBackListener != null) {
                imeBackListener.onBack();
            }
            hideSoftBoard();
            return true; // 表示事件已被处理
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    /**
     * Every constructor creates its own registry, since getLifecycle returns this field.
     */
    public TransactionSearchStockLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    public TransactionSearchStockLayout(Context context){
        super(context);
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    public TransactionSearchStockLayout(Context context, AttributeSet attrs){
        super(context,attrs);
        this.lifecycleRegistry = new LifecycleRegistry(this);
    }

    /**
     * Highlights the first case-insensitive match of key in str. For example, str "Ping An" and
     * key "an" give indexOf("AN") = 5 and end = 7, so the span covers "An". With no match, start
     * is -1 and str is returned unstyled.
     */
    public static CharSequence getHighLightValue(String str, String key, int color) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(str)) {
            int start = str.toUpperCase(Locale.getDefault()).indexOf(key.toUpperCase());
            int end = start + key.length();
            // The index comes from the uppercased string, whose length can differ from str, so end
            // is checked against the original length.
            if (start >= 0 && end > start && str.length() >= end) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            }
        }
        return str;
    }

    /**
     * The arguments are height, left, top, right and bottom margins in pixels; the cast needs
     * content_stock to sit in a RelativeLayout.
     */
    public void adjustInputText(int inputHeight, int margin, int searchMarginTop, int rightMargin, int margin2) {
        RelativeLayout findViewById = findViewById(R.id.content_stock);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findViewById.getLayoutParams();
        layoutParams.height = inputHeight;
        layoutParams.setMargins(margin, searchMarginTop, rightMargin, margin2);
        findViewById.setLayoutParams(layoutParams);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // searchEditText stays null until initSearchView runs, which can happen after attach.
        if (searchEditText != null) {
            searchEditText.setSelection();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearKeyboardListener();
    }

    public final void reset() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCloseOnclickListener(final View.OnClickListener closeListener) {
        findViewById(R.id.close_click).setOnClickListener(closeListener);
    }

    public void clearKeyboardListener() {
    }

    /**
     * Only focuses the inner edit text; the keyboard registered in initSearchView is bound to that
     * field.
     */
    public void showSoftBoard() {
        searchEditText.getEditText().requestFocus(); // 确保编辑框获得焦点
    }

    /**
     * Hides whatever keyboard the input manager is currently showing.
     */
    public void hideSoftBoard() {
        inputManager.hideCurrentKeyboard();
    }

    public boolean isHK() {
        return this.isHk;
    }

    private void initTheme() {
        searchEditText.setHintTextColor(HXUIResHelper.getColor(getContext(), R.color.gray_999999));
        searchEditText.setTextColor(HXUIResHelper.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        // Only type 1 gets the buy background; every other value, including 2 and 3, gets the sale
        // background.
        if (layoutType == 1) {
            searchEditText.setBackgroundResource(R.drawable.wt_transation_buy_input_bg_color);
        } else {
            searchEditText.setBackgroundResource(R.drawable.wt_transation_sale_input_bg_color);
        }
    }

    /**
     * Runs on every onForeground, so the watcher and the keyboard registration are set up again
     * each time the panel comes forward.
     */
    public final void initSearchView() {
        searchEditText = (ClearableEditText) findViewById(R.id.auto_stockcode);
        // 清理ClearableEditText角标指示符
        searchEditText.clearEditTextBackground();
        searchEditText.setClearDrawableRightMargin((int) getResources().getDimension(R.dimen.hxui_dp_16));
        searchEditText.setEditTextLeftMargin((int) getResources().getDimension(R.dimen.hxui_dp_16));
        // 移除ClearableEditText自带角标指示符
        searchEditText.setAnimTextViewVisible(View.GONE);
        // 替换ClearableEditText删除按钮icon
        searchEditText.setClearDrawable(HXUIResHelper.getDrawable(getContext(), R.drawable.hx_stock_search_ic_stock_search_delete));

        searchEditText.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removing the pending 1001 first is the debounce. Typing "6", "60", "600" with
                // less than 200 ms between keys sends only "600" to the search client.
                TransactionSearchStockLayout.this.handler.removeMessages(1001);
                String keyWord = editable.toString();
                if (keyWord.length() > 0) {
                    // Sizes are in pixels, matching getDimensionPixelSize. Typed text uses the larger
                    // size, and the hint uses the smaller one.
                    TransactionSearchStockLayout.this.searchEditText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, TransactionSearchStockLayout.this.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_17));
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = keyWord;
                    TransactionSearchStockLayout.this.handler.sendMessageDelayed(msg, 200);
                } else {
                    TransactionSearchStockLayout.this.searchEditText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, TransactionSearchStockLayout.this.getContext().getResources().getDimensionPixelSize(R.dimen.hxui_dp_14));
                    // Set by clearSearchResult: the flag is consumed and the list shown stays
                    // unchanged.
                    if (TransactionSearchStockLayout.this.searchSuppressed) {
                        TransactionSearchStockLayout.this.searchSuppressed = false;
                    } else {
                        // Sent without delay, so clearing the field swaps back to defaultList at
                        // once.
                        Message msg2 = Message.obtain();
                        msg2.what = 1008;
                        msg2.obj = TransactionSearchStockLayout.this.defaultList;
                        TransactionSearchStockLayout.this.handler.sendMessage(msg2);
                    }
                }
                // Set after posting; because the handler runs later, a 1001 for this text finds
                // currentKeyword equal to its keyword unless the text changed again.
                currentKeyword = keyWord;
            }
        });
        titleText = findViewById(R.id.title_text);
        Activity topActivity = ActivityUtils.getTopActivity();
        // Prefers the top activity as the owner and falls back to this view.
        LifecycleOwner lifecycleOwner = (LifecycleOwner) ((topActivity instanceof LifecycleOwner) ? topActivity : this);
        keyboard = inputManager.register(lifecycleOwner, searchEditText.getEditText(), IStockSearchKeyboard.class, null, null, null, true);
        if (keyboard != null) {
            // The confirm key submits the first row if there is one; with text and no rows it
            // either submits the raw text or hides the keyboard; with no text and no rows it
            // submits an empty string.
            keyboard.setConfirmKey("确定", 0, true, 0, (view, hxKeyboard, hxInputConnection) -> {
                if (resultAdapter != null) {
                    List<EQBasicStockInfo> resultList;
                    // Outside search mode the rows on screen are the default list, so
                    // searchResults is consulted instead of the adapter.
                    if (browsingMode || !searchResultMode) {
                        resultList = searchResults;
                    } else {
                        resultList = resultAdapter.items;
                    }
                    String currentCode = searchEditText.getText();
                    if (!TextUtils.isEmpty(currentCode)) {
                        if (!resultList.isEmpty()) {
                            // isQuickJump is true in search or browsing mode, the same rule that
                            // onClick uses.
                            onItemClickListener.onItemClick(resultList.get(0), searchResultMode || browsingMode);
                        } else {
                            if (closeFillInput) {
                                // The typed text becomes the code of a new stock info with an
                                // empty first field, and isQuickJump is false.
                                onItemClickListener.onItemClick(new EQBasicStockInfo(WEITUO_STRING_EMPTY, currentCode), false);
                            } else {
                                hxKeyboard.hide(HidePath.Default, false);
                            }
                        }
                    } else if (resultList.isEmpty() && onItemClickListener != null) {
                        onItemClickListener.onItemClick(WEITUO_STRING_EMPTY, searchResultMode || browsingMode);
                    }
                }
                return null;
            });
        }
    }

    public final void initRecyclerView(List<EQBasicStockInfo> defaultList) {
        // The view setup runs only once; later calls only rebuild the adapter and footer around
        // the new list.
        if (recyclerView == null) {
            recyclerView = findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Dragging the list hides the keyboard; returning false leaves scrolling and
                    // row clicks to the RecyclerView.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        TransactionSearchStockLayout.this.hideSoftBoard();
                    }
                    return false;
                }
            });
            recyclerView.addItemDecoration(
                new CommonDivider(
                        1,
                        getResources().getDimensionPixelSize(R.dimen.hx_stock_search_height_1px),
                        HXUIResHelper.getColor(getContext(), R.color.hx_stock_search_layout_result_divider_color),
                        getResources().getDimensionPixelSize(R.dimen.hxui_dp_16)));
        }
        // The adapter holds defaultList itself, not a copy, and it reads lineMode only here.
        resultAdapter = new SearchResultAdapter(defaultList, lineMode);
        historyFooter = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.hx_stock_search_view_delete_stock_history_layout, recyclerView, false);
        clearHistoryButton = historyFooter.findViewById(R.id.delete_stock_history_btn);
        clearHistoryButton.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_text4));
        // The footer starts hidden and is shown only through updateHistoryButton.
        historyFooter.setVisibility(View.GONE);
        wrapAdapter = new WrapAdapter(resultAdapter);
        wrapAdapter.addFooterView(historyFooter);
        recyclerView.setAdapter(wrapAdapter);
        // The client is created once and bound to this handler, so its replies arrive as handler
        // messages.
        if (this.stockSearchClient == null) {
            this.stockSearchClient = new StockSearchClient(this.handler);
        }
    }

    /**
     * initSearchView must come before setSearchResultMode, which writes titleText, and before
     * initTheme, which styles searchEditText.
     */
    public void onForeground(int type, List<EQBasicStockInfo> defaultList) {
        layoutType = type;
        this.defaultList = defaultList;
        this.browsingMode = false;
        initSearchView();
        reset();
        // Recomputes browsingMode from layoutType; for example, type 1 turns browsing on and type
        // 2 leaves it off.
        setSearchResultMode(false);
        initRecyclerView(defaultList);
        initTheme();
    }

    public void setHint(CharSequence hint) {
        if (searchEditText != null) {
            searchEditText.setHint(hint);
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from rows are ignored until a listener is set.
        if (this.onItemClickListener == null) {
            return;
        }
        Object itemData = view.getTag();
        // Only stock rows carry an ItemTag; it is set in bindStockViewHolder.
        if (itemData instanceof ItemTag) {
            ItemTag itemTag = (ItemTag) itemData;
            // Reports the click with the row position, the stock and the current text before
            // handing the stock on.
            EventCollectHelper.INSTANCE.reportStockSearchClick(itemTag.position, itemTag.stockInfo, searchEditText.getText(), "search_1_1_4");
            boolean isQuickJump = searchResultMode || browsingMode;
            this.onItemClickListener.onItemClick(itemTag.stockInfo, isQuickJump);
        }
    }

    public void clearSearchResult() {
        if (searchEditText != null) {
            // Must be set before setText so the watcher sees the flag when the text becomes empty.
            searchSuppressed = true;
            searchEditText.setText(WEITUO_STRING_EMPTY);
        }
    }

    /**
     * Always sends isQuickJump false: an empty field yields an empty string, and otherwise the
     * text is wrapped as a stock code.
     */
    public void submitCurrentText() {
        if (this.onItemClickListener == null) {
            return;
        }
        String currentCode = this.searchEditText.getText();
        if (TextUtils.isEmpty(currentCode)) {
            this.onItemClickListener.onItemClick("", false);
        } else {
            this.onItemClickListener.onItemClick(new EQBasicStockInfo("", currentCode), false);
        }
    }

    /**
     * 搜索结果回显是，重新开始搜索，传入参数“”则关键字为空
     *
     * @param code
     */
    public void reSearch(String code) {
        if (searchEditText != null) {
            // Set before setText, so the results of this programmatic search skip the single-match
            // callback.
            skipQuickSearch = true;
            searchEditText.requestEditTextFocus();
            searchEditText.setText(code);
        }
    }

    public void notifyDefaultListUpdate(List<EQBasicStockInfo> arrayList) {
        // The new list is always stored, so the next restore shows it even when search results are
        // on screen now.
        this.defaultList = arrayList;
        if (searchResultMode) {
            return;
        }
        // Requires initRecyclerView to have run; the list is copied, so later changes by the
        // caller do not reach the adapter.
        if (this.resultAdapter != null && this.resultAdapter.items != null) {
            this.resultAdapter.items = new ArrayList<>(arrayList);
            updateHistoryButton(arrayList);
            this.wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The footer is shown only when a clear listener is set, the panel is in browsing mode and the
     * list is non-empty. In holdings mode (type 2) it stays hidden.
     */
    public final void updateHistoryButton(List<EQBasicStockInfo> searchResultList) {
        if (this.historyButtonSet) {
            if (browsingMode && (searchResultList != null) && !searchResultList.isEmpty()) {
                this.historyFooter.setVisibility(View.VISIBLE);
            } else {
                this.historyFooter.setVisibility(View.GONE);
            }
        }
    }

    public void setClearSearchHistoryListener(final View.OnClickListener listener) {
        // The flag is set even when the button does not exist yet; the listener itself attaches
        // only to the button that exists now.
        this.historyButtonSet = true;
        if (this.clearHistoryButton == null) {
            return;
        }
        this.clearHistoryButton.setOnClickListener(listener);
    }

    /**
     * Runs on the main looper, so every list swap and adapter notification happens on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1008:
                    // Leaving search mode also restores the mode-dependent title and browsingMode.
                    TransactionSearchStockLayout.this.setSearchResultMode(false);
                    // Only an ArrayList is applied; a null or other list type leaves the rows as
                    // they are, but the quick listener still gets its empty-string call.
                    if (msg.obj instanceof ArrayList) {
                        ArrayList<EQBasicStockInfo> arrayList = (ArrayList) msg.obj;
                        TransactionSearchStockLayout.this.resultAdapter.items = arrayList;
                        TransactionSearchStockLayout.this.updateHistoryButton(arrayList);
                        TransactionSearchStockLayout.this.wrapAdapter.notifyDataSetChanged();
                    }

                    if (TransactionSearchStockLayout.this.quickSearchListener != null) {
                        TransactionSearchStockLayout.this.quickSearchListener.onQuickSearch("");
                        return;
                    }
                    return;
                case 1001:
                    if (TransactionSearchStockLayout.this.stockSearchClient != null) {
                        String keyword = String.valueOf(msg.obj);
                        // A Hong Kong keyword longer than five characters sends no request;
                        // searchResults is passed back under the same keyword, so it passes the
                        // stale check. "000001" is one such case.
                        if (isHk && keyword.length() > 5) {
                            onSearchResultReceived(searchResults, keyword);
                        } else {
                            // Fuzzy matching is on only for Hong Kong searches.
                            stockSearchClient.setFuzzy(isHk);
                            stockSearchClient.search(keyword);
                        }
                    }
                    return;
                // These three codes carry result lists; the keyword comes from the message bundle
                // under "bundle_key".
                case 1002:
                case 1003:
                case 1004:
                    ArrayList<EQBasicStockInfo> arrayList2 = new ArrayList<>();
                    // Anything other than an ArrayList is treated as an empty result.
                    if (msg.obj instanceof ArrayList) {

                        arrayList2 = (ArrayList<EQBasicStockInfo>) msg.obj;
                    }
                    onSearchResultReceived(arrayList2, HxBundleUtil.getString(msg.getData(),"bundle_key"));
            }

        }
    };

    /**
     * Only default mode with a layoutType other than 2 or 3 turns browsingMode on. Search mode
     * always turns it off.
     */
    public final void setSearchResultMode(boolean isSearch) {
        searchResultMode = isSearch;
        browsingMode = false;
        if (searchResultMode){
            titleText.setText(getContext().getText(R.string.hx_stock_search_tip_result));
        }else {
            if (layoutType==2) {
                titleText.setText(getContext().getText(R.string.hx_stock_search_tip_holding));
            }else if (layoutType==3){
                titleText.setText(getContext().getText(R.string.hx_stock_search_tip_rqbdq));
            }else {
                browsingMode = true;
                titleText.setText(getContext().getText(R.string.hx_stock_search_tip_liulan));
            }

        }


    }

    public final void onSearchResultReceived(List<EQBasicStockInfo> stockInfoList, String keyword) {
        // Drops late results: a reply for "60" that arrives after the text became "600" is
        // ignored. A null keyword is always accepted.
        if (TextUtils.equals(this.currentKeyword, keyword) || keyword == null) {
            setSearchResultMode(true);
            if (resultAdapter != null) {
                // The adapter takes the list by reference, not a copy.
                resultAdapter.items = stockInfoList;
                updateHistoryButton(stockInfoList);
                wrapAdapter.notifyDataSetChanged();
            }
            // Exactly one match triggers the quick-search callback unless reSearch started this
            // search; any other outcome clears the skip flag.
            if ((stockInfoList.size() == 1) && !skipQuickSearch) {
                if (quickSearchListener != null) {
                    quickSearchListener.onQuickSearch(stockInfoList.get(0));
                }

            } else {
                skipQuickSearch = false;
            }
        }
    }

    /*****************以下系暴露方法******************************/
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Switches fuzzy search and the over-five-character shortcut in message 1001.
     */
    public void setHK(boolean isHK) {
        this.isHk = isHK;
    }

    public void setOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    public void setOnImeBackListener(final TransactionSearchStockLayout.OnImeBackListener imeBackListener) {
        this.imeBackListener = imeBackListener;
    }

    public void setQuickSearchListener(final TransactionSearchStockLayout.QuickSearchListener quickSearchListener) {
        this.quickSearchListener = quickSearchListener;
    }

    /**
     * Read at bind time, so it affects rows bound after the change.
     */
    public void setLabelMode(LabelMode labelMode) {
        this.labelMode = labelMode;
    }

    /**
     * Read only when initRecyclerView builds the adapter; a change after that does not affect the
     * current adapter.
     */
    public void setLineMode(LineMode lineMode) {
        this.lineMode = lineMode;
    }

    public void setCloseFillInput(boolean closeFillInput) {
        this.closeFillInput = closeFillInput;
    }

    //=============================内部接口开始=========================
    public interface OnItemClickListener {
        /**
         * object is either an EQBasicStockInfo or an empty string.
         */
        void onItemClick(Object object, boolean isQuickJump);
    }

    public interface OnClearSearchHistoryListener {
        void onClick(View view);
    }

    public interface OnImeBackListener {
        void onBack();
    }

    public interface QuickSearchListener {
        /**
         * object is the single matching stock, or an empty string when the default list is
         * restored.
         */
        void onQuickSearch(Object object);
    }
    //=============================内部接口结束=========================

    public static class ItemTag {
        /**
         * The adapter position at bind time, which is passed to the click report.
         */
        public int position;
        public EQBasicStockInfo stockInfo;
    }

    /**
     * Shows the items, or a single empty-state row when there are none; items must not be null.
     */
    public class SearchResultAdapter extends RecyclerView.Adapter {
        public List<EQBasicStockInfo> items;
        public LineMode itemMode;

        @Override
        public int getItemViewType(int position) {
            // Returns 1 for the empty row; otherwise it returns the default view type.
            if (this.items.size() == 0) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        public SearchResultAdapter(List<EQBasicStockInfo> arrayList, LineMode lineMode) {
            this.items = arrayList;
            this.itemMode = lineMode;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == 1) {
                View emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hx_stock_search_item_empty, viewGroup, false);
                return new EmptyViewHolder(emptyView);
            }
            // SINGLE uses the one-line layout; any other mode uses the standard row.
            int resId = itemMode == LineMode.SINGLE ? R.layout.hx_stock_search_item_wt_single_line : R.layout.hx_stock_search_item_wt;
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(resId, viewGroup, false);
            return new StockViewHolder2(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof StockViewHolder2) {
                bindStockViewHolder((StockViewHolder2) viewHolder, position);
            } else if (viewHolder instanceof EmptyViewHolder) {
                bindEmptyViewHolder((EmptyViewHolder) viewHolder);
            }
        }

        @Override
        public int getItemCount() {
            // Never returns less than 1, so zero items give one row, which is the empty view.
            return this.items.size() > 0 ? this.items.size() : 1;
        }

        public final void bindEmptyViewHolder(EmptyViewHolder emptyViewHolder) {
            Context context = emptyViewHolder.itemView.getContext();
            emptyViewHolder.itemView.setBackgroundResource(R.color.white_FFFFFF);
            int drawableId = R.drawable.hx_stock_search_no_stock_pic_new;
            emptyViewHolder.emptyIcon.setImageResource(drawableId);
            emptyViewHolder.emptyText.setTextColor(HXUIResHelper.getColor(context, R.color.gray_999999));
            // In search mode the text reports no matches; otherwise type 2 gets the holdings text,
            // and every other type, including 3, gets the browsing text.
            if (searchResultMode) {
                emptyViewHolder.emptyText.setText(context.getResources().getText(R.string.hx_stock_search_empty));
            } else {
                if (layoutType==2) {
                    emptyViewHolder.emptyText.setText(context.getResources().getText(R.string.hx_stock_search_chicang_empty));
                }else {
                    emptyViewHolder.emptyText.setText(context.getResources().getText(R.string.hx_stock_search_liulan_empty));
                }


            }
        }

        public final void bindStockViewHolder(StockViewHolder2 stockViewHolder2, int position) {
            // Guards against a position beyond the current list.
            if (this.items != null && this.items.size() > position) {
                Context context = stockViewHolder2.itemView.getContext();
                int white_FFFFFF = R.color.white_FFFFFF;
                stockViewHolder2.itemView.setBackgroundResource(white_FFFFFF);
                EQBasicStockInfo stockInfo = this.items.get(position);
                int color_blue = HXUIResHelper.getColor(context, R.color.blue_4691EE);
                // currentKeyword is highlighted in both name and code; with an empty keyword the
                // plain text is shown.
                stockViewHolder2.nameText.setText(getHighLightValue(stockInfo.mStockName, currentKeyword, color_blue));
                stockViewHolder2.codeText.setText(getHighLightValue(stockInfo.mStockCode, currentKeyword, color_blue));
                int labelColor;
                String label = FundSearchUtil.getStockLabel(stockInfo);
                if (TextUtils.isEmpty(label)){
                    // INVISIBLE rather than GONE, so rows without a label keep the same layout.
                    stockViewHolder2.label.setVisibility(View.INVISIBLE);
                }else {
                    stockViewHolder2.label.setVisibility(View.VISIBLE);
                    stockViewHolder2.label.setText(label);
                    // The label color depends on the stock's market.
                    labelColor = FundSearchUtil.getLabelColor(stockInfo.mMarket, "");

                    stockViewHolder2.label.setText(label);
                    // STROKE colors the text and border; FILLED uses a fixed text color on a
                    // background of the market color.
                    if (labelMode == LabelMode.STROKE) {
                        stockViewHolder2.label.setTextColor(labelColor);
                        stockViewHolder2.label.setStrokeColor(labelColor);
                    } else if (labelMode == LabelMode.FILLED) {
                        int filledTextColor = HXUIResHelper.getColor(context, R.color.hxui_color_28);
                        stockViewHolder2.label.setTextColor(filledTextColor);
                        stockViewHolder2.label.setSolidColor(labelColor);
                    }
                }

                stockViewHolder2.label.setText(label);

                int nameTextColor = HXUIResHelper.getColor(context, R.color.hx_stock_search_stockname_textcolor);
                stockViewHolder2.nameText.setTextColor(nameTextColor);
                int lineTextColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_gray_a3a3a3);
                stockViewHolder2.codeText.setTextColor(lineTextColor);
                ItemTag itemTag = new ItemTag();
                itemTag.position = position;


                itemTag.stockInfo = stockInfo;
                // onClick reads this tag to recover the row position and stock.
                stockViewHolder2.itemView.setTag(itemTag);
                // The enclosing layout handles every row click.
                stockViewHolder2.itemView.setOnClickListener(TransactionSearchStockLayout.this);


            }
        }

        //=======================内部类开始================================
        public class StockViewHolder2 extends RecyclerView.ViewHolder {


            /**
             * Shape-drawn market label; binding sets its stroke or solid color.
             */
            public ShapeTextView label;
            public TextView nameText;
            public TextView codeText;

            /**
             * The view ids must exist in both row layouts chosen in onCreateViewHolder.
             */
            public StockViewHolder2(View view) {
                super(view);
                label = view.findViewById(R.id.label);
                nameText = view.findViewById(R.id.stockname_tv);
                codeText = view.findViewById(R.id.stockcode_tv);
            }
        }

        public class EmptyViewHolder extends RecyclerView.ViewHolder {
            public ImageView emptyIcon;
            public TextView emptyText;

            /**
             * Views from the empty-state layout; bindEmptyViewHolder sets their icon and text.
             */
            public EmptyViewHolder(View view) {
                super(view);
                emptyIcon = view.findViewById(R.id.empty_icon);
                emptyText = view.findViewById(R.id.empty_text);
            }
        }

        //=======================内部类结束================================
    }
}
