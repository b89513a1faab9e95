/*
 * Wraps a Level2ZbwtRecyclerView in TYPE_ALL mode under a header row whose first cell toggles
 * between pause and refresh, and drives the list from pager lifecycle callbacks. onParamsReceive
 * stores the stock. onPagerChildForeground starts the network client with it, and
 * onPagerChildBackground drops the client, empties the list and closes any guide popup. Clicking
 * the toggle locks or unlocks the list through setListStatus, which also swaps the label and icon.
 * A one-time guide popup explaining the toggle can be laid over the screen, with its spacer sized
 * to this view's position.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.lib.utils.BarUtils;
import com.evtanix.plat.android.R;

/**
 * Level2 逐笔委托-全部列表
 */
public class Level2ZbwtSingleList extends LinearLayout implements View.OnClickListener, Level2QjbjZbwtMiddleComponent {

    private TextView refreshView;
    private TextView buySellView;
    private TextView priceView;
    private TextView volumeView;
    private View dividerView;
    private PopupWindow guidePopup;
    private Level2ZbwtRecyclerView recyclerView;

    /**
     * Set only from onParamsReceive; it must arrive before onPagerChildForeground, since the
     * network client is built from it.
     */
    private EQBasicStockInfo stockInfo;


    public Level2ZbwtSingleList(Context context) {
        super(context);
    }

    public Level2ZbwtSingleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2ZbwtSingleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refreshView = findViewById(R.id.zbwt_single_title_refresh);
        refreshView.setOnClickListener(this);
        buySellView = findViewById(R.id.zbwt_single_title_buysell);
        priceView = findViewById(R.id.zbwt_single_title_price);
        volumeView = findViewById(R.id.zbwt_single_title_shou);
        dividerView = findViewById(R.id.zbwt_single_title_divider);
        recyclerView = findViewById(R.id.zbwt_single_list);
        // Row layout and request type are fixed to the full list before any data arrives, and the
        // list starts unlocked.
        recyclerView.initList(Level2ZbwtRecyclerView.TYPE_ALL);
        setListStatus(false);
    }

    @Override
    protected void onAttachedToWindow() {
        // Header colors are reapplied on every attach, so they follow the theme current at that
        // time.
        super.onAttachedToWindow();
        int titleColor = themeColor(R.color.gray_999999);
        refreshView.setTextColor(titleColor);
        buySellView.setTextColor(titleColor);
        priceView.setTextColor(titleColor);
        volumeView.setTextColor(titleColor);
        dividerView.setBackgroundColor(themeColor(R.color.gray_EEEEEE));
    }

    @Override
    public void onParamsReceive(EQParam eqParam) {
        if (eqParam != null) {
            Object obj = eqParam.getValue();
            if (obj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) obj;
            }
        }
    }

    @Override
    public void onPagerChildBackground() {
        // Dropping the client means the next foreground call builds a new one for the current
        // stockInfo.
        recyclerView.removeNetWorkClient();
        recyclerView.clearList();
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }
    }

    @Override
    public void onPagerChildForeground() {
        recyclerView.initNetWorkClient(stockInfo);
    }

    @Override
    public void onPagerChildRequestSend() {
    }

    @Override
    public void onPagerChildRemove() {
        // Returns to the unlocked state with the pause label.
        setListStatus(false);
    }

    @Override
    public void onClick(View v) {
        if (refreshView == v) {
            if (recyclerView == null) {
                return;
            }
            // An unlocked list becomes locked and shows the refresh label; a locked one unlocks,
            // scrolls to the top and shows the pause label.
            setListStatus(!recyclerView.isLocked());
        }
    }

    /**
     * true shows the refresh label and icon and locks the list; false shows pause and unlocks it.
     */
    private void setListStatus(boolean need2Refresh) {
        int iconResId;
        if (need2Refresh) {
            refreshView.setText(getResources().getString(R.string.fenshi_refresh));
            iconResId = ThemeManager.getDrawableRes(getContext(), R.drawable.zbwt_refresh);
        } else {
            refreshView.setText(getResources().getString(R.string.hx_hangqing_level2_pause));
            iconResId = ThemeManager.getDrawableRes(getContext(), R.drawable.zbwt_pause);
        }
        Drawable iconDrawable = getResources().getDrawable(iconResId);
        refreshView.setCompoundDrawablesWithIntrinsicBounds(null, null, iconDrawable, null);
        recyclerView.lockList(need2Refresh);
    }

    private int themeColor(int attr) {
        return ThemeManager.getColor(getContext(), attr);
    }

    public void createListStatusGuidePop() {
        // The stored flag defaults to true and is saved as false right after the popup is shown,
        // so the guide appears once until that preference is reset.
        boolean isFirstOpenPop = HQSPConfig.getBoolean(getContext(), "sp_name_zbwt_guide", "sp_key_zbwt_guide_status", true);
        if (isFirstOpenPop && (guidePopup == null || !guidePopup.isShowing())) {
            Level2ZbwtStatusGuideView guideView = (Level2ZbwtStatusGuideView) LayoutInflater.from(getContext()).inflate(R.layout.view_level2_zbwt_status_guide, null);
            // Spacer height is this view's screen y minus the status bar height, e.g. 600 - 72 =
            // 528 px, so the guide's content starts level with this view inside the full-screen
            // popup.
            int locationY = getViewLocationYOnScreen();
            guideView.initViews(locationY);
            guideView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    guidePopup.dismiss();
                }
            });
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            guidePopup = new PopupWindow(guideView, layoutParams.width, layoutParams.height, true);
            guidePopup.setFocusable(true);
            guidePopup.setTouchable(true);
            guidePopup.setOutsideTouchable(true);
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
            guidePopup.setAnimationStyle(R.style.popwin_anim_fade);
            guidePopup.showAtLocation(this, Gravity.TOP, 0, 0);
            HQSPConfig.saveBoolean(getContext(), "sp_name_zbwt_guide", "sp_key_zbwt_guide_status", false);
        }
    }

    /**
     * 获取View位于屏幕上y的坐标值，减去状态栏高度
     *
     * @return view的y坐标值
     */
    private int getViewLocationYOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        int statusBarHeight = BarUtils.getStatusBarHeight();
        return location[1] - statusBarHeight;
    }

    /**
     * Returns true only when it actually closed a visible guide.
     */
    public boolean dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            return true;
        }
        return false;
    }

}
