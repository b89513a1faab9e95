/*
 * Binds the item_act_group_notice_list layout: a LinearLayout root holding five TextViews and one
 * ImageView, each stored in a public final field after a single lookup. Callers either inflate a
 * new tree or hand an existing root to bind, and both paths build the object the same way. Every
 * child ID is required, so a layout without one of them makes bind throw a NullPointerException
 * that carries the resource name of the first missing ID.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemActGroupNoticeListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Declared as a TextView, so a view found under btn_contact_operation must be a TextView or a
     * subclass of it.
     */
    @NonNull
    public final TextView btnContactOperation;

    @NonNull
    public final ImageView ivContactAvatar;

    @NonNull
    public final TextView textContactStatus;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvContactPhone;

    @NonNull
    public final TextView tvContactSource;

    /**
     * Private; bind constructs the object only after all six lookups returned non-null views.
     */
    private ItemActGroupNoticeListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnContactOperation,
            @NonNull ImageView ivContactAvatar, @NonNull TextView textContactStatus, @NonNull TextView tvContactName,
            @NonNull TextView tvContactPhone, @NonNull TextView tvContactSource) {
        this.rootView = rootView;
        this.btnContactOperation = btnContactOperation;
        this.ivContactAvatar = ivContactAvatar;
        this.textContactStatus = textContactStatus;
        this.tvContactName = tvContactName;
        this.tvContactPhone = tvContactPhone;
        this.tvContactSource = tvContactSource;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root object that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static ItemActGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's XML layout params are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActGroupNoticeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with false so the returned view is the new root, not parent; the
        // optional addView then attaches it. Passing attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.item_act_group_notice_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActGroupNoticeListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every lookup; e.g. if iv_contact_avatar is missing, the break
        // leaves id equal to R.id.iv_contact_avatar, and the four lookups after it never run.
        missingId: {
            id = R.id.btn_contact_operation;
            TextView btnContactOperation = ViewBindings.findChildViewById(rootView, id);
            if (btnContactOperation == null) {
                break missingId;
            }

            id = R.id.iv_contact_avatar;
            ImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivContactAvatar == null) {
                break missingId;
            }

            id = R.id.text_contact_status;
            TextView textContactStatus = ViewBindings.findChildViewById(rootView, id);
            if (textContactStatus == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_contact_phone;
            TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.tv_contact_source;
            TextView tvContactSource = ViewBindings.findChildViewById(rootView, id);
            if (tvContactSource == null) {
                break missingId;
            }

            // The root cast needs a LinearLayout at the top of the layout and throws
            // ClassCastException otherwise, after every child was found.
            return new ItemActGroupNoticeListBinding((LinearLayout) rootView, btnContactOperation, ivContactAvatar,
                    textContactStatus, tvContactName, tvContactPhone, tvContactSource);
        }
        // Converts the numeric ID held in id into its resource name so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
