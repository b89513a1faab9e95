/*
 * Binds the fm_margin_trade layout to its LinearLayout root, a CommonTabLayout, a CTradeTitleView
 * and a FrameLayout container. Both inflate methods go through bind, which checks tab_layout,
 * title and trade_fragment_container in that order and throws on the first one that is absent. A
 * returned binding therefore always has all three views set.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.CommonTabLayout;
import com.obdatro.imaster.R;
import com.obdatro.imaster.ctrade.views.CTradeTitleView;

public final class FmMarginTradeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final CTradeTitleView title;

    @NonNull
    public final FrameLayout tradeFragmentContainer;

    private FmMarginTradeBinding(@NonNull LinearLayout rootView, @NonNull CommonTabLayout tabLayout,
            @NonNull CTradeTitleView title, @NonNull FrameLayout tradeFragmentContainer) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.title = title;
        this.tradeFragmentContainer = tradeFragmentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FmMarginTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the layout params on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmMarginTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the result is the layout root; the parent only contributes
        // layout params.
        View root = inflater.inflate(R.layout.fm_margin_trade, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here in addView.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FmMarginTradeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Example: with tab_layout present but title absent, id holds R.id.title at the break and
        // trade_fragment_container is never searched.
        missingId: {
            id = R.id.tab_layout;
            CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.title;
            CTradeTitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trade_fragment_container;
            FrameLayout tradeFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (tradeFragmentContainer == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast requires the layout root to
            // be a LinearLayout.
            return new FmMarginTradeBinding((LinearLayout) rootView, tabLayout, title, tradeFragmentContainer);
        }
        // getResourceName renders the int id as package:id/entry so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
