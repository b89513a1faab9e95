/*
 * Image key view that carries its KeyConfig and a ShadowHelper for shadow drawing. Text is
 * ignored, and setDrawable shows the image as the view's content.
 */
package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;
import com.ixdato.safekeyboard.kit.ShadowUtil;

public class KeyImageView extends ImageView implements ITarget, IShadowHolder {
    KeyConfig keyConfig;
    private Drawable background;
    private boolean forceDrawBg;// 为true时，即使有阴影也设置背景
    private ShadowHelper shadowHelper;

    public KeyImageView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        shadowHelper = new ShadowHelper.Builder().build(context, this);
        // forceDrawBg is set true only here, so setBackgroundDrawable always applies the
        // background, shadow or not.
        forceDrawBg = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 有阴影时，只在forceDrawBg为true时设置背景
     */
    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // Kept even when the background is not applied to the view.
        this.background = drawable;
        if (!ShadowUtil.hasShadow(this) || forceDrawBg) {
            super.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);

    }

    @Override
    public void setKeyInfo(KeyConfig keyConfig, ScaleRatioKit ruler) {
        // The ruler is not used by this view.
        this.keyConfig = keyConfig;
    }

    @Override
    public KeyConfig getKeyInfo() {
        return keyConfig;
    }

    @Override
    public void setText(String text) {
    }


    @Override
    public ShadowHelper getShadowHelper() {
        return shadowHelper;
    }
}
