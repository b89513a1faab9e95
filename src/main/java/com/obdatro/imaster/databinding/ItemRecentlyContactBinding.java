package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

/**
 * A view binding class for the layout item_recently_contact.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemRecentlyContactBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout itemImChatNewFriendBar;

    public final ImageView ivContactIcon;

    public final TextView tvContactName;

    public final TextView tvGroupScale;

    private ItemRecentlyContactBinding(LinearLayout rootView, LinearLayout itemImChatNewFriendBar, ImageView ivContactIcon, TextView tvContactName, TextView tvGroupScale) {
        this.rootView = rootView;
        this.itemImChatNewFriendBar = itemImChatNewFriendBar;
        this.ivContactIcon = ivContactIcon;
        this.tvContactName = tvContactName;
        this.tvGroupScale = tvGroupScale;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_recently_contact.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemRecentlyContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes have no container to produce layout
        // params, so the caller supplies them when attaching.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_recently_contact.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemRecentlyContactBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot is always false, and attaching happens only through addToRoot. A null root
       	// with addToRoot true throws at addView.
       	final View rootView = inflater.inflate(R.layout.item_recently_contact, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemRecentlyContactBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup assigns id first, so on a break id still holds the first missing view, and
        // the exception names that view. All four children are required.
        missingId: {
            id = R.id.item_im_chat_new_friend_bar;
            final LinearLayout itemImChatNewFriendBar = ViewBindings.findChildViewById(rootView, id);
            if (itemImChatNewFriendBar == null) break missingId;

            id = R.id.iv_contact_icon;
            final ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivContactIcon == null) break missingId;

            id = R.id.tv_contact_name;
            final TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) break missingId;

            id = R.id.tv_group_scale;
            final TextView tvGroupScale = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupScale == null) break missingId;

            // The root is cast to LinearLayout, so a different top-level element throws
            // ClassCastException here.
            return new ItemRecentlyContactBinding((LinearLayout) rootView, itemImChatNewFriendBar, ivContactIcon,
                tvContactName, tvGroupScale);
        }

        // This is reached only by a break, never after a successful return.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
