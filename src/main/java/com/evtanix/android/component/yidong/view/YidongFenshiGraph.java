/*
 * A time-share graph that passes its main and minor marker-creation callbacks to one settable
 * listener; while no listener is set they are dropped. YidongFenshiComponent sets itself as the
 * listener when it builds this graph.
 */
package com.evtanix.android.component.yidong.view;

import com.evtanix.android.component.curve.view.CurveCursor;
import com.evtanix.android.component.curve.view.FenshiGraph;
import com.evtanix.android.component.curve.view.listener.INotifyCreateFlagViewListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 异动分时图
 */

public class YidongFenshiGraph extends FenshiGraph implements INotifyCreateFlagViewListener {

    /**
     * Only one listener is held; setListener replaces any earlier one.
     */
    public INotifyCreateFlagViewListener listener;

    /**
     * The mode may be null, as YidongFenshiComponent passes it.
     */
    public YidongFenshiGraph(CurveCursor.Mode mode, int verticalCount, int horizontalCount) {
        super(mode, verticalCount, horizontalCount);
    }

    @Override
    public void notifyCreateMainView(int size, ArrayList<HashMap<String, Object>> dataList) {
        if (listener != null) {
            listener.notifyCreateMainView(size, dataList);
        }
    }

    @Override
    public void notifyCreateMinorView(int size, ArrayList<HashMap<String, Object>> dataList) {
        if (listener != null) {
            listener.notifyCreateMinorView(size, dataList);
        }
    }

    public void setListener(INotifyCreateFlagViewListener listener) {
        this.listener = listener;
    }
}
