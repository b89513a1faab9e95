package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import com.evtanix.android.component.curve.controller.OnCursorVisibleListener;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.theme.CurveThemeManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.Utils;

/**
 * 直接显示文本信息对象
 * 
 */

public class DirectCurveColorText extends CurveColorText implements CurveColorTextModel.onDataChangerListener, OnCursorVisibleListener {

    public String overlayText;

    public int colorRes;

    @Override
    public void onDraw(int offsetX, int offsetY, Canvas canvas) {
        canvas.save();

        drawText(canvas);

        canvas.restore();
    }

    /**
     * Draws overlayText centered in the unit's getWidth2()/getHeight2() area. Nothing is drawn
     * when the text is null or empty. The color comes from colorRes, or from the theme grey when
     * colorRes is 0.
     */
    public final void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(overlayText)) return;
        float textWith = paint.measureText(overlayText);

        float widthMargin = getUnit().getWidth2() - textWith;
        float heightMargin = getUnit().getHeight2() - textHeight;

        // Half the free space on each axis, with textHeight added to y because y is the baseline.
        // For example, a width of 300 with text 100 wide gives x = 100. A height of 60 with
        // textHeight 20 gives y = 40.
        float x = widthMargin / 2;
        float y = heightMargin / 2 + textHeight;

        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(CurveThemeManager.getCurveColor2("grey"));
        if (colorRes != 0) {
            paint.setColor(ThemeManager.getColor(Utils.getApplication(), colorRes));
        } else {
            paint.setColor(CurveThemeManager.getCurveColor2("grey"));
        }

        canvas.drawText(overlayText, x, y, paint);
    }

    public void setText(String overlayText) {
        this.overlayText = overlayText;
    }
}
