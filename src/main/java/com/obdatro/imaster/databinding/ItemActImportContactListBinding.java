/*
 * Binds the item_act_import_contact_list layout and exposes its root together with ten child views
 * as typed fields. Either inflate overload builds the tree and hands its root to bind; bind looks
 * up nine children by ID, and reuses the root itself as itemRoot, so itemRoot and getRoot always
 * return the same object. Any absent ID makes bind throw a NullPointerException that names that
 * ID, and no object is built. The children are typed as TextView, ImageView, RelativeLayout and
 * plain View, so the layout must use matching view classes for those IDs.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemActImportContactListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnContactOperation;

    /**
     * Same object as rootView; bind fills it with the cast root rather than with a child lookup.
     */
    @NonNull
    public final LinearLayout itemRoot;

    @NonNull
    public final ImageView ivContactAvatar;

    @NonNull
    public final RelativeLayout rlOperation;

    @NonNull
    public final TextView textContactStatus;

    @NonNull
    public final TextView tvBrokerUser;

    @NonNull
    public final TextView tvContactName;

    @NonNull
    public final TextView tvContactNickname;

    @NonNull
    public final TextView tvContactPhone;

    /**
     * Typed as plain View, so a view of any class under view_divider satisfies the lookup.
     */
    @NonNull
    public final View viewDivider;

    /**
     * Private; only bind calls it, once every lookup has succeeded.
     */
    private ItemActImportContactListBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnContactOperation, @NonNull LinearLayout itemRoot,
            @NonNull ImageView ivContactAvatar, @NonNull RelativeLayout rlOperation,
            @NonNull TextView textContactStatus, @NonNull TextView tvBrokerUser,
            @NonNull TextView tvContactName, @NonNull TextView tvContactNickname,
            @NonNull TextView tvContactPhone, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.btnContactOperation = btnContactOperation;
        this.itemRoot = itemRoot;
        this.ivContactAvatar = ivContactAvatar;
        this.rlOperation = rlOperation;
        this.textContactStatus = textContactStatus;
        this.tvBrokerUser = tvBrokerUser;
        this.tvContactName = tvContactName;
        this.tvContactNickname = tvContactNickname;
        this.tvContactPhone = tvContactPhone;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemActImportContactListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's XML layout params are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemActImportContactListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so that bind receives the new root rather than parent, then attaches
        // by hand; a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.item_act_import_contact_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemActImportContactListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view; e.g.
        // if tv_broker_user is absent, id is R.id.tv_broker_user and tv_contact_name onward are
        // never searched.
        missingId: {
            id = R.id.btn_contact_operation;
            TextView btnContactOperation = ViewBindings.findChildViewById(rootView, id);
            if (btnContactOperation == null) {
                break missingId;
            }

            // The cast runs after the btn_contact_operation lookup, so a root that is not a
            // LinearLayout but also lacks that ID reports the missing ID rather than throwing
            // ClassCastException.
            LinearLayout itemRoot = (LinearLayout) rootView;

            id = R.id.iv_contact_avatar;
            ImageView ivContactAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivContactAvatar == null) {
                break missingId;
            }

            // The result is assigned to a RelativeLayout, so a view of another class under
            // rl_operation throws ClassCastException here instead of returning null.
            id = R.id.rl_operation;
            RelativeLayout rlOperation = ViewBindings.findChildViewById(rootView, id);
            if (rlOperation == null) {
                break missingId;
            }

            id = R.id.text_contact_status;
            TextView textContactStatus = ViewBindings.findChildViewById(rootView, id);
            if (textContactStatus == null) {
                break missingId;
            }

            id = R.id.tv_broker_user;
            TextView tvBrokerUser = ViewBindings.findChildViewById(rootView, id);
            if (tvBrokerUser == null) {
                break missingId;
            }

            id = R.id.tv_contact_name;
            TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) {
                break missingId;
            }

            id = R.id.tv_contact_nickname;
            TextView tvContactNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvContactNickname == null) {
                break missingId;
            }

            id = R.id.tv_contact_phone;
            TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
            if (tvContactPhone == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as itemRoot; the two fields
            // always refer to one view.
            return new ItemActImportContactListBinding((LinearLayout) rootView, btnContactOperation,
                    itemRoot, ivContactAvatar, rlOperation, textContactStatus, tvBrokerUser,
                    tvContactName, tvContactNickname, tvContactPhone, viewDivider);
        }
        // Only a break reaches this line; the numeric id becomes its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
