/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so that parent
 * becomes the binding's root. bind then looks up the arrow image, the editable text and the
 * font-fitting text by id, in that order, and fails if any of them is absent.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.HXUIFontFitTextView;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeChooseStocktypeSpinnerBinding implements ViewBinding {

    /**
     * Typed as plain View because it is whatever container was passed to bind or inflate, not a
     * view created by this layout.
     */
    private final View rootView;
    public final HXUIImageView ivArrow;
    public final HXUITextView tvEditText;
    public final HXUIFontFitTextView tvText;

    private HxWtBlocktradeChooseStocktypeSpinnerBinding(View rootView, HXUIImageView ivArrow, HXUITextView tvEditText, HXUIFontFitTextView tvText) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.tvEditText = tvEditText;
        this.tvText = tvText;
    }

    public static HxWtBlocktradeChooseStocktypeSpinnerBinding bind(View rootView) {
        // myId is updated before each lookup so the exception below names the first view that is
        // missing. For example, if iv_arrow is found but tv_editText is not, the message names
        // tv_editText and tv_text is never searched.
        int myId = R.id.iv_arrow;
        HXUIImageView ivArrow = (HXUIImageView) ViewBindings.findChildViewById(rootView, myId);
        if (ivArrow != null) {
            myId = R.id.tv_editText;
            HXUITextView tvEditText = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
            if (tvEditText != null) {
                myId = R.id.tv_text;
                HXUIFontFitTextView tvText = (HXUIFontFitTextView) ViewBindings.findChildViewById(rootView, myId);
                if (tvText != null) {
                    return new HxWtBlocktradeChooseStocktypeSpinnerBinding(rootView, ivArrow, tvEditText, tvText);
                }
            }
        }
        // Reached only when a lookup returned null, with myId still holding that lookup's id. A
        // view that is found but has the wrong type fails earlier, at its cast, with
        // ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static HxWtBlocktradeChooseStocktypeSpinnerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // A null parent is rejected first because the inflated children need a container, and bind
        // would have no root to search.
        if (parent != null) {
            // With a non-null root, this two-argument inflate attaches the children to parent. Its
            // return value is ignored because bind searches parent itself.
            inflater.inflate(R.layout.hx_wt_blocktrade_choose_stocktype_spinner, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
