/*
 * An overlay with buy and sell buttons that forward clicks to a registered listener. After
 * inflation it finds its parts, wires both buttons and applies theme colors. Both layout methods
 * place the content box from a given width and margins. updateGuideView also sizes and shows the
 * translucent guide pieces around the box, while updateView hides them so only the box remains.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.plat.android.R;

public class StockPriceMMPopupView extends RelativeLayout implements View.OnClickListener {
    public View contentLayout;//整个弹出界面布局
    public ImageView popupView;//弹出界面背景图片
    public TextView buyView;//买入控件
    public TextView saleView;//卖出控件
    public View topView;//上方半透明布局
    public View contentSpaceView;
    public View bottomView;//下方半透明布局
    public View popupRightView;//右侧半透明布局

    public StockPriceMMPopupEventListener eventListener;

    public StockPriceMMPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StockPriceMMPopupView(Context context) {
        super(context);
    }

    /**
     * The content background follows the current theme, while the four translucent pieces all take
     * one fixed color resource.
     */
    public final void applyTheme() {
        contentLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stock_price_mmdl_popupbg));
        topView.setBackgroundColor(getResources().getColor(R.color.flash_order_guide_bg));
        bottomView.setBackgroundColor(getResources().getColor(R.color.flash_order_guide_bg));
        contentSpaceView.setBackgroundColor(getResources().getColor(R.color.flash_order_guide_bg));
        popupRightView.setBackgroundColor(getResources().getColor(R.color.flash_order_guide_bg));
    }

    @Override
    public void onFinishInflate() {
        // Every lookup must finish before applyTheme, which dereferences all five views it colors.
        super.onFinishInflate();
        contentLayout = findViewById(R.id.content_layout);
        buyView = (TextView) findViewById(R.id.buy_view);
        saleView = (TextView) findViewById(R.id.sale_view);
        popupView = (ImageView) findViewById(R.id.fenshi_mmdl_popupview);
        topView = findViewById(R.id.top_view);
        bottomView = findViewById(R.id.bottom_view);
        contentSpaceView = findViewById(R.id.content_space_view);
        popupRightView = findViewById(R.id.popup_right_view);
        saleView.setOnClickListener(this);
        buyView.setOnClickListener(this);
        applyTheme();
    }

    public void updateGuideView(int contentTotalWidth, int recViewHeight, int contentTopMargin,
                                int contentLeftMargin) {
        RelativeLayout.LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        // Keeps a 212:72 ratio, so a width of 424 px gives a height of 144 px. The top margin
        // lifts the box by that height above contentTopMargin, plus a fixed offset.
        lp.height = 72 * contentTotalWidth / 212;
        lp.width = contentTotalWidth;
        lp.leftMargin = contentLeftMargin;
        lp.topMargin = (contentTopMargin - lp.height) + getResources().getDimensionPixelSize(R.dimen.contentview_fudong_height);
        contentLayout.setLayoutParams(lp);
        // The image is 440/212 of the content width, 880 px for 424. Its height scales box height
        // plus row height by 200/120 minus an offset: (144 + 96) * 200 / 120 = 400 px before the
        // offset. Multiplying first keeps integer division from losing precision.
        int popupwidth = 440 * contentTotalWidth / 212;
        RelativeLayout.LayoutParams popupViewLP = (LayoutParams) popupView.getLayoutParams();
        popupViewLP.height = ((200 * (lp.height + recViewHeight) / 120) - getResources().getDimensionPixelSize(R.dimen.guideView_fudong_height));
        popupViewLP.width = popupwidth;
        popupView.setLayoutParams(popupViewLP);
        LayoutParams popupRightViewLP = (LayoutParams) popupRightView.getLayoutParams();
        popupRightViewLP.height = (200 * (lp.height + recViewHeight) / 120);
        popupRightView.setLayoutParams(popupRightViewLP);

        LayoutParams topViewlp = (LayoutParams) topView.getLayoutParams();
        // The top piece covers the space above the enlarged image: contentTopMargin minus that
        // scaled height, plus the row height and a fixed offset.
        topViewlp.height = (contentTopMargin - (200 * (lp.height + recViewHeight) / 120) + recViewHeight + getResources().getDimensionPixelSize(R.dimen.topview_fudong_height));
        topView.setLayoutParams(topViewlp);
        popupView.setVisibility(View.VISIBLE);
        topView.setVisibility(View.VISIBLE);
        bottomView.setVisibility(View.VISIBLE);
        contentSpaceView.setVisibility(View.VISIBLE);
        popupRightView.setVisibility(View.VISIBLE);
    }

    public void updateView(int contentTotalWidth, int recViewHeight, int contentTopMargin, int contentLeftMargin) {
        RelativeLayout.LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
        lp.height = 72 * contentTotalWidth / 212;
        lp.width = contentTotalWidth;
        lp.leftMargin = contentLeftMargin;
        lp.topMargin = (contentTopMargin - lp.height) + getResources().getDimensionPixelSize(R.dimen.contentview_fudong_height);
        contentLayout.setLayoutParams(lp);
        // Places the box exactly as updateGuideView does, but reapplies its background and hides
        // every guide piece.
        contentLayout.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.stock_price_mmdl_popupbg));
        popupView.setVisibility(View.GONE);
        topView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        contentSpaceView.setVisibility(View.GONE);
        popupRightView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while no listener is set, for example after
        // removeStockPriceMMPopupEventListener.
        if (v == buyView) {
            if (eventListener != null)
                eventListener.handleBuyEvent();
        } else if (v == saleView) {
            if (eventListener != null)
                eventListener.handleSellEvent();
        }
    }

    public void setStockPriceMMPopupEventListener(StockPriceMMPopupEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void removeStockPriceMMPopupEventListener() {
        this.eventListener = null;
    }

    public interface StockPriceMMPopupEventListener {
        void handleBuyEvent();

        void handleSellEvent();
    }
}
