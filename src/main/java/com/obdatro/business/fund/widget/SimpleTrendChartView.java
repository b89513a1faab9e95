package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obdatro.business.fund.bean.FundIndexPointBean;
import com.obdatro.business.fund.bean.FundTrendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Index trend chart: the index curve with its 40/50/60 percentile lines on the left axis (marks
 * from the server, which may be a logarithmic scale) and the percentile curve on the right axis
 * (rounded marks from getEchartsData). A touch shows the values of the nearest point.
 */
public class SimpleTrendChartView extends View {
    private static final int[] LINE_COLORS = {
            Color.parseColor("#4691EE"), Color.parseColor("#F5A623"), Color.parseColor("#9B9B9B"),
            Color.parseColor("#7ED321"), Color.parseColor("#E93030")};

    private final List<FundTrendBean.LinePointBean> topArrayY = new ArrayList<>();
    private final List<FundTrendBean.LinePointBean> normalArrayY = new ArrayList<>();
    /** Index curve, 60/40/50 percentile lines (left axis), percentile curve (right axis). */
    private final List<List<FundIndexPointBean>> curves = new ArrayList<>();
    private double minY, maxY;
    private long minX, maxX;
    private String currentPoint;
    private boolean logCoordinate;
    private int indicatorIndex = -1;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public SimpleTrendChartView(Context context) {
        this(context, null);
    }

    public SimpleTrendChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTrendChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(density);
        textPaint.setTextSize(10 * density);
        textPaint.setColor(Color.parseColor("#999999"));
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStrokeWidth(density / 2);
    }

    /** True when the left-axis marks are not evenly proportional to their values. */
    public boolean isLogCoordinate() {
        return logCoordinate;
    }

    public void setMinYAndMaxY(String min, String max) {
        minY = parse(min, 0);
        maxY = parse(max, minY);
        invalidate();
    }

    public void setMinXAndMaxX(String min, String max) {
        minX = (long) parse(min, 0);
        maxX = (long) parse(max, minX);
        invalidate();
    }

    public void setTopArrayY(List<FundTrendBean.LinePointBean> marks) {
        topArrayY.clear();
        if (marks != null) {
            topArrayY.addAll(marks);
        }
        logCoordinate = false;
        if (maxY > minY) {
            for (FundTrendBean.LinePointBean mark : topArrayY) {
                double linear = (parse(mark.getCoordinateY(), minY) - minY) / (maxY - minY);
                if (Math.abs(linear - parse(mark.getProportionY(), linear)) > 0.01) {
                    logCoordinate = true;
                    break;
                }
            }
        }
        invalidate();
    }

    public void setNormalArrayY(List<FundTrendBean.LinePointBean> marks) {
        normalArrayY.clear();
        if (marks != null) {
            normalArrayY.addAll(marks);
        }
        invalidate();
    }

    /**
     * Rounded axis marks covering realMinY..realMaxY: five steps of 1, 2, 3 or 5 times a power of
     * ten, each mark with its proportion from the lowest (0) to the highest (1) mark.
     */
    public List<FundTrendBean.LinePointBean> getEchartsData(String realMaxY, String realMinY) {
        double max = parse(realMaxY, 0);
        double min = parse(realMinY, 0);
        if (max < min) {
            double t = max;
            max = min;
            min = t;
        }
        double range = max - min;
        double step = niceStep(range > 0 ? range / 5 : Math.max(Math.abs(max), 1) / 5);
        double start = Math.floor(min / step) * step;
        double end = Math.ceil(max / step) * step;
        if (end <= start) {
            end = start + step;
        }
        List<FundTrendBean.LinePointBean> marks = new ArrayList<>();
        for (double v = start; v <= end + step / 2; v += step) {
            FundTrendBean.LinePointBean mark = new FundTrendBean.LinePointBean();
            mark.setCoordinateY(format(v));
            mark.setProportionY(String.valueOf((v - start) / (end - start)));
            marks.add(mark);
        }
        return marks;
    }

    public void setCurrentPoint(String percentile) {
        currentPoint = percentile;
        invalidate();
    }

    public void setDataList(List<FundIndexPointBean> sixty, List<FundIndexPointBean> forty,
                            List<FundIndexPointBean> fifty, List<FundIndexPointBean> indexPoints,
                            List<FundIndexPointBean> percentile) {
        curves.clear();
        curves.add(copy(indexPoints));
        curves.add(copy(sixty));
        curves.add(copy(forty));
        curves.add(copy(fifty));
        curves.add(copy(percentile));
        indicatorIndex = -1;
        invalidate();
    }

    public void clearIndicatorData() {
        if (indicatorIndex != -1) {
            indicatorIndex = -1;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (curves.isEmpty() || curves.get(0).isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                indicatorIndex = nearestIndex(curves.get(0), event.getX());
                invalidate();
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textH = textPaint.getTextSize() * 1.5f;
        float top = textH, bottom = getHeight() - textH;
        float left = chartLeft(), right = getWidth() - chartLeft();
        if (bottom <= top || right <= left) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (FundTrendBean.LinePointBean mark : topArrayY) {
            float y = bottom - (float) parse(mark.getProportionY(), 0) * (bottom - top);
            canvas.drawLine(left, y, right, y, gridPaint);
            canvas.drawText(safe(mark.getCoordinateY()), left - density * 2, y, textPaint);
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (FundTrendBean.LinePointBean mark : normalArrayY) {
            float y = bottom - (float) parse(mark.getProportionY(), 0) * (bottom - top);
            canvas.drawText(safe(mark.getCoordinateY()), right + density * 2, y, textPaint);
        }
        if (currentPoint != null) {
            canvas.drawText("当前百分位: " + currentPoint, left, textPaint.getTextSize(), textPaint);
        }
        for (int i = 0; i < curves.size(); i++) {
            List<FundIndexPointBean> curve = curves.get(i);
            boolean rightAxis = i == curves.size() - 1;
            Path path = new Path();
            for (int j = 0; j < curve.size(); j++) {
                float x = xOf(curve.get(j), left, right);
                float y = bottom - yRatio(curve.get(j), rightAxis) * (bottom - top);
                if (j == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(LINE_COLORS[i % LINE_COLORS.length]);
            canvas.drawPath(path, linePaint);
        }
        if (indicatorIndex >= 0 && indicatorIndex < curves.get(0).size()) {
            FundIndexPointBean point = curves.get(0).get(indicatorIndex);
            float x = xOf(point, left, right);
            linePaint.setColor(Color.parseColor("#666666"));
            canvas.drawLine(x, top, x, bottom, linePaint);
            String info = point.getShowInfo() != null ? point.getShowInfo() : safe(point.getCoordinateY());
            textPaint.setTextAlign(x > (left + right) / 2 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            canvas.drawText(info, x, bottom + textPaint.getTextSize(), textPaint);
        }
    }

    private float chartLeft() {
        return textPaint.measureText("0000.00") + density * 4;
    }

    private float xOf(FundIndexPointBean point, float left, float right) {
        long x = point.getCoordinateX() == null ? minX : point.getCoordinateX();
        float ratio = maxX > minX ? (float) (x - minX) / (maxX - minX) : 0f;
        return left + ratio * (right - left);
    }

    /** Position 0..1 of a point on its axis, read through the axis marks when there are any. */
    private float yRatio(FundIndexPointBean point, boolean rightAxis) {
        List<FundTrendBean.LinePointBean> marks = rightAxis ? normalArrayY : topArrayY;
        double value = parse(point.getCoordinateY(), 0);
        if (marks.size() >= 2) {
            return (float) interpolate(marks, value);
        }
        if (!rightAxis && maxY > minY) {
            return (float) ((value - minY) / (maxY - minY));
        }
        return 0f;
    }

    private static double interpolate(List<FundTrendBean.LinePointBean> marks, double value) {
        FundTrendBean.LinePointBean prev = null;
        for (FundTrendBean.LinePointBean mark : marks) {
            double v = parse(mark.getCoordinateY(), 0);
            double p = parse(mark.getProportionY(), 0);
            if (value <= v) {
                if (prev == null) {
                    return p;
                }
                double pv = parse(prev.getCoordinateY(), 0);
                double pp = parse(prev.getProportionY(), 0);
                return v == pv ? p : pp + (value - pv) / (v - pv) * (p - pp);
            }
            prev = mark;
        }
        return prev == null ? 0 : parse(prev.getProportionY(), 0);
    }

    private int nearestIndex(List<FundIndexPointBean> curve, float touchX) {
        float left = chartLeft(), right = getWidth() - chartLeft();
        int best = 0;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < curve.size(); i++) {
            float d = Math.abs(xOf(curve.get(i), left, right) - touchX);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    private static double niceStep(double rough) {
        double exp = Math.pow(10, Math.floor(Math.log10(rough)));
        double f = rough / exp;
        double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 3 ? 3 : f <= 5 ? 5 : 10;
        return nice * exp;
    }

    private static String format(double v) {
        double r = Math.round(v * 100) / 100.0;
        return r == Math.rint(r) ? String.valueOf((long) r) : String.valueOf(r);
    }

    private static List<FundIndexPointBean> copy(List<FundIndexPointBean> list) {
        return list == null ? new ArrayList<FundIndexPointBean>() : new ArrayList<>(list);
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    private static double parse(String s, double fallback) {
        if (s == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
