/*
 * Binds the fm_home_title_default layout, a RelativeLayout whose public fields hold five views:
 * the btn_mine CycleImageView, the btn_msg and img_msg_dot ImageViews, the layout_msg FrameLayout
 * and an IOSSearchView. Instances come only from the inflate overloads or from bind. bind finds
 * all five children in order and throws for the first missing one, so every field of a returned
 * binding is set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;
import com.torvotra.ui.common.IOSSearchView;

public final class FmHomeTitleDefaultBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CycleImageView btnMine;

    @NonNull
    public final ImageView btnMsg;

    @NonNull
    public final ImageView imgMsgDot;

    @NonNull
    public final FrameLayout layoutMsg;

    @NonNull
    public final IOSSearchView searchView;

    private FmHomeTitleDefaultBinding(@NonNull RelativeLayout rootView,
            @NonNull CycleImageView btnMine,
            @NonNull ImageView btnMsg, @NonNull ImageView imgMsgDot, @NonNull FrameLayout layoutMsg,
            @NonNull IOSSearchView searchView) {
        this.rootView = rootView;
        this.btnMine = btnMine;
        this.btnMsg = btnMsg;
        this.imgMsgDot = imgMsgDot;
        this.layoutMsg = layoutMsg;
        this.searchView = searchView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmHomeTitleDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmHomeTitleDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView places the view as attaching would.
        // It also keeps the returned root as the inflated view itself rather than the parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.fm_home_title_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmHomeTitleDefaultBinding bind(@NonNull View rootView) {
        int id;
        // btn_mine is searched first and search_view last. A break at any step leaves id on that
        // step's view, and later views are not searched.
        missingId: {
            id = R.id.btn_mine;
            CycleImageView btnMine = ViewBindings.findChildViewById(rootView, id);
            if (btnMine == null) {
                break missingId;
            }

            id = R.id.btn_msg;
            ImageView btnMsg = ViewBindings.findChildViewById(rootView, id);
            if (btnMsg == null) {
                break missingId;
            }

            id = R.id.img_msg_dot;
            ImageView imgMsgDot = ViewBindings.findChildViewById(rootView, id);
            if (imgMsgDot == null) {
                break missingId;
            }

            id = R.id.layout_msg;
            FrameLayout layoutMsg = ViewBindings.findChildViewById(rootView, id);
            if (layoutMsg == null) {
                break missingId;
            }

            id = R.id.search_view;
            // The found view must be an IOSSearchView. An element with this id of another class
            // makes the implicit cast throw ClassCastException instead of reaching the missing-id
            // error.
            IOSSearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            return new FmHomeTitleDefaultBinding((RelativeLayout) rootView, btnMine, btnMsg,
                    imgMsgDot, layoutMsg, searchView);
        }
        // Example: with img_msg_dot absent, the message is the prefix plus the resource name of
        // R.id.img_msg_dot.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
