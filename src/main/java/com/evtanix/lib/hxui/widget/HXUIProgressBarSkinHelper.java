/*
 * Reads progress-bar skin attributes from XML and pushes them onto an HXUIProgressBar as resolved
 * colors and color resource ids. loadAttributes fills the fields from the styled attributes,
 * recycles the TypedArray, then calls applySkin. applySkin reads the public fields on each call,
 * so later changes to them reach the bar only through another applySkin call.
 */
package com.evtanix.lib.hxui.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.evtanix.lib.hxui.theme.skin.HXUISkinCustomViewAdapter;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.plat.android.R;

public class HXUIProgressBarSkinHelper implements HXUISkinCustomViewAdapter {
    public HXUIProgressBar progressBar;

    /**
     * Each Res field holds a resource id, or INVALID_ID when its attribute is absent.
     */
    public int progressColorRes = HXUIProgressBar.INVALID_ID;
    public int backgroundRes = HXUIProgressBar.INVALID_ID;
    public int textColorRes = HXUIProgressBar.INVALID_ID;
    public int zeroTextColorRes = HXUIProgressBar.INVALID_ID;
    public int zeroBackgroundRes = HXUIProgressBar.INVALID_ID;

    /**
     * These hold resource ids read with getResourceId, not color values; applySkin turns them into
     * colors through HXUIResHelper.resolveColor.
     */
    public int progressColor;
    public int backgroundColor;
    public int textColor;

    public HXUIProgressBarSkinHelper(HXUIProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = progressBar.getContext().obtainStyledAttributes(attrs, R.styleable.HXUIProgressBar, defStyleAttr, 0);
        try {
            progressColorRes = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progressBar_progressColorRes, HXUIProgressBar.INVALID_ID);
            backgroundRes = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progressBar_backgroundRes, HXUIProgressBar.INVALID_ID);
            zeroBackgroundRes = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progressBar_zeroBackgroundRes, HXUIProgressBar.INVALID_ID);
            textColorRes = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progressBar_textColorRes, HXUIProgressBar.INVALID_ID);
            zeroTextColorRes = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progressBar_zeroTextColorRes, HXUIProgressBar.INVALID_ID);

            // Each direct attribute defaults to its matching Res id, and applySkin compares the
            // two to decide whether to also pass the id. Example: only the Res attribute is set to
            // id A, so progressColor becomes A, the ids match, and setProgressColorRes(A) runs. If
            // a direct color B is also set, B differs from A and the Res call is skipped.
            progressColor = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_progress_color, progressColorRes);
            backgroundColor = typedArray.getResourceId(R.styleable.HXUIProgressBar_hxui_background_color, backgroundRes);
            textColor = typedArray.getResourceId(R.styleable.HXUIProgressBar_android_textColor, textColorRes);

        } finally {
            // Recycling in finally returns the TypedArray even when a lookup throws.
            typedArray.recycle();
        }

        // The bar takes on the XML skin as soon as attributes load.
        applySkin();
    }

    @Override
    public void applySkin() {
        progressBar.setProgressColor(HXUIResHelper.resolveColor(progressBar.getContext(), progressColor));
        progressBar.setBackgroundColor(HXUIResHelper.resolveColor(progressBar.getContext(), backgroundColor));
        progressBar.setTextColor(HXUIResHelper.resolveColor(progressBar.getContext(), textColor));

        // These run after the resolved colors, so a set id reaches the bar last unless the direct
        // attribute supplied the color. Ids left at
        // INVALID_ID are skipped. The zero-state ids reach the bar only here.
        if (progressColorRes != HXUIProgressBar.INVALID_ID && progressColor == progressColorRes) {
            progressBar.setProgressColorRes(progressColorRes);
        }
        if (textColorRes != HXUIProgressBar.INVALID_ID && textColor == textColorRes) {
            progressBar.setTextColorRes(textColorRes);
        }
        if (zeroTextColorRes != HXUIProgressBar.INVALID_ID) {
            progressBar.setZeroTextColorRes(zeroTextColorRes);
        }
        if (backgroundRes != HXUIProgressBar.INVALID_ID && backgroundColor == backgroundRes) {
            progressBar.setBackgroundRes(backgroundRes);
        }
        if (zeroBackgroundRes != HXUIProgressBar.INVALID_ID) {
            progressBar.setZeroBackgroundRes(zeroBackgroundRes);
        }
        // Requests a redraw so the new colors appear on the next frame.
        progressBar.invalidate();
    }
}
