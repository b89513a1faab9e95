/*
 * Binds the syhy variant of the setting item with text, mapping its switch, divider line,
 * description text and item-name text to typed fields. It uses the same root class and field set
 * as ViewDxjlSettingItemWithTextBinding but reads its own layout resource. The inflate overloads
 * funnel into bind, and a successful bind guarantees that every field is non-null. The root must
 * be a DxjlItemViewWithText for the cast to succeed.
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

public final class ViewDxjlSettingItemWithTextSyhyBinding implements ViewBinding {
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

    private ViewDxjlSettingItemWithTextSyhyBinding(@NonNull DxjlItemViewWithText rootView,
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
    public static ViewDxjlSettingItemWithTextSyhyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTextSyhyBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent with attachToRoot false gives the root proper layout params while
        // keeping the returned view the item itself, as bind expects.
        View root = inflater.inflate(R.layout.view_dxjl_setting_item_with_text_syhy, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and a null parent then fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTextSyhyBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first assigns its ID to id. The first null result breaks out of the labeled
        // block, so the code after it sees exactly that ID. For example, a missing line view is
        // reported even if text_des and text_itemname are also absent.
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

            // All four views were found. The root is cast to the custom item class, which throws
            // ClassCastException for any other root type.
            return new ViewDxjlSettingItemWithTextSyhyBinding((DxjlItemViewWithText) rootView, itemSwitch,
                    line, textDes, textItemname);
        }
        // Converts the ID to its resource name for a readable error message before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
