/*
 * Binds a drop-down list item whose ConstraintLayout root holds a required button-name text view.
 * inflate loads the layout detached, optionally adds it to a parent, and then bind finds the text
 * view by id and casts the root.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeDropDownListItemBinding implements ViewBinding {

    private final HXUIConstraintLayout rootView;
    public final HXUITextView tvButtonName;

    private HxWtBlocktradeDropDownListItemBinding(HXUIConstraintLayout rootView, HXUITextView tvButtonName) {
        this.rootView = rootView;
        this.tvButtonName = tvButtonName;
    }

    public static HxWtBlocktradeDropDownListItemBinding bind(View rootView) {
        int myId = R.id.tv_button_name;
        // A null result means the layout lacks tv_button_name, which leads to the exception below.
        HXUITextView tvButtonName = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
        if (tvButtonName != null) {
            // The root is cast only after the child is found, so a missing child is reported
            // before a wrong root type.
            return new HxWtBlocktradeDropDownListItemBinding((HXUIConstraintLayout) rootView, tvButtonName);
        }
        // The message carries the full resource name of the missing id, resolved through the root
        // view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static HxWtBlocktradeDropDownListItemBinding inflate(LayoutInflater inflater) {
        // Never attaches, since parent is null and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static HxWtBlocktradeDropDownListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; adding it to the parent is a separate step, so
        // the returned binding's root is the item layout. Passing true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.hx_wt_blocktrade_drop_down_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }
}
