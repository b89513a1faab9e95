/*
 * Adds two children in onFinishInflate and switches between them in the intraday title bar: the
 * stock info view at index 0 and a centred price text at index 1. Animated switches slide the info
 * view in with the down animations and the price with the up ones. The WithoutAnim methods first
 * clear both animations, so their switch is instant. The views and animations stay null until
 * inflation finishes, so the price methods need onFinishInflate to have run first.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIViewFlipper;
import com.evtanix.plat.android.R;

import java.util.List;

/**
 * 分时顶部标题，股票信息切换时使用的ViewFlipper
 */
public class FenShiTitleBarFlipper extends HXUIViewFlipper {

    public static final String TAG = "FenShiTitleBarFlipper";
    public static final int INDEX_STOCK_INFO = 0; // 股票信息view位于第一个
    public static final int INDEX_STOCK_PRICE = 1; // 股票当前交易价位于第二个view

    public FenshiStockInfo stockInfoView;
    public TextView priceText;

    /**
     * Loaded once in onFinishInflate and reused for every animated switch.
     */
    public Animation upInAnim;
    public Animation upOutAnim;
    public Animation downInAnim;
    public Animation downOutAnim;

    public FenShiTitleBarFlipper(Context context) {
        super(context);
    }

    public FenShiTitleBarFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        stockInfoView = new FenshiStockInfo(getContext());
        stockInfoView.setId(R.id.stock_code);
        priceText = new HXUIAutoAdaptContentTextView(getContext());
        // The size comes from a dimension resource already in pixels, so COMPLEX_UNIT_PX keeps it
        // from being scaled a second time.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.stock_fenshi_textsize));
        priceText.setGravity(Gravity.CENTER);
        priceText.setId(R.id.stock_price);
        // The order of adding sets the child indexes: info is added first, so it is
        // INDEX_STOCK_INFO, and price second, so it is INDEX_STOCK_PRICE.
        addView(stockInfoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(priceText, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        upInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fenshi_title_up_in);
        upOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fenshi_title_up_out);
        downInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fenshi_title_down_in);
        downOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fenshi_title_down_out);
    }

    public boolean isSecondViewShown() {
        return getDisplayedChild() == INDEX_STOCK_PRICE;
    }

    public void clearInOutAnim() {
        // With null animations, the next setDisplayedChild swaps children with no transition; the
        // animations stay cleared until showTextWithAnim sets them again.
        setInAnimation(null);
        setOutAnimation(null);
    }

    public void showStockInfoWithoutAnim(String stockInfo) {
        clearInOutAnim();
        applyStockInfo(stockInfo);
    }

    public void showStockPriceWithoutAnim(String price, int color) {
        clearInOutAnim();
        applyStockPrice(price, color);
    }

    public void showPreviousWithoutAnim() {
        clearInOutAnim();
        setDisplayedChild(INDEX_STOCK_INFO);
    }

    public void showNextWithoutAnim() {
        clearInOutAnim();
        setDisplayedChild(INDEX_STOCK_PRICE);
    }

    public void showTextWithAnim(String shouldShowText, int color, int shouldShowIndex) {
        // Index 0 selects the info view; any other value is treated as the price view.
        if (shouldShowIndex == INDEX_STOCK_INFO) {
            setInAnimation(downInAnim);
            setOutAnimation(downOutAnim);
            applyStockInfo(shouldShowText);
        } else {
            setInAnimation(upInAnim);
            setOutAnimation(upOutAnim);
            applyStockPrice(shouldShowText, color);
        }
    }

    public void updateShowTextData(String data, int color, int index) {
        // Updates content without switching the displayed child; when the info view is null, even
        // index 0 writes to the price text.
        if (index == INDEX_STOCK_INFO && stockInfoView != null) {
            stockInfoView.setStockCode(data);
        } else {
            priceText.setText(data);
            priceText.setTextColor(color);
        }
    }

    /**
     * 仅数据，不带动画
     */
    public void clearAllTextValue() {
        // Unlike clearAllText, this leaves the currently displayed child as it is.
        priceText.setText("");
        if (stockInfoView != null) {
            stockInfoView.setStockCode("");
            stockInfoView.setStockTags(null);
        }
    }

    /**
     * 清空数据并切回股票信息view
     */
    public void clearAllText() {
        priceText.setText("");
        if (stockInfoView != null) {
            stockInfoView.setStockCode("");
            stockInfoView.setStockTags(null);
        }
        setDisplayedChild(INDEX_STOCK_INFO);
    }

    public void showStockLogo(List<TagTextViewHelper.TagHolder> list) {
        stockInfoView.setStockTags(list);
    }

    public final void applyStockInfo(String stockInfo) {
        if (stockInfoView == null) {
            return;
        }
        stockInfoView.setStockCode(stockInfo);
        // The text is also set as the content description, so accessibility services read the same
        // value.
        stockInfoView.setContentDescription(stockInfo);
        setDisplayedChild(INDEX_STOCK_INFO);
    }

    public final void applyStockPrice(String price, int color) {
        priceText.setText(price);
        priceText.setTextColor(color);
        priceText.setContentDescription(price);
        setDisplayedChild(INDEX_STOCK_PRICE);
    }

    public String getCurrentShowText() {
        // Returns the price text while the price view is shown; for the info view it returns text
        // only if that view is a TextView, and null otherwise.
        View view = getCurrentView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return null;
    }
}
