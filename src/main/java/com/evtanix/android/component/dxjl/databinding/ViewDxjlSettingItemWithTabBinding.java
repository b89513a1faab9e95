/*
 * Binds the setting-item layout that carries a horizontal index bar instead of a switch, exposing
 * the bar, the divider line and the item-name text as typed fields. The inflate methods create the
 * layout and hand its root to bind, or bind can be called directly on an existing tree. bind
 * returns only after all three children are found, so none of the public fields is ever null. The
 * root view has to be a DxjlItemViewWithTab, since bind casts it.
 */
package com.evtanix.android.component.dxjl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evtanix.android.component.dxjl.swhy.DxjlItemViewWithTab;
import com.evtanix.android.component.fenshitab.view.HorizontalIndexBarView;
import com.evtanix.plat.android.R;

public final class ViewDxjlSettingItemWithTabBinding implements ViewBinding {
    @NonNull
    private final DxjlItemViewWithTab rootView;

    @NonNull
    public final HorizontalIndexBarView dxjlIndexbar;

    @NonNull
    public final View line;

    @NonNull
    public final TextView textItemname;

    private ViewDxjlSettingItemWithTabBinding(@NonNull DxjlItemViewWithTab rootView,
                                              @NonNull HorizontalIndexBarView dxjlIndexbar, @NonNull View line,
                                              @NonNull TextView textItemname) {
        this.rootView = rootView;
        this.dxjlIndexbar = dxjlIndexbar;
        this.line = line;
        this.textItemname = textItemname;
    }

    @Override
    @NonNull
    public DxjlItemViewWithTab getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDxjlSettingItemWithTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTabBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root gets fitting layout params; attachToRoot is false
        // so the returned view is the item root rather than the parent.
        View root = inflater.inflate(R.layout.view_dxjl_setting_item_with_tab, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws here, so callers that attach must
            // supply a container.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDxjlSettingItemWithTabBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order index bar, line, name text, and each one records its ID first.
        // A miss jumps past the return with id still set to the missing child, so only the first
        // absent view is reported.
        missingId:
        {
            id = R.id.dxjl_indexbar;
            HorizontalIndexBarView dxjlIndexbar = rootView.findViewById(id);
            if (dxjlIndexbar == null) {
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

            return new ViewDxjlSettingItemWithTabBinding((DxjlItemViewWithTab) rootView, dxjlIndexbar,
                    line, textItemname);
        }
        // The resource name, not the raw integer, goes into the message so a layout mismatch is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
