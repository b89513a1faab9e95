/*
 * Binds the item_recently_contact_for_search layout to typed fields: one for each of six required
 * descendant views, plus the LinearLayout root. Both inflate overloads end in bind, which checks
 * the six ids in a fixed order and builds the binding only when all of them are found. The first
 * lookup that fails aborts with an exception naming that id. The single-argument inflate is the
 * three-argument one with no parent and no attaching, and all fields are set once in the private
 * constructor.
 */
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
 * A view binding class for the layout item_recently_contact_for_search.xml 
 * as well as simplify finding the view elements we need in this layout.
 */
public final class ItemRecentlyContactForSearchBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the object passed to bind, so it is the item itself and never the
     * parent it may have been added to.
     */
    private final LinearLayout rootView;

    public final LinearLayout itemImChatNewFriendBar;

    public final ImageView ivContactIcon;

    public final LinearLayout llItemContainer;

    public final TextView tvContactName;

    public final TextView tvGroupScale;

    public final TextView tvItemTitle;

    private ItemRecentlyContactForSearchBinding(LinearLayout rootView, LinearLayout itemImChatNewFriendBar, ImageView ivContactIcon, LinearLayout llItemContainer, TextView tvContactName, TextView tvGroupScale, TextView tvItemTitle) {
        this.rootView = rootView;
        this.itemImChatNewFriendBar = itemImChatNewFriendBar;
        this.ivContactIcon = ivContactIcon;
        this.llItemContainer = llItemContainer;
        this.tvContactName = tvContactName;
        this.tvGroupScale = tvGroupScale;
        this.tvItemTitle = tvItemTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file item_recently_contact_for_search.xml to get information
     * for all its views.
     */
    @NonNull
    public static ItemRecentlyContactForSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent no ViewGroup supplies layout parameters for the item's root during
        // inflation, and the false flag keeps the addView branch from running.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file item_recently_contact_for_search.xml to get information
     * for all its views and add the layout to the root view.
     */
    @NonNull
    public static ItemRecentlyContactForSearchBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean addToRoot) {
       	// attachToRoot stays false so the call returns the item's root; when addToRoot is true,
       	// root.addView attaches that view to the parent explicitly afterward.
       	final View rootView = inflater.inflate(R.layout.item_recently_contact_for_search, root, false);
        if (addToRoot) {
            root.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given root view layout with the corresponding fields.
     */
    @NonNull
    public static ItemRecentlyContactForSearchBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order shown and each one writes id first, so if both
        // ll_item_container and tv_item_title are missing, only ll_item_container is reported,
        // because the break happens at that step.
        missingId: {
            id = R.id.item_im_chat_new_friend_bar;
            final LinearLayout itemImChatNewFriendBar = ViewBindings.findChildViewById(rootView, id);
            if (itemImChatNewFriendBar == null) break missingId;

            id = R.id.iv_contact_icon;
            final ImageView ivContactIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivContactIcon == null) break missingId;

            id = R.id.ll_item_container;
            final LinearLayout llItemContainer = ViewBindings.findChildViewById(rootView, id);
            if (llItemContainer == null) break missingId;

            id = R.id.tv_contact_name;
            final TextView tvContactName = ViewBindings.findChildViewById(rootView, id);
            if (tvContactName == null) break missingId;

            id = R.id.tv_group_scale;
            final TextView tvGroupScale = ViewBindings.findChildViewById(rootView, id);
            if (tvGroupScale == null) break missingId;

            id = R.id.tv_item_title;
            final TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvItemTitle == null) break missingId;

            // Reached only when all six lookups succeeded, so none of the views passed to the
            // constructor is null.
            return new ItemRecentlyContactForSearchBinding((LinearLayout) rootView, itemImChatNewFriendBar,
                ivContactIcon, llItemContainer, tvContactName, tvGroupScale, tvItemTitle);
        }

        // Only a break reaches this line; the message carries the resource name of the id that
        // failed, not a list of every missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
