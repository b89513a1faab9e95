/*
 * Shows the category icon that StockCategoryIconUtils picks for a stock, either as the left
 * compound drawable of a TextView or as the image of an ImageView. A resource id of 0 means no
 * icon, which clears the TextView's drawables or hides the ImageView.
 */
package com.obdatro.imaster.utils;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.StockCategoryIconUtils;

public class StockIconDisplayUtil {

    public static void show(TextView textView, BasicStockBean stock) {
        int iconResId = StockCategoryIconUtils.getIconResId(stock);

        if (iconResId != 0) {
            Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), iconResId);
            if (drawable != null) {
                // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon
                // is sized to its intrinsic width and height, with a 4 dp gap before the text.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                textView.setCompoundDrawablePadding(MeasuredUtils.getDP(textView.getContext(), 4));
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            // Clears any icon left over when the same view was earlier shown for another stock.
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    public static void show(ImageView imageView, BasicStockBean stock) {
        int iconResId = StockCategoryIconUtils.getIconResId(stock);
        // Visibility is set on every call, so a view hidden for one stock becomes visible again
        // for the next.
        imageView.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        if (iconResId != 0) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.getContext(), iconResId));
        }
    }
}
