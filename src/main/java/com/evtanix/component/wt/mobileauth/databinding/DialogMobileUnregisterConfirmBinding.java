/*
 * Holds typed references to the four child views of the dialog_mobile_unregister_confirm layout,
 * which sit under an HXUIConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each required child by id and passes the results to the private constructor, so an instance
 * exists only when every view was found. A missing view stops binding with a NullPointerException
 * that names that view's resource.
 */
package com.evtanix.component.wt.mobileauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class DialogMobileUnregisterConfirmBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which returns it with its concrete layout type
     * rather than as a plain View.
     */
    @NonNull
    private final HXUIConstraintLayout rootView;

    @NonNull
    public final HXUIImageView ivTopClose;

    @NonNull
    public final HXUIImageView ivWarningIcon;

    @NonNull
    public final HXUITextView tvContent;

    @NonNull
    public final HXUITextView tvTitle;

    private DialogMobileUnregisterConfirmBinding(@NonNull HXUIConstraintLayout rootView,
                                                 @NonNull HXUIImageView ivTopClose,
                                                 @NonNull HXUIImageView ivWarningIcon,
                                                 @NonNull HXUITextView tvContent,
                                                 @NonNull HXUITextView tvTitle) {
        this.rootView = rootView;
        this.ivTopClose = ivTopClose;
        this.ivWarningIcon = ivWarningIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMobileUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no layout params from a parent and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMobileUnregisterConfirmBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attachToParent is true. The parent only supplies layout params
        // here, and attaching is done by hand below, so this method returns the layout's own root
        // rather than the parent. Passing true with a null parent makes addView throw a
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_mobile_unregister_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMobileUnregisterConfirmBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            // Each id is assigned before its lookup, so after a break id still holds the view that
            // was missing. Lookups run in this fixed order and the first miss ends the block.
            id = R.id.iv_top_close;
            HXUIImageView ivTopClose = ViewBindings.findChildViewById(rootView, id);
            if (ivTopClose == null) {
                break missingId;
            }

            id = R.id.iv_warning_icon;
            HXUIImageView ivWarningIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWarningIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            HXUITextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            HXUITextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound view is not an HXUIConstraintLayout.
            return new DialogMobileUnregisterConfirmBinding((HXUIConstraintLayout) rootView, ivTopClose,
                    ivWarningIcon, tvContent, tvTitle);
        }
        // Reached only through a break. For example, if the first two views are found but
        // tv_content is absent, id holds R.id.tv_content and the message ends with id/tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
