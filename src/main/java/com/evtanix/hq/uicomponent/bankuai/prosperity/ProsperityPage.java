/*
 * Hosts a scrolling page whose header name and description fade out while a title fades in, and
 * passes lifecycle calls and jump parameters on to a ProsperityContainer. After inflation,
 * onPageFinishInflate finds the header views and the container, lets the container ask the page to
 * scroll it into view, gives it the list counter view, then sets up the back button and the
 * scroll-driven fade. parseRuntimeParam only takes effect once the container has been found, so it
 * depends on inflation having run first. Foreground and background calls go to the container, and
 * the other lifecycle hooks do nothing.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.hq.uicomponent.bankuai.SectorJumpParams;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;

public class ProsperityPage extends LinearLayout implements Component, ComponentContainer {

    private ProsperityContainer mProsperityContainer;
    private TextView mTitleText;
    private TextView mNameText;
    private TextView mDescText;
    private View mTopView;
    /**
     * An int upper bound for alpha, widened to float where it is used, so it means fully opaque.
     */
    private static final int MAX_ALPHA = 1;

    public ProsperityPage(Context context) {
        super(context);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public void onForeground() {
        // The null check sits inside the posted task, so it sees mProsperityContainer as it is
        // when the task runs, not when it was posted.
        GlobalHandler.post(() -> {
            if (mProsperityContainer != null) {
                mProsperityContainer.onForeground();
            }
        });
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        mNameText = findViewById(R.id.hushen_sector_prosperity_list_page_title);
        mDescText = findViewById(R.id.hushen_sector_prosperity_list_page_desc);
        mTopView = findViewById(R.id.hushen_sector_prosperity_list_page_top);
        // The cast requires the view with this id to be a ProsperityContainer; a missing view
        // would fail on the refreshDivider call below.
        mProsperityContainer = (ProsperityContainer) findViewById(R.id.frame_prosperity);
        mProsperityContainer.refreshDivider();
        // The scroll view is looked up each time the container fires this listener, and the value
        // 200 is passed to scrollToChildView. The completion callback makes the title fully
        // opaque, so the title shows in full once the scroll ends even if onScroll has not yet
        // reached full alpha.
        mProsperityContainer.setListener(() -> ((HXVerticalScrollView) findViewById(R.id.hushen_sector_prosperity_list_page_vertical_scroll_view)).scrollToChildView(mProsperityContainer, 200, () -> {
            if (mTitleText != null) {
                mTitleText.setAlpha(MAX_ALPHA);
            }
        }));
        TextView listCounterView = findViewById(R.id.list_counter);
        mProsperityContainer.setListCounter(listCounterView);
        // mTitleText is only assigned in this call, so until then the scroll-complete callback
        // above sees null, which is why it checks.
        initTitleBarAndStatusView();
    }

    @Override
    public void parseRuntimeParam(EQParam eqParam) {
        // Only value type 18 is handled and every other value is ignored. The cast assumes that
        // such a value holds a SectorJumpParams.
        if (eqParam.getValueType() == 18) {
            SectorJumpParams sectorJumpParams = (SectorJumpParams) eqParam.getValue();
            if (mProsperityContainer != null) {
                // The sort is applied before the default tab is set.
                mProsperityContainer.setSortContent(sectorJumpParams.getSortId(), sectorJumpParams.getSortOrder());
                mProsperityContainer.setDefaultTab(sectorJumpParams.getTabPosition());
            }
        }
    }

    @Override
    public void onBackground() {
        if (mProsperityContainer != null) {
            mProsperityContainer.onBackground();
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public int OnNotifyProcess(String s) {
        return 0;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    public ProsperityPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProsperityPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wires the back button and ties the header fade to the scroll offset. The title starts
     * invisible and is revealed only through onScroll or the scroll-complete callback.
     */
    private void initTitleBarAndStatusView() {
        mTitleText = findViewById(R.id.hushen_prosperity_list_page_title);
        mTitleText.setAlpha(0);
        findViewById(R.id.hushen_sector_prosperity_list_page_back).setOnClickListener(v -> HqCoreUtils.gotoAction(new EQBackAction(1)));
        HXVerticalScrollView scrollView = (HXVerticalScrollView) findViewById(R.id.hushen_sector_prosperity_list_page_vertical_scroll_view);
        scrollView.setOnVerticalScrollListener(new HXVerticalScrollView.OnVerticalScrollListener() {
            @Override
            public void onScroll(boolean atTop, int scrollY, boolean direction) {
                // A zero height is skipped because it would be a divisor, and before layout the
                // height can still be zero.
                if (mTopView != null && mTopView.getHeight() > 0) {
                    // 标题随滚动渐显，名称和描述随之渐隐
                    float alpha = Math.min(MAX_ALPHA, ((float) Math.max(scrollY, 0) / mTopView.getHeight()));
                    mTitleText.setAlpha(alpha);
                    if (mNameText != null) {
                        mNameText.setAlpha(1 - alpha);
                    }
                    if (mDescText != null) {
                        mDescText.setAlpha(1 - alpha);
                    }
                }
            }

            @Override
            public void onScrollStart() {

            }
        });
    }
}
