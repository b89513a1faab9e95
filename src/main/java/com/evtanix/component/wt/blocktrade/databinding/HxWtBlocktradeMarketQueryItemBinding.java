/*
 * Binds a market query item: a ConstraintLayout root holding a required label and an underline
 * view. inflate loads the layout detached, optionally adds it to a parent, and hands the root to
 * bind, which finds both children by id and fails if either is absent.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.lib.hxui.widget.basic.HXUIView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeMarketQueryItemBinding implements ViewBinding {

    private final HXUIConstraintLayout rootView;
    public final HXUITextView tvQueryItem;
    public final HXUIView vUnderline;

    private HxWtBlocktradeMarketQueryItemBinding(HXUIConstraintLayout rootView, HXUITextView tvQueryItem, HXUIView vUnderline) {
        this.rootView = rootView;
        this.tvQueryItem = tvQueryItem;
        this.vUnderline = vUnderline;
    }

    public static HxWtBlocktradeMarketQueryItemBinding bind(View rootView) {
        // myId tracks the id of the current lookup so the exception names the right view. For
        // example, if tv_query_item is found but v_underline is not, myId has become v_underline's
        // id and the message names it.
        int myId = R.id.tv_query_item;
        HXUITextView tvQueryItem = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
        if (tvQueryItem != null) {
            myId = R.id.v_underline;
            HXUIView vUnderline = (HXUIView) ViewBindings.findChildViewById(rootView, myId);
            if (vUnderline != null) {
                // The root is cast only after both children are found, so a missing child is
                // reported before a wrong root type.
                return new HxWtBlocktradeMarketQueryItemBinding((HXUIConstraintLayout) rootView, tvQueryItem, vUnderline);
            }
        }
        // Reached only when a lookup returned null. A view found with the wrong type fails at its
        // cast with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static HxWtBlocktradeMarketQueryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxWtBlocktradeMarketQueryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and added to the parent only when asked, so the
        // binding's root is the item layout. Passing true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.hx_wt_blocktrade_market_query_item, parent, false);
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
