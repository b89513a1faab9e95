/*
 * Builds a picker of up to three side-by-side vertical text lists whose rows all share one height,
 * measured once from a text view that then stays behind the lists as a centred background strip
 * one row tall. The constructor measures that row height, sizes the list container to seven rows,
 * and gives each list a layout manager, snap helper and text adapter from SimpleSelectHelper. The
 * left and right lists stay gone until their data setter is called. Each data setter fills its
 * adapter, shows its list and scrolls so the chosen item lands in the middle row. Selection
 * callbacks go through the layout managers, and raw scroll events go through the lists themselves.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.business.opening.R;

import java.util.List;

/**
 * 两边隐藏的 滚动选择框（仅包装了三个列表，和选择功能）
 */

public class SimpleSelectListLayout extends FrameLayout {

    private RecyclerView leftRecycler, centerRecycler, rightRecycler;
    private SimpleSelectHelper.CustomVerticallyLayoutManager leftManager, centerManager, rightManager;
    private SimpleSelectHelper.SelectSimpleTextViewAdapter leftAdapter, centerAdapter, rightAdapter;
    /**
     * Height in pixels of one row (18sp text plus top and bottom padding), used to size the
     * container and to turn row counts into scroll offsets.
     */
    private int measureHeight;
    /**
     * Rows shown above and below the selected one; with 3 the container is 3 * 2 + 1 = 7 rows
     * tall.
     */
    private int topAndBottomItem = 3;
    /**
     * Vertical padding of each measured row in dp, multiplied by the display density before it is
     * applied.
     */
    private int topAndBottomPadding = 5;
    /**
     * Sizes handed to the managers, snap helpers and adapters; maxTextSize matches the 18 used for
     * measuring, so rows are sized for the largest text.
     */
    private float normalTextSize = 16f;
    private float maxTextSize = 18f;

    public SimpleSelectListLayout(@NonNull Context context) {
        this(context, null);
    }

    public SimpleSelectListLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Runs here so every list, manager and adapter exists before any public setter is called.
        initView(context);
    }

    /**
     * 写一个假textView来测量文字高度
     *
     * @param context
     */
    private void initView(Context context) {
        TextView measureTV = new TextView(context);
        measureTV.setTextSize(18);
        measureTV.setMaxLines(1);
        measureTV.setPadding(0, (int) (topAndBottomPadding * getResources().getDisplayMetrics().density)
                , 0, (int) (topAndBottomPadding * getResources().getDisplayMetrics().density));
        measureTV.setBackgroundResource(R.drawable.solid_f5f5f7_4);

        // Added first, so it is drawn beneath the list container and stays visible as the centred
        // strip.
        addView(measureTV);
        FrameLayout.LayoutParams tvLP = (LayoutParams) measureTV.getLayoutParams();
        tvLP.gravity = Gravity.CENTER;
        tvLP.width = LayoutParams.MATCH_PARENT;
        tvLP.height = LayoutParams.WRAP_CONTENT;
        measureTV.setLayoutParams(tvLP);

        // UNSPECIFIED specs let the view report its natural height without a parent, so
        // measureHeight is known now, before any layout pass.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureTV.measure(widthSpec, heightSpec);
        measureHeight = measureTV.getMeasuredHeight();

        LinearLayout recyclerContainer = new LinearLayout(context);
        recyclerContainer.setOrientation(LinearLayout.HORIZONTAL);

        leftRecycler = new RecyclerView(context);
        centerRecycler = new RecyclerView(context);
        rightRecycler = new RecyclerView(context);

        recyclerContainer.addView(leftRecycler);
        recyclerContainer.addView(centerRecycler);
        recyclerContainer.addView(rightRecycler);

        leftRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        centerRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        rightRecycler.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerContainer);
        FrameLayout.LayoutParams containerLP = (LayoutParams) recyclerContainer.getLayoutParams();
        containerLP.width = LayoutParams.MATCH_PARENT;
        // Example: with a 34 px row, 34 * (3 * 2 + 1) = 238 px, exactly seven rows.
        containerLP.height = measureHeight * (topAndBottomItem * 2 + 1);
        recyclerContainer.setLayoutParams(containerLP);

        // Zero widths with equal weights split the container width into three equal columns.
        LinearLayout.LayoutParams leftLP = (LinearLayout.LayoutParams) leftRecycler.getLayoutParams();
        leftLP.width = 0;
        leftLP.weight = 1;
        // The 28 dp side margins go on the container's params, not the list's, insetting the whole
        // row of lists.
        containerLP.leftMargin = (int) (28 * getResources().getDisplayMetrics().density);
        leftLP.height = LayoutParams.MATCH_PARENT;
        leftRecycler.setLayoutParams(leftLP);
        LinearLayout.LayoutParams centerLP = (LinearLayout.LayoutParams) centerRecycler.getLayoutParams();
        centerLP.width = 0;
        centerLP.weight = 1;
        centerLP.height = LayoutParams.MATCH_PARENT;
        centerRecycler.setLayoutParams(centerLP);
        LinearLayout.LayoutParams rightLP = (LinearLayout.LayoutParams) rightRecycler.getLayoutParams();
        rightLP.width = 0;
        rightLP.weight = 1;
        containerLP.rightMargin = (int) (28 * getResources().getDisplayMetrics().density);
        rightLP.height = LayoutParams.MATCH_PARENT;
        rightRecycler.setLayoutParams(rightLP);


        // Each list gets its own manager and snap helper instance, since a snap helper attaches to
        // one RecyclerView.
        leftManager = SimpleSelectHelper.createVerticallyLayoutManager(context, normalTextSize, maxTextSize);
        centerManager = SimpleSelectHelper.createVerticallyLayoutManager(context, normalTextSize, maxTextSize);
        rightManager = SimpleSelectHelper.createVerticallyLayoutManager(context, normalTextSize, maxTextSize);
        leftRecycler.setLayoutManager(leftManager);
        centerRecycler.setLayoutManager(centerManager);
        rightRecycler.setLayoutManager(rightManager);

        SimpleSelectHelper.createVerticallySnapVerticalHelper(normalTextSize, maxTextSize).attachToRecyclerView(leftRecycler);
        SimpleSelectHelper.createVerticallySnapVerticalHelper(normalTextSize, maxTextSize).attachToRecyclerView(centerRecycler);
        SimpleSelectHelper.createVerticallySnapVerticalHelper(normalTextSize, maxTextSize).attachToRecyclerView(rightRecycler);

        // The adapters differ only in text gravity; each also receives the height of the three
        // rows above or below the middle row.
        leftAdapter = SimpleSelectHelper.createVerticallySimpleAdapter(normalTextSize, maxTextSize, topAndBottomPadding, topAndBottomItem * measureHeight, Gravity.START | Gravity.CENTER);
        centerAdapter = SimpleSelectHelper.createVerticallySimpleAdapter(normalTextSize, maxTextSize, topAndBottomPadding, topAndBottomItem * measureHeight, Gravity.CENTER);
        rightAdapter = SimpleSelectHelper.createVerticallySimpleAdapter(normalTextSize, maxTextSize, topAndBottomPadding, topAndBottomItem * measureHeight, Gravity.END | Gravity.CENTER);
        leftRecycler.setAdapter(leftAdapter);
        centerRecycler.setAdapter(centerAdapter);
        rightRecycler.setAdapter(rightAdapter);

        // Only the centre list shows at first; the matching data setter reveals a side list.
        leftRecycler.setVisibility(GONE);
        rightRecycler.setVisibility(GONE);
    }

    /**
     * A null listener is ignored, leaving any earlier one in place.
     */
    public void setLeftSelectListener(SimpleSelectListener listener) {
        if (null != listener && null != leftManager)
            leftManager.setListener(listener);
    }

    public void setCenterSelectListener(SimpleSelectListener listener) {
        if (null != listener && null != centerManager)
            centerManager.setListener(listener);
    }

    public void setRightSelectListener(SimpleSelectListener listener) {
        if (null != listener && null != rightManager)
            rightManager.setListener(listener);
    }

    /**
     * Listeners are added, not replaced, so repeated calls stack them on the list.
     */
    public void addLeftScrollChangeListener(RecyclerView.OnScrollListener listener) {
        if (null != leftRecycler)
            leftRecycler.addOnScrollListener(listener);
    }

    public void addCenterScrollChangeListener(RecyclerView.OnScrollListener listener) {
        if (null != centerRecycler)
            centerRecycler.addOnScrollListener(listener);
    }

    public void addRightScrollChangeListener(RecyclerView.OnScrollListener listener) {
        if (null != rightRecycler)
            rightRecycler.addOnScrollListener(listener);
    }

    /**
     * 配置左侧数据集合
     *
     * @param list     数据源
     * @param position 选中位置
     */
    public void setLeftDataList(List<String> list, int position) {
        if (null != leftAdapter) {
            leftAdapter.setData(list, position);
        }
        // Reveals the list that initView left gone; isShown is also false when an ancestor is
        // hidden.
        if (!leftRecycler.isShown()) {
            leftRecycler.setVisibility(VISIBLE);
        }
        if (null != leftManager) {
            // Puts the chosen item in the middle row. Example: position 5 scrolls item 2 to the
            // top, so rows 2 to 8 show and 5 sits fourth. For position 3 or less the else branch
            // keeps item 0 first and shifts it up by position rows, e.g. position 2 gives offset
            // -2 * measureHeight.
            if ((position - topAndBottomItem) > 0)
                leftManager.scrollToPositionWithOffset((position - topAndBottomItem), 0);
            else
                leftManager.scrollToPositionWithOffset(0, -measureHeight * position);
        }
    }

    /**
     * 配置中间数据集合
     *
     * @param list     数据源
     * @param position 选中位置
     */
    public void setCenterDataList(List<String> list, int position) {
        // Same steps as setLeftDataList, applied to the centre list.
        if (null != centerAdapter) {
            centerAdapter.setData(list, position);
        }
        if (!centerRecycler.isShown()) {
            centerRecycler.setVisibility(VISIBLE);
        }
        if (null != centerManager) {
            if ((position - topAndBottomItem) > 0)
                centerManager.scrollToPositionWithOffset((position - topAndBottomItem), 0);
            else
                centerManager.scrollToPositionWithOffset(0, -measureHeight * position);

        }
    }

    /**
     * 配置右侧数据集合
     *
     * @param list     数据源
     * @param position 选中位置
     */
    public void setRightDataList(List<String> list, int position) {
        // Same steps as setLeftDataList, applied to the right list.
        if (null != rightAdapter) {
            rightAdapter.setData(list, position);
        }
        if (!rightRecycler.isShown()) {
            rightRecycler.setVisibility(VISIBLE);
        }
        if (null != rightManager) {
            if ((position - topAndBottomItem) > 0)
                rightManager.scrollToPositionWithOffset((position - topAndBottomItem), 0);
            else
                rightManager.scrollToPositionWithOffset(0, -measureHeight * position);

        }
    }

    public int getCenterCurrentPosition() {
        if (null != centerManager) {
            // Returns the position the centre manager finds in the middle row; -1 is returned only
            // when the manager is absent.
            return centerManager.findCenterPosition();
        }
        return -1;
    }

    /**
     * 滚动停止监听器
     */
    public interface SimpleSelectListener {
        /**
         * 回调选中的itemView的位置
         *
         * @param position view的位置
         */
        void onSelectItem(int position);
    }
}
