/*
 * Hosts the rise/fall distribution header and bar graph in a vertical layout and links them to a
 * processor that polls for data. Results arrive through the processor callback in onReceiveData,
 * which either shows the header's default view and hides the graph, or fills both. The host drives
 * the lifecycle: onForeground starts polling only while the view is visible, onBackground stops
 * it, and onRemove cancels the in-flight request.
 */
package com.evtanix.android.component.hangqing.zdfb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuData;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuHeader;
import com.evtanix.plat.android.R;

/**
 * A股-沪深-涨跌分布-视图
 */
public class ZhangDieFenBuComponent extends LinearLayout implements ZhangDieFenBuProcessor.ZhangDieFenBuCallback {

    public ZhangDieFenBuProcessor processor;
    public ZhangDieFenBuHeader header;
    public ZhangDieFenBuGraph graph;

    public ZhangDieFenBuComponent(@NonNull Context context) {
        this(context, null);
    }

    public ZhangDieFenBuComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhangDieFenBuComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views are inflated before the processor exists, so header and graph are ready before
        // any callback could arrive.
        initView(context);
        initProcessor();
    }

    public final void initProcessor() {
        processor = new ZhangDieFenBuProcessor();
        processor.setCallback(this);
    }

    public final void initView(final Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.hq_hushen_zdfb_layout, this, true);
        header = (ZhangDieFenBuHeader) findViewById(R.id.zdfb_header);
        graph = (ZhangDieFenBuGraph) findViewById(R.id.zdfb_graph);
    }

    public final boolean isComponentVisible() {
        return getVisibility() == VISIBLE;
    }

    public void onBackground() {
        // Clearing the handler also drops any data message already queued, so no update reaches
        // the views while backgrounded.
        processor.stopPolling();
    }

    public void onForeground() {
        if (isComponentVisible()) {
            processor.startPolling();
        }
    }

    @Override
    public void onReceiveData(ZhangDieFenBuData data) {
        // A null here resets the header to its default view and removes the graph from layout with
        // GONE, not just hiding it.
        if (data == null) {
            header.showDefaultView();
            graph.setVisibility(GONE);
        } else {
            header.showRiseAndFallView(data);
            graph.setVisibility(VISIBLE);
            graph.showDistributionData(data);
        }
    }

    public void onRemove() {
        processor.stopRequest();
    }

    public void setTheme() {
        // Hidden components skip theming entirely; another setTheme call is needed once the view
        // is shown again.
        if (!isComponentVisible()) {
            return;
        }

        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_bg));
        header.setTheme();
        graph.setTheme();
    }
}
