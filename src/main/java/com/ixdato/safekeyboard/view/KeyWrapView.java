/*
 * Key view made of two layers: a full-size picture layer that stays hidden until a key image is
 * set, and a centred single-line text view above it. The text view can carry a drawable on its
 * left or right. Text, font, size, colour and gravity calls are forwarded to the inner text view.
 * setKeyInfo should come before setText and setDrawable, because text resolution and the image
 * side both read the stored KeyConfig. Touches on the text view are mirrored as the wrapper's
 * pressed state.
 */
package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdato.safekeyboard.constants.CommonConstant;
import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.IPicBackground;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.FunKeyInfo;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.kit.ContextCompatFix;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;

/**
 * 多按钮 控件 ,(提供了左右两种适配模式)
 */
public class KeyWrapView extends FrameLayout implements IPicBackground, ITarget, ISetText, IShadowHolder {
    KeyConfig keyConfig;
    private ShadowHelper shadowHelper;
    private ImageView imageView;
    private TextView textView;
    private FrameLayout.LayoutParams textParams;
    private int spacing;// 图片文字间距


    public KeyWrapView(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

    //  以下函数忽略
    @Deprecated
    public void setContentGravity(int gravity) {
    }

    private void initViews(Context context) {
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the whole key, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams imageLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setVisibility(View.GONE);
        //  图片默认居中
        imageLp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageLp);
        // Added before the text view, so it is drawn beneath it.
        addView(imageView);
        // 文字控件， 不设置任何图片
        textView = new ProxyTextView(context);
        // One line, and text that does not fit is cut with an ellipsis at the end.
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.VISIBLE);
        // Mirrors press and release onto the wrapper so its state-based background shows pressed,
        // then redraws. Returning false leaves the text view to handle the event itself.
        textView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        setPressed(true);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        setPressed(false);
                        break;
                    }
                }
                invalidate();
                return false;
            }
        });
        //  文字默认不设置任何边距
        textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textParams.gravity = Gravity.CENTER;
        addView(textView, textParams);
        shadowHelper = new ShadowHelper.Builder().build(context, this);
        // The wrapper takes focus instead of its inner views.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);// 阻止子控件获取焦点
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public void setKeyInfo(KeyConfig keyConfig, ScaleRatioKit ruler) {
        this.keyConfig = keyConfig;
        // Spacing is converted by width ratio before updateTextPadding reads it. For example, 6 on
        // a 1080-wide screen gives 6 / 375 * 1080 = 17.28, truncated to 17.
        this.spacing = (int) ruler.scaleWidth((float) keyConfig.getSpacing());// 图片和文字间距,转px
        updateTextPadding(this.keyConfig);// 每次key被修改，都要检查设置文字的padding
    }

    public void setDrawableLeftOrRight(int resid){
        Drawable drawable = ContextCompatFix.getDrawableCompat(getContext(), resid);
        setDrawableLeftOrRight(drawable);
    }

    // 设置图片在左边或者右向边
    public void setDrawableLeftOrRight(Drawable drawable) {
        // Array order is left, top, right, bottom. Only the chosen slot is replaced, so a drawable
        // set earlier on the other side stays.
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables == null) {
            drawables = new Drawable[4];
        }
        if (drawable != null) {
            int width, height;
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
            drawable.setBounds(0, 0, width, height);
        }
        KeyConfig keyInfo = getKeyInfo();
        // Left (slot 0) is the default when there is no config, the config is not a FunKeyInfo, or
        // the position is null. An unknown position logs a warning and also stays left.
        int index = 0;
        if (keyInfo instanceof FunKeyInfo) {
            if (keyInfo.getImgPosition() != null) {
                // 根据图片所在的位置，放置图片
                switch (keyInfo.getImgPosition()) {
                    case "right":
                        // 放置在右边
                        index = 2;
                        break;
                    case "left":
                        // 放置在左边
                        index = 0;
                        break;
                    default:
                        CommonConstant.warn("不支持设置 图片的依附方式" + keyInfo.getImgPosition());
                        break;
                }
            }
        }
        drawables[index] = drawable;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);

    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }


    @Override
    public KeyConfig getKeyInfo() {
        return keyConfig;
    }

    @Override
    public void setText(String text) {
        // Null or empty text clears the label.
        if(TextUtils.isEmpty(text)){
            textView.setText("");
        }else {
            // Without a config, the raw text is shown unresolved.
            if(keyConfig == null){
                CommonConstant.warn("keyconfig must be set before text is set! ");
                textView.setText(text);
            }else {
                textView.setText(DataParseUtil.resolveKeyText(getContext(),keyConfig.getType(),text));
            }
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    @Override
    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    @Override
    public void setTextColor(ColorStateList textColor) {
        textView.setTextColor(textColor);
    }

    @Override
    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    @Override
    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    // 更新文字 和 图片 之间的间距
    private void updateTextPadding(KeyConfig keyConfig) {
        // With no key text, padding is 0 so an image-only key is not shifted by the spacing.
        if (TextUtils.isEmpty(keyConfig.getText())) {
            textView.setCompoundDrawablePadding(0);
        } else {
            // 文字模式，文字和按键之间的间距始终保持一致
            textView.setCompoundDrawablePadding(spacing);// 设置图片与文字的间距
        }

    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Goes beside the text as a compound drawable, unlike setKeyImageBackgroud, which fills
        // the picture layer.
        setDrawableLeftOrRight(drawable);
    }


    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void setKeyImageBackgroud(Drawable drawable) {
        // Also makes the picture layer visible, since it starts out GONE.
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public ShadowHelper getShadowHelper() {
        return shadowHelper;
    }
}
