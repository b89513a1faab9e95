/*
 * Shows the icon chosen by StockCategoryIconUtils on a view. A result of 0 removes the drawable
 * from a TextView or hides an ImageView.
 */
package com.jalvirex.aqf.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.android.thinkive.framework.util.ResourceUtil;
import com.jalvirex.aqf.bean.BasicStockBean;

public class StockIconDisplayUtil {

    /**
     * Bounds are set to the intrinsic size because setCompoundDrawables draws with the drawable's
     * own bounds. The icon goes on the left with 4 dp of padding. If the drawable cannot be
     * loaded, whatever drawable the view already had is left in place.
     */
    public static void show(TextView tvName, BasicStockBean basicStockBean) {
        int resId = StockCategoryIconUtils.getIconResId(basicStockBean);
        if (resId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(tvName.getContext(), resId);
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                int height = drawable.getIntrinsicHeight();
                drawable.setBounds(0, 0, width, height);
                tvName.setCompoundDrawablePadding(ResourceUtil.getDP(tvName.getContext(), 4));
                tvName.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            tvName.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * With no icon the view is set to GONE, but its old image is not cleared.
     */
    public static void show(ImageView imageView, BasicStockBean basicStockBean) {
        int resId = StockCategoryIconUtils.getIconResId(basicStockBean);
        imageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), resId));
        }
    }

    /**
     * Same as the ImageView overload, but uses the search table, which distinguishes fund and
     * index types.
     */
    public static void showForSearch(ImageView imageView, BasicStockBean basicStockBean) {
        int resId = StockCategoryIconUtils.getIconResIdForSearchStock(basicStockBean);
        imageView.setVisibility(resId == 0 ? View.GONE : View.VISIBLE);
        if (resId != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), resId));
        }
    }
}
