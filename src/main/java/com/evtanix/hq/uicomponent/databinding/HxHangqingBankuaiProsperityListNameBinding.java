/*
 * Holds typed references to the two text views of the hx_hangqing_bankuai_prosperity_list_name
 * layout, tv_code and tv_name, together with its RelativeLayout root. inflate reads the layout and
 * passes the root to bind. bind finds tv_code and then tv_name, and either returns the binding or
 * throws a NullPointerException that names the first id not found.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiProsperityListNameBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final HXUITextView tvCode;
    public final HXUIAutoAdaptContentTextView tvName;

    private HxHangqingBankuaiProsperityListNameBinding(RelativeLayout rootView, HXUITextView tvCode, HXUIAutoAdaptContentTextView tvName) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    /**
     * rootView must be the inflated RelativeLayout root; each child is found beneath it, and the
     * root itself is cast at the end.
     */
    public static HxHangqingBankuaiProsperityListNameBinding bind(View rootView) {
        // Holds the id to report when a lookup returns null; it is assigned only on the failure
        // branches.
        int missingId;
        HXUITextView tvCode = (HXUITextView) rootView.findViewById(R.id.tv_code);
        if (tvCode != null) {
            int tvNameId = R.id.tv_name;
            HXUIAutoAdaptContentTextView tvName = (HXUIAutoAdaptContentTextView) rootView.findViewById(tvNameId);
            if (tvName != null) {
                // Both children exist; the root is cast to RelativeLayout, so a root of any other
                // class throws ClassCastException here.
                return new HxHangqingBankuaiProsperityListNameBinding((RelativeLayout) rootView, tvCode, tvName);
            }
            missingId = tvNameId;
        } else {
            // tv_code was not found, so tv_name is never looked up and tv_code is the one
            // reported.
            missingId = R.id.tv_code;
        }
        // Shared exit for both failures; getResourceName turns missingId into a readable
        // package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static HxHangqingBankuaiProsperityListNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityListNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's root, which bind needs; the
        // optional attach to parent happens on the next step.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_list_name, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
