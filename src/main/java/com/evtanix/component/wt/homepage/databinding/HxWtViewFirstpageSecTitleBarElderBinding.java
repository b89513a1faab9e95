/*
 * Binds the hx_wt_view_firstpage_sec_title_bar_elder layout, whose root is an
 * AbsWeiTuoFirstPageTitleBar holding three tab text views: normal, option and rzrq. inflate
 * inflates the resource and passes its root to bind. bind finds the tabs by id in that order, then
 * casts the root and builds the instance. If any tab is missing, lookups stop and a
 * NullPointerException names the first missing id.
 */
package com.evtanix.component.wt.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.component.wt.homepage.titlebar.AbsWeiTuoFirstPageTitleBar;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

/**
 * 交易首页 标题容器
 */
public final class HxWtViewFirstpageSecTitleBarElderBinding implements ViewBinding {
    /**
     * Typed as the abstract title bar, so any subclass used as the layout root passes the cast in
     * bind.
     */
    @NonNull
    private final AbsWeiTuoFirstPageTitleBar rootView;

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

    private HxWtViewFirstpageSecTitleBarElderBinding(@NonNull AbsWeiTuoFirstPageTitleBar rootView,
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
    public AbsWeiTuoFirstPageTitleBar getRoot() {
        return rootView;
    }

    @NonNull
    public static HxWtViewFirstpageSecTitleBarElderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HxWtViewFirstpageSecTitleBarElderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the return value as the layout root that
        // bind expects. A true attachToParent requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.hx_wt_view_firstpage_sec_title_bar_elder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HxWtViewFirstpageSecTitleBarElderBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so the error path reports exactly the tab that was
        // absent.
        int id;
        missingId:
        {
            id = R.id.tv_tab_normal;
            // findChildViewById searches below rootView only and returns null when rootView has no
            // children, which sends control to the error path.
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

            // The root cast happens only after all three tabs are found; a root that is not an
            // AbsWeiTuoFirstPageTitleBar then throws ClassCastException.
            return new HxWtViewFirstpageSecTitleBarElderBinding((AbsWeiTuoFirstPageTitleBar) rootView,
                    tvTabNormal, tvTabOption, tvTabRzrq);
        }
        // Example: if only tv_tab_rzrq is missing, id is R.id.tv_tab_rzrq and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
