/*
 * A base fragment that gathers IComponent views from a view tree into a shared Vector and
 * broadcasts events to them. Collection appends without checking for duplicates, so
 * clearComponents should run before collecting again, and collecting must come before any
 * dispatch. Lifecycle-style events go through dispatchEvent using integer codes. Runtime
 * parameters go straight to every component. Pre-request and pre-stop hooks reach only the
 * components that implement the matching interfaces, and only while QuoteConfigure reports itself
 * enabled.
 */
package com.evtanix.quotes.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evtanix.android.ui.Component;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.component.IComponent;
import com.evtanix.net.RequestUtils;
import com.evtanix.quotes.core.perf.PreRequestActuator;
import com.evtanix.quotes.core.perf.PreRequestInfoUpdater;
import com.evtanix.quotes.core.perf.PreStopActuator;
import com.evtanix.quotes.core.perf.PreTreatmentInfo;
import com.evtanix.quotes.core.setting.QuoteConfigure;
import com.evtanix.util.HqCoreUtils;

import java.util.List;
import java.util.Vector;

public abstract class LifeCycleFragment extends Fragment {

    public static final String NEW_FENSHI_PREFIX = "newfenshi_";
    //请求消息
    public static final int EVENT_REQUEST        = -1;

    /**
     * Filled by collectComponents in view-tree order, which is also the order in which events are
     * dispatched.
     */
    public Vector<IComponent> components = new Vector<>();

    public LifeCycleFragment() {
        super();
    }

    public LifeCycleFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    
    /**
     * Each dispatch method passes a fixed code to dispatchEvent: 1 inflate finished, 2 foreground,
     * 3 background, 4 remove, 5 activity, and EVENT_REQUEST for a request.
     */
    public void dispatchActivity() {
        dispatchEvent(5, components);
    }

    
    public void dispatchBackground() {
        dispatchEvent(3, components);
    }

    
    public void dispatchPageFinishInflate() {
        dispatchEvent(1, components);
    }

    
    public void dispatchForeground() {
        dispatchEvent(2, components);
    }

    
    public void dispatchRemove() {
        dispatchEvent(4, components);
    }

    /**
     * 分发请求消息
     */
    public void dispatchRequest() {
        dispatchEvent(EVENT_REQUEST, components);
    }

    public void clearComponents() {
        components.clear();
    }

    public void collectComponents(View rootView) {
        // A matching view is added as a whole, and its children are not searched, so a component
        // nested inside another component is not collected.
        if (rootView instanceof IComponent) {
            components.add((Component) rootView);
        }
        else if (rootView instanceof ViewGroup) {
            ViewGroup vg  = (ViewGroup) rootView;
            int       len = vg.getChildCount();
            // The walk is depth-first in child-index order.
            for (int i = 0; i < len; i++) {
                collectComponents(vg.getChildAt(i));
            }
        }
    }

    public final void dispatchEvent(int event, List<IComponent> components) {
        if (components == null) {
            return;
        }
        // The size is read once, so a component added by a callback during this loop is not
        // visited in the same pass.
        int len = components.size();
        for (int i = 0; i < len; i++) {
            final IComponent comp = components.get(i);
            switch (event) {
                case 1:

                    // The current UI controller is fetched again for each component.
                    HXUIController currentPage = HqCoreUtils.getCurrentUiController();
                    comp.onPageFinishInflate(currentPage);
                    break;
                case 2:
                    comp.onForeground();
                    break;
                case 3:
                    comp.onBackground();
                    break;
                case 4:
                    comp.onRemove();
                    break;
                case EVENT_REQUEST:
                    // Only components that implement NetWorkClinet are asked to request; others
                    // are skipped.
                    if (comp instanceof NetWorkClinet) {
                        NetWorkClinet nwc = (NetWorkClinet) comp;
                        nwc.request();
                    }
                    break;
                case 5:
                    comp.onActivity();
                    break;
                // Unknown codes do nothing, but the loop still runs over every component.
                default:
                    break;
            }
        }
        // After a request pass over a non-empty list, one background request is sent even when no
        // component was a NetWorkClinet. For example, three plain components still trigger this
        // call once.
        if (len > 0 && event == EVENT_REQUEST) {
            RequestUtils.sendBackgroundRequest(true);
        }
    }

    public void dispatchRuntimeParam(EQParam param) {
        // Every collected component receives the same param object.
        for (IComponent child : components) {
            child.parseRuntimeParam(param);
        }
    }

    public void dispatchPreRequest(PreTreatmentInfo preTreatmentInfo) {
        preRequestComponents(components, preTreatmentInfo);
    }

    public void dispatchPreStop(PreTreatmentInfo preTreatmentInfo) {
        preStopComponents(components, preTreatmentInfo);
    }

    public final void preRequestComponents(List<IComponent> components, PreTreatmentInfo preTreatmentInfo) {
        if (components == null) {
            return;
        }
        int len = components.size();
        for (int i = 0; i < len; i++) {
            final IComponent comp = components.get(i);
            // The configuration is checked for each component on each iteration; while it reports
            // disabled, no component runs a pre-request.
            if (QuoteConfigure.getInstance().isEnabled() && comp instanceof PreRequestActuator) {
                // The info is updated before doPreRequest, so the request sees the latest
                // PreTreatmentInfo.
                if (comp instanceof PreRequestInfoUpdater) {
                    ((PreRequestInfoUpdater) comp).updatePreRequestInfo(preTreatmentInfo);
                }
                ((PreRequestActuator) comp).doPreRequest();
            }
        }
    }

    public final void preStopComponents(List<IComponent> components, PreTreatmentInfo preTreatmentInfo) {
        if (components == null) {
            return;
        }
        int len = components.size();
        for (int i = 0; i < len; i++) {
            final IComponent comp = components.get(i);
            // Pre-stop runs only for PreStopActuator components and only while the configuration
            // is enabled.
            if (QuoteConfigure.getInstance().isEnabled() && comp instanceof PreStopActuator) {
                ((PreStopActuator) comp).doPreStop(preTreatmentInfo);
            }
        }
    }

    public Vector<IComponent> getComponents() {
        // Returns the live Vector rather than a copy, so changes made by callers affect later
        // dispatches.
        return components;
    }
}
