/*
 * Turns a key's ShadowInfo into pixel values and paints it. Builder captures the view and the
 * screen density, getShadowConfig refreshes the one reused ShadowConfig from the view's KeyConfig,
 * and drawShadow sets the shared Paint's colour and blur from it before drawing a rounded
 * rectangle the size of the target. The config and paint are reused across calls, so each draw
 * overwrites the previous values.
 */
package com.ixdato.safekeyboard.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ixdato.safekeyboard.fieldinfo.ShadowInfo;
import com.ixdato.safekeyboard.jsonparse.interfaces.ITarget;
import com.ixdato.safekeyboard.jsonparse.keymodel.KeyConfig;
import com.ixdato.safekeyboard.kit.DefaultValueUtil;

/**
 * Draws a key's shadow (from its ShadowInfo) as an offset, blurred rounded rectangle under the
 * key background.
 */
public class ShadowHelper {

    /** Shadow offsets and colour in pixels. */
    public static class ShadowConfig {
        public float offsetX;
        public float offsetY;
        public float radius;
        /**
         * Default used until a key with ShadowInfo is read: black at alpha 60 of 255.
         */
        public int color = Color.argb(60, 0, 0, 0);
    }

    private final ShadowConfig shadowConfig = new ShadowConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View view;
    /**
     * Stays 1 unless the helper comes from Builder, in which case shadow values are used unscaled.
     */
    private float density = 1f;

    public static class Builder {
        public ShadowHelper build(Context context, View view) {
            ShadowHelper helper = new ShadowHelper();
            helper.view = view;
            helper.density = context.getResources().getDisplayMetrics().density;
            return helper;
        }
    }

    /** Reads the shadow of the view's key, if any. */
    public ShadowConfig getShadowConfig() {
        if (view instanceof ITarget) {
            KeyConfig key = ((ITarget) view).getKeyInfo();
            ShadowInfo info = key == null ? null : key.getShadow();
            if (info != null) {
                shadowConfig.offsetX = info.getX() * density;
                shadowConfig.offsetY = info.getY() * density;
                shadowConfig.radius = (float) info.getSize() * density;
                int c = DefaultValueUtil.parseColor(info.getColor(), Color.BLACK);
                // Alpha is treated as a fraction and clamped to 0..255; e.g. 0.5 gives 127 after
                // truncation, and 1.4 gives 255.
                int alpha = (int) Math.max(0, Math.min(255, info.getAlpha() * 255));
                shadowConfig.color = Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c));
            }
        }
        // With no key or no ShadowInfo the config keeps the values from the last successful read,
        // or the defaults.
        return shadowConfig;
    }

    public float getShadowRadius() {
        return getShadowConfig().radius;
    }

    /** Paints the shadow of a key of the view's size, offset by (dx, dy). */
    public void drawShadow(Canvas canvas, View target, Drawable background, int dx, int dy, float radius, boolean clip) {
        if (!(target instanceof ITarget) || ((ITarget) target).getKeyInfo() == null
                || !((ITarget) target).getKeyInfo().hasShadow()) {
            return;
        }
        ShadowConfig config = getShadowConfig();
        paint.setColor(config.color);
        // A positive radius argument overrides the key's own blur, and zero or less falls back to
        // it; a resulting blur of 0 clears the mask filter.
        float blur = radius > 0 ? radius : config.radius;
        paint.setMaskFilter(blur > 0 ? new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL) : null);
        float corner = ((ITarget) target).getKeyInfo().getCornerRadius() * density;
        RectF rect = new RectF(dx, dy, target.getWidth() + dx, target.getHeight() + dy);
        if (clip) {
            // Clipping to the target's own bounds keeps only the part of the offset shadow that
            // falls inside the view; restore removes the clip again.
            canvas.save();
            canvas.clipRect(0, 0, target.getWidth(), target.getHeight());
        }
        canvas.drawRoundRect(rect, corner, corner, paint);
        if (clip) {
            canvas.restore();
        }
    }
}
