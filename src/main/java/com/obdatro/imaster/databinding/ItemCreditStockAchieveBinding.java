/*
 * Binds the item_credit_stock_achieve layout, whose LinearLayout root holds six TextViews for an
 * achievement entry and a stock query row. inflate creates the view tree and hands it to bind.
 * bind looks up every child by id in a fixed order and either returns a binding holding all of
 * them or throws, naming the first absent id. The root is exposed twice: as rootView through
 * getRoot and as the public rootLayout field.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCreditStockAchieveBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root view for both parameters.
     */
    public final LinearLayout rootLayout;
    private final LinearLayout rootView;
    public final TextView tvAchieveBrief;
    public final TextView tvAchieveMark;
    public final TextView tvAchieveTitle;
    public final TextView tvStockQueryCode;
    public final TextView tvStockQueryName;
    public final TextView tvStockQueryPrice;

    private ItemCreditStockAchieveBinding(LinearLayout rootView, LinearLayout rootLayout, TextView tvAchieveBrief, TextView tvAchieveMark, TextView tvAchieveTitle, TextView tvStockQueryCode, TextView tvStockQueryName, TextView tvStockQueryPrice) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvAchieveBrief = tvAchieveBrief;
        this.tvAchieveMark = tvAchieveMark;
        this.tvAchieveTitle = tvAchieveTitle;
        this.tvStockQueryCode = tvStockQueryCode;
        this.tvStockQueryName = tvStockQueryName;
        this.tvStockQueryPrice = tvStockQueryPrice;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreditStockAchieveBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout_* attributes get no parent to resolve against
        // and the view is not attached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemCreditStockAchieveBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the inflated root, not the parent, is returned. Attaching is
        // then done by hand when z is true, which requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.item_credit_stock_achieve, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCreditStockAchieveBinding bind(View view) {
        // Unlike the other files' bind methods, this cast runs first, so a root that is not a
        // LinearLayout fails with ClassCastException before any child is searched.
        LinearLayout linearLayout = (LinearLayout) view;
        // i is updated before each lookup so that the exception at the end reports the id whose
        // lookup returned null.
        int i = R.id.tv_achieve_brief;
        // Each found view is cast to TextView. A view of another type under this id fails with
        // ClassCastException instead of the missing-view exception.
        TextView achieveBrief = (TextView) ViewBindings.findChildViewById(view, R.id.tv_achieve_brief);
        if (achieveBrief != null) {
            i = R.id.tv_achieve_mark;
            TextView achieveMark = (TextView) ViewBindings.findChildViewById(view, R.id.tv_achieve_mark);
            if (achieveMark != null) {
                i = R.id.tv_achieve_title;
                TextView achieveTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_achieve_title);
                if (achieveTitle != null) {
                    i = R.id.tv_stock_query_code;
                    TextView stockQueryCode = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_code);
                    if (stockQueryCode != null) {
                        i = R.id.tv_stock_query_name;
                        TextView stockQueryName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_name);
                        if (stockQueryName != null) {
                            i = R.id.tv_stock_query_price;
                            TextView stockQueryPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_query_price);
                            if (stockQueryPrice != null) {
                                // linearLayout fills both rootView and rootLayout.
                                return new ItemCreditStockAchieveBinding(linearLayout, linearLayout, achieveBrief, achieveMark, achieveTitle, stockQueryCode, stockQueryName, stockQueryPrice);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_stock_query_code is missing, the first three lookups succeed and i is
        // R.id.tv_stock_query_code, so its full resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
