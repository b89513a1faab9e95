/*
 * Shows a distribution graph and a count layout fed by a ZhangDieFenBuProcessor, with this
 * component registered as the processor's callback. After inflation it fires one immediate
 * request. Periodic polling runs only between onForeground and onBackground, and onRemove ends it.
 * The graph stays hidden until the first result arrives.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.us;

import android.content.Context;
import android.util.AttributeSet;

import com.evtanix.hq.uicomponent.hkus.zdfb.AbsZhangDieFenBuComponent;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuBean;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuGraph;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuHeader;
import com.evtanix.hq.uicomponent.hkus.zdfb.common.ZhangDieFenBuProcessor;
import com.evtanix.hquiwidget.zhangdie.ZhangDieParentLayout;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

/**
 * 美股涨跌分布页面
 */
public class USZhangDieFenBuComponent extends AbsZhangDieFenBuComponent implements ZhangDieFenBuProcessor.ZhangDieFenBuCallback {

    private ZhangDieFenBuHeader mHeader;
    private ZhangDieFenBuGraph mGraph;
    private ZhangDieFenBuProcessor mProcessor;

    private ZhangDieParentLayout mZhangDieParentLayout;

    public USZhangDieFenBuComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化请求、刷新类
     */
    private void initProcessor() {
        // onBackground, onForeground and onRemove dereference mProcessor, so they assume
        // onPageFinishInflate has already run.
        mProcessor = new ZhangDieFenBuProcessor();
        mProcessor.setCallback(this);
        // This is a single one-shot request; it does not start the 30-second polling loop, which
        // only sendRequest does.
        mProcessor.requestZhangDie();
    }

    /**
     * 初始化主题
     */
    private void initTheme() {
        if (isVisible()) {
            mHeader.setTheme();
            mGraph.setTheme();
        }
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        mHeader = (ZhangDieFenBuHeader) findViewById(R.id.zdfb_header);
        mGraph = (ZhangDieFenBuGraph) findViewById(R.id.zdfb_graph);
        mZhangDieParentLayout = (ZhangDieParentLayout) findViewById(R.id.market_state_zd_view);
        mGraph.setVisibility(GONE);
    }

    @Override
    public void onBackground() {
        super.onBackground();
        mProcessor.stopRequest();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // Polling restarts only when the page is visible; a hidden page gets no refresh until a
        // later foreground call.
        if (isVisible()) {
            mProcessor.sendRequest();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {
        super.onPageFinishInflate(controller);
        initProcessor();
        initTheme();
    }

    @Override
    public void onReceiveData(ZhangDieFenBuBean bean) {
        // The graph is shown and filled before the count check, so the distribution still displays
        // when the gained/drop section is null.
        mGraph.setVisibility(VISIBLE);
        mGraph.showDistributionData(bean);

        ZhangDieFenBuBean.GainedDropCountBean currentGainVsDropCount = bean.getGainedDropCount();
        if (currentGainVsDropCount == null) {
            return;
        }
        if (bean.getGainedDropCount() != null) {
            mZhangDieParentLayout.updateZhangDie(currentGainVsDropCount.getGainedCount(), bean.getGainedDropCount().getDropCount(), bean.getGainedDropCount().getDrawCount());
        }
    }

    @Override
    public void onRemove() {
        super.onRemove();
        mProcessor.destroy();
    }


}
