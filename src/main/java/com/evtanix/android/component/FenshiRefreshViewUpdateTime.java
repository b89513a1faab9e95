/*
 * Refresh bar that shows the last update time and forwards refresh clicks. The owner wires in a
 * CurveSurfaceView and a FenShiHeadLineComponent through the setters. A click on the refresh view
 * asks both to request again, and updateRequestTime, from the surface view's callback interface,
 * stamps the current time.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.curve.view.CurveSurfaceView;
import com.evtanix.android.component.fenshitab.component.FenShiHeadLineComponent;
import com.evtanix.plat.android.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分时刷新按钮及更新时间
 */
public class FenshiRefreshViewUpdateTime extends LinearLayout implements View.OnClickListener,
        CurveSurfaceView.CurveSurfaceViewRequestUpdateTime {

    public TextView updateTimeView;

    /**
     * A single formatter shared by all instances; an update at 9:05 shows as 更新于:09:05.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    public View refreshView;

    public CurveSurfaceView surfaceView;

    public FenShiHeadLineComponent hkHeadline;

    public FenshiRefreshViewUpdateTime(Context context) {
        super(context);
    }

    public FenshiRefreshViewUpdateTime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        refreshView = findViewById(R.id.refreshView);
        // The layout must contain refreshView, since it is used without a null check; the time
        // view is optional.
        refreshView.setOnClickListener(this);
        updateTimeView = (TextView) findViewById(R.id.update_time);
        if (updateTimeView != null) {
            updateTimeView.setText("更新于:--");
        }
    }

    @Override
    public void updateRequestTime() {
        if (null != updateTimeView) {
            updateTimeView.setText("更新于:" + timeFormat.format(new Date(System.currentTimeMillis())));
        }

    }

    @Override
    public void onClick(View view) {
        // Each of the two targets is optional, and a null one is skipped. Clicks from any other
        // view go to the stock diary instead.
        if (view == refreshView) {
            if (null != surfaceView) {
                surfaceView.notifyRequest();
            }
            if (null != hkHeadline) {
                hkHeadline.requestNow();
            }
        } else {
            // 进日记
            if (null != hkHeadline) {
                hkHeadline.gotoStockDiary();
            }
        }
    }

    public FenShiHeadLineComponent getHkHeadline() {
        return hkHeadline;
    }

    public void setHkHeadline(FenShiHeadLineComponent hkHeadline) {
        this.hkHeadline = hkHeadline;
    }

    public void setSurfaceView(CurveSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }
}
