/*
 * Binds the views of the basic setting-item layout to typed fields, so callers reach its switch,
 * divider line and two text views without repeated lookups. The inflate methods build the layout
 * and pass its root to bind. Callers can also call bind directly on a view tree that is already
 * inflated. bind checks each required child in turn and either returns a binding with every field
 * set or throws, so a returned instance never holds a null view. The root must be a DxjlItemView
 * for the cast in bind to succeed.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DxjlItemView;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;

public final class ViewDxjlSettingItemBinding implements ViewBinding {
    @NonNull
    private final DxjlItemView rootView;

    @NonNull
    public final HXUISwitchButton itemSwitch;

    @NonNull
    public final View line;

    @NonNull
    public final TextView textItemname;

    @NonNull
    public final TextView textLevel2Icon;

    private ViewDxjlSettingItemBinding(@NonNull DxjlItemView rootView,
                                       @NonNull HXUISwitchButton itemSwitch, @NonNull View line,
                                       @NonNull TextView textItemname, @NonNull TextView textLevel2Icon) {
        this.rootView = rootView;
        this.itemSwitch = itemSwitch;
        this.line = line;
        this.textItemname = textItemname;
        this.textLevel2Icon = textLevel2Icon;
    }

    @Override
    @NonNull
    public DxjlItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDxjlSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDxjlSettingItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params while
        // still returning the item's own root, which bind needs; attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.view_dxjl_setting_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDxjlSettingItemBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the null test, and breaking out of the labeled
        // block skips the constructor and leaves id naming the first missing child. For example, a
        // layout without text_itemname stops there and never checks text_level2_icon.
        missingId:
        {
            id = R.id.item_switch;
            HXUISwitchButton itemSwitch = rootView.findViewById(id);
            if (itemSwitch == null) {
                break missingId;
            }

            id = R.id.line;
            View line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.text_itemname;
            TextView textItemname = rootView.findViewById(id);
            if (textItemname == null) {
                break missingId;
            }

            id = R.id.text_level2_icon;
            TextView textLevel2Icon = rootView.findViewById(id);
            if (textLevel2Icon == null) {
                break missingId;
            }

            return new ViewDxjlSettingItemBinding((DxjlItemView) rootView, itemSwitch, line,
                    textItemname, textLevel2Icon);
        }
        // Turns the numeric ID into its resource name so the exception message says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
