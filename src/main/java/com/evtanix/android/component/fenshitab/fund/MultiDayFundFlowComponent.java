/*
 * Shows a multi-day fund flow chart, but only while Level2Service reports isHsEnabled; both
 * visibility and requests check that flag. Its presenter is created with this view when the object
 * is built and is given runtime parameters and request calls. receive turns a table struct into
 * MultiDayFundFlowData, then posts the chart update and the unit and update-time callbacks to the
 * UI thread. The component registers with QueueManagement for an instance id, and onRemove drops
 * both listeners and unregisters it.
 */
package com.evtanix.android.component.fenshitab.fund;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.android.component.fenshitab.fund.model.MultiDayFundFlowData;
import com.evtanix.android.component.fenshitab.fund.presenter.IMultiDayFundFlowPresenter;
import com.evtanix.android.component.fenshitab.fund.presenter.MultiDayFundFlowPresenterImpl;
import com.evtanix.android.component.fenshitab.fund.view.IMultiDayFundFlowView;
import com.evtanix.android.component.fenshitab.fund.view.MultiDayFundFlowView;
import com.evtanix.android.component.fenshitab.interfaces.OnFundFlowUnitChangeListener;
import com.evtanix.android.component.fenshitab.interfaces.TabNetWorkClient;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

public class MultiDayFundFlowComponent extends LinearLayout implements Component, IMultiDayFundFlowView, TabNetWorkClient {

    /**
     * Created during construction, so it exists before inflation and before parseRuntimeParam can
     * be called.
     */
    public IMultiDayFundFlowPresenter presenter = new MultiDayFundFlowPresenterImpl(this);

    public MultiDayFundFlowView flowView;

    public OnFundFlowUnitChangeListener unitListener;

    public LinearLayout flowContainer;
    /**
     * Receives the update-time text from each table received; onRemove clears it.
     */
    public OnUpdateTimeChangeListener timeChangeListener;

    public MultiDayFundFlowComponent(Context context) {
        super(context);
    }

    /**
     * 更新该view的可见性
     */
    public void updateVisibility() {
        // The flag is read inside the posted task, so visibility follows its value at the time the
        // task runs; flowContainer must already be set by init.
        GlobalHandler.post(() -> {
            boolean isHsEnable = HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled();
            if (!isHsEnable) {
                flowContainer.setVisibility(GONE);
            } else {
                flowContainer.setVisibility(VISIBLE);
            }
        });
    }

    /**
     * Calls register on every call and returns -1 when the queue is full.
     */
    @Override
    public int getInstanceId() {
        try {
            return QueueManagement.getInstance().register(this);
        } catch (QueueFullException e) {
            Logger.e(e);
        }
        return -1;
    }

    /**
     * Called from onFinishInflate, so both fields stay null until inflation is done.
     */
    @Override
    public void init() {
        flowContainer = findViewById(R.id.multiday_fundflow);
        flowView = findViewById(R.id.fund_multi_day_view);
    }

    public MultiDayFundFlowComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int OnNotifyProcess(String data) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController controller) {

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        init();
        initTheme();
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
        updateVisibility();
    }

    /**
     * Clears the chart and reports the fixed unit values 2 and 10000 to the listener until new
     * data arrives.
     */
    @Override
    public void onActivity() {
        if (flowView != null) {
            flowView.clearData();
        }
        if (unitListener != null) {
            unitListener.onUnitChanged(2, 10000);
        }
    }

    /**
     * Clears the listeners before unregistering, so a late receive only updates the chart and
     * calls no listener.
     */
    @Override
    public void onRemove() {
        removeTimeChangeListener();
        removeUnitListener();
        QueueManagement.getInstance().unregister(this);
    }

    /**
     * Removes request 1228 for the current page under the id returned by getInstanceId, which
     * calls register again.
     */
    @Override
    public void onRequestRemove() {
        RequestUtils.removeRequest(HqCoreUtils.getCurPageId(), 1228, getInstanceId());
    }

    @Override
    public void parseRuntimeParam(EQParam p) {
        presenter.parseRuntimeParam(p);
    }

    /**
     * Only table structs are handled, and nothing happens before flowView is found. Parsing runs
     * on the calling thread, while the chart and listener updates are posted with View.post onto
     * the UI thread.
     */
    @Override
    public void receive(StuffBaseStruct data) {
        if (data instanceof StuffTableStruct) {
            StuffTableStruct table = (StuffTableStruct) data;
            if (flowView != null) {
                MultiDayFundFlowData flowData = new MultiDayFundFlowData(table);
                String updateTime = flowData.getUpdateTimeText();
                post(new Runnable() {
                    @Override
                    public void run() {
                        flowView.setMultiDayFundFlowData(flowData);
                        if (unitListener != null) {
                            unitListener.onUnitChanged(2, flowData.getUnit());
                        }
                        if (timeChangeListener != null) {
                            timeChangeListener.onUpdateTimeChange(updateTime);
                        }
                    }
                });
            }
        }
    }

    /**
     * Uses the same Level2Service flag as updateVisibility, so a hidden container is never asked
     * for data.
     */
    @Override
    public void request() {
        boolean isHsEnable = HQRuntime.INSTANCE.getHQService(Level2Service.class).isHsEnabled();
        if (isHsEnable) {
            presenter.request();
        }
    }

    @Override
    public void initTheme() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }


    public void removeUnitListener() {
        unitListener = null;
    }

    public void setUnitListener(OnFundFlowUnitChangeListener l) {
        unitListener = l;
    }

    public void setOnUpdateTimeChangeListener(OnUpdateTimeChangeListener l) {
        timeChangeListener = l;
    }

    public void removeTimeChangeListener() {
        timeChangeListener = null;
    }

    /**
     * Callback for the update-time text taken from each received table, delivered on the UI
     * thread.
     */
    public interface OnUpdateTimeChangeListener {
        void onUpdateTimeChange(String updateTime);
    }

}
