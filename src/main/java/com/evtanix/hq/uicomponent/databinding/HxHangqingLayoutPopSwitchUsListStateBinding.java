/*
 * Binds the hx_hangqing_layout_pop_switch_us_list_state layout: an HXUILinearLayout root plus
 * llContent, a second HXUILinearLayout found by the ll_content id. inflate builds the tree
 * unattached, optionally adds it to parent, and calls bind. bind throws a NullPointerException
 * naming ll_content when that view is absent.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

import org.jetbrains.annotations.NotNull;

public final class HxHangqingLayoutPopSwitchUsListStateBinding implements ViewBinding {
    @NotNull
    private final HXUILinearLayout rootView;

    @NotNull
    public final HXUILinearLayout llContent;

    private HxHangqingLayoutPopSwitchUsListStateBinding(@NotNull HXUILinearLayout rootView, @NotNull HXUILinearLayout llContent) {
        this.rootView = rootView;
        this.llContent = llContent;
    }

    @Override
    @NotNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static HxHangqingLayoutPopSwitchUsListStateBinding inflate(@NotNull LayoutInflater inflater) {
        return HxHangqingLayoutPopSwitchUsListStateBinding.inflate(inflater, (ViewGroup)null, false);
    }

    @NotNull
    public static HxHangqingLayoutPopSwitchUsListStateBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View _v = inflater.inflate(R.layout.hx_hangqing_layout_pop_switch_us_list_state, parent, false);

        if (attachToParent) {
            // attachToParent true requires a non-null parent; bind still receives the inflated
            // root, not parent.
            parent.addView(_v);
        }

        return HxHangqingLayoutPopSwitchUsListStateBinding.bind(_v);
    }

    @NotNull
    public static HxHangqingLayoutPopSwitchUsListStateBinding bind(@NotNull View rootView) {
        int id;
        missingId: {
            id = R.id.ll_content;
            // findViewById also checks the root itself, so llContent is the root only if the root
            // carries the ll_content id.
            HXUILinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            // The cast to HXUILinearLayout happens after the lookup, so a wrong root type surfaces
            // as ClassCastException rather than as the missing-id message.
            return new HxHangqingLayoutPopSwitchUsListStateBinding((HXUILinearLayout) rootView, llContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
