/*
 * Maps the slider's own scale type onto the target ImageView, then loads the slider's image into
 * it through the shared ImageLoader with a corner radius taken from a dimension resource.
 * ImageSliderView.getView inflates the item layout and calls progress with its ImageView, so this
 * runs each time a page view is built.
 */
package com.evtanix.android.ui.slider;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evtanix.android.imageloader.ImageLoader;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;

/**
 * A slider that loads its image from a url or a resource with rounded corners.
 */
public class DefaultImageSliderView extends ImageSliderView {


    public DefaultImageSliderView(Context context) {
        super(context);
    }

    @Override
    public void progress(final ImageView target) {

        // A null scale type matches no branch, which leaves the ImageView's own scale type in
        // place.
        if (getScaleType() == ScaleType.FIT_XY) {
            target.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (getScaleType() == ScaleType.FIT_CENTER) {
            target.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if (getScaleType() == ScaleType.CENTER_CROP) {
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (getScaleType() == ScaleType.CENTER_INSIDE) {
            target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // A non-empty url wins over a resource id; with neither set, nothing is loaded into the
        // view.
        if (!TextUtils.isEmpty(getUrl()))
            ImageLoader.getInstance().loadUrl(getUrl())
                    .cornerRadius(HXUISystemDimensHelper.getDimensionFromRes(getContext(), R.dimen.hxui_dp_8))
                    .into(target);
        else if (getResId() != 0) {
            ImageLoader.getInstance().loadResource(getResId())
                    .cornerRadius(HXUISystemDimensHelper.getDimensionFromRes(getContext(), R.dimen.hxui_dp_8))
                    .into(target);
        }
    }

}
