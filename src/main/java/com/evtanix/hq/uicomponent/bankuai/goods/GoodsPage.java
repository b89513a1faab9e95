/*
 * Hosts a sector goods list inside a vertical scroll view, passes page lifecycle events on to the
 * GoodsContainer and fades a compact title in as the header scrolls away. Views are looked up in
 * onPageFinishInflate, which also installs the scroll and container listeners, so those fields
 * stay null until it runs. parseRuntimeParam and the lifecycle methods null-check the container,
 * so calls made before inflation are ignored rather than queued.
 */
package com.evtanix.hq.uicomponent.bankuai.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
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
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.zenvivo.android.b2c.libandroid.HXVerticalScrollView;

/**
 * 沪深 - 板块商品列表页面
 */
public class GoodsPage extends LinearLayout implements Component, ComponentContainer {
    /**
     * Full opacity for the alpha calculations; in onScroll it also caps the scroll ratio at 1.
     */
    private static final int MAX_ALPHA = 1;
    private TextView mNameText;
    private TextView mDescText;
    private View mTopView;
    private GoodsContainer mGoodContainer;
    private TextView mTitleText;

    public GoodsPage(Context context) {
        super(context);
    }

    public GoodsPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public TitleBarStruct getTitleStruct() {
        // Hides the left item of the shared title bar, because the layout has its own back view,
        // which initTitleBarAndStatusView wires up.
        TitleBarStruct titleBarStruct = new TitleBarStruct();
        titleBarStruct.setLeftVisible(false);
        return titleBarStruct;
    }

    @Override
    public void onForeground() {
        // Forwarding is deferred through GlobalHandler to a later pass, whereas onBackground
        // forwards at once.
        GlobalHandler.post(() -> {
            if (mGoodContainer != null) {
                mGoodContainer.onForeground();
            }
        });
    }

    @Override
    public void onBackground() {
        if (mGoodContainer != null) {
            mGoodContainer.onBackground();
        }
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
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

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only a value type of 18 is read as SectorJumpParams; other parameters are ignored, and
        // so are these values when the container has not been inflated yet.
        if (param.getValueType() == 18) {
            SectorJumpParams sectorJumpParams = (SectorJumpParams) param.getValue();
            if (mGoodContainer != null) {
                mGoodContainer.setDefaultSortOrder(sectorJumpParams.getSortOrder());
                mGoodContainer.setDefaultTab(sectorJumpParams.getTabPosition());
            }
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        mNameText = findViewById(R.id.hushen_sector_goods_list_page_title);
        mDescText = findViewById(R.id.hushen_sector_goods_list_page_desc);
        mDescText.setText(R.string.hx_hangqing_bankuai_goods_page_tip);
        mDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUISystemDimensHelper.getDimensionPixelSize(getContext(), R.dimen.hxui_dp_14));
        mTopView = findViewById(R.id.hushen_sector_goods_list_page_top);

        mGoodContainer = findViewById(R.id.frame_good);

        // When the container asks, the scroll view scrolls to bring the container into view, and
        // once that scroll completes the compact title is shown fully.
        mGoodContainer.setListener(() -> {
            HXVerticalScrollView scrollView = findViewById(R.id.hushen_sector_goods_list_page_vertical_scroll_view);

            scrollView.scrollToChildView(mGoodContainer, 200, () -> {
                if (mTitleText != null) {
                    mTitleText.setAlpha(MAX_ALPHA);
                }
            });
        });

        // Must follow the lookups above, because the scroll callback reads mTopView, mNameText and
        // mDescText.
        initTitleBarAndStatusView();
    }



    private void initTitleBarAndStatusView() {
        mTitleText = findViewById(R.id.hushen_goods_list_page_title);
        // Starts hidden; the scroll listener raises it as the header scrolls out.
        mTitleText.setAlpha(0f);
        findViewById(R.id.hushen_sector_goods_list_page_back).setOnClickListener(
                view -> HqCoreUtils.gotoAction(new EQBackAction(MAX_ALPHA))
        );

        HXVerticalScrollView verticalScrollView = findViewById(R.id.hushen_sector_goods_list_page_vertical_scroll_view);
        verticalScrollView.setOnVerticalScrollListener(new HXVerticalScrollView.OnVerticalScrollListener() {
            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScroll(boolean atTop, int currentScrollDistance, boolean scrollUp) {
                // Skipped until the header has been laid out, which also avoids dividing by a zero
                // height.
                if (mTopView != null && mTopView.getHeight() > 0) {
                    // Example: header height 300 and distance 150 give ratio 0.5, so the title and
                    // the header text are both half visible; distance 450 gives 1.5, capped to 1,
                    // which hides the header text; a negative distance counts as 0.
                    float finalScroll = Math.max(currentScrollDistance, 0);
                    float uniformScroll = finalScroll / mTopView.getHeight();
                    float ratioY = Math.min(MAX_ALPHA, uniformScroll);
                    mTitleText.setAlpha(ratioY);
                    if (mNameText != null) {
                        mNameText.setAlpha(MAX_ALPHA - ratioY);
                    }
                    if (mDescText != null) {
                        mDescText.setAlpha(MAX_ALPHA - ratioY);
                    }
                }
            }
        });
    }

}
