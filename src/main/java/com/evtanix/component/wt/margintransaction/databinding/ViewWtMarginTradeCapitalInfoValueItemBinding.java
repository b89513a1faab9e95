/*
 * Binds the view_wt_margin_trade_capital_info_value_item layout, a constraint layout holding a
 * title text, a title icon and an HXUIAutoAdaptContentTextView for the value. inflate builds the
 * tree and passes its root to bind, which resolves the three children in order and throws at the
 * first absent one, so all public fields are non-null once a binding exists.
 */
package com.evtanix.component.wt.margintransaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView;
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class ViewWtMarginTradeCapitalInfoValueItemBinding implements ViewBinding {
    @NonNull
    private final HXUIConstraintLayout rootView;
    @NonNull
    public final HXUITextView titleText;
    @NonNull
    public final HXUIImageView titleTextIcon;
    @NonNull
    public final HXUIAutoAdaptContentTextView valueText;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private ViewWtMarginTradeCapitalInfoValueItemBinding(@NonNull HXUIConstraintLayout rootView, @NonNull HXUITextView titleText, @NonNull HXUIImageView titleTextIcon, @NonNull HXUIAutoAdaptContentTextView valueText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.titleTextIcon = titleTextIcon;
        this.valueText = valueText;
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemBinding bind(@NonNull View view) {
        // id is updated before each lookup so the throw names the first missing child; e.g. if
        // title_text is found but title_text_icon is not, value_text is never searched and the
        // message names title_text_icon.
        int id = R.id.title_text;
        HXUITextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.title_text_icon;
            HXUIImageView titleTextIcon = ViewBindings.findChildViewById(view, id);
            if (titleTextIcon != null) {
                id = R.id.value_text;
                HXUIAutoAdaptContentTextView valueText = ViewBindings.findChildViewById(view, id);
                if (valueText != null) {
                    // The root must be an HXUIConstraintLayout; the unchecked cast throws
                    // ClassCastException otherwise.
                    return new ViewWtMarginTradeCapitalInfoValueItemBinding((HXUIConstraintLayout) view, titleText, titleTextIcon, valueText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HXUIConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewWtMarginTradeCapitalInfoValueItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout root rather than the parent; addView
        // below then needs a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.view_wt_margin_trade_capital_info_value_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
