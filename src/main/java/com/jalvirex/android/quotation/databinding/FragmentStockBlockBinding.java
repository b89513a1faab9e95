/*
 * Binds the stock-block layout, a LinearLayout root with an ImageView, an InScrollViewListView,
 * two LinearLayouts and three TextViews. Both inflate overloads inflate the layout and end in
 * bind. bind finds each child by id in a fixed order and builds the binding only when all seven
 * are present. Otherwise it throws with the resource name of the first absent child.
 */
package com.jalvirex.android.quotation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.widget.InScrollViewListView;
import com.jalvirex.android.quotation.R;

public final class FragmentStockBlockBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivPulldownImg;
    @NonNull
    public final InScrollViewListView listConceptListview;
    @NonNull
    public final LinearLayout llConceptLayout;
    @NonNull
    public final LinearLayout llIndustryLayout;
    @NonNull
    public final TextView tvIndustryName;
    @NonNull
    public final TextView tvIndustryRate;
    @NonNull
    public final TextView tvNoData;

    /**
     * The constructor is private, so bind alone creates instances, after checking every argument
     * for null.
     */
    private FragmentStockBlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPulldownImg,
            @NonNull InScrollViewListView listConceptListview, @NonNull LinearLayout llConceptLayout,
            @NonNull LinearLayout llIndustryLayout, @NonNull TextView tvIndustryName,
            @NonNull TextView tvIndustryRate, @NonNull TextView tvNoData) {
        this.rootView = rootView;
        this.ivPulldownImg = ivPulldownImg;
        this.listConceptListview = listConceptListview;
        this.llConceptLayout = llConceptLayout;
        this.llIndustryLayout = llIndustryLayout;
        this.tvIndustryName = tvIndustryName;
        this.tvIndustryRate = tvIndustryRate;
        this.tvNoData = tvNoData;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStockBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent there are no parent-derived layout params, and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStockBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root itself; attaching, when requested, is done
        // by hand next.
        View root = inflater.inflate(R.layout.fragment_stock_block, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStockBlockBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id for the error message.
        int id;
        missingId:
        {
            // For example, if tv_industry_name is absent, the first four lookups succeed. id is
            // then set to R.id.tv_industry_name, the null check breaks out, and the exception ends
            // with that id's resource name. The rate and no-data lookups never run.
            id = R.id.iv_pulldown_img;
            ImageView ivPulldownImg = ViewBindings.findChildViewById(rootView, id);
            if (ivPulldownImg == null) {
                break missingId;
            }

            id = R.id.list_concept_listview;
            // The generic lookup is cast at this assignment, so a view of another type under this
            // id throws ClassCastException instead of breaking out.
            InScrollViewListView listConceptListview = ViewBindings.findChildViewById(rootView, id);
            if (listConceptListview == null) {
                break missingId;
            }

            id = R.id.ll_concept_layout;
            LinearLayout llConceptLayout = ViewBindings.findChildViewById(rootView, id);
            if (llConceptLayout == null) {
                break missingId;
            }

            id = R.id.ll_industry_layout;
            LinearLayout llIndustryLayout = ViewBindings.findChildViewById(rootView, id);
            if (llIndustryLayout == null) {
                break missingId;
            }

            id = R.id.tv_industry_name;
            TextView tvIndustryName = ViewBindings.findChildViewById(rootView, id);
            if (tvIndustryName == null) {
                break missingId;
            }

            id = R.id.tv_industry_rate;
            TextView tvIndustryRate = ViewBindings.findChildViewById(rootView, id);
            if (tvIndustryRate == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
            if (tvNoData == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new FragmentStockBlockBinding((LinearLayout) rootView, ivPulldownImg, listConceptListview,
                    llConceptLayout, llIndustryLayout, tvIndustryName, tvIndustryRate, tvNoData);
        }
        // This line runs only after a break, so id still holds the id whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
