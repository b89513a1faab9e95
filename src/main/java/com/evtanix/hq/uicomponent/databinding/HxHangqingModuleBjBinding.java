/*
 * Binds the hx_hangqing_module_bj layout, holding its HXUILinearLayout root and the HXUIImageView
 * imgModuleBj found by id. The inflate overloads inflate the tree without attaching, add it to
 * parent on request, and pass the new root to bind. bind throws a NullPointerException naming
 * img_module_bj when that view is missing.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

import org.jetbrains.annotations.NotNull;

public final class HxHangqingModuleBjBinding implements ViewBinding {
    @NotNull
    private final HXUILinearLayout rootView;

    @NotNull
    public final HXUIImageView imgModuleBj;

    private HxHangqingModuleBjBinding(@NotNull HXUILinearLayout rootView, @NotNull HXUIImageView imgModuleBj) {
        this.rootView = rootView;
        this.imgModuleBj = imgModuleBj;
    }

    @Override
    @NotNull
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }

    @NotNull
    public static HxHangqingModuleBjBinding inflate(@NotNull LayoutInflater inflater) {
        return HxHangqingModuleBjBinding.inflate(inflater, (ViewGroup)null, false);
    }

    @NotNull
    public static HxHangqingModuleBjBinding inflate(@NotNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; parent, when non-null,
        // only provides layout params.
        View _v = inflater.inflate(R.layout.hx_hangqing_module_bj, parent, false);

        if (attachToParent) {
            // attachToParent true needs a non-null parent, since addView is called on it without a
            // check.
            parent.addView(_v);
        }

        return HxHangqingModuleBjBinding.bind(_v);
    }

    @NotNull
    public static HxHangqingModuleBjBinding bind(@NotNull View rootView) {
        int id;
        missingId: {
            id = R.id.img_module_bj;
            HXUIImageView imgModuleBj = rootView.findViewById(id);
            if (imgModuleBj == null) {
                break missingId;
            }

            // Reached only when imgModuleBj was found; the root must be an HXUILinearLayout or the
            // cast throws ClassCastException.
            return new HxHangqingModuleBjBinding((HXUILinearLayout) rootView, imgModuleBj);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
