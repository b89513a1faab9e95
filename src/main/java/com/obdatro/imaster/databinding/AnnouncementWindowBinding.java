/*
 * Binds the announcement_window layout by finding its button and two text views by ID, so callers
 * get typed, non-null references. inflate builds the tree and hands its root to bind, which can
 * also be called directly with an existing view. bind checks the three children in turn and
 * throws, naming the missing ID, if any is absent, so it never returns a partial binding.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class AnnouncementWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buAnnounceNegativeBtn;

    @NonNull
    public final TextView tvAnnounceContent;

    @NonNull
    public final TextView tvAnnounceTitle;

    private AnnouncementWindowBinding(@NonNull LinearLayout rootView,
            @NonNull Button buAnnounceNegativeBtn, @NonNull TextView tvAnnounceContent,
            @NonNull TextView tvAnnounceTitle) {
        this.rootView = rootView;
        this.buAnnounceNegativeBtn = buAnnounceNegativeBtn;
        this.tvAnnounceContent = tvAnnounceContent;
        this.tvAnnounceTitle = tvAnnounceTitle;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static AnnouncementWindowBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AnnouncementWindowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false, so the returned view is this layout's root and not the parent.
        // Attaching happens next, and needs a non-null parent when it is requested.
        View root = inflater.inflate(R.layout.announcement_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static AnnouncementWindowBinding bind(@NonNull View rootView) {
        // Records the ID being sought so the error path below can name the one that failed.
        int id;
        missingId:
        {
            id = R.id.bu_announce_negativeBtn;
            Button buAnnounceNegativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (buAnnounceNegativeBtn == null) {
                break missingId;
            }

            id = R.id.tv_announce_content;
            TextView tvAnnounceContent = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnounceContent == null) {
                break missingId;
            }

            id = R.id.tv_announce_title;
            TextView tvAnnounceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvAnnounceTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout; a view of another type passed to bind fails here
            // with a ClassCastException, after all three lookups have passed.
            return new AnnouncementWindowBinding((LinearLayout) rootView, buAnnounceNegativeBtn,
                    tvAnnounceContent, tvAnnounceTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
