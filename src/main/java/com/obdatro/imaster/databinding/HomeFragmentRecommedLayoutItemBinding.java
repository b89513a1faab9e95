/*
 * Binds a recommendation list item. Either inflate overload builds the
 * home_fragment_recommed_layout_item tree and passes its root to bind, or a caller can pass an
 * already inflated root straight to bind. bind looks up the picture, the left container and the
 * two text views by id. Only when all four are found does it call the private constructor, so each
 * instance holds four non-null children from one tree.
 */
package com.obdatro.imaster.databinding;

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

import com.obdatro.imaster.R;

public final class HomeFragmentRecommedLayoutItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHomeFragmentRecommendPic;

    @NonNull
    public final LinearLayout llyLeft;

    @NonNull
    public final TextView tvHomeFragmentRecommendSource;

    @NonNull
    public final TextView tvHomeFragmentRecommendTitle;

    private HomeFragmentRecommedLayoutItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivHomeFragmentRecommendPic, @NonNull LinearLayout llyLeft,
            @NonNull TextView tvHomeFragmentRecommendSource,
            @NonNull TextView tvHomeFragmentRecommendTitle) {
        this.rootView = rootView;
        this.ivHomeFragmentRecommendPic = ivHomeFragmentRecommendPic;
        this.llyLeft = llyLeft;
        this.tvHomeFragmentRecommendSource = tvHomeFragmentRecommendSource;
        this.tvHomeFragmentRecommendTitle = tvHomeFragmentRecommendTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentRecommedLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentRecommedLayoutItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so that its layout params apply to the root.
        // attachToRoot is always false here, and attaching is done separately below.
        View root = inflater.inflate(R.layout.home_fragment_recommed_layout_item, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in a fixed order and stops at the first one it cannot find.
     */
    @NonNull
    public static HomeFragmentRecommedLayoutItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it still holds the id that
            // failed. For example, if the picture is found but lly_left is not, id equals
            // R.id.lly_left when control reaches the throw.
            id = R.id.iv_home_fragment_recommend_pic;
            ImageView ivHomeFragmentRecommendPic = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeFragmentRecommendPic == null) {
                break missingId;
            }

            id = R.id.lly_left;
            LinearLayout llyLeft = ViewBindings.findChildViewById(rootView, id);
            if (llyLeft == null) {
                break missingId;
            }

            id = R.id.tv_home_fragment_recommend_source;
            TextView tvHomeFragmentRecommendSource = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFragmentRecommendSource == null) {
                break missingId;
            }

            id = R.id.tv_home_fragment_recommend_title;
            TextView tvHomeFragmentRecommendTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeFragmentRecommendTitle == null) {
                break missingId;
            }

            // The cast holds only while the layout's root is a LinearLayout; any other root type
            // throws ClassCastException here.
            return new HomeFragmentRecommedLayoutItemBinding((LinearLayout) rootView,
                    ivHomeFragmentRecommendPic, llyLeft, tvHomeFragmentRecommendSource,
                    tvHomeFragmentRecommendTitle);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
