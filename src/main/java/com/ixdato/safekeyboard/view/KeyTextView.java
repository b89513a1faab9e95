/*
 * Text key view that resolves its label through the key type. The background given through
 * setKeyImageBackgroud is not set on the view; it is used only to draw a shadow beneath the
 * content in draw.
 */
package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.ixdato.safekeyboard.jsonparse.DataParseUtil;
import com.ixdato.safekeyboard.jsonparse.interfaces.IPicBackground;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.kit.ScaleRatioKit;

/**
 * 单按钮控件(有图无图时候有文字)
 */

public class KeyTextView extends TextView implements IPicBackground, ITarget, ISetText, IShadowHolder {
    KeyConfig keyConfig;
    private Drawable background;
    private boolean forceDrawBg;
    private ShadowHelper shadowHelper;

    /**
     * Built with a null context, so shadowHelper stays null and draw skips the shadow.
     */
    protected KeyTextView() {
        super(null);
    }

    public KeyTextView(Context context) {
        super(context);
        shadowHelper = new ShadowHelper.Builder().build(context, this);
    }

    @Override
    public void setKeyImageBackgroud(Drawable drawable) {
        // Only stored for shadow drawing in draw; the view's real background is unchanged.
        background = drawable;
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    public void draw(Canvas canvas) {
        // The shadow is drawn before super.draw so it sits under the background and text. The
        // offsets are truncated to whole pixels.
        if (background != null && shadowHelper != null) {
            shadowHelper.drawShadow(canvas,this,background,(int)shadowHelper.getShadowConfig().offsetX,(int)shadowHelper.getShadowConfig().offsetY,shadowHelper.getShadowRadius(),false);
        }
        super.draw(canvas);
    }

    @Override
    public void setDrawable(Drawable drawable) {
    }

    public void setForceDrawBg(boolean forceDrawBg) {
        this.forceDrawBg = forceDrawBg;
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
    }


    @Override
    public void setKeyInfo(KeyConfig keyConfig, ScaleRatioKit ruler) {
        this.keyConfig = keyConfig;
    }

    @Override
    public KeyConfig getKeyInfo() {
        return keyConfig;
    }

    @Override
    public void setText(String text) {
        // keyConfig must be set first through setKeyInfo, otherwise getType throws
        // NullPointerException.
        super.setText(DataParseUtil.resolveKeyText(getContext(), keyConfig.getType(), text));
    }

    @Override
    public ShadowHelper getShadowHelper() {
        return shadowHelper;
    }
}
