/*
 * Binds a news tag item: a RelativeLayout root with three TextViews for the time, the news type
 * and the title. inflate builds the home_fragment_tag_layout_item tree and optionally adds it to a
 * parent. bind then resolves the three children in a fixed order, and the private constructor runs
 * only when every lookup succeeds.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class HomeFragmentTagLayoutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView homeFragmentFlashTimeTv;

    @NonNull
    public final TextView homeFragmentNewsTypeTv;

    @NonNull
    public final TextView homeNewTitleTv;

    private HomeFragmentTagLayoutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView homeFragmentFlashTimeTv, @NonNull TextView homeFragmentNewsTypeTv,
            @NonNull TextView homeNewTitleTv) {
        this.rootView = rootView;
        this.homeFragmentFlashTimeTv = homeFragmentFlashTimeTv;
        this.homeFragmentNewsTypeTv = homeFragmentNewsTypeTv;
        this.homeNewTitleTv = homeNewTitleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentTagLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is returned unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentTagLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params while leaving
        // attachment to the check below. That check needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.home_fragment_tag_layout_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind performs every child lookup; inflate itself only creates and optionally attaches
        // the root.
        return bind(root);
    }

    @NonNull
    public static HomeFragmentTagLayoutItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in order: time, type, then title. The first that returns null ends the
            // block, and later ones are skipped.
            id = R.id.home_fragment_flash_time_tv;
            TextView homeFragmentFlashTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentFlashTimeTv == null) {
                break missingId;
            }

            id = R.id.home_fragment_news_type_tv;
            TextView homeFragmentNewsTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (homeFragmentNewsTypeTv == null) {
                break missingId;
            }

            // If the time and type views exist but home_new_title_tv does not, id now equals
            // R.id.home_new_title_tv, and that is the name placed in the exception.
            id = R.id.home_new_title_tv;
            TextView homeNewTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (homeNewTitleTv == null) {
                break missingId;
            }

            // The cast relies on the layout's root being a RelativeLayout.
            return new HomeFragmentTagLayoutItemBinding((RelativeLayout) rootView,
                    homeFragmentFlashTimeTv, homeFragmentNewsTypeTv, homeNewTitleTv);
        }
        // Converts the id of the first missing view into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
