/*
 * Title row with a pause/refresh toggle above two Level2ZbwtRecyclerView lists, sell and buy.
 * onFinishInflate binds the views, initializes the sell list with 2 and the buy list with 1, and
 * starts both unlocked. Tapping the toggle locks or unlocks both lists together and swaps the
 * button label and icon. In the pager lifecycle, onParamsReceive stores the stock, foreground
 * hands it to both lists' network clients, background removes the clients and empties the lists,
 * and remove unlocks them. onParamsReceive must run before foreground, or the clients get a null
 * stock.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.plat.android.R;

public class Level2ZbwtDoubleList extends LinearLayout implements View.OnClickListener,
        Level2QjbjZbwtMiddleComponent {

    public View titleDivider;
    public View listDivider;
    public Level2ZbwtRecyclerView sellList;
    public Level2ZbwtRecyclerView buyList;

    public TextView refreshButton;
    public TextView sellPriceView;
    public TextView buyPriceView;
    public TextView buyVolumeView;
    public TextView sellVolumeView;

    public EQBasicStockInfo stockInfo;

    public Level2ZbwtDoubleList(Context context) {
        super(context);
    }

    public Level2ZbwtDoubleList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Level2ZbwtDoubleList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Locked shows the refresh label and icon, unlocked shows pause. Both lists always get the
     * same state, so either list's lock flag stands for both.
     */
    private void setListStatus(boolean lock) {
        int drawableId = 0;
        if (lock) {
            refreshButton.setText(getResources().getString(R.string.fenshi_refresh));
            // Icon ids are resolved through ThemeManager so the active theme's drawable is used.
            drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.zbwt_refresh);
        }
        else {
            refreshButton.setText(getResources().getString(R.string.hx_hangqing_level2_pause));
            drawableId = ThemeManager.getDrawableRes(getContext(), R.drawable.zbwt_pause);
        }
        Drawable drawable = getResources().getDrawable(drawableId);
        refreshButton.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        buyList.lockList(lock);
        sellList.lockList(lock);
    }

    @Override
    public void onClick(View v) {
        if (refreshButton == v) {
            if (buyList != null && sellList != null) {
                // The sell list's current lock flag is read and inverted for both lists.
                boolean lock = !sellList.isLocked();
                setListStatus(lock);
            }
        }
    }

    public final int getThemeColor(int id) {
        return ThemeManager.getColor(getContext(), id);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Header colors come from the theme on attach: gray for the button and volume headers,
        // green for the sell price, red for the buy price, and light gray for the dividers.
        int whiteGrayColor = getThemeColor(R.color.gray_999999);
        refreshButton.setTextColor(whiteGrayColor);
        buyVolumeView.setTextColor(whiteGrayColor);
        sellVolumeView.setTextColor(whiteGrayColor);

        int greenColor = getThemeColor(R.color.green_009900);
        sellPriceView.setTextColor(greenColor);
        int redColor = getThemeColor(R.color.hx_hangqing_red_E93030);
        buyPriceView.setTextColor(redColor);

        int grayColor = getThemeColor(R.color.gray_EEEEEE);
        titleDivider.setBackgroundColor(grayColor);
        listDivider.setBackgroundColor(grayColor);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        refreshButton = (TextView) findViewById(R.id.zbwt_double_title_refresh);
        refreshButton.setOnClickListener(this);
        sellPriceView = (TextView) findViewById(R.id.zbwt_double_title_sell_price);
        buyPriceView = (TextView) findViewById(R.id.zbwt_double_title_buy_price);
        sellVolumeView = (TextView) findViewById(R.id.zbwt_double_title_sell_shou);
        buyVolumeView = (TextView) findViewById(R.id.zbwt_double_title_buy_shou);
        titleDivider = findViewById(R.id.zbwt_double_title_divider);
        listDivider = findViewById(R.id.zbwt_double_list_divider);
        sellList = (Level2ZbwtRecyclerView) findViewById(R.id.zbwt_double_list_sell);
        // The sell list is initialized with 2 and the buy list with 1.
        sellList.initList(2);
        buyList = (Level2ZbwtRecyclerView) findViewById(R.id.zbwt_double_list_buy);
        buyList.initList(1);
        // Lists start unlocked with the pause button showing.
        setListStatus(false);
    }

    @Override
    public void onParamsReceive(EQParam param) {
        if (param != null) {
            Object obj = param.getValue();
            // Parameters that are not stock info leave the previous stockInfo in place.
            if (obj instanceof EQBasicStockInfo) {
                stockInfo = (EQBasicStockInfo) obj;
            }
        }
    }

    @Override
    public void onPagerChildForeground() {
        // Both lists start their network clients with the stored stock.
        buyList.initNetWorkClient(stockInfo);
        sellList.initNetWorkClient(stockInfo);
    }

    @Override
    public void onPagerChildBackground() {
        // Each list's network client is removed before its rows are cleared.
        buyList.removeNetWorkClient();
        buyList.clearList();
        sellList.removeNetWorkClient();
        sellList.clearList();
    }

    @Override
    public void onPagerChildRequestSend() {
    }

    @Override
    public void onPagerChildRemove() {
        // On removal the toggle returns to its unlocked, pause state.
        setListStatus(false);
    }
}
