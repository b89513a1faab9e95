/*
 * Font size picker with three rows, small, normal and big, stored as 0, 1 and 2. After inflation
 * the current value is read from the _sp_font_size store, all icons are reset, and the current row
 * is marked. Each click on a different row moves the mark. Clicks change only the in-memory value;
 * saveFontData must be called to write it back.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.SPUtils;
import com.evtanix.plat.android.R;

/**
 * 字体设置界面
 */
public class FontSettingLayout extends LinearLayout implements View.OnClickListener {

    public View bigLayout;

    public View normalLayout;

    public View smallLayout;

    public ImageView bigImage;

    public ImageView normalImage;

    public ImageView smallImage;

    public ImageView selectedImage;

    public int fontSize;

    public FontSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // 1, the normal size, is used when nothing has been saved.
        fontSize = SPUtils.getInstance("_sp_font_size").getInt("news_font_size", 1);

        bigLayout = findViewById(R.id.font_setting_layout_big);
        bigLayout.setOnClickListener(this);
        normalLayout = findViewById(R.id.font_setting_layout_normal);
        normalLayout.setOnClickListener(this);
        smallLayout = findViewById(R.id.font_setting_layout_small);
        smallLayout.setOnClickListener(this);

        bigImage = (ImageView) findViewById(R.id.font_big_imgview);
        normalImage = (ImageView) findViewById(R.id.font_normal_imgview);
        smallImage = (ImageView) findViewById(R.id.font_small_imgview);

        refreshFontViews();
    }

    public FontSettingLayout(Context context) {
        super(context);
    }

    public void saveFontData() {
        // Writes fontSize under the same key that onFinishInflate reads.
        SPUtils.getInstance("_sp_font_size").putInt3("news_font_size", fontSize);
    }

    public final void selectFontSize(int fontSize) {
        // The previous mark is cleared first, so only one icon shows as selected.
        if (null != this.selectedImage) {
            this.selectedImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_unselect));
        }
        this.fontSize = fontSize;
        // A value outside 0 to 2 is still stored but marks no icon, and selectedImage keeps
        // pointing at the icon just cleared.
        switch (fontSize) {
            case 2:
                bigImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_select));
                this.selectedImage = bigImage;
                break;
            case 1:
                normalImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_select));
                this.selectedImage = normalImage;
                break;
            case 0:
                smallImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_select));
                this.selectedImage = smallImage;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == bigLayout) {
            // A click on the row that is already selected returns at once, so nothing is redrawn.
            if (fontSize != 2) {
                selectFontSize(2);
            } else {
                return;
            }
        } else if (view == normalLayout) {
            if (fontSize != 1) {
                selectFontSize(1);
            } else {
                return;
            }
        } else if (view == smallLayout) {
            if (fontSize != 0) {
                selectFontSize(0);
            } else {
                return;
            }
        }
    }

    public final void refreshFontViews() {
        // All three icons are reset before selectFontSize because selectedImage is null on the
        // first call, so only the new mark would be set. Icons and label colours are resolved
        // through ThemeManager on each call.
        bigImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_unselect));
        normalImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_unselect));
        smallImage.setImageResource(ThemeManager.getDrawableRes(getContext(), R.drawable.font_setting_unselect));

        ((TextView) findViewById(R.id.textsize_small)).setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        ((TextView) findViewById(R.id.textsize_normal)).setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        ((TextView) findViewById(R.id.textsize_big)).setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_button_bar_text_dark_color));
        selectFontSize(fontSize);

    }
}
