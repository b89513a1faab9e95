/*
 * Wraps the inflated item layout in a holder whose public final fields give typed access to its 11
 * child views, and whose getRoot returns the top-level HXUIRelativeLayout. Both inflate overloads
 * lead into bind. bind looks up each child by id and stops at the first one that is absent,
 * throwing with that id's resource name; otherwise it builds the holder in one constructor call.
 * Every field is set once there, so a holder stays tied to the view tree it was bound from.
 */
package com.evtanix.component.wtauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

@SuppressWarnings("PMD")
public final class WtloginViewBiometicManagerItemBinding implements ViewBinding {
    @NonNull
    private final HXUIRelativeLayout rootView;

    @NonNull
    public final View bindItemBottomLine;

    @NonNull
    public final HXUIButton btBind;

    @NonNull
    public final HXUIImageView checkIcon;

    @NonNull
    public final HXUITextView checkTxt;

    @NonNull
    public final HXUIImageView ivQs;

    @NonNull
    public final HXUIRelativeLayout leftview;

    @NonNull
    public final HXUIRelativeLayout rightview;

    @NonNull
    public final HXUIRelativeLayout rlAccountInfo;

    @NonNull
    public final HXUIRelativeLayout rlHasBind;

    @NonNull
    public final HXUITextView tvAccount;

    @NonNull
    public final HXUITextView tvYyb;

    /**
     * Private so that instances come only from bind, after all 11 lookups have succeeded; the
     * arguments are stored exactly as passed.
     */
    private WtloginViewBiometicManagerItemBinding(@NonNull HXUIRelativeLayout rootView,
            @NonNull View bindItemBottomLine, @NonNull HXUIButton btBind,
            @NonNull HXUIImageView checkIcon, @NonNull HXUITextView checkTxt,
            @NonNull HXUIImageView ivQs, @NonNull HXUIRelativeLayout leftview,
            @NonNull HXUIRelativeLayout rightview, @NonNull HXUIRelativeLayout rlAccountInfo,
            @NonNull HXUIRelativeLayout rlHasBind, @NonNull HXUITextView tvAccount,
            @NonNull HXUITextView tvYyb) {
        this.rootView = rootView;
        this.bindItemBottomLine = bindItemBottomLine;
        this.btBind = btBind;
        this.checkIcon = checkIcon;
        this.checkTxt = checkTxt;
        this.ivQs = ivQs;
        this.leftview = leftview;
        this.rightview = rightview;
        this.rlAccountInfo = rlAccountInfo;
        this.rlHasBind = rlHasBind;
        this.tvAccount = tvAccount;
        this.tvYyb = tvYyb;
    }

    @Override
    @NonNull
    public HXUIRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WtloginViewBiometicManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the item is inflated detached and gets no layout
        // params generated by a parent; attaching it is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WtloginViewBiometicManagerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false makes the inflater return the item's own root rather than
        // parent, so bind searches the item and not the whole container; a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.wtlogin_view_biometic_manager_item, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WtloginViewBiometicManagerItemBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this fixed order, so when several ids are absent only the earliest is
            // reported: with bt_bind and tv_yyb both missing, the break happens with id left at
            // R.id.bt_bind.
            id = R.id.bind_item_bottom_line;
            View bindItemBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bindItemBottomLine == null) {
                break missingId;
            }

            id = R.id.bt_bind;
            // The generic result is cast to the declared type at this assignment, so a view that
            // has this id but is not an HXUIButton throws ClassCastException instead of breaking
            // out.
            HXUIButton btBind = ViewBindings.findChildViewById(rootView, id);
            if (btBind == null) {
                break missingId;
            }

            id = R.id.check_icon;
            HXUIImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.check_txt;
            HXUITextView checkTxt = ViewBindings.findChildViewById(rootView, id);
            if (checkTxt == null) {
                break missingId;
            }

            id = R.id.iv_qs;
            HXUIImageView ivQs = ViewBindings.findChildViewById(rootView, id);
            if (ivQs == null) {
                break missingId;
            }

            id = R.id.leftview;
            HXUIRelativeLayout leftview = ViewBindings.findChildViewById(rootView, id);
            if (leftview == null) {
                break missingId;
            }

            id = R.id.rightview;
            HXUIRelativeLayout rightview = ViewBindings.findChildViewById(rootView, id);
            if (rightview == null) {
                break missingId;
            }

            id = R.id.rl_account_info;
            HXUIRelativeLayout rlAccountInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlAccountInfo == null) {
                break missingId;
            }

            id = R.id.rl_has_bind;
            HXUIRelativeLayout rlHasBind = ViewBindings.findChildViewById(rootView, id);
            if (rlHasBind == null) {
                break missingId;
            }

            id = R.id.tv_account;
            HXUITextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_yyb;
            HXUITextView tvYyb = ViewBindings.findChildViewById(rootView, id);
            if (tvYyb == null) {
                break missingId;
            }

            // Reached only when all 11 lookups returned non-null; the cast requires the layout's
            // top-level view to be an HXUIRelativeLayout.
            return new WtloginViewBiometicManagerItemBinding((HXUIRelativeLayout) rootView,
                    bindItemBottomLine, btBind, checkIcon, checkTxt, ivQs, leftview, rightview,
                    rlAccountInfo, rlHasBind, tvAccount, tvYyb);
        }
        // Runs only after a break, with id holding the missing view's id; getResourceName gives a
        // "package:type/entry" string, so a missing bt_bind reports a name ending in "id/bt_bind".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
