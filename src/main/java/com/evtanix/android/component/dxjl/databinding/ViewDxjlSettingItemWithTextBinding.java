/*
 * Binds the setting-item layout that pairs a switch with a description line, exposing the switch,
 * divider, description text and item-name text as typed fields. Both inflate overloads route
 * through bind, which can also be called on an already inflated tree. bind finds every child or
 * throws, so a returned binding always has all four views set. The root must be a
 * DxjlItemViewWithText for the cast in bind to work.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.DxjlItemViewWithText;
import com.evtanix.lib.hxui.widget.HXUISwitchButton;
import com.evtanix.plat.android.R;

public final class ViewDxjlSettingItemWithTextBinding implements ViewBinding {
    @NonNull
    private final DxjlItemViewWithText rootView;

    @NonNull
    public final HXUISwitchButton itemSwitch;

    @NonNull
    public final View line;

    @NonNull
    public final TextView textDes;

    @NonNull
    public final TextView textItemname;

    private ViewDxjlSettingItemWithTextBinding(@NonNull DxjlItemViewWithText rootView,
                                               @NonNull HXUISwitchButton itemSwitch, @NonNull View line,
                                               @NonNull TextView textDes, @NonNull TextView textItemname) {
        this.rootView = rootView;
        this.itemSwitch = itemSwitch;
        this.line = line;
        this.textDes = textDes;
        this.textItemname = textItemname;
    }

    @Override
    @NonNull
    public DxjlItemViewWithText getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDxjlSettingItemWithTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTextBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this item's root with layout params
        // taken from parent; adding to parent is a separate step.
        View root = inflater.inflate(R.layout.view_dxjl_setting_item_with_text, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; the one-argument inflate
            // avoids this by passing false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTextBinding bind(@NonNull View rootView) {
        int id;
        // The order is switch, line, description, name. Each step writes its ID to id before
        // testing the result, so breaking out leaves id on the first missing child. For example,
        // if text_des is absent, text_itemname is never looked up.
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

            id = R.id.text_des;
            TextView textDes = rootView.findViewById(id);
            if (textDes == null) {
                break missingId;
            }

            id = R.id.text_itemname;
            TextView textItemname = rootView.findViewById(id);
            if (textItemname == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded. The cast throws ClassCastException if
            // the root is some other View type.
            return new ViewDxjlSettingItemWithTextBinding((DxjlItemViewWithText) rootView, itemSwitch,
                    line, textDes, textItemname);
        }
        // Resolves the ID to its resource name so the message names the view instead of showing a
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
