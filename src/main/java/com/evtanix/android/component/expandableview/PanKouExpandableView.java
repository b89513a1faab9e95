/*
 * Shows a titled grid of stock items that can be collapsed to a fixed number of entries or
 * expanded to show every entry. Columns, orientation and the collapsed limit come from XML
 * attributes, and the child views and adapter are only created in onFinishInflate. dataArrived
 * copies the incoming list, picks which part of it the adapter shows, and shows the toggle button
 * only when there are more items than the limit. A click on that button flips the state, re-slices
 * the list and then tells the listener.
 */
package com.evtanix.android.component.expandableview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.pankou.bankuai.IPanKouExpandableDataListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.HXUIRecyclerView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可折叠展开的自定义控件
 * 内部使用 RecyclerView 实现，点击状态支持自定义控制
 * 监听事件回调实现在调用处
 */
public class PanKouExpandableView extends HXUILinearLayout implements IPanKouExpandableDataListener {
    public static final int DEFAULT_SPAN_COUNT = 2; //默认 2 列
    public static final int DEFAULT_GRID_ORIENTATION = RecyclerView.VERTICAL; // 默认垂直排列
    public static final int DEFAULT_MAX_SHOW_COUNT = 6; // 默认最多显示6个item

    public interface OnExpandStateChangeListener {
        /**
         * 展开状态变化的回调,true:已展开 false:已收起
         */
        void onExpandStateChanged(boolean isExpand);
    }

    /**
     * Starts empty and is replaced by a fresh copy on every dataArrived, so callers never share
     * the list they passed in.
     */
    public List<PanKouExpandableViewModel> modelList = new ArrayList<>();

    public HXUIRecyclerView recyclerView;
    public HXUITextView titleView;
    public View stateButton;
    public HXUITextView stateButtonText;
    public HXUIImageView stateButtonIcon;
    public PanKouExpandableViewAdapter adapter;

    /**
     * Starts collapsed. It is changed by toggleExpandState and setExpandableState, and
     * refreshAdapterData reads it to decide how many items to show.
     */
    public int expandableState = EXPANDABLE_STATE_COLLAPSE;
    public static final int EXPANDABLE_STATE_COLLAPSE = 0; // 折叠
    public static final int EXPANDABLE_STATE_EXPAND = 1;   // 展开

    public OnExpandStateChangeListener expandStateChangeListener;
    public int spanCount;
    public int gridOrientation;
    /**
     * Only takes effect when modelList holds more than this many items. At or below it, the whole
     * list shows and the button is hidden.
     */
    public int maxExpandableShowCount; // 折叠时最多显示的数量

    /**
     * Unlike the attribute constructor, this one leaves spanCount, gridOrientation and
     * maxExpandableShowCount at 0.
     */
    public PanKouExpandableView(Context context) {
        super(context);
    }

    public PanKouExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PanKouExpandableView);
        spanCount = a.getInt(R.styleable.PanKouExpandableView_spanCount, DEFAULT_SPAN_COUNT);
        gridOrientation = a.getInt(R.styleable.PanKouExpandableView_gridOrientation, DEFAULT_GRID_ORIENTATION);
        maxExpandableShowCount = a.getInt(R.styleable.PanKouExpandableView_maxExpandableShowCount, DEFAULT_MAX_SHOW_COUNT);
        a.recycle();
    }

    /**
     * Runs from onFinishInflate, so every findViewById lookup needs the inflated children. Every
     * method that touches these views or the adapter must run after inflation.
     */
    private void initView() {
        recyclerView = findViewById(R.id.expandable_recyclerview);
        titleView = findViewById(R.id.expandable_title);
        stateButton = findViewById(R.id.expandable_state_button);
        stateButtonText = findViewById(R.id.expandable_state_button_text);
        stateButtonIcon = findViewById(R.id.expandable_state_button_ico); // 初始化图标
        // The order matters: the state has to flip before refreshAdapterData, because that method
        // reads it to choose the subList. The listener is called last, so it sees the data already
        // updated.
        stateButton.setOnClickListener(v -> {
            toggleExpandState();
            refreshAdapterData();

            if (expandStateChangeListener != null) {
                expandStateChangeListener.onExpandStateChanged(expandableState == EXPANDABLE_STATE_EXPAND);
            }
        });

        initRecyclerView();
    }

    @Override
    public void dataArrived(List<PanKouExpandableViewModel> dataList) {
        setVisibility(View.VISIBLE);
        // The incoming list is copied, so later changes the caller makes to dataList do not reach
        // the grid.
        this.modelList = new ArrayList<>(dataList);

        refreshAdapterData();
        // Runs after the refresh because the button depends only on list size, not on the expand
        // state.
        updateStateButtonVisibility();
    }

    @Override
    public void noData() {
        setVisibility(View.GONE);
        // Only hides the view and empties modelList; it does not call the adapter.
        modelList.clear();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    public void setExpandedViewTitle(String name) {
        titleView.setText(name);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * Only works after inflation has created the adapter; if it is called earlier, the listener is
     * dropped without any error.
     */
    public void setOnItemClickListener(PanKouExpandableViewAdapter.OnItemClickListener listener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(listener);
        }
    }

    public final boolean isCollapsed() {
        return expandableState == EXPANDABLE_STATE_COLLAPSE;
    }

    public final void updateStateButtonVisibility() {
        // The button appears only when there is something to hide. For example, with 7 items and a
        // limit of 6 it is visible; with 6 items it is gone.
        if (modelList.size() > maxExpandableShowCount) {
            stateButton.setVisibility(View.VISIBLE);
        } else {
            stateButton.setVisibility(View.GONE);
        }
    }

    public final void refreshAdapterData() {
        // Example: with 9 items and a limit of 6, collapsed passes indices 0–5 and expanded passes
        // all 9. subList is a view backed by modelList, not a separate list.
        if (modelList.size() > maxExpandableShowCount && isCollapsed()) {
            // 折叠时只显示前 maxExpandableShowCount 个元素
            adapter.setData(modelList.subList(0, maxExpandableShowCount));
        } else {
            adapter.setData(modelList);
        }
    }

    public final void initRecyclerView() {
        // Vertical scrolling is turned off, so the grid lays out every row and the parent does the
        // scrolling.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount, gridOrientation, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int right;
                // With spanCount 2, positions 1, 3 and 5 give 0, so the last column of each row
                // gets the 10dp right gap and every other column gets 3dp. Only the right side is
                // set.
                int columnIndex = (itemPosition + 1) % spanCount;
                if (columnIndex == 0) {
                    right = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10);
                }else {
                    right = getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_3);
                }
                outRect.set(0, 0, right, 0);
            }
        });

        // The adapter starts on the current, still empty, modelList. Real data arrives through
        // refreshAdapterData.
        adapter = new PanKouExpandableViewAdapter(modelList, getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only changes the state and the button's look. The shown items stay the same until
     * refreshAdapterData runs, which the button click does next.
     */
    public final void toggleExpandState() {
        switch (expandableState) {
            case EXPANDABLE_STATE_COLLAPSE:
                expandableState = EXPANDABLE_STATE_EXPAND;
                break;
            case EXPANDABLE_STATE_EXPAND:
                expandableState = EXPANDABLE_STATE_COLLAPSE;
                break;
        }
        updateExpandStateViews();
    }

    public final void updateExpandStateViews() {
        switch (expandableState) {
            case EXPANDABLE_STATE_COLLAPSE:
                // The icon rotates 0° when collapsed and 180° when expanded, so one drawable
                // serves both arrows.
                stateButtonIcon.setRotation(0);
                stateButtonText.setText(getResources().getString(R.string.hx_hangqing_expandable_view_show));
                break;
            case EXPANDABLE_STATE_EXPAND:
                stateButtonIcon.setRotation(180);
                stateButtonText.setText(getResources().getString(R.string.hx_hangqing_expandable_view_hide));
                break;
        }
    }

    /**
     * 对外提供的设置状态的方法
     */
    public void setExpandableState(boolean isExpand) {
        // Unlike the button click, this updates only the button. It does not re-slice the items or
        // call the expand listener, so call refreshAdapterData afterwards if the item count should
        // change.
        if (isExpand) {
            expandableState = EXPANDABLE_STATE_EXPAND;
        } else {
            expandableState = EXPANDABLE_STATE_COLLAPSE;
        }
        updateExpandStateViews();
    }

    public void initTheme() {
        // Loads the theme-specific arrow drawable, then rebinds every item so the theme colours
        // chosen in the adapter are applied again.
        stateButtonIcon.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hx_hangqing_icon_list_open_new));
        adapter.notifyDataSetChanged();
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        this.expandStateChangeListener = listener;
    }
}
