/*
 * Wraps an inflated layout with a RelativeLayout root in typed references to eleven child views.
 * These are three numbered LinearLayout and TextView pairs, two plain views, a LinearLayoutCompat,
 * an ImageView and one more TextView. The inflate overloads delegate to bind, which resolves each
 * ID in turn and builds the binding only when every view is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the first missing ID.
 */
package com.obdatro.business.opening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.business.opening.R;

/**
 * Immutable holder: every view field is public final and assigned once, in the private
 * constructor.
 */
public final class OpeningDialogLcStartVideoLayoutBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, since bind casts the root to it and a different root class throws
     * ClassCastException.
     */
    @NonNull private final RelativeLayout rootView;

    @NonNull public final View openingAdviceBottomView;

    @NonNull public final LinearLayout openingAdviceOneLl;

    @NonNull public final TextView openingAdviceOneTv;

    @NonNull public final LinearLayout openingAdviceThreeLl;

    @NonNull public final TextView openingAdviceThreeTv;

    @NonNull public final View openingAdviceTopView;

    @NonNull public final LinearLayout openingAdviceTwoLl;

    @NonNull public final TextView openingAdviceTwoTv;

    /**
     * Typed as the AppCompat LinearLayoutCompat. A framework LinearLayout under this ID is not a
     * subclass of it, so the lookup's cast would fail.
     */
    @NonNull public final LinearLayoutCompat openingDialogStartVideoCenterLlc;

    @NonNull public final ImageView openingDialogStartVideoPeopleIv;

    @NonNull public final TextView tvOpeningStartVideo;

    /**
     * Parameter order mirrors the field order and bind's constructor call. The numbered groups
     * appear as One, Three, Top, Two, so match arguments by name, not by number.
     */
    private OpeningDialogLcStartVideoLayoutBinding(
        @NonNull RelativeLayout rootView,
        @NonNull View openingAdviceBottomView,
        @NonNull LinearLayout openingAdviceOneLl,
        @NonNull TextView openingAdviceOneTv,
        @NonNull LinearLayout openingAdviceThreeLl,
        @NonNull TextView openingAdviceThreeTv,
        @NonNull View openingAdviceTopView,
        @NonNull LinearLayout openingAdviceTwoLl,
        @NonNull TextView openingAdviceTwoTv,
        @NonNull LinearLayoutCompat openingDialogStartVideoCenterLlc,
        @NonNull ImageView openingDialogStartVideoPeopleIv,
        @NonNull TextView tvOpeningStartVideo) {
        this.rootView = rootView;
        this.openingAdviceBottomView = openingAdviceBottomView;
        this.openingAdviceOneLl = openingAdviceOneLl;
        this.openingAdviceOneTv = openingAdviceOneTv;
        this.openingAdviceThreeLl = openingAdviceThreeLl;
        this.openingAdviceThreeTv = openingAdviceThreeTv;
        this.openingAdviceTopView = openingAdviceTopView;
        this.openingAdviceTwoLl = openingAdviceTwoLl;
        this.openingAdviceTwoTv = openingAdviceTwoTv;
        this.openingDialogStartVideoCenterLlc = openingDialogStartVideoCenterLlc;
        this.openingDialogStartVideoPeopleIv = openingDialogStartVideoPeopleIv;
        this.tvOpeningStartVideo = tvOpeningStartVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpeningDialogLcStartVideoLayoutBinding inflate(
        @NonNull LayoutInflater inflater) {
        // Inflates with no parent; the root carries no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpeningDialogLcStartVideoLayoutBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own root for bind. The
        // explicit addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.opening_dialog_lc_start_video_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpeningDialogLcStartVideoLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the throw, with id left at the failing
        // value.
        missingId: {
            id = R.id.opening_advice_bottom_view;
            View openingAdviceBottomView = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceBottomView == null) {
                break missingId;
            }

            // Lookups follow the field order, for example the top view is checked after the three
            // TextView and before the two LinearLayout. This order decides which ID is reported
            // when several are missing.
            id = R.id.opening_advice_one_ll;
            LinearLayout openingAdviceOneLl = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceOneLl == null) {
                break missingId;
            }

            id = R.id.opening_advice_one_tv;
            TextView openingAdviceOneTv = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceOneTv == null) {
                break missingId;
            }

            id = R.id.opening_advice_three_ll;
            LinearLayout openingAdviceThreeLl = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceThreeLl == null) {
                break missingId;
            }

            id = R.id.opening_advice_three_tv;
            TextView openingAdviceThreeTv = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceThreeTv == null) {
                break missingId;
            }

            id = R.id.opening_advice_top_view;
            View openingAdviceTopView = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceTopView == null) {
                break missingId;
            }

            id = R.id.opening_advice_two_ll;
            LinearLayout openingAdviceTwoLl = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceTwoLl == null) {
                break missingId;
            }

            id = R.id.opening_advice_two_tv;
            TextView openingAdviceTwoTv = ViewBindings.findChildViewById(rootView, id);
            if (openingAdviceTwoTv == null) {
                break missingId;
            }

            id = R.id.opening_dialog_start_video_center_llc;
            LinearLayoutCompat openingDialogStartVideoCenterLlc = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogStartVideoCenterLlc == null) {
                break missingId;
            }

            id = R.id.opening_dialog_start_video_people_iv;
            ImageView openingDialogStartVideoPeopleIv = ViewBindings.findChildViewById(rootView, id);
            if (openingDialogStartVideoPeopleIv == null) {
                break missingId;
            }

            // Last lookup. If only this view is missing, every earlier lookup has already run and
            // the error names tv_opening_start_video.
            id = R.id.tv_opening_start_video;
            TextView tvOpeningStartVideo = ViewBindings.findChildViewById(rootView, id);
            if (tvOpeningStartVideo == null) {
                break missingId;
            }

            // The RelativeLayout cast sits after all ID checks, so missing children are reported
            // ahead of a wrong root type.
            return new OpeningDialogLcStartVideoLayoutBinding((RelativeLayout) rootView,
                                                              openingAdviceBottomView, openingAdviceOneLl, openingAdviceOneTv, openingAdviceThreeLl,
                                                              openingAdviceThreeTv, openingAdviceTopView, openingAdviceTwoLl, openingAdviceTwoTv,
                                                              openingDialogStartVideoCenterLlc, openingDialogStartVideoPeopleIv, tvOpeningStartVideo);
        }
        // Turns the failing int ID into its full resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
