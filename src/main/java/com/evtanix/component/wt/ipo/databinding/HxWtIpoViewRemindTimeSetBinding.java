/*
 * Binds a time-setting layout made of hour and minute PickView widgets inside a linear-layout
 * root. inflate creates the layout and passes its root to bind, and bind may also bind a view
 * inflated elsewhere. bind finds the hour picker and then the minute picker, and builds the
 * binding only if both are present. Otherwise it throws, naming the missing one. Any picker values
 * or listeners are left to the caller.
 */
package com.evtanix.component.wt.ipo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.ipo.timeset.view.PickView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public final class HxWtIpoViewRemindTimeSetBinding implements ViewBinding {
    @NonNull
    private final HXUILinearLayout rootView;

    @NonNull
    public final PickView pickViewHour;

    @NonNull
    public final PickView pickViewMinute;

    private HxWtIpoViewRemindTimeSetBinding(@NonNull HXUILinearLayout rootView,
            @NonNull PickView pickViewHour, @NonNull PickView pickViewMinute) {
        this.rootView = rootView;
        this.pickViewHour = pickViewHour;
        this.pickViewMinute = pickViewMinute;
    }

    @Override
    @NonNull
    public HXUILinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtIpoViewRemindTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the null parent means no layout params come from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtIpoViewRemindTimeSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is left off so the inflater returns the layout root; with it on, the inflater
        // would return the parent.
        View root = inflater.inflate(R.layout.hx_wt_ipo_view_remind_time_set, parent, false);
        // attachToParent true with a null parent fails at addView, so the two arguments must be
        // consistent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtIpoViewRemindTimeSetBinding bind(@NonNull View rootView) {
        // Holds the id being searched for, so a break leaves it on the missing picker. If
        // pick_view_hour is absent, pick_view_minute is never searched.
        int id;
        missingId: {
            id = R.id.pick_view_hour;
            // The declared PickView type sets the cast; a view of another class under this id
            // throws ClassCastException rather than returning null.
            PickView pickViewHour = ViewBindings.findChildViewById(rootView, id);
            if (pickViewHour == null) {
                break missingId;
            }

            id = R.id.pick_view_minute;
            PickView pickViewMinute = ViewBindings.findChildViewById(rootView, id);
            if (pickViewMinute == null) {
                break missingId;
            }

            // The root must be an HXUILinearLayout, or the cast throws ClassCastException.
            return new HxWtIpoViewRemindTimeSetBinding((HXUILinearLayout) rootView, pickViewHour,
                    pickViewMinute);
        }
        // Maps the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
