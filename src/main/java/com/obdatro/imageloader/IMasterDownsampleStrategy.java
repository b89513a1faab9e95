/*
 * Tells Glide how far to scale a decoded image, using the target ImageView's layout width and
 * height as they were when the strategy was built. When exactly one side is WRAP_CONTENT, the
 * ratio of the other side is used. Otherwise the larger of the two ratios is kept, so the image
 * covers the requested box, and sample-size rounding favours quality.
 */
package com.obdatro.imageloader;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * <pre>
 *     desc  : {@link DownsampleStrategy}
 *     note  : 先判断ImageView的宽高，如果宽度或者高度有一方是WRAP_CONTENT，那么直接以另一方作为缩放的基准值，
 *             否则取宽、高缩放比例中的较大值。
 * </pre>
 */
public class IMasterDownsampleStrategy extends DownsampleStrategy {

    /**
     * Captured once in the constructor, so later changes to the view's params are not seen; it
     * stays null for a null target.
     */
    private ViewGroup.LayoutParams layoutParams;

    IMasterDownsampleStrategy(ImageView target) {
        if (target != null) {
            this.layoutParams = target.getLayoutParams();
        }
    }

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        int tempRequestedWidth = 0;
        int tempRequestedHeight = 0;
        // With no params both values stay 0, which differs from WRAP_CONTENT, so neither
        // single-side branch matches and the last branch applies.
        if (layoutParams != null) {
            tempRequestedWidth = layoutParams.width;
        }
        if (layoutParams != null) {
            tempRequestedHeight = layoutParams.height;
        }
        if (/* 宽度是确定值或者match-parent */tempRequestedWidth != ViewGroup.LayoutParams.WRAP_CONTENT && tempRequestedHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 以宽度的缩放比例为准
            return (float) requestedWidth / sourceWidth;
        } else if (/* 高度是确定值或者match-parent */tempRequestedHeight != ViewGroup.LayoutParams.WRAP_CONTENT && tempRequestedWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // 以高度的缩放比例为准
            return (float) requestedHeight / sourceHeight;
        } else {
            // Reached when both sides or neither side is WRAP_CONTENT. Example: source 1000x500,
            // request 200x200 gives max(200/1000, 200/500) = max(0.2, 0.4) = 0.4; with height
            // WRAP_CONTENT instead, the first branch would give 0.2.
            return Math.max(/* 宽度的缩放比例 */(float) requestedWidth / sourceWidth, /* 高度的缩放比例 */(float) requestedHeight / sourceHeight);
        }
    }

    @NonNull
    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return SampleSizeRounding.QUALITY;
    }
}
