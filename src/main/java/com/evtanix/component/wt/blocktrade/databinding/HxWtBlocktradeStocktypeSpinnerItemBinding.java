/*
 * Binds a spinner item: a LinearLayout root holding one required text view. inflate loads the
 * layout detached, optionally adds it to a parent, and hands the root to bind, which finds the
 * text view by id and casts the root.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeStocktypeSpinnerItemBinding implements ViewBinding {

    private final HXUILinearLayout rootView;
    public final HXUITextView tvContent;

    private HxWtBlocktradeStocktypeSpinnerItemBinding(HXUILinearLayout rootView, HXUITextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    public static HxWtBlocktradeStocktypeSpinnerItemBinding bind(View rootView) {
        int myId = R.id.tv_content;
        // A null result means the layout lacks tv_content, so no binding is built and the
        // exception below is thrown.
        HXUITextView tvContent = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
        if (tvContent != null) {
            // The root is cast only after the child lookup succeeds, so a missing child is
            // reported before a wrong root type.
            return new HxWtBlocktradeStocktypeSpinnerItemBinding((HXUILinearLayout) rootView, tvContent);
        }
        // The message includes the missing id's full resource name, taken from the root's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static HxWtBlocktradeStocktypeSpinnerItemBinding inflate(LayoutInflater inflater) {
        // Never attaches, since parent is null and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static HxWtBlocktradeStocktypeSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and addView is the only step that joins it to
        // a parent; passing true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.hx_wt_blocktrade_stocktype_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }
}
