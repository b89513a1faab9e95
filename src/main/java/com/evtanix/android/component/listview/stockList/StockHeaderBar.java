/*
 * Builds and runs the sortable header row of a stock list. setHeaders sizes columns from the
 * screen width, inflates a single- or two-line header per head type into the scrolling content,
 * and marks the arrow of the column whose sort id is current. The current sort id and order live
 * in the presenter's config model, so setPresenter must come before setHeaders or any click. A
 * header click maps the view index to a sort id, then either flips the order or moves the sort to
 * that column, and calls presenter.onHeaderClick. The cancel button in the first column clears the
 * sort and notifies the presenter the same way.
 */
package com.evtanix.android.component.listview.stockList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.HashMap;

public class StockHeaderBar extends LinearLayout implements View.OnClickListener {
    /**
     * Order values stored in the config model; 0 shows the down arrow and 1 the up arrow.
     */
    public static final int SORT_DESC = 0;
    public static final int SORT_ASC = 1;
    /**
     * 插入到滚动表头最前面的自定义视图
     */
    public View customView;
    public RankStockContract.StockPresenter presenter;
    /**
     * Column headers indexed by view position, filled by addHeaderViews; a two-line header takes
     * one slot but two names and two sort ids.
     */
    public AbsStockHeader[] headers;
    public LinearLayout scrollContent;
    public LinearLayout analysisContent;
    public HXUITextView firstColumnTitle;
    public HXUILinearLayout customContainer;
    /**
     * False when the current sort id is not among sortIds and the sort-cancel option is off;
     * onClick then ignores every header tap.
     */
    public boolean sortEnabled = true;
    /**
     * Per-sort-id order applied when the sort moves to that column; ids with no entry start
     * descending.
     */
    public HashMap<Integer, Integer> defaultSortOrders = new HashMap<>();
    /**
     * The screen width is split into this many equal columns, counting the fixed first column.
     */
    public int maxColumns = 4;
    public int columnWidth;
    /**
     * Flat list of sort ids in header order, with two consecutive entries for each two-line
     * header.
     */
    public int[] sortIds;
    public int[] headType;
    public int[] unSupportSortIds;
    /**
     * When false, a sortable header that is not the current column shows no arrow.
     */
    public boolean showSortWhenUnSort = true;

    public StockHeaderBar(Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstColumnTitle = findViewById(R.id.expand_analysis_text_view);
        scrollContent = findViewById(R.id.scroll_content);
        customContainer = findViewById(R.id.custom_content);
        analysisContent = findViewById(R.id.scroll_content_analysis);
    }

    public StockHeaderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockHeaderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnSupportSortIds(int[] unSupportSortIds) {
        this.unSupportSortIds = unSupportSortIds;
    }

    public void setCustomView(View mCustomView) {
        customView = mCustomView;
    }

    /**
     * Counts the fixed first column plus one per header; 1 before setHeaders.
     */
    public int getColumnCounts() {
        if (headers != null) {
            return 1 + headers.length;
        }
        return 1;
    }

    public void setDefaultSortOrderWithSortId(int sortId, int order) {
        defaultSortOrders.put(sortId, order);
    }

    /**
     * These four accessors go through presenter with no null check, so they fail until
     * setPresenter has been called.
     */
    public int getCurrentSortId() {
        return presenter.getConfigModel().getSortId();
    }

    public void setCurrentSortId(int id) {
        presenter.getConfigModel().setSortId(id);
    }

    public int getCurrentSortOrder() {
        return presenter.getConfigModel().getSortOrder();
    }

    public void setCurrentSortOrder(int order) {
        presenter.getConfigModel().setSortOrder(order);
    }

    public void setPresenter(RankStockContract.StockPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 设置表头
     *
     * @param headerNames Head名称
     * @param sortIds  排序字段ID(技术指标),若是为两个表头的，按它的表头上，下，顺序来
     * @param headType 表头类型
     */
    public void setHeaders(final String[] headerNames, final int[] sortIds, int[] headType) {
        // For example, a 1080 px screen gives 270 px per column.
        this.columnWidth = ScreenUtils.getScreenWidth() / maxColumns;
        if (scrollContent != null) {
            scrollContent.removeAllViews();
        }
        // The array is replaced before the length check, so the early return leaves it full of
        // nulls while sortIds and headType keep their earlier values.
        this.headers = new AbsStockHeader[headType.length];
        if (sortIds.length < headerNames.length) {
            return;
        }
        this.sortIds = sortIds;
        this.headType = headType;
        if (firstColumnTitle != null) {
            LayoutParams layoutParams = (LayoutParams)
                    firstColumnTitle.getLayoutParams();
            layoutParams.width = columnWidth;
            // With fewer than three names the fixed column takes the unused width: two names give
            // 270 × (4 − 2) = 540 px. Names are counted, so a two-line header counts twice.
            if (headerNames.length < maxColumns - 1) {
                layoutParams.width = columnWidth * (maxColumns - headerNames.length);
            }
            firstColumnTitle.setLayoutParams(layoutParams);
        }

        if (customContainer != null) {
            LayoutParams layoutParams = (LayoutParams)
                    customContainer.getLayoutParams();
            layoutParams.width = columnWidth;
            if (headerNames.length < maxColumns - 1) {
                layoutParams.width = columnWidth * (maxColumns - headerNames.length);
            }
            // The cancel layout is inflated afresh on each call, so repeated setHeaders calls do
            // not stack copies.
            customContainer.removeAllViews();
            LayoutInflater.from(getContext())
                    .inflate(R.layout.hx_hangqing_stocklist_head_sort_cancel, customContainer,
                            true);
            customContainer.setOnClickListener(v -> {
                setCustomFirstVisible(false);
                // The sortIds index of the current id is turned back into a header index; an
                // absent id (index -1) maps to header 0.
                int index = getCurrDataIndex(UtilsKt.indexOfInt(sortIds, getCurrentSortId()));
                if (index >= 0) {
                    if (index < headers.length) {
                        setUnSortImage(headers[index]);
                    }
                }
                // -1 marks no sort column and order 0 is descending; the presenter is then
                // notified of this state.
                setCurrentSortId(-1);
                setCurrentSortOrder(0);
                if (presenter != null) {
                    presenter.onHeaderClick();
                }
            });
            customContainer.setLayoutParams(layoutParams);
        }
        addHeaderViews(headerNames, headers, sortIds);

    }

    public void setSortImage(AbsStockHeader header, int resId) {
        header.setImageVisible(true);
        header.setImageResource(resId);
    }

    public void setUnSortImage(AbsStockHeader header) {
        header.setImageVisible(showSortWhenUnSort);
        header.setImageResource(R.drawable.hx_hangqing_sort_none);
    }

    public final void addHeaderViews(final String[] headerNames, final AbsStockHeader[] headers,
                                final int[] sortIds) {
        AbsStockHeader header;
        setCustomFirstVisible(false);
        // Starts from the header count, so the placeholder loop below adds only the columns
        // missing up to three.
        int currentHeadCount = headType.length;
        // Computed from presenter state before any header is built, because the loop reads it for
        // every header.
        sortEnabled = containsCurrentSortId() ||
                (presenter != null && presenter.getConfigModel().showSortCancel);

        // 表头不足3列时用空白视图占位
        for (; currentHeadCount < 3 && scrollContent != null; ++currentHeadCount) {
            View view = new View(getContext());
            scrollContent.addView(view);
            LinearLayout.LayoutParams layoutParams = (LayoutParams)
                    view.getLayoutParams();
            layoutParams.width = columnWidth;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
        }


        // The two indices advance together, and a two-line header advances nameIndex once more. So
        // headerNames holds one name per single header and two per double one.
        for (int nameIndex = 0, headerIndex = 0; nameIndex < headerNames.length && headerIndex < headType.length; ++nameIndex, ++headerIndex) {
            if (headType[headerIndex] == 0) {
                header = (StockHeader) LayoutInflater.from(getContext())
                        .inflate(R.layout.hx_hangqing_stocklist_header, scrollContent, false);
                ((StockHeader) header).setText(headerNames[nameIndex]);
            } else {
                header = (StockHeaderDouble) LayoutInflater.from(getContext())
                        .inflate(R.layout.hx_hangqing_stocklist_header_doubel, scrollContent,
                                false);
                ((StockHeaderDouble) header).setTextAbove(headerNames[nameIndex]);
                ++nameIndex;
                ((StockHeaderDouble) header).setTextBottom(headerNames[nameIndex]);
            }

            if (scrollContent != null) {
                scrollContent.addView(header);
            }
            header.setOnClickListener(this);


            // 获取数据点对应的表头排序的技术指标ID
            int sortId = sortIds[getSortIdIndex(headerIndex)];
            if (!sortEnabled || isUnSupportId(sortId)) {
                if (header.headImage != null) {
                    header.headImage.setVisibility(View.GONE);
                }
            } else if (sortId != this.getCurrentSortId()) {
                setUnSortImage(header);
            } else {
                // Only the current column swaps the first column title for the cancel button.
                setSortImage(header, presenter.getConfigModel().getSortOrder() == 0 ? R.drawable.hx_hangqing_sort_down : R.drawable.hx_hangqing_sort_up);
                setCustomFirstVisible(true);
            }

            // index ties the view back to its slot so onClick can recover the column.
            header.index = headerIndex;
            headers[headerIndex] = header;
            header.setPadding(0, 0,
                    HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_12), 0);
            header.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            ViewGroup.LayoutParams headLayoutParams =
                    header.getLayoutParams();
            ((LinearLayout.LayoutParams) headLayoutParams).height = LinearLayout.LayoutParams.MATCH_PARENT;
            ((LinearLayout.LayoutParams) headLayoutParams).width = columnWidth;
            header.setLayoutParams(headLayoutParams);

        }
        if (scrollContent != null && customView != null) {
            // Inserted at position 0 after the loop, so it sits ahead of the placeholders and
            // every header.
            scrollContent.addView(customView, 0);
        }
    }

    /**
     * Swaps the first column title and the cancel button. Showing the cancel button also needs
     * showSortCancel and a title view; otherwise nothing changes.
     */
    private void setCustomFirstVisible(boolean visible) {
        if (visible) {
            if (presenter != null && presenter.getConfigModel().showSortCancel && firstColumnTitle != null) {
                customContainer.setVisibility(View.VISIBLE);
                firstColumnTitle.setVisibility(View.GONE);
            }
        } else {
            customContainer.setVisibility(View.GONE);
            if (firstColumnTitle != null) {
                firstColumnTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 找到表头点击位置对应的技术指标ID index(用于技术指标排序)
     *
     * @param viewIndex 表头的位置
     * @return 技术指标ID的下标
     */
    public final int getSortIdIndex(int viewIndex) {
        // Walks the presenter's head types up to viewIndex, starting from -1 and adding 1 for a
        // single header or 2 for a double one. The result is the last sort id index the header
        // owns. With types [0, 1, 0], view 0 gives 0, view 1 gives 2 (the pair's bottom id) and
        // view 2 gives 3. Without a presenter it returns 0; the head types must be longer than
        // viewIndex.
        int targetIndex = 0;
        int currentIndex = -1;
        if (presenter != null) {
            int[] displays = presenter.getConfigModel().getHeadTypes();
            for (int i = 0; i <= viewIndex; ++i) {
                if (displays[i] == 0) {
                    ++currentIndex;
                } else {
                    currentIndex += 2;
                }
            }
        }
        if (currentIndex > -1) {
            targetIndex = currentIndex;
        }
        return targetIndex;
    }

    public boolean isUnSupportId(int id) {
        if (unSupportSortIds != null) {
            for (int unSupportSortId : unSupportSortIds) {
                if (unSupportSortId == id) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 上下模式下2个表头与排序id 必须前面是上面的
     * headType 0为单行表头，非0为双行表头
     */
    @Override
    public void onClick(View headClicked) {
        if (!sortEnabled) {
            return;
        }
        // Only headers built in addHeaderViews get this listener, so the cast holds.
        AbsStockHeader view2Clicked = (AbsStockHeader) headClicked;
        reportHeaderClick(view2Clicked.index);

        handleHeaderClick(view2Clicked.index);
    }

    /**
     * 处理表头点击事件
     */
    public final void handleHeaderClick(int columnIndex) {
        // columnIndex is a header index; comparing it with sortIds.length rejects only indices
        // past every id.
        if (sortIds == null || columnIndex >= sortIds.length) {
            return;
        }

        int idIndex = getSortIdIndex(columnIndex);
        int newSortId = sortIds[idIndex];
        if (isUnSupportId(newSortId)) {
            return;
        }

        // Tapping the column already sorted flips its order; any other column takes over the sort.
        if (getCurrentSortId() == newSortId) {
            toggleSortOrder(columnIndex);
        } else {
            switchSortColumn(columnIndex, newSortId);
        }

        if (presenter != null) {
            presenter.onHeaderClick();
        }
    }

    public final boolean containsCurrentSortId() {
        if (sortIds != null) {
            for (int id : sortIds) {
                if (id == getCurrentSortId()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 点击当前排序列时切换升降序
     */
    public final void toggleSortOrder(int columnIndex) {
        int sortIdIndex = getSortIdIndex(columnIndex);
        if (headers != null) {
            // 0 becomes ascending; any other value becomes descending.
            setCurrentSortOrder(getCurrentSortOrder() == 0 ? SORT_ASC : SORT_DESC);
            int newResId = getCurrentSortOrder() == SORT_DESC ?
                    R.drawable.hx_hangqing_sort_down : R.drawable.hx_hangqing_sort_up;
            setSortImage(headers[columnIndex], newResId);
        }
    }

    /**
     * 切换排序列
     */
    public final void switchSortColumn(int columnIndex, int newSortId) {
        if (headers == null) {
            return;
        }

        // Clears the arrow of the column that held the sort; when the old id is -1 or absent, this
        // lands on header 0.
        int previousIndex = getCurrDataIndex(UtilsKt.indexOfInt(sortIds, getCurrentSortId()));
        if (previousIndex >= 0 && previousIndex < headers.length) {
            setUnSortImage(headers[previousIndex]);
        }

        setCurrentSortId(newSortId);

        // A stored order other than 0 or 1 is still saved below but keeps the down arrow.
        int newOrder = defaultSortOrders.get(newSortId) != null ? defaultSortOrders.get(newSortId) : SORT_DESC;
        int newResId = R.drawable.hx_hangqing_sort_down;

        if (newOrder == SORT_DESC) {
            newResId = R.drawable.hx_hangqing_sort_down;
        } else if (newOrder == SORT_ASC) {
            newResId = R.drawable.hx_hangqing_sort_up;
        }

        setCurrentSortOrder(newOrder);
        setSortImage(headers[columnIndex], newResId);

        setCustomFirstVisible(true);
    }

    public int getCurrDataIndex(int viewIndex) {
        // Reverse of getSortIdIndex: each head type moves the id offset by its value plus one, so
        // a type of 1 covers two ids. The loop stops once the offset passes viewIndex. With types
        // [0, 1, 0], id index 2 gives header 1 and id index 3 gives header 2. A viewIndex of -1
        // stops at once and returns 0, as does a missing presenter.
        int targetIndex = 0;
        int horizentalOffset = 0;
        int[] configIds = new int[0];
        if (presenter != null) {
            configIds = presenter.getConfigModel().getHeadTypes();
        }
        for (int i = 0; i < configIds.length; i++) {
            if (horizentalOffset >= viewIndex + 1) {
                break;
            }
            horizentalOffset += configIds[i];
            horizentalOffset++;
            targetIndex = i + 1;
        }
        return targetIndex > 0 ? targetIndex - 1 : 0;
    }

    /**
     * Reapplies the arrows to every header from the current sort id and order. Here sortIds is
     * indexed through getSortIdIndex.
     */
    public void initTheme() {
        if (headers == null || sortIds == null) {
            return;
        }
        // Unlike addHeaderViews, this ignores sortEnabled and never touches the cancel button.
        for (int i = 0; i < headers.length; i++) {
            int sortId = sortIds[getSortIdIndex(i)];
            if (isUnSupportId(sortId)) {
                hideSortImage(headers[i]);
            } else if (sortId == this.getCurrentSortId()) {
                int newResId = getCurrentSortOrder() == SORT_DESC ?
                        R.drawable.hx_hangqing_sort_down : R.drawable.hx_hangqing_sort_up;
                setSortImage(headers[i], newResId);
            } else {
                setUnSortImage(headers[i]);
            }
        }
    }

    /**
     * 隐藏表头的排序箭头
     */
    public void hideSortImage(AbsStockHeader header) {
        header.setImageVisible(false);
    }

    public final void reportHeaderClick(int columnIndex) {
        HashMap<String, Object> trackParams = new HashMap<>();
        // Tracking names come from a fixed string array; a click outside its range is not
        // reported.
        String[] list = Utils.getContext()
                .getResources().getStringArray(R.array.hx_hangqing_kzz_tablenames);
        if (columnIndex >= 0 && columnIndex < list.length) {
            String buttonName = list[columnIndex];
            trackParams.put("button_name", buttonName);
        } else {
            return;
        }
        // Computed before handleHeaderClick runs, so it sends 1 while the current order is
        // descending and 0 otherwise.
        int isDesc = this.getCurrentSortOrder() == SORT_DESC ? SORT_ASC : SORT_DESC;
        trackParams.put("sort_status", isDesc);
        HqCollectUtils.INSTANCE.trackParams("hq_9_1_1_7", trackParams);
    }

    public void scrollToStart() {
        if (scrollContent != null) {
            scrollContent.scrollTo(0, 0);
        }
    }

    /**
     * Width of one column as set by setHeaders, 0 before that; the fixed column itself is wider
     * when there are fewer than three names.
     */
    public int getFixedViewWidth() {
        return columnWidth;
    }

    /**
     * The scroll content is the part a sliding list moves; StockAdsorbentLayout passes it on.
     */
    public View getSlidingView() {
        return scrollContent;
    }

}
