/*
 * Binds the reject dialog layout: a LinearLayout root holding a title container, a content
 * container, title and content TextViews, and two button TextViews. Both inflate overloads create
 * the imaster_dialog_reject_layout tree and defer to bind. bind resolves the six children by id in
 * a fixed order and builds the binding only when all exist; otherwise it throws with the first
 * missing id.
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

public final class ImasterDialogRejectLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A TextView acting as a button. Listeners go on this view, and it is never null once the
     * binding exists.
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

    private ImasterDialogRejectLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnLeft, @NonNull TextView btnRight,
            @NonNull LinearLayout contentContainer, @NonNull RelativeLayout titleContainer,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        // No checks are needed here, because bind has already confirmed every view is present.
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
    public static ImasterDialogRejectLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent is given, so the root is detached and has no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImasterDialogRejectLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent contributes layout params only; attaching is done by the explicit addView
        // below. That call needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.imaster_dialog_reject_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImasterDialogRejectLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This layout is looked up with the same id names as
            // ImasterDialogPrivacyLayoutBinding. The search is limited to this binding's own
            // rootView.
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

            // The containers are checked after both buttons. A missing button is therefore
            // reported even if a container is also absent.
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

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // If every earlier lookup succeeded but tv_title is missing, id holds R.id.tv_title
            // when the block is exited. That name ends up in the exception text.
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all six children were found. The cast assumes the layout's root is a
            // LinearLayout and throws otherwise.
            return new ImasterDialogRejectLayoutBinding((LinearLayout) rootView, btnLeft, btnRight,
                    contentContainer, titleContainer, tvContent, tvTitle);
        }
        // getResourceName turns the failing numeric id into a readable package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
