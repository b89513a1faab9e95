/*
 * Base list row whose left column stays fixed while its right part scrolls sideways in step with
 * other rows, through a ScrollerTableLayout.ScrollerHelper passed in by the caller. initView finds
 * the child views of the fm_optional_base_scroll_item layout, ties the scroll view to the root
 * view and prepares a 500 ms fade-in. On attach the row jumps to the helper's shared offset and
 * registers its scroll view and itself with the helper. On detach it unregisters both. Each scroll
 * change shows centerView only while the offset is above zero, and subclasses supply the data
 * binding.
 */
package com.obdatro.imaster.optional.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.basics.uikit.widget.ScrollerTableLayout;
import com.obdatro.basics.uikit.widget.SimpleHorizontalScrollView;
import com.obdatro.basics.uikit.widget.SimpleLinearLayout;
import com.jalvirex.android.quotation.R;

public abstract class BaseScrollViewHolder<B> extends BaseViewHolder<B> implements SimpleHorizontalScrollView.ScrollChangeListener {

    /**
     * Shared between rows and may be null, in which case attach and detach skip all syncing.
     */
    private final ScrollerTableLayout.ScrollerHelper scrollerHelper;

    protected ViewGroup rootView;
    protected LinearLayout mainLayout;
    protected LinearLayout leftLayout;
    protected SimpleHorizontalScrollView scrollView;
    protected SimpleLinearLayout rightLayout;
    protected FrameLayout animRedBg;
    protected FrameLayout animGreenBg;
    protected View centerView;
    protected Animation alphaAnim;

    protected BaseScrollViewHolder(ViewGroup viewGroup, ScrollerTableLayout.ScrollerHelper scrollerHelper) {
        super(R.layout.fm_optional_base_scroll_item, viewGroup, false);
        this.scrollerHelper = scrollerHelper;
        // setScrollHelper dereferences scrollView, so initView must already have assigned it by
        // this point.
        setScrollHelper();
    }

    private void setScrollHelper() {
        scrollView.setScrollerHelper(scrollerHelper);
    }

    @Override
    protected void initView() {
        rootView = itemView.findViewById(R.id.root_view);
        mainLayout = itemView.findViewById(R.id.ll_main);
        leftLayout = itemView.findViewById(R.id.left_layout);
        scrollView = itemView.findViewById(R.id.hsv);
        rightLayout = itemView.findViewById(R.id.right_layout);
        animRedBg = itemView.findViewById(R.id.animRedBg);
        animGreenBg = itemView.findViewById(R.id.animGreenBg);
        centerView = itemView.findViewById(R.id.center_view);
        scrollView.setView(rootView);
        // Fades from fully transparent to opaque; nothing here starts it, so subclasses decide
        // when to play it.
        alphaAnim  =new AlphaAnimation(0.0f,1.0f);
        alphaAnim.setDuration(500);
    }

    @Override
    protected void bindViewHolder(int position, B data) {

    }

    @Override
    public void onScrollChange(int scrollX) {
        setCenterView(scrollX);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (scrollerHelper!=null && scrollView!=null){
            final int currentTx = scrollView.getScrollX();
            final int sharedTx  = scrollerHelper.getScrollX();
            // Realigns only when this row's offset differs from the shared one; for example, a row
            // sitting at 0 while the others are at 120 is moved to 120 and its centerView is
            // shown.
            if (currentTx!=sharedTx){
                //Scroll to the recently used position
                scrollView.post(() -> scrollView.scrollTo(sharedTx,0));
                setCenterView(sharedTx);
            }
            // Registers after realigning, so the helper sees this scroll view at the shared
            // offset; detach removes both again, so a detached row stops receiving scroll events.
            scrollerHelper.registered(scrollView);
            scrollerHelper.addExtListener(this);
        }

    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (scrollerHelper!=null){
            scrollerHelper.unRegistered(scrollView);
            scrollerHelper.removeExtListener(this);
        }
    }

    private void setCenterView(int scrollX) {
        if (centerView==null) return;
        centerView.setVisibility(scrollX>0? View.VISIBLE:View.GONE);
    }
}
