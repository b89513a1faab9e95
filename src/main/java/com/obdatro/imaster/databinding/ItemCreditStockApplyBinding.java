/*
 * Binds the item_credit_stock_apply layout, a LinearLayout root with three ImageViews, two nested
 * LinearLayouts and five TextViews that make up a selectable stock row. inflate builds the view
 * tree and passes it to bind. bind looks up the ten children one after another and builds the
 * binding only when all are present; otherwise it throws, naming the first absent id. Callers then
 * read views from the public fields. getRoot and rootLayout both give the root.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;

public final class ItemCreditStockApplyBinding implements ViewBinding {
    public final ImageView imgSelectItem;
    public final ImageView imgStockArrow;
    public final ImageView ivStockType;
    public final LinearLayout llEditStockLayout;
    public final LinearLayout llRightsLayout;
    /**
     * Same view as rootView.
     */
    public final LinearLayout rootLayout;
    /**
     * The layout root, returned by getRoot; bind receives it as its view argument.
     */
    private final LinearLayout rootView;
    public final TextView tvInfoInstruction;
    public final TextView tvStockCode;
    public final TextView tvStockMaxNum;
    public final TextView tvStockName;
    public final TextView tvStockPrice;

    /**
     * Called only from bind. It assigns fields and checks nothing, so every non-null check happens
     * in bind before this runs.
     */
    private ItemCreditStockApplyBinding(LinearLayout rootView, ImageView imgSelectItem, ImageView imgStockArrow, ImageView ivStockType, LinearLayout llEditStockLayout, LinearLayout llRightsLayout, LinearLayout rootLayout, TextView tvInfoInstruction, TextView tvStockCode, TextView tvStockMaxNum, TextView tvStockName, TextView tvStockPrice) {
        this.rootView = rootView;
        this.imgSelectItem = imgSelectItem;
        this.imgStockArrow = imgStockArrow;
        this.ivStockType = ivStockType;
        this.llEditStockLayout = llEditStockLayout;
        this.llRightsLayout = llRightsLayout;
        this.rootLayout = rootLayout;
        this.tvInfoInstruction = tvInfoInstruction;
        this.tvStockCode = tvStockCode;
        this.tvStockMaxNum = tvStockMaxNum;
        this.tvStockName = tvStockName;
        this.tvStockPrice = tvStockPrice;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemCreditStockApplyBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout_* attributes have nothing to resolve against. Passing
        // false means addView is never reached.
        return inflate(layoutInflater, null, false);
    }

    public static ItemCreditStockApplyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the inflated layout root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.item_credit_stock_apply, viewGroup, false);
        // When z is true, viewGroup must be non-null because addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCreditStockApplyBinding bind(View view) {
        // i records the id being searched. Each failed check falls through to the throw with i
        // still set to that id.
        int i = R.id.img_select_item;
        // A view found under this id but of another class fails the cast with ClassCastException
        // rather than the missing-view exception.
        ImageView selectItem = (ImageView) ViewBindings.findChildViewById(view, R.id.img_select_item);
        if (selectItem != null) {
            i = R.id.img_stock_arrow;
            ImageView stockArrow = (ImageView) ViewBindings.findChildViewById(view, R.id.img_stock_arrow);
            if (stockArrow != null) {
                i = R.id.iv_stock_type;
                ImageView stockType = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_stock_type);
                if (stockType != null) {
                    i = R.id.ll_edit_stock_layout;
                    LinearLayout editStockLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_edit_stock_layout);
                    if (editStockLayout != null) {
                        i = R.id.ll_rights_layout;
                        LinearLayout rightsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_rights_layout);
                        if (rightsLayout != null) {
                            // The root is cast after the five image and layout lookups, so those
                            // missing ids are reported before a non-LinearLayout root fails its
                            // cast.
                            LinearLayout root = (LinearLayout) view;
                            i = R.id.tv_info_instruction;
                            TextView infoInstruction = (TextView) ViewBindings.findChildViewById(view, R.id.tv_info_instruction);
                            if (infoInstruction != null) {
                                i = R.id.tv_stock_code;
                                TextView stockCode = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_code);
                                if (stockCode != null) {
                                    i = R.id.tv_stock_max_num;
                                    TextView stockMaxNum = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_max_num);
                                    if (stockMaxNum != null) {
                                        i = R.id.tv_stock_name;
                                        TextView stockName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_name);
                                        if (stockName != null) {
                                            i = R.id.tv_stock_price;
                                            TextView stockPrice = (TextView) ViewBindings.findChildViewById(view, R.id.tv_stock_price);
                                            if (stockPrice != null) {
                                                // root fills both rootView and rootLayout. The
                                                // ImageView, LinearLayout and TextView arguments
                                                // must stay in the constructor's order, because
                                                // same-typed ones could be swapped without a compile
                                                // error.
                                                return new ItemCreditStockApplyBinding(root, selectItem, stockArrow, stockType, editStockLayout, rightsLayout, root, infoInstruction, stockCode, stockMaxNum, stockName, stockPrice);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if only tv_stock_max_num is absent, the seven lookups before it succeed and i
        // is R.id.tv_stock_max_num, so getResourceName supplies its full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
