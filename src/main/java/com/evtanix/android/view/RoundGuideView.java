/*
 * Draws a pulsing guide marker: a fixed inner dot, an outer circle that grows and fades, and four
 * rings that spread out from the dot. It can also draw a polyline one segment at a time and then a
 * text label at its end. start resets the shared fields and launches two self-rescheduling loops
 * on the view's handler: every 70 ms one grows the rings and currentInnerRadius, and every 120 ms
 * the other grows currentOuterRadius. onDraw reads what those loops write. When both radii reach
 * their limits, onDraw starts the path once, and the outer loop hides the rings and restarts the
 * cycle while the view stays visible.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导view 由内圆、渐隐的外圆光圈以及可选的路径和文字组成
 */
public class RoundGuideView extends View {

    public static final int SHOW_DELAY_MS = 20;            //隐藏光圈的延时

    public static final int RESTART_DELAY_MS = 300;        //重新开始动画的延时

    public static final int DIRECTION_LEFT = 1;

    public static final int DIRECTION_RIGHT = 2;

    public static final int ANIMATION_DURATION_MS = 700;

    public static final int PATH_DURATION_MS = 1200;

    /**
     * Number of ticks each radius takes to climb from innerRadius to its limit; with innerRadius 8
     * the steps are (16 - 8) / 10 = 0.8 and (24 - 8) / 10 = 1.6.
     */
    public static final int STEP_COUNT = 10;

    public static final float MAX_RING_RATIO = 0.8f;
    public static final float MIN_RING_RATIO = 0.1f;
    /**
     * Ring i grows by innerStep × (1 - i × this) per tick, so rings 0 to 3 spread at 100%, 80%,
     * 60% and 40% of innerStep.
     */
    public static final float RING_STEP_RATIO = 0.2f;

    public static final float MIN_ALPHA_RATIO = 0.0f;
    /**
     * Largest alpha fraction a ring can reach; it is multiplied by 255 before use.
     */
    public static final float ALPHA_RANGE = 0.15f;
    /**
     * The outer circle's alpha falls from ALPHA_BASE at innerRadius to ALPHA_OFFSET at
     * outerMaxRadius2, about 76 down to 25 out of 255.
     */
    public static final float ALPHA_BASE = 0.3f;
    public static final float ALPHA_OFFSET = 0.1f;

    public static final int PATH_DELAY_MS = 100;
    /**
     * Centre of every circle, and the path start when pathUpOuterRount is true; onDraw
     * dereferences it, so it must be set before drawing.
     */
    public Point center;
    public boolean pathUpOuterRount;        //路径向上还是向下

    public boolean pathStarted;    //是否开始绘制路径
    public List<Point> pathPoints;  //路径点集合
    //画笔
    public Paint outerPaint, innerPaint, pathPaint;
    public int textLocation = DIRECTION_LEFT;       //文字显示在路径左侧还是右侧
    public Paint textPaint;
    public float innerRadius;        //内部圆半径
    public float outerMaxRadius;     //外边圆的最大半径
    public float outerMaxRadius2;    //外边圆的最大半径
    /**
     * Radius of ring 0, copied on each inner tick; the dot is not drawn with it, but it decides
     * when a cycle completes and feeds updateRingAlphas.
     */
    public float currentInnerRadius;
    /**
     * Radius of the fading outer circle, grown by outerStep and clamped to outerMaxRadius2.
     */
    public float currentOuterRadius;
    public Point currentPathPoint;    //路径的起始Point
    public String text;       //绘制的文字

    public float innerStep;
    public float outerStep;
    /**
     * Created by resetAnimation, so start must run before the first draw that shows rings.
     */
    public List<PulseRing> rings;
    public Point textPoint;
    public boolean textVisible = false;     //文字是否可见 计算完文字位置后设为true
    public boolean needPathAndText = false;   //是否绘制文字和路径 默认不显示
    /**
     * When true, each restart wipes the path, index and text so they animate again; when false,
     * pathStarted stays true and the finished path stays on screen across cycles.
     */
    public boolean resetOnStart = false;
    /**
     * Set shortly after a cycle completes so only the dot is drawn until start clears it.
     */
    public boolean ringsHidden = false;
    /**
     * Set once the inner loop reaches its limit; from then on, each outer tick fades the rings.
     */
    public boolean ringPending = false;
    /**
     * While set, onDraw draws nothing and the animate methods stop posting new ticks.
     */
    public boolean detached = false;
    public Path path;
    /**
     * Index of the last point joined into path; pathSize caches pathPoints.size() from beginPath.
     */
    public int pathIndex = 0;
    public int pathSize = 0;

    public RoundGuideView(Context context) {
        super(context);
        init();
    }

    public RoundGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Exact float equality works because both loops clamp their radius to exactly these limits
     * once a step overshoots.
     */
    public final boolean isRadiusComplete() {
        return currentInnerRadius == outerMaxRadius && currentOuterRadius == outerMaxRadius2;
    }

    public void init() {
        Resources resources = getResources();
        pathUpOuterRount = true;
        int color = getResources().getColor(R.color.hxui_text_color_standard_blue);
        innerPaint = new Paint();
        innerPaint.setColor(color);
        innerPaint.setAntiAlias(true);

        outerPaint = new Paint();
        outerPaint.setStrokeWidth(0);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(Color.parseColor("#4c4691ee"));
        outerPaint.setAntiAlias(true);

        pathPaint = new Paint();
        pathPaint.setColor(color);
        pathPaint.setStrokeWidth(2);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(color);
        textPaint.setStrokeWidth(3);
        textPaint.setTextSize(resources.getDimensionPixelOffset(R.dimen.hxui_dp_12));
        textPaint.setAntiAlias(true);
        path = new Path();
        // outerMaxRadius and outerMaxRadius2 are derived only here, as 2× and 3× innerRadius, for
        // example 8 gives 16 and 24; later setters change each value on its own.
        innerRadius = getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4);
        outerMaxRadius = innerRadius * 2;
        outerMaxRadius2 = innerRadius * 3;
        currentInnerRadius = innerRadius;
        currentOuterRadius = innerRadius;
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * The reset must come before the loops, because they read the steps and rings it rebuilds;
     * each call posts a new pair of loops.
     */
    public void start() {
        invalidate();
        resetAnimation();
        animateInnerRadius();
        animateOuterRadius();
    }


    /**
     * Builds the first segment at once, then hands over to the 100 ms chain in drawNextPathPoint.
     */
    public void startDrawPath() {
        beginPath();
        invalidate();
        drawNextPathPoint();
    }

    /**
     * Called by the outer loop when a cycle ends. If the view is not VISIBLE at that moment,
     * nothing is posted and the pulsing stops until start is called again. Otherwise the rings
     * vanish after 20 ms and a new cycle begins after 300 ms.
     */
    public final void scheduleStartAnimation() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ringsHidden = true;
                invalidate();
            }
        }, SHOW_DELAY_MS);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                start();
            }
        }, RESTART_DELAY_MS);

    }

    /**
     * Adds one segment after PATH_DELAY_MS, repeating until the last point, then lays out the text.
     */
    public final void drawNextPathPoint() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // A cleared point list ends the chain without any text.
                if (pathPoints == null) {
                    return;
                }
                // Covers a path that beginPath already finished; with two points, beginPath has
                // drawn to index 1 and 1 + 1 >= 2 goes straight to the text.
                if (pathIndex + 1 >= pathSize) {
                    layoutText();
                    return;
                }
                pathIndex++;
                Point point = pathPoints.get(pathIndex);
                // A null entry stops the chain with the path partly drawn and no text.
                if (point == null) {
                    return;
                }
                path.lineTo(point.x, point.y);
                //刷新界面
                invalidate();
                //当画到最后一个点之后，当前绘制文字
                if (pathSize == pathIndex + 1) {
                    layoutText();
                } else {
                    drawNextPathPoint();
                }
            }
        }, PATH_DELAY_MS);
    }

    /**
     * Runs 100 ms after the last segment and anchors the label at the final point. DIRECTION_LEFT
     * ends the text at that x, DIRECTION_RIGHT starts it there, and the baseline sits half a text
     * size lower so the text straddles the point. With width 100, size 36 and last point (200,
     * 300), LEFT gives (100, 318). Other textLocation values keep the previous textPoint.
     */
    public final void layoutText() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pathPoints == null || pathPoints.size() <= 0) {
                    invalidate();
                    return;
                }

                Point lastPoint = pathPoints.get(pathPoints.size() - 1);

                //依据文字计算point
                if (!TextUtils.isEmpty(text)) {
                    int len = (int) textPaint.measureText(text);
                    float textSize = textPaint.getTextSize();
                    if (textLocation == RoundGuideView.DIRECTION_LEFT) {
                        // The cast binds to textSize before the division, so a size of 25.5
                        // becomes 25 and then 12.
                        textPoint = new Point(lastPoint.x - len, lastPoint.y + (int) textSize / 2);
                    } else if (textLocation == RoundGuideView.DIRECTION_RIGHT) {
                        textPoint = new Point(lastPoint.x, lastPoint.y + (int) textSize / 2);
                    }
                    textVisible = true;
                }
                invalidate();
            }
        }, PATH_DELAY_MS);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // While detached, nothing is drawn, not even the dot.
        if (detached) {
            return;
        }
        // The one-shot path trigger lives here, so the path starts on the first frame after both
        // radii complete; it runs even when needPathAndText is false, which only hides the result.
        if (isRadiusComplete() && !pathStarted) {
            pathStarted = true;
            startDrawPath();
        }
        float outerRadius;
        // Rings are drawn first so the outer circle and the dot paint over them.
        if (!ringsHidden) {
            for (PulseRing ring : rings) {
                outerRadius = ring.radius;
                int alpha = ring.alpha;
                outerPaint.setAlpha(alpha);
                canvas.drawCircle(center.x, center.y, outerRadius, outerPaint);
            }
            outerRadius = currentOuterRadius;
            // Linear interpolation over innerRadius to outerMaxRadius2; with 8, 24 and an outer
            // radius of 16, diff is 0.2 × 8 / 16 = 0.1 and alpha is (0.3 - 0.1) × 255 = 51.
            float diff = ((ALPHA_BASE - ALPHA_OFFSET) * (outerRadius - innerRadius)) / (outerMaxRadius2 - innerRadius);
            int alpha = (int) ((ALPHA_BASE - diff) * 255);
            outerPaint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, currentOuterRadius, outerPaint);
        }
        // The dot always uses the fixed innerRadius, not currentInnerRadius.
        canvas.drawCircle(center.x, center.y, innerRadius, innerPaint);
        if (!needPathAndText || !pathStarted || path == null) {
            return;
        }

        canvas.drawPath(path, pathPaint);
        if (textVisible && !TextUtils.isEmpty(text)) {
            canvas.drawText(text, textPoint.x, textPoint.y, textPaint);
        }
    }

    /**
     * Reads index 1, so at least two points are needed. With pathUpOuterRount true, the first
     * segment runs from center to pathPoints[1], so pathPoints[0] is never joined; with false, it
     * runs from pathPoints[0]. pathIndex is incremented rather than set, so it relies on being 0
     * on entry, which holds on the first run and after a reset with resetOnStart.
     */
    public final void beginPath() {
        if (pathPoints == null || pathPoints.size() <= 0) {
            return;
        }

        pathSize = pathPoints.size();
        if (pathUpOuterRount == false) {   //路径从第一个点开始
            currentPathPoint = pathPoints.get(0);
        } else {                              //路径从圆心开始
            currentPathPoint = new Point(center.x, center.y);
        }
        path.moveTo(currentPathPoint.x, currentPathPoint.y);

        pathIndex++;
        Point nextPoint = pathPoints.get(pathIndex);
        path.lineTo(nextPoint.x, nextPoint.y);
    }

    /**
     * The four rings start stacked on the dot with alpha 0 and separate only as the inner loop
     * runs.
     */
    public final void resetAnimation() {
        ringsHidden = false;
        ringPending = false;
        currentInnerRadius = innerRadius;
        currentOuterRadius = innerRadius;
        if (resetOnStart) {
            textVisible = false;
            pathStarted = false;
            path = new Path();
            pathIndex = 0;
        }
        rings = new ArrayList<PulseRing>();
        // Recomputed on every start, so setter changes to the radii take effect in the next cycle.
        innerStep = (outerMaxRadius - innerRadius) / STEP_COUNT;
        outerStep = (outerMaxRadius2 - innerRadius) / STEP_COUNT;
        for (int i = 0; i < 4; i++) {
            rings.add(new PulseRing(innerRadius, 0));
        }
    }

    /**
     * Reschedules itself before doing the work, and ends on the first tick that finds
     * currentInnerRadius at outerMaxRadius, which hands ring fading over through ringPending. With
     * innerStep 0.8 this takes about ten ticks, roughly 700 ms. detached is checked only when
     * posting, so a tick already queued still runs once.
     */
    public final void animateInnerRadius() {
        if (detached) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (currentInnerRadius == outerMaxRadius) {
                    ringPending = true;
                    return;
                }
                animateInnerRadius();

                currentInnerRadius = updateRingRadii();
                if (currentInnerRadius > outerMaxRadius) {
                    currentInnerRadius = outerMaxRadius;
                }
                invalidate();
            }
        }, 70L);
    }

    /**
     * Same self-rescheduling pattern on a 120 ms tick; with outerStep 1.6 it takes about ten
     * ticks, roughly 1200 ms, so it finishes after the inner loop and its completion check needs
     * both radii. Ring fading is applied before the radius grows, using the old
     * currentOuterRadius.
     */
    public final void animateOuterRadius() {
        if (detached) {
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isRadiusComplete()) {
                    scheduleStartAnimation();
                    return;
                }
                animateOuterRadius();
                if (ringPending) {
                    updateRingAlphas();
                }
                currentOuterRadius += outerStep;
                if (currentOuterRadius > outerMaxRadius2) {
                    currentOuterRadius = outerMaxRadius2;
                }
                invalidate();
            }
        }, 120L);
    }

    /**
     * Each ring's alpha fraction is ALPHA_RANGE minus ALPHA_RANGE × (currentOuterRadius -
     * currentInnerRadius) / (outerMaxRadius2 - outerMaxRadius), which reaches 0 as the outer
     * circle reaches its limit; with 16 and 24, an outer radius of 20 gives (0.15 - 0.075) × 255 =
     * 19. Each ring also keeps growing by innerStep.
     */
    public final void updateRingAlphas() {
        if (rings == null || rings.size() == 0) {
            return;
        }
        int size = rings.size();
        for (int i = 0; i < size; i++) {
            PulseRing ring = rings.get(i);
            float radius = ring.radius;
            float alphaValue = ALPHA_RANGE
                    * (currentOuterRadius - currentInnerRadius) / (outerMaxRadius2 - outerMaxRadius);
            int dist = (int) ((ALPHA_RANGE - alphaValue) * 255);
            radius += innerStep;
            rings.set(i, new PulseRing(radius, dist));
        }
    }

    /**
     * Each ring's alpha comes from its radius before this tick's growth, ALPHA_RANGE × (radius -
     * innerRadius) / (outerMaxRadius - innerRadius), so rings brighten as they spread; with 8 and
     * 16, a ring at 12 gets 0.075 × 255 = 19. Ring 0 grows by the full innerStep and its radius is
     * returned as the new currentInnerRadius. With no rings, it returns outerMaxRadius, which ends
     * the inner loop.
     */
    public final float updateRingRadii() {
        if (rings == null || rings.size() == 0) {
            return outerMaxRadius;
        }
        float step;
        int size = rings.size();
        for (int i = 0; i < size; i++) {
            PulseRing ring = rings.get(i);
            float radius = ring.radius;
            float alphaValue = ALPHA_RANGE - ALPHA_RANGE
                    * (1 - (radius - innerRadius) / (outerMaxRadius - innerRadius));
            int dist = (int) (alphaValue * 255);
            if (i == 0) {
                radius = radius + innerStep;
                rings.set(i, new PulseRing(radius, dist));
            } else {
                step = innerStep * (1 - i * RING_STEP_RATIO);
                radius = radius + step;
                rings.set(i, new PulseRing(radius, dist));
            }
        }
        return rings.get(0).radius;
    }

    public Point getCenter() {
        return center;
    }

    public void setCenter(Point center) {
        this.center = center;
    }

    public Paint getInnerPaint() {
        return innerPaint;
    }

    public void setInnerPaint(Paint centerPaint) {
        this.innerPaint = centerPaint;
    }

    public float getInnerRadius() {
        return innerRadius;
    }

    /**
     * Does not update outerMaxRadius or outerMaxRadius2; the steps pick up the new value at the
     * next start.
     */
    public void setInnerRadius(int centerRadius) {
        this.innerRadius = centerRadius;
    }


    public float getOuterMaxRadius() {
        return outerMaxRadius;
    }

    public void setOuterMaxRadius(int outerRadius) {
        this.outerMaxRadius = outerRadius;
    }

    public Paint getOuterPaint() {
        return outerPaint;
    }

    public void setOuterPaint(Paint outerPaint) {
        this.outerPaint = outerPaint;
    }

    public List<Point> getPathList() {
        return pathPoints;
    }

    public void setPathList(List<Point> pathList) {
        this.pathPoints = pathList;
    }

    public Paint getPathPaint() {
        return pathPaint;
    }

    public void setPathPaint(Paint linePaint) {
        this.pathPaint = linePaint;
    }

    public boolean isPathUpOuterRount() {
        return pathUpOuterRount;
    }

    public void setPathUpOuterRount(boolean pathUpOuterRount) {
        this.pathUpOuterRount = pathUpOuterRount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextLocation() {
        return textLocation;
    }

    public void setTextLocation(int textLocation) {
        this.textLocation = textLocation;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setTextPaint(Paint textPaint) {
        this.textPaint = textPaint;
    }

    public Point getTextPoint() {
        return textPoint;
    }

    public void setTextPoint(Point textPoint) {
        this.textPoint = textPoint;
    }

    public boolean isNeedPathAndText() {
        return needPathAndText;
    }

    public void setNeedPathAndText(boolean needPathAndText) {
        this.needPathAndText = needPathAndText;
    }

    public float getOuterMaxRadius2() {
        return outerMaxRadius2;
    }

    public void setOuterMaxRadius2(float outerMaxRadius2) {
        this.outerMaxRadius2 = outerMaxRadius2;
    }

    //光圈的半径和透明度
    public class PulseRing {
        public float radius;
        /**
         * On the 0–255 scale passed to Paint.setAlpha.
         */
        public int alpha;

        public PulseRing(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
