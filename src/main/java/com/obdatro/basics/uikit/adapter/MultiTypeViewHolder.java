/*
 * Row holder with a fixed left column and a horizontally scrolling right part whose offset is
 * shared with the other rows. While a row is attached, its scroll view is registered with the
 * shared helper and the holder listens for scroll changes. On attach, a row whose offset differs
 * from the helper's stored one is moved to it. On detach, both registrations are removed, so
 * recycled rows stop getting updates.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.basics.uikit.widget.SimpleHorizontalScrollView;
import com.obdatro.basics.uikit.widget.SimpleLinearLayout;

/**
 * 左侧固定、右侧可横向滚动的条目，滚动位置由 {@link ScrollerTableLayout.ScrollerHelper} 同步
 */
public abstract class MultiTypeViewHolder<B> extends BaseViewHolder<B> implements SimpleHorizontalScrollView.ScrollChangeListener {
    private final ScrollerTableLayout.ScrollerHelper scrollerHelper;
    protected ViewGroup rootView;
    protected LinearLayout leftLayout;
    protected SimpleHorizontalScrollView scrollView;
    protected SimpleLinearLayout rightLayout;
    protected FrameLayout rightBgLayout;
    protected View centerView; // 横向滚动后才显示
    protected MultiTypeViewHolder(ViewGroup parent, ScrollerTableLayout.ScrollerHelper scrollerHelper) {
        // The layout is inflated against the parent without attaching, so its own params apply.
        // initView runs inside this call, before scrollerHelper is assigned.
        super(R.layout.uikit_scroller_content_item_layout, parent, false);
        this.scrollerHelper = scrollerHelper;
        setScrollHelper();
    }
    private void setScrollHelper() {
        scrollView.setScrollerHelper(scrollerHelper);
    }
    @Override
    protected void initView() {
        rootView = (ViewGroup) itemView.findViewById(R.id.root_view);
        leftLayout = (LinearLayout) itemView.findViewById(R.id.left_layout);
        scrollView = (SimpleHorizontalScrollView) itemView.findViewById(R.id.hsv);
        rightLayout = (SimpleLinearLayout) itemView.findViewById(R.id.right_layout);
        rightBgLayout = (FrameLayout) itemView.findViewById(R.id.right_bg_layout);
        centerView = itemView.findViewById(R.id.center_view);
        scrollView.setView(rootView);
    }
    @Override
    protected void bindViewHolder(int position, B bean) {

    }
    @Override
    public void onScrollChange(int x) {
        setCenterView(x);
    }
    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (null != scrollerHelper && scrollView != null) {
            final int scrollX = scrollView.getScrollX();
            final int storeScrollerX = scrollerHelper.getScrollX();
            if (scrollX != storeScrollerX) {
                // The scroll is posted so it runs after the pending view work, while centerView is
                // updated at once from the stored offset.
                scrollView.post(() -> scrollView.scrollTo(storeScrollerX, 0));
                setCenterView(storeScrollerX);
            }
            scrollerHelper.registered(scrollView);
            scrollerHelper.addExtListener(this);
        }

    }
    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (null != scrollerHelper) {
            scrollerHelper.unRegistered(scrollView);
            scrollerHelper.removeExtListener(this);
        }
    }
    /**
     * For example, x = 0 hides centerView and x = 12 shows it. Layouts without a center_view leave
     * it null, and this method then does nothing.
     */
    private void setCenterView(int x) {
        if (centerView == null) {
            return;
        }
        centerView.setVisibility(x>0?View.VISIBLE:View.GONE);
    }
}
