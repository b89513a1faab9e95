/*
 * Describes how dialog text is drawn: bold, a text colour given as a theme attribute id or as a
 * ColorStateList, stroke width, text size and line spacing. Presets for titles, content and the
 * three button kinds are built once through Builder. A variant is made with toBuilder(), a few
 * setters and build(). Several constants are aliases that hold the same instance as another
 * preset.
 */
package com.evtanix.android.dialogmanager.api;

import android.content.res.ColorStateList;

import com.evtanix.plat.android.R;

/**
 * 文本显示样式。
 */

public class TextStyle implements Cloneable{

    /**
     * Colour and size are given as theme attribute ids (R.attr), so these ints hold attribute ids
     * rather than a colour value or a pixel size. TITLE is the only preset that sets bold.
     */
    public static final TextStyle TITLE = new Builder()
            .setTextColorRes(R.attr.hx_style_dialog_title_text_color)
            .setTextSize(R.attr.hx_style_dialog_title_text_size)
            .setBold(true)
            .build();

    public static final TextStyle CONTENT = new Builder()
            .setTextColorRes(R.attr.hx_style_dialog_content_text_color)
            .setTextSize(R.attr.hx_style_dialog_content_text_size)
            .build();

    /**
     * 弹框一级功能按钮的文本样式。
     */
    public static final TextStyle POSITIVE_BUTTON = new Builder()
            .setTextColorRes(R.attr.hx_style_dialog_positive_action_text_color)
            .setTextSize(R.attr.hx_style_dialog_button_text_size)
            .build();

    /**
     * The first-level button style under the name the trade pages use for their dialogs' action
     * buttons.
     */
    public static final TextStyle R3 = POSITIVE_BUTTON;

    /**
     * 弹框二级功能按钮的文本样式。
     */
    public static final TextStyle NEGATIVE_BUTTON = new Builder()
            .setTextColorRes(R.attr.hx_style_dialog_negative_action_text_color)
            .setTextSize(R.attr.hx_style_dialog_button_text_size)
            .build();

    public static final TextStyle NEUTRAL_BUTTON = new Builder()
            .setTextColorRes(R.attr.hx_style_dialog_neutral_action_text_color)
            .setTextSize(R.attr.hx_style_dialog_button_text_size)
            .build();

    /** The button styles under the names of the dialogs' OK, cancel and neutral buttons. */
    public static final TextStyle TEXT_OK = POSITIVE_BUTTON;
    /**
     * These aliases hold the very same objects as the button presets, so TEXT_CANCEL ==
     * NEGATIVE_BUTTON is true.
     */
    public static final TextStyle TEXT_CANCEL = NEGATIVE_BUTTON;
    public static final TextStyle TEXT_NEUTRAL = NEUTRAL_BUTTON;

    public final boolean bold;
    public final int textColorRes;

    /**
     * 描边宽度
     */
    public final int strokeWidth;
    /**
     * Null unless set. textColorRes always has a value as well, so a style can carry both.
     */
    public final ColorStateList textColors;

    /**
     * 文字大小
     */
    public final int textSize;

    /**
     * 行间距
     */
    public final int lineSpacing;
    public TextStyle(boolean bold, int textColorRes, int strokeWidth,
                     ColorStateList textColors,int textSize,int lineSpacing) {
        this.bold = bold;
        this.textColorRes = textColorRes;
        this.strokeWidth = strokeWidth;
        this.textColors = textColors;
        this.textSize = textSize;
        this.lineSpacing = lineSpacing;
    }

    @Override
    public TextStyle clone(){
        // Builds a new instance with the same field values; textColors stays the same
        // ColorStateList reference.
        return new TextStyle(bold,textColorRes,strokeWidth,textColors,textSize,lineSpacing);
    }

    public Builder toBuilder() {
        return new Builder()
                .setBold(bold)
                .setTextColorRes(textColorRes)
                .setStrokeWidth(strokeWidth)
                .setTextColors(textColors)
                .setTextSize(textSize)
                .setLineSpacing(lineSpacing);

    }

    public static class Builder{
        public boolean bold = false;
        /**
         * These defaults match CONTENT's colour and size attributes, so new Builder().build()
         * equals CONTENT field for field, though as a separate instance.
         */
        public int textColorRes = R.attr.hx_style_dialog_content_text_color;
        public ColorStateList textColors;
        public int strokeWidth = 0;
        public int textSize = R.attr.hx_style_dialog_content_text_size;
        public int lineSpacing = 0;

        public Builder setTextColorRes(int textColorRes) {
            this.textColorRes = textColorRes;
            return this;
        }

        /** One colour value (not a resource or attribute id) for every state. */
        public Builder setTextColor(int color) {
            // For example, setTextColor(Color.RED) stores ColorStateList.valueOf(Color.RED) in
            // textColors and leaves textColorRes at its previous value.
            return setTextColors(ColorStateList.valueOf(color));
        }

        /** The theme attribute of the text colour (same as setTextColorRes). */
        public Builder setColorAttrRes(int colorAttrRes) {
            return setTextColorRes(colorAttrRes);
        }

        public Builder setTextColors(ColorStateList textColors) {
            this.textColors = textColors;
            return this;
        }

        public Builder setBold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public Builder setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setLineSpacing(int lineSpacing) {
            this.lineSpacing = lineSpacing;
            return this;
        }

        /**
         * Each call makes a new TextStyle from the current fields, so later setter calls don't
         * change styles already built.
         */
        public TextStyle build(){
            return new TextStyle(bold, textColorRes, strokeWidth, textColors, textSize, lineSpacing);
        }

    }

}
