/*
 * A row view for a stock item that shows the stock's name and code, a check mark, two themed icons
 * and a market logo placed left of the code. onFinishInflate themes the child views and works out
 * the logo's size and its vertical offset from a reference bitmap and the code text's height.
 * setEqModel later uses those values to attach a logo chosen by the stock's flag bits. The check
 * state is kept in the checked field and copied onto the CheckedTextView, so setChecked and toggle
 * need onFinishInflate to have set removeFlagView first.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.base.StockMarketUtils;
import com.evtanix.plat.android.R;

public class SelfstockSettingItemView extends RelativeLayout implements Checkable {

    /**
     * Default text returned by getDescription until setDescription replaces it.
     */
    public String description = "SelfstockSettingItem";

    /**
     * Model last given to setEqModel; when it is null the child views keep whatever text and logo
     * they already showed.
     */
    public SelfcodeSetting.SelfstockSettingItem eqModel;

    public CheckedTextView removeFlagView;
    /**
     * Holds the check state; removeFlagView only mirrors it through syncCheckState.
     */
    public boolean checked = false;

    public Drawable checkMarkDrawable;
    /**
     * Logo width and height in pixels, computed once in onFinishInflate and used as the bounds of
     * the code view's left drawable.
     */
    public int drawableWidth;
    public int drawableHeight;
    /**
     * Downward offset that centers the logo against the code text; it is 0 when the logo is at
     * least as tall as the text.
     */
    public int drawableTop;


    public SelfstockSettingItemView(Context context) {
        super(context);
    }

    public SelfstockSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * removeFlagView is null until onFinishInflate runs, so this must not be reached before
     * inflation finishes.
     */
    public final void syncCheckState() {
        removeFlagView.setChecked(isChecked());
    }

    @Override
    public void onFinishInflate() {
        Drawable themeDrawable = getContext().getResources().getDrawable(ThemeManager.getDrawableRes(getContext(), R.drawable.btn_check));
        checkMarkDrawable = themeDrawable;
        removeFlagView = (CheckedTextView) findViewById(R.id.view_touchinterceptor_removeflag);
        removeFlagView.setCheckMarkDrawable(checkMarkDrawable);

        TextView stockNameView = (TextView) findViewById(R.id.view_touchinterceptor_stockname);
        stockNameView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_color_17));
        TextView codeView = (TextView) findViewById(R.id.view_touchinterceptor_stockcode);
        codeView.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_color_18));
        ImageView img = (ImageView) findViewById(R.id.view_selfcode_totop);
        img.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.selfcode_edit_totop));
        ImageView dragImg = (ImageView) findViewById(R.id.drag_handle);
        dragImg.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.selfcode_edit_drag));

        // scale the market logo to the configured logo height
        Resources resources = getResources();
        float logoSize = resources.getDimension(R.dimen.hangqing_stock_logo_width);
        Bitmap ht = BitmapFactory.decodeResource(resources,
                R.drawable.ggt_h);
        // The scale makes the logo's height equal logoSize. For example, a 30 px dimension and a
        // 40x20 bitmap give a scale of 1.5, so the logo becomes 60x30.
        float scaleSize = logoSize / ht.getHeight();

        drawableHeight = (int) (ht.getHeight() * scaleSize);
        drawableWidth = (int) (ht.getWidth() * scaleSize);
        // The bitmap is only read for its size, so it is freed as soon as both dimensions are
        // taken.
        if (!ht.isRecycled()) {
            ht.recycle();
        }
        Rect bounds = new Rect();
        Paint pt = codeView.getPaint();
        // Measures a five-digit sample with the code view's own paint to get a text height to
        // center the logo against.
        pt.getTextBounds("00001", 0, 5, bounds);
        // Example: bounds top -14 and bottom 2 give a height of 16 and an iheight of 18; with
        // drawableHeight 12, drawableTop becomes (18 - 12) / 2 = 3.
        int iheight = bounds.bottom + bounds.height();
        if (iheight > drawableHeight) {
            drawableTop = (int) (((float) iheight - drawableHeight) / 2);
        } else {
            drawableTop = 0;
        }
        super.onFinishInflate();
    }

    public void setEqModel(SelfcodeSetting.SelfstockSettingItem eqModel) {
        this.eqModel = eqModel;
        if (eqModel != null) {
            TextView stockNameView = (TextView) findViewById(R.id.view_touchinterceptor_stockname);
            stockNameView.setText(eqModel.getName());
            stockNameView.setContentDescription(eqModel.getName());
            TextView codeView = (TextView) findViewById(R.id.view_touchinterceptor_stockcode);
            codeView.setText(eqModel.getCode());
            codeView.setContentDescription(eqModel.getCode());
            // Flag values other than 64 and 32 clear the compound drawables, so a reused row does
            // not keep the previous stock's logo.
            int flagBit = StockMarketUtils.getStockFlagBits(eqModel.getFlag());
            if (flagBit == 64) {
                Drawable hdrawable = getResources().getDrawable(R.drawable.ggt_s);
                // setCompoundDrawables draws with the bounds set here, so the logo is shifted down
                // by drawableTop and sized to the precomputed width and height.
                hdrawable.setBounds(0, drawableTop, drawableWidth, drawableTop + drawableHeight);
                codeView.setCompoundDrawables(hdrawable, null, null, null);
            } else if (flagBit == 32) {
                Drawable hdrawable = getResources().getDrawable(R.drawable.ggt_h);
                hdrawable.setBounds(0, drawableTop, drawableWidth, drawableTop + drawableHeight);
                codeView.setCompoundDrawables(hdrawable, null, null, null);
            } else {
                codeView.setCompoundDrawables(null, null, null, null);
            }
        }

    }

    public SelfcodeSetting.SelfstockSettingItem getEqModel() {
        return eqModel;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each state change is copied to the check mark at once; toggle below does the same after
     * flipping the value.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        syncCheckState();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
        syncCheckState();
    }

    public int getClassType() {
        return 0;
    }

    public String getReqStr() {
        return null;
    }

    public View getClickView() {
        return null;
    }

}
