/*
 * Builds a RecyclerView table whose adapter positions run headers first, then data rows, then
 * footers, with header and footer views kept in sparse arrays keyed by their view types. Each data
 * row is assembled in code from a fixed first column and a horizontal strip holding columns 1 to
 * getColumnCount()-1, shifted by a shared horizontal offset. Optional option, fixed and background
 * views can be added to a row. Subclasses supply column counts, widths, heights and the column
 * views and their binding. Clicks toggle a per-row option view whose visibility is remembered by
 * data position, and one remembered title view has its sort indicator reset whenever another title
 * is sorted.
 */
package com.zenvivo.android.b2c.libandroid;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.enums.HXTableSortMode;
import com.zenvivo.android.b2c.libandroid.listener.AbstractOnSingleClickListener;
import com.zenvivo.android.b2c.libandroid.listener.OnTableItemLongClickListener;
import com.zenvivo.android.b2c.libandroid.view.title.TitleItemWithSortView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class HXTableAdapter extends RecyclerView.Adapter<HXTableAdapter.ItemViewHolder> {
    /**
     * Header and footer view types are these bases plus the count at insertion, so the second
     * header gets 1000001. A data view type equal to one of these keys would be created as that
     * header or footer.
     */
    private static final int ITEM_TYPE_HEADER = 1000000;
    private static final int ITEM_TYPE_FOOTER = 2000000;
    /**
     * 记录当前view状态的viewholder集合
     */
    private final List<ItemViewHolder> mViewHolderList = new ArrayList<>();
    /**
     * Data position of the row whose option view was last toggled; -1 before any click.
     */
    private int mLastPosition = -1;
    /**
     * Maps data position to the option view visibility set by a click so recycled holders restore
     * it on bind; an absent entry means GONE.
     */
    private final SparseIntArray mOptionsArray = new SparseIntArray();
    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFooterViews = new SparseArray<>();
    /**
     * Title whose sort indicator is currently active; it is reset when another title takes over.
     */
    protected TitleItemWithSortView mLastTitleItemWithSortView;
    /**
     * 可滑动区域可见的列数
     */
    private int mFirstVisibleColumnNums = 0;
    /**
     * Current horizontal offset of the scroll columns; newly created rows start translated by its
     * negative so they line up with existing rows.
     */
    private int mCurrentOffsetX;
    private View mLastOptionView;
    protected Context mContext;
    private LayoutInflater layoutInflater;
    private OnItemClickListener onItemClickListener;
    private OnTableItemLongClickListener onItemLongClickListener;

    public HXTableAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 创建表格行的ViewHolder：固定列、可横向滚动的列以及optionView和fixedView
     */
    public final ItemViewHolder createItemViewHolder(int viewType) {
        // View tree: a RelativeLayout root holds an optional background view behind a vertical
        // layout. That layout stacks the fixed-height row, then an optional option view, then an
        // optional fixed view. The row places the weighted fixed column beside a scroll container
        // sized to the visible columns.
        RelativeLayout rootLayout = new RelativeLayout(mContext);
        rootLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ItemViewHolder holder = new ItemViewHolder(rootLayout);

        LinearLayout verticalLayout = new LinearLayout(mContext);
        verticalLayout.setOrientation(LinearLayout.VERTICAL);
        verticalLayout.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(verticalLayout);

        View bgView = onCreateTableItemBgView();
        if (bgView != null) {
            // Index 0 places the background beneath the vertical layout in drawing order.
            rootLayout.addView(bgView, 0);
            holder.bgView = bgView;
        }

        LinearLayout horizontalLayout = new LinearLayout(mContext);
        horizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (getItemBackgroundResource() > 0) {
            horizontalLayout.setBackgroundResource(getItemBackgroundResource());
        }
        horizontalLayout.setLayoutParams(
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getTableContentItemHeight()));
        horizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
        verticalLayout.addView(horizontalLayout);

        LinearLayout fixedView = new LinearLayout(mContext);
        fixedView.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams fixedViewLp = this.getFirstColumnLayoutParams();
        horizontalLayout.addView(fixedView, fixedViewLp);
        // Column 0 is the fixed column; the scroll content creates the remaining columns.
        View contentView = onCreateContentColumnView(horizontalLayout, 0);
        fixedView.addView(contentView);

        ViewGroup scrollContainer = createScrollView();
        horizontalLayout.addView(scrollContainer);

        LinearLayout scrollContent = createScrollContentLayout();
        // The horizontal offset is carried by translation rather than by the scroll view's own
        // scroll, so a row created after the user has scrolled starts at the same offset.
        int translationX = -mCurrentOffsetX;
        if (scrollContent.getTranslationX() != translationX) {
            scrollContent.setTranslationX(translationX);
        }
        scrollContainer.addView(scrollContent);

        holder.contentView = contentView;
        holder.scrollContainer = scrollContainer;
        holder.contentRow = horizontalLayout;
        holder.scrollContent = scrollContent;
        holder.rowLayout = verticalLayout;
        holder.viewType = ItemViewHolder.TYPE_ITEM;
        addOptionView(verticalLayout, holder);
        addFixedView(verticalLayout, holder, viewType);
        horizontalLayout.setOnClickListener(new AbstractOnSingleClickListener() {
            @Override
            public void onSingleClick() {
                // The holder's position is read at click time and converted to a data position;
                // clicks that land on header or footer positions are ignored.
                int adapterPosition = holder.getLayoutPosition();
                if (!isDataPosition(adapterPosition)) return;
                int position = adapterPosition - getHeaderCount();
                onOptionItemClick(holder, position);
            }
        });

        // Always consumes the long press, even with no listener set, so a normal click does not
        // follow it.
        horizontalLayout.setOnLongClickListener(view -> {
            if (onItemLongClickListener != null) {
                int adapterPosition = holder.getLayoutPosition();
                if (!isDataPosition(adapterPosition)) return true;
                int position = adapterPosition - getHeaderCount();
                onItemLongClickListener.onItemLongClick(position);
            }
            return true;
        });

        // Touches on the scroll area are handed to the row so clicks and long presses work there
        // too. Returning true keeps the HorizontalScrollView from handling them itself.
        holder.scrollContainer.setOnTouchListener(((view, event) -> {
            horizontalLayout.onTouchEvent(event);
            return true;
        }));
        return holder;
    }

    public View addFooterView(int resId, ViewGroup parent, boolean isNotify) {
        // Inflated without attaching, then given full-width wrap-content params so it spans the
        // list width.
        View view = getLayoutInflater().inflate(resId, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooterView(view, isNotify);
        return view;
    }

    public View addHeaderView(int resId, ViewGroup parent) {
        View view = getLayoutInflater().inflate(resId, parent, false);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addHeaderView(view);
        return view;
    }

    public final boolean isDataPosition(int position) {
        // Data occupies [headers, headers + data). With 2 headers and 10 rows, positions 2 to 11
        // are data and positions from 12 on are footers.
        return position >= getHeaderCount() && position < getHeaderCount() + getDataCount();
    }

    public final boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getDataCount();
    }

    public final boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    public LinearLayout.LayoutParams getFirstColumnLayoutParams() {
        // Zero width with weight 1 lets the fixed column take whatever width the scroll container
        // leaves in the row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;
        return params;
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getDataCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Header keys are added in increasing order, so keyAt(position) returns the type given
            // to the header at that index; footers work the same way after subtracting headers and
            // data.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return mFooterViews.keyAt(position - getHeaderCount() - getDataCount());
        }

        // Data rows delegate with the header offset removed, so getCustomItemViewType receives the
        // data position.
        return getCustomItemViewType(position - getHeaderCount());
    }

    public View getMoreView(Context context) {
        // Throws NullPointerException for a null context; otherwise it returns no view unless
        // overridden.
        Objects.requireNonNull(context);
        return null;
    }

    public int getScrollContentWidth() {
        int width = 0;
        // Sums the widths of columns 1 through the visible count. With 3 visible columns that is
        // columns 1, 2 and 3, since column 0 is the fixed one.
        for (int column = 1; column < getRealFirstVisibleColumnNum() + 1; column++) {
            width += getColumnWidth(column);
        }
        return width;
    }

    public LinearLayout.LayoutParams getScrollLayoutParams() {
        return new LinearLayout.LayoutParams(getScrollContentWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 清除所有footer
     */
    public void removeAllFooter() {
        // Only clears the map; no change notification is sent here.
        mFooterViews.clear();
    }

    /**
     * 清除所有header
     */
    public void removeAllHeader() {
        mHeaderViews.clear();
    }

    /**
     * 支持滑动的整个内容
     */
    public final ViewGroup createScrollView() {
        // Its width from getScrollLayoutParams shows only the visible columns, and fillViewport
        // stretches the content when it is narrower.
        final HorizontalScrollView container = new HorizontalScrollView(mContext);
        container.setId(R.id.content_scrollview);
        container.setLayoutParams(getScrollLayoutParams());
        container.setFillViewport(true);
        container.setOverScrollMode(View.OVER_SCROLL_NEVER);
        container.setHorizontalScrollBarEnabled(false);
        return container;
    }

    @NonNull
    public abstract View onCreateTitleColumnView(@NonNull ViewGroup parent, int column);

    /**
     * 关闭当前状态显示的OptionView
     */
    public void hideLastOptionView() {
        if (mLastOptionView != null) {
            // Removing the entry makes that row bind as GONE when it is recycled back, matching
            // the hidden view.
            mOptionsArray.delete(mLastPosition);
            mLastOptionView.setVisibility(View.GONE);
        }
    }

    public HXTableSortMode nextSortMode(TitleItemWithSortView titleItemWithSortView) {
        // When a different title is sorted, the previous title's indicator is reset first; tapping
        // the same title only advances its mode.
        if (mLastTitleItemWithSortView != null && mLastTitleItemWithSortView != titleItemWithSortView) {
            mLastTitleItemWithSortView.mSorView.reset();
        }
        mLastTitleItemWithSortView = titleItemWithSortView;
        return mLastTitleItemWithSortView.mSorView.nextSort();
    }

    public HXTableSortMode nextSortModeAndEmptyLast(TitleItemWithSortView titleItemWithSortView) {
        if (mLastTitleItemWithSortView != null && mLastTitleItemWithSortView != titleItemWithSortView) {
            // Same flow as nextSortMode, but the previous title is cleared with resetEmpty.
            mLastTitleItemWithSortView.mSorView.resetEmpty();
        }
        mLastTitleItemWithSortView = titleItemWithSortView;
        return mLastTitleItemWithSortView.mSorView.nextSort();
    }

    public HXTableSortMode nextSortModeAndNormalLast(TitleItemWithSortView titleItemWithSortView) {
        if (mLastTitleItemWithSortView != null && mLastTitleItemWithSortView != titleItemWithSortView) {
            // Same flow as nextSortMode, but the previous title is cleared with resetNormal.
            mLastTitleItemWithSortView.mSorView.resetNormal();
        }
        mLastTitleItemWithSortView = titleItemWithSortView;
        return mLastTitleItemWithSortView.mSorView.nextSort();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        // Header and footer holders wrap their stored views as they are, so they get no binding
        // here.
        if (!isDataPosition(position)) {
            return;
        }
        if (onBindRowView(holder, position)) return;//完全由外部控制,咱们啥都不帮外部做

        int rowPosition = position - getHeaderCount();//去除head占用的位置后，就是我们实际的数据位置
        // Only a positive resource id is applied; the default -1 leaves the background untouched.
        if (getItemBackgroundResource() > 0) {
            holder.contentRow.setBackgroundResource(getItemBackgroundResource());
        }
        onBindContentColumnView(holder.contentRow, holder.contentView, 0, rowPosition);

        // Child i of the scroll content is column i+1, because column 0 is the fixed view.
        int childCount = holder.scrollContent.getChildCount();
        for (int index = 1; index <= childCount; index++) {
            View view = holder.scrollContent.getChildAt(index - 1);
            onBindContentColumnView(holder.contentRow, view, index, rowPosition);
        }
        if (holder.optionView != null) {
            onBindOptionView(holder.optionView, rowPosition);
            // Visibility is restored by data position, so a recycled holder does not carry over
            // another row's open option view.
            if (!isOptionViewAlwaysShow()) {
                holder.optionView.setVisibility(mOptionsArray.get(rowPosition, View.GONE));
            }
        }
        if (holder.fixedView != null) {
            // Unlike the column and option binds, the fixed and background views receive the
            // adapter position, with headers included.
            onBindFixedView(holder.fixedView, position);
        }
        if (holder.bgView != null) {
            onBindTabItemBgView(holder.bgView, position);
        }
        // Each bound data holder is recorded once. Holders from onCreateRowView keep viewType 0
        // and are not listed.
        if (!mViewHolderList.contains(holder) && holder.viewType == ItemViewHolder.TYPE_ITEM) {
            mViewHolderList.add(holder);
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // For header and footer types, the stored view itself becomes the holder's itemView.
        if (mHeaderViews.get(viewType) != null) {
            return new ItemViewHolder(mHeaderViews.get(viewType), ItemViewHolder.TYPE_HEADER);
        } else if (mFooterViews.get(viewType) != null) {
            return new ItemViewHolder(mFooterViews.get(viewType), ItemViewHolder.TYPE_FOOTER);
        } else {
            // A subclass may supply a whole custom row. In that case the holder has only itemView
            // and none of the table fields.
            View rowView = onCreateRowView(viewType);
            if (rowView != null) {
                return new ItemViewHolder(rowView);
            }
            return createItemViewHolder(viewType);
        }
    }

    public void setTitleSortMode(TitleItemWithSortView titleItemWithSortView, HXTableSortMode sortMode) {
        // Sets the mode directly instead of advancing it, and resets the previous title first when
        // a different one is given.
        if (mLastTitleItemWithSortView != null && mLastTitleItemWithSortView != titleItemWithSortView) {
            mLastTitleItemWithSortView.mSorView.reset();
        }
        mLastTitleItemWithSortView = titleItemWithSortView;
        mLastTitleItemWithSortView.mSorView.setCurrentSortMode(sortMode);
    }

    public final LayoutInflater getLayoutInflater() {
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(mContext);
        }
        return layoutInflater;
    }

    public void addFooterView(View view, boolean isNotify) {
        if (view == null) {
            return;
        }
        // The key is the base plus the current count, so keys stay in increasing order for keyAt
        // in getItemViewType.
        mFooterViews.put(ITEM_TYPE_FOOTER + getFooterCount(), view);
        if (isNotify) {
            // The new footer is the last item. With 2 headers and 10 rows, the first footer is
            // inserted at position 12.
            notifyItemInserted(getHeaderCount() + getDataCount() + getFooterCount() - 1);
        }
    }

    public void addHeaderView(View view) {
        if (view == null) {
            return;
        }
        // Headers always notify. The new header is the last one, so with 1 existing header it goes
        // in at position 1 with type 1000001.
        mHeaderViews.put(ITEM_TYPE_HEADER + getHeaderCount(), view);
        this.notifyItemInserted(getHeaderCount() - 1);
    }

    public int getRealFirstVisibleColumnNum() {
        // A positive value set through setFirstVisibleColumnNums overrides the subclass's count; 0
        // or less falls back to it.
        return mFirstVisibleColumnNums > 0 ? mFirstVisibleColumnNums : getFirstVisibleColumnNum();
    }

    public final LinearLayout createScrollContentLayout() {
        final LinearLayout content = new LinearLayout(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                getTableContentItemHeight());

        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setLayoutParams(params);
        int totalColumn = getColumnCount();
        // With one column or none there is nothing besides the fixed column, so the strip stays
        // empty.
        if (totalColumn <= 1) {
            return content;
        }
        for (int columnNum = 1; columnNum < totalColumn; columnNum++) {
            View columnView = onCreateContentColumnView(content, columnNum);
            ViewGroup.LayoutParams layoutParams = columnView.getLayoutParams();
            // Views without params get wrap-content ones, and in every case the width is then
            // forced to the column width.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.width = getColumnWidth(columnNum);
            columnView.setLayoutParams(layoutParams);
            content.addView(columnView);
        }
        return content;
    }

    public final void addOptionView(ViewGroup rootView, ItemViewHolder holder) {
        View optionView = onCreateOptionView();
        if (optionView != null) {
            optionView.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootView.addView(optionView);
            holder.optionView = optionView;

            // Hidden at creation when it toggles; bind sets it again from mOptionsArray.
            if (!isOptionViewAlwaysShow()) {
                holder.optionView.setVisibility(View.GONE);
            }
        }
    }

    public final void addFixedView(ViewGroup rootView, ItemViewHolder holder, int viewType) {
        View fixedView = onCreateFixedView(viewType);
        if (fixedView != null) {
            fixedView.setLayoutParams(
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rootView.addView(fixedView);
            holder.fixedView = fixedView;
        }
    }

    public final void onOptionItemClick(ItemViewHolder holder, int position) {
        // Stays GONE when no toggle happens, and that value is what the listener receives.
        int visibility = View.GONE;
        if (holder.optionView != null && !isOptionViewAlwaysShow()) {
            View optionView = holder.optionView;

            // Clicking a different row first hides the previous row's option view; clicking the
            // same row only toggles it.
            if (mLastPosition != position) {
                hideLastOptionView();
            }
            visibility = optionView.getVisibility();
            visibility = visibility == View.VISIBLE ? View.GONE : View.VISIBLE;
            optionView.setVisibility(visibility);
            // Recorded by data position so that bind can restore it after recycling.
            mOptionsArray.put(position, visibility);
            mLastOptionView = optionView;
            mLastPosition = position;
        }
        if (onItemClickListener != null) {
            // The listener receives the data position, the resulting visibility and the row's
            // vertical layout.
            onItemClickListener.onItemClick(position, visibility, holder.rowLayout);
        }
    }

    /**
     * 获取共有多少列
     */
    public abstract int getColumnCount();

    /**
     * 获取表格中数据个数
     */
    public abstract int getDataCount();

    /**
     * 获取可滑动区域可见的列数 {@link #setFirstVisibleColumnNums}
     */
    public abstract int getFirstVisibleColumnNum();

    /**
     * 获取列的宽度
     *
     * @param column 列索引
     *
     * @return 列的宽度
     */
    public abstract int getColumnWidth(int column);

    /**
     * 获取表格每一个Item的高度
     */
    public abstract int getTableContentItemHeight();

    /**
     * 获取表头每一个Item的高度
     */
    public abstract int getTableTitleHeight();

    public int getCustomItemViewType(int rowPosition) {
        return 0;
    }

    public int getItemBackgroundResource() {
        // Returns -1; only positive ids are applied as the row background.
        return -1;
    }

    public List<ItemViewHolder> getViewHolderList() {
        return mViewHolderList;
    }

    /**
     * 返回true时optionView常驻显示，不随点击切换
     */
    public boolean isOptionViewAlwaysShow() {
        return true;
    }

    /**
     * 一般用于在这里修改固定列或普通列的文本显示
     *
     * @param rootView    一行的横向根布局
     * @param columnView  列的内容布局
     * @param column      列索引
     * @param rowPosition 行索引
     */
    public abstract void onBindContentColumnView(ViewGroup rootView, View columnView, int column, int rowPosition);

    /**
     * Returning a non-null view here replaces the generated table row entirely for that view type.
     */
    public View onCreateRowView(int position) {
        return null;
    }

    @NonNull
    public abstract View onCreateContentColumnView(@NonNull ViewGroup parent, int column);

    /**
     * 一般用于在这里绑定fixedView的内容
     *
     * @param view         fixedView
     * @param rowPosition: adapter中的位置
     */
    public void onBindFixedView(@NonNull View view, int rowPosition) {
    }

    /**
     * 用于绑定optionView的内容
     *
     * @param optionView: optionView根布局
     * @param rowPosition:    行索引
     */
    public void onBindOptionView(@NonNull View optionView, int rowPosition) {
    }

    public View onCreateTableItemBgView() {
        return null;
    }

    public View onCreateFixedView(int position) {
        return null;
    }

    public View onCreateOptionView() {
        return null;
    }

    public void onBindTabItemBgView(@NonNull View bgView, int position) {
    }

    /**
     * @param holder:   内容ViewHolder
     * @param position: adapter中的位置
     */
    public boolean onBindRowView(@NonNull HXTableAdapter.ItemViewHolder holder, int position) {
        // Returning true skips all default binding for that data row, leaving it entirely to the
        // subclass.
        return false;
    }

    public void setCurrentOffsetX(int currentOffsetX) {
        // Read only when rows are created, so rows that already exist are not translated by this
        // call.
        this.mCurrentOffsetX = currentOffsetX;
    }

    public void setFirstVisibleColumnNums(int firstVisibleColumnNums) {
        // A value of 0 or less brings back the subclass's getFirstVisibleColumnNum.
        this.mFirstVisibleColumnNums = firstVisibleColumnNums;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnTableItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int visibility, View view);
    }

    /**
     * Holds the parts of a generated row; for header, footer and custom rows only itemView and
     * viewType are set.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE_HEADER = 0;
        public static final int TYPE_ITEM = 1;
        public static final int TYPE_FOOTER = 2;
        public View contentView; //固定列的内容布局
        public ViewGroup scrollContainer;//包裹可横向滚动项的布局
        //一行整体左右布局
        public ViewGroup contentRow;
        public LinearLayout scrollContent; //可横向滑动的整体
        public View optionView;// 表格Item被点击后出现的操作项
        public View bgView;//铺在行布局最底部的背景View

        //添加在表格行和optionView下方的附加布局
        public View fixedView;
        //包含表格行、optionView和fixedView的纵向布局
        public View rowLayout;
        /**
         * ViewHolder类型：TYPE_HEADER、TYPE_ITEM或TYPE_FOOTER
         */
        public int viewType;

        /**
         * Leaves viewType at 0, which equals TYPE_HEADER.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public ItemViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
        }
    }
}
