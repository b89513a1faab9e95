package com.obdatro.business.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdatro.business.fund.bean.FundIndexProfitBackBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bar chart of the holding-return rows: one bar per holding period (its average profit, red up
 * from the zero line, green down), the period under it and the profit probability above it.
 */
public class SimpleHistogramFundView extends View {
    private final List<FundIndexProfitBackBean.FundIndexProfitBackListBean> data = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SimpleHistogramFundView(Context context) {
        this(context, null);
    }

    public SimpleHistogramFundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleHistogramFundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        textPaint.setTextSize(11 * density);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        axisPaint.setColor(Color.parseColor("#DDDDDD"));
        axisPaint.setStrokeWidth(density);
    }

    public void setListData(List<FundIndexProfitBackBean.FundIndexProfitBackListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        float textHeight = textPaint.getTextSize() * 1.5f;
        float top = textHeight;
        float bottom = getHeight() - textHeight;
        double max = 0;
        double min = 0;
        for (FundIndexProfitBackBean.FundIndexProfitBackListBean row : data) {
            double v = row.getAvgProfit() == null ? 0 : row.getAvgProfit();
            max = Math.max(max, v);
            min = Math.min(min, v);
        }
        double range = max - min == 0 ? 1 : max - min;
        float zeroY = (float) (top + (bottom - top) * (max / range));
        canvas.drawLine(0, zeroY, getWidth(), zeroY, axisPaint);
        float slot = getWidth() / (float) data.size();
        float barWidth = slot * 0.4f;
        for (int i = 0; i < data.size(); i++) {
            FundIndexProfitBackBean.FundIndexProfitBackListBean row = data.get(i);
            double v = row.getAvgProfit() == null ? 0 : row.getAvgProfit();
            float cx = slot * i + slot / 2;
            float y = (float) (zeroY - (bottom - top) * (v / range));
            barPaint.setColor(v >= 0 ? Color.parseColor("#E93030") : Color.parseColor("#1BA854"));
            canvas.drawRect(cx - barWidth / 2, Math.min(y, zeroY), cx + barWidth / 2, Math.max(y, zeroY), barPaint);
            if (row.getProfitProbability() != null) {
                canvas.drawText(String.format("%.2f%%", row.getProfitProbability()), cx, Math.min(y, zeroY) - 4, textPaint);
            }
            if (row.getProfitBackYear() != null) {
                canvas.drawText(row.getProfitBackYear(), cx, getHeight() - textPaint.getTextSize() * 0.3f, textPaint);
            }
        }
    }
}
