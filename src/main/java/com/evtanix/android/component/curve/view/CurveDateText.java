/*
 * Draws the floating time label under the x-axis cursor as a rounded box with text, centred on the
 * cursor x and kept between 0 and maxRight. Callers set the cursor x, the text and the visibility
 * flags. onDraw may first replace the text from the curve unit's data bean through
 * refreshFromModel and setLabel, and then measures, positions and paints the box. getLeft,
 * getRight, getTop and getBottom rebuild the same box for containsPoint.
 */
package com.evtanix.android.component.curve.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.evtanix.android.component.curve.data.ColorTextItem;
import com.evtanix.android.component.curve.data.CurveColorTextModel;
import com.evtanix.android.component.curve.data.CurveDataBean;
import com.evtanix.android.component.curve.middleware.listener.ICurveUnit;
import com.evtanix.android.hangqing.service.app.AndroidSystemService;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

/**
 * this component presents the time on the x-axis.
 */
public class CurveDateText extends CurveView {

    public static final int TEXT_PADDING = 10;

    public static final int LINE_SPACING = 2;

    public static final float HALF_STROKE_INSET = 0.5f;

    public static final String LABEL_TEXT = "分时";

    public static final String ARROW_MARK = ">";

    public static final String SEPARATOR = " ";

    public boolean textVisible;

    public float cursorX4;

    public int textHeight;

    public String text = "";

    public int textColor = Color.WHITE;

    public int maxRight;

    public boolean hidden;

    public ICurveUnit curveUnit;
    /**
     * Read from the app resources when the class loads, so a context must already be available
     * through Utils; onDraw subtracts it from the text height to place the baseline.
     */
    public static final float FLOATER_BLANK_SIZE = Utils.getContext().getResources().getDimension(R.dimen.curve_floater_blank);
    public RectF rect;
    public boolean onlyShowTime;

    public CurveDateText() {
        paint.setAntiAlias(true);
        actionId = 30;
    }

    @Override
    public int getLeft() {
        // Width is the text plus one separator space per side, centred on the cursor and clamped
        // to 0, as in onDraw. Once the clamped left + width passes maxRight, the box is pinned to
        // end at maxRight.
        int width = (int) paint.measureText(text) + 2 * (int) paint.measureText(SEPARATOR);
        // Example: text 60 and separator 4 give width 68; cursor 20 gives -14, which is clamped to
        // 0; cursor 290 gives 256, and since 256 + 68 exceeds maxRight 300 the box is pinned to
        // 232.
        int cursorLine = (int) (cursorX4 - width / 2);
        int ret = cursorLine < 0 ? 0 : cursorLine;
        return ret + width > maxRight ? maxRight - width : ret;
    }

    @Override
    public int getRight() {
        // Uses the width field set by the last onDraw or layout, which matches the width computed
        // in getLeft only if the text and text size have not changed since.
        return getLeft() + width;
    }

    @Override
    public int getTop() {
        return top + textHeight;
    }

    @Override
    public int getBottom() {
        // textHeight shifts both edges down, and the bottom edge adds TEXT_PADDING below the box.
        return top + height + textHeight + TEXT_PADDING;
    }

    @Override
    public void onDraw(int topOfCanvas, int leftOfCanvas, Canvas canvas) {
        super.onDraw(topOfCanvas, leftOfCanvas, canvas);
        if (!textVisible || hidden) {
            return;
        }

        if (text == null || "".equals(text)) {
            return;
        }
        // Runs before measuring, because it can replace the text and set the text size through
        // setLabel.
        refreshFromModel();
        // restore undoes the translate, so the cursor-relative offset does not leak into later
        // drawing.
        canvas.save();
        int spaces = (int) paint.measureText(SEPARATOR);
        width = (int) paint.measureText(text) + spaces * 2;
        int left = (int) (cursorX4 - width / 2);
        left = (left < 0 ? 0 : left);
        left = (left + width > maxRight ? (maxRight - width) : left);
        canvas.translate(left, top);
        paint.setColor(Utils.getContext().getResources().getColor(R.color.curve_floater_bg));

        // Overwrites the height set in layout with the bare text height, which getBottom then
        // uses.
        height = (int) getTextHeight();
        // The box is widened one unit on each side and two units downward, then inset by half a
        // unit per side.
        updateRect(layoutParams.leftMargin + leftOfCanvas - 1, topOfCanvas,
                layoutParams.leftMargin + leftOfCanvas + width + 1, topOfCanvas + height + 2);
        rect.inset(HALF_STROKE_INSET, HALF_STROKE_INSET);
        float x = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        float y = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_1);
        canvas.drawRoundRect(rect, x, y, paint);
        height = (int) getTextHeight();
        paint.setColor(textColor);
        paint.setAntiAlias(true);
        // Text starts one separator width in from the left margin, and its baseline sits
        // FLOATER_BLANK_SIZE above the text height.
        canvas.drawText(text, layoutParams.leftMargin + spaces, height - FLOATER_BLANK_SIZE, paint);
        canvas.restore();
    }

    public final void updateRect(float left, float top, float right, float bottom) {
        // Keeps one RectF for the view, so repeated draws only update its bounds.
        if (rect == null) {
            rect = new RectF(left, top, right, bottom);
        } else {
            rect.set(left, top, right, bottom);
        }
    }

    public final void setLabel(String label) {
        this.text = label;
        // The suffix is appended only when the page is not type one, the screen is not
        // fold-expanded and onlyShowTime is off; setText skips both the suffix and the text size.
        if (!HqCoreUtils.isPageTypeOne() && !HQRuntime.INSTANCE.getHQService(AndroidSystemService.class).isScreenFoldExpand() && !onlyShowTime) {
            this.text += "  " + LABEL_TEXT + "  " + ARROW_MARK;
        }
        paint.setTextSize(Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10));
    }

    @Override
    public void layout(int topOfCanvas, int leftOfCanvas) {
        super.layout(topOfCanvas, leftOfCanvas);
        if (autoWidth && text != null) {
            width = (int) paint.measureText(text);
        }
        // Leaves room for the text plus both spacings until onDraw narrows the height to the text
        // alone.
        int heightSize = (int) getTextHeight() + layoutParams.verticalSpacing + layoutParams.horizontalSpacing;
        height = heightSize;
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    public void setCurveUnit(ICurveUnit curveUnit) {
        this.curveUnit = curveUnit;
    }

    public final void refreshFromModel() {
        if (curveUnit == null) {
            return;
        }
        CurveDataBean dataBean = curveUnit.getDataBean();
        if (dataBean == null) {
            return;
        }
        CurveColorTextModel downFloatButtonModel = dataBean.getDownFloatButtonModel();
        if (downFloatButtonModel == null) {
            return;
        }
        // A missing link anywhere in this chain leaves the current text unchanged.
        applyTextItems(downFloatButtonModel.getItems());
    }

    public final void applyTextItems(List<ColorTextItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Only the first item supplies the label; a null item or a null value leaves the text as
        // it is.
        ColorTextItem curveDateTextModel = items.get(0);
        if (curveDateTextModel == null) {
            return;
        }
        String content = curveDateTextModel.getValue();
        if (curveUnit != null && content != null) {
            setLabel(content);
        }
    }

    public void setCursorX(float cursorX) {
        this.cursorX4 = cursorX;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean containsPoint(float x, float y) {
        if (!textVisible) {
            return false;
        }
        if (hidden) {
            return false;
        }
        // Bounds are inclusive, so points on the box edge count as hits.
        return x >= getLeft() && x <= getRight() && y >= getTop() && y <= getBottom();
    }

    public void setOnlyShowTime(boolean onlyShowTime) {
        this.onlyShowTime = onlyShowTime;
    }
}
