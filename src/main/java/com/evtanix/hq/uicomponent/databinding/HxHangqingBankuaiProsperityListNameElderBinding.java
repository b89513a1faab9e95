/*
 * Binds the hx_hangqing_bankuai_prosperity_list_name_elder layout, which uses the same ids,
 * tv_code and tv_name, and the same view types as the list-name binding above. inflate reads the
 * layout and calls bind, which looks up the two views in order beneath the RelativeLayout root.
 * The binding is built only when both are present; otherwise a NullPointerException names the
 * missing id.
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

public final class HxHangqingBankuaiProsperityListNameElderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final HXUITextView tvCode;
    public final HXUIAutoAdaptContentTextView tvName;

    private HxHangqingBankuaiProsperityListNameElderBinding(RelativeLayout rootView, HXUITextView tvCode, HXUIAutoAdaptContentTextView tvName) {
        this.rootView = rootView;
        this.tvCode = tvCode;
        this.tvName = tvName;
    }

    /**
     * Looks up tv_code first and tv_name second, so when both are absent only tv_code appears in
     * the exception.
     */
    public static HxHangqingBankuaiProsperityListNameElderBinding bind(View rootView) {
        // Stays unassigned on the success path, because that path returns before the throw that
        // reads it.
        int missingId;
        HXUITextView tvCode = (HXUITextView) rootView.findViewById(R.id.tv_code);
        if (tvCode != null) {
            int tvNameId = R.id.tv_name;
            HXUIAutoAdaptContentTextView tvName = (HXUIAutoAdaptContentTextView) rootView.findViewById(tvNameId);
            if (tvName != null) {
                // The root is cast to RelativeLayout only after both children are found, so a
                // missing child is reported before any root cast fails.
                return new HxHangqingBankuaiProsperityListNameElderBinding((RelativeLayout) rootView, tvCode, tvName);
            }
            missingId = tvNameId;
        } else {
            // Branch for a missing tv_code; its id is read again from R here because it was not
            // kept in a local variable.
            missingId = R.id.tv_code;
        }
        // Converts the numeric id to its package:type/entry name so the message names the view
        // that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static HxHangqingBankuaiProsperityListNameElderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiProsperityListNameElderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root; when parent is
        // given, it is used only for layout params here.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_prosperity_list_name_elder, parent, false);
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
