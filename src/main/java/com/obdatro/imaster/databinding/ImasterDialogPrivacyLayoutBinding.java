/*
 * Binds the privacy dialog layout: a LinearLayout root with a title container, a content
 * container, a title TextView, a content TextView and two button TextViews. The inflate overloads
 * build the imaster_dialog_privacy_layout tree and pass it to bind. bind resolves all six children
 * by id, in order, before the private constructor runs. A caller therefore either gets every view
 * or an exception naming the first missing id.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ImasterDialogPrivacyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView used as a button, so click handling is set on this view directly.
     */
    @NonNull
    public final TextView btnLeft;

    @NonNull
    public final TextView btnRight;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final RelativeLayout titleContainer;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ImasterDialogPrivacyLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLeft, @NonNull TextView btnRight,
            @NonNull LinearLayout contentContainer, @NonNull RelativeLayout titleContainer,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        // Every argument has already been checked by bind, so the fields are assigned without
        // further checks.
        this.rootView = rootView;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.contentContainer = contentContainer;
        this.titleContainer = titleContainer;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImasterDialogPrivacyLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImasterDialogPrivacyLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater only applies the parent's layout params. A true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.imaster_dialog_privacy_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImasterDialogPrivacyLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The ids btn_left through tv_title are the same names that
            // ImasterDialogRejectLayoutBinding looks up. Each binding still searches only the tree
            // under its own rootView.
            id = R.id.btn_left;
            TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btn_right;
            TextView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            // Lookup order is: both buttons, the content container, the title container, then the
            // two text views. The first null stops the search.
            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.title_container;
            RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // For example, if both buttons and both containers are found but tv_content is
            // missing, id now equals R.id.tv_content. That name goes into the exception, and
            // tv_title is never searched.
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the layout's root to
            // be a LinearLayout.
            return new ImasterDialogPrivacyLayoutBinding((LinearLayout) rootView, btnLeft, btnRight,
                    contentContainer, titleContainer, tvContent, tvTitle);
        }
        // Converts the id left in the shared variable into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
