/*
 * Binds the hx_wt_view_firstpage_title_bar layout, whose root must be a WeiTuoFirstPageTitleBar
 * containing tab text views for normal, option and rzrq. inflate inflates the resource and passes
 * its root to bind. bind looks up the three tabs in order and casts the root only after all are
 * found. A missing tab ends the lookups with a NullPointerException that names its id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.titlebar.WeiTuoFirstPageTitleBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtViewFirstpageTitleBarBinding implements ViewBinding {
    /**
     * Unlike the other title bar bindings, this uses the concrete WeiTuoFirstPageTitleBar type, so
     * the layout root must be that class or a subclass of it.
     */
    @NonNull
    private final WeiTuoFirstPageTitleBar rootView;

    /**
     * 普通
     */
    @NonNull
    public final HXUITextView tvTabNormal;

    /**
     * 期权
     */
    @NonNull
    public final HXUITextView tvTabOption;

    /**
     * 融资融券
     */
    @NonNull
    public final HXUITextView tvTabRzrq;

    private HxWtViewFirstpageTitleBarBinding(@NonNull WeiTuoFirstPageTitleBar rootView,
                                             @NonNull HXUITextView tvTabNormal,
                                             @NonNull HXUITextView tvTabOption,
                                             @NonNull HXUITextView tvTabRzrq) {
        this.rootView = rootView;
        this.tvTabNormal = tvTabNormal;
        this.tvTabOption = tvTabOption;
        this.tvTabRzrq = tvTabRzrq;
    }

    @Override
    @NonNull
    public WeiTuoFirstPageTitleBar getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtViewFirstpageTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewFirstpageTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not the parent, reaches bind. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.hx_wt_view_firstpage_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewFirstpageTitleBarBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so that the thrown message names the missing tab.
        int id;
        missingId:
        {
            // Lookups search only below rootView, so a tab id placed on the root itself would not
            // be found.
            id = R.id.tv_tab_normal;
            HXUITextView tvTabNormal = ViewBindings.findChildViewById(rootView, id);
            if (tvTabNormal == null) {
                break missingId;
            }

            id = R.id.tv_tab_option;
            HXUITextView tvTabOption = ViewBindings.findChildViewById(rootView, id);
            if (tvTabOption == null) {
                break missingId;
            }

            id = R.id.tv_tab_rzrq;
            HXUITextView tvTabRzrq = ViewBindings.findChildViewById(rootView, id);
            if (tvTabRzrq == null) {
                break missingId;
            }

            // The cast comes last, so missing tabs are reported before a wrong root type causes a
            // ClassCastException.
            return new HxWtViewFirstpageTitleBarBinding((WeiTuoFirstPageTitleBar) rootView,
                    tvTabNormal, tvTabOption, tvTabRzrq);
        }
        // Example: if tv_tab_normal is missing, no other tab is searched and the message names
        // tv_tab_normal.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
