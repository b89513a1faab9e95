/*
 * Draws a horizontal bar split into three segments: fall on the left, flat in the middle and rise
 * on the right. Segment widths follow the stored percentages, with gaps and parallel slanted edges
 * between segments and rounded outer ends. updateLeftPercent turns counts into clamped percentages
 * and invalidates the view. initTheme rebuilds the shaders and flat colour from the current theme.
 */
package com.evtanix.hquiwidget.zhangdie;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

/**
 * 下跌 平盘 上涨
 */
public class GradientZhangDieView extends HXUIView {

    /**
     * MAX is the horizontal pixel span of each gradient before MIRROR tiling. The percent bounds
     * keep both end segments at least 1% wide.
     */
    public static final int MAX = 360;
    public static final float MAX_PERCENT = 0.99F;
    public static final float MIN_PERCENT = 0.01F;
    public Path diePath;
    public Path zhangPath;
    public Path pingPath;

    public Paint paint;
    public int margin; //距离左右边的距离
    public int offsetY;//y偏移量
    public RectF barRect;
    public int gap;//各个色块之间的间隔
    public int slant;//包括上涨和下跌部分的倾斜偏移

    public Shader dieShader;
    public Shader zhangShader;
    public int pingColor;

    public float barHeight;//统一高度
    // 下跌、平盘和上涨的百分比
    public float diePercent = 0.45f;
    public float pingPercent = 0.10f;
    public float zhangPercent = 0.45f;
    public float pingWidth;

    public GradientZhangDieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder);
        // The isElder attribute selects a 5 dp bar instead of 4 dp.
        boolean isEld = ta.getBoolean(R.styleable.HXUIElder_isElder, false);
        ta.recycle();

        paint.setAntiAlias(true);

        margin = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_8);
        offsetY = 0;
        gap = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_2);
        slant = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        diePath = new Path();
        zhangPath = new Path();
        pingPath = new Path();
        barHeight = getResources().getDimensionPixelOffset(isEld ? R.dimen.hxui_dp_5 : R.dimen.hxui_dp_4);
        barRect = new RectF();
        initTheme();
    }

    public void initTheme() {
        int[] colors = {
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_die_end),
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_die_end)};
        dieShader = new LinearGradient(0, 0, MAX, 0, colors, null, Shader.TileMode.MIRROR);
        colors = new int[]{
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_zhang_end),
                ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_zhang_end)
        };
        zhangShader = new LinearGradient(MAX, 0, 0, 0, colors, null, Shader.TileMode.MIRROR);
        pingColor = ThemeManager.getColor(getContext(), R.color.hx_hangqing_zdfb_gray_CCCCCC);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        diePath.reset();
        pingPath.reset();
        zhangPath.reset();
        paint.reset();
        paint.setAntiAlias(true);
        /***基础属性*/
        int width = getWidth();
        int height = getHeight();
        float totalwidth = width - margin * 2;//总宽度
        offsetY = (int) ((height - barHeight) / 2);
        //定义几个点
        barRect.set(margin, offsetY, margin + barHeight, barHeight + offsetY);
        // Width left for the three segments after two gaps, plus barHeight/2 reserved at each end.
        // Example: width 300, margin 8, gap 2 and barHeight 4 leave 276, split 124.2 / 27.6 /
        // 124.2 at 45/10/45.
        totalwidth = totalwidth - 2 * gap - barHeight;//三个色条，两个间隔
        float zhangwidth = totalwidth * zhangPercent;
        pingWidth = totalwidth * pingPercent;
        float diewidth = totalwidth * diePercent;

        int corner = HXUISystemDimensHelper.getDimensionInt(getContext(), R.dimen.hxui_dp_2);
        // The radii pairs run top-left, top-right, bottom-right, bottom-left, so only the left end
        // is rounded.
        float[] rightPath = new float[]{corner, corner, 0, 0, 0, 0, corner, corner};
        // The fall rectangle stops slant px short; the triangle below extends its top edge by
        // slant px, forming the slanted right edge.
        barRect.set(margin, offsetY, barHeight / 2 + diewidth - slant + margin, barHeight + offsetY);
        diePath.addRoundRect(barRect, rightPath, Path.Direction.CCW);

        diePath.moveTo(barHeight / 2 + diewidth - slant + margin, offsetY);
        diePath.lineTo(barHeight / 2 + diewidth + margin, offsetY);
        diePath.lineTo(barHeight / 2 + diewidth - slant + margin, offsetY + barHeight);
        paint.setShader(dieShader);
        canvas.drawPath(diePath, paint);

        // The flat parallelogram starts one gap after the fall segment's top-right corner and
        // shifts left by slant at the bottom, so its edges stay parallel to that slant.
        pingPath.moveTo(barHeight / 2 + diewidth + gap + margin, offsetY);
        pingPath.lineTo(barHeight / 2 + diewidth + gap + pingWidth + margin, offsetY);
        pingPath.lineTo(barHeight / 2 + diewidth + gap + pingWidth - slant + margin, offsetY + barHeight);
        pingPath.lineTo(barHeight / 2 + diewidth + gap - slant + margin, offsetY + barHeight);
        paint.setShader(null);
        paint.setColor(pingColor);
        canvas.drawPath(pingPath, paint);

        // This triangle fills from the slanted left edge to the rectangle added next, whose
        // top-right and bottom-right corners are rounded.
        zhangPath.moveTo(barHeight / 2 + diewidth + 2 * gap + pingWidth + margin, offsetY);
        zhangPath.lineTo(barHeight / 2 + diewidth + 2 * gap + pingWidth - slant + margin, offsetY + barHeight);
        zhangPath.lineTo(barHeight / 2 + diewidth + 2 * gap + pingWidth + margin, offsetY + barHeight);
        float[] rightRadi = new float[]{0, 0, corner, corner, corner, corner, 0, 0};
        // When the percentages sum to 1, the right edge lands at width - margin.
        barRect.set(
                margin + barHeight / 2 + diewidth + 2 * gap + pingWidth,
                offsetY,
                barHeight / 2 + zhangwidth + margin + diewidth + 2 * gap + pingWidth + barHeight / 2,
                barHeight + offsetY);
        zhangPath.addRoundRect(barRect, rightRadi, Path.Direction.CCW);
        paint.setShader(zhangShader);
        canvas.drawPath(zhangPath, paint);

    }

    /**
     * @param time1 上涨
     * @param time2 平
     * @param time3 下跌
     */
    public void updateLeftPercent(int time1, int time2, int time3) {
        // The total must be nonzero; ZhangDieParentLayout.updateZhangDie returns early when all
        // three counts are zero.
        float total = (time1 + time2 + time3) * 1.0f;
        float zhangPercent = time1 / total;
        float diePercent = time3 / total;
        // The flat share is derived from the clamped rise and fall shares, not from time2.
        // Example: counts 100, 0, 0 give rise 0.99, fall 0.01 and flat 0; counts 0, 5, 95 give
        // rise 0.01, fall 0.95 and flat 0.04.
        if (zhangPercent < MIN_PERCENT) {
            zhangPercent = MIN_PERCENT;
        } else if (zhangPercent > MAX_PERCENT) {
            zhangPercent = MAX_PERCENT;
        }
        if (diePercent < MIN_PERCENT) {
            diePercent = MIN_PERCENT;
        } else if (diePercent > MAX_PERCENT) {
            diePercent = MAX_PERCENT;
        }
        this.diePercent = diePercent;
        this.zhangPercent = zhangPercent;
        pingPercent = 1.0f - zhangPercent - diePercent;
        invalidate();
    }
}
