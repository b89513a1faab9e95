package com.evtanix.android.ui.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.evtanix.plat.android.R;

import java.io.File;

/**
 * a slider that only show image
 */
public abstract class ImageSliderView extends ISliderView {
    private final Context mContext;

    private int mRes;

    private String mUrl;

    private ScaleType mScaleType;

    /**
     * The scale type stays FIT_XY until scaleType is called.
     */
    public ImageSliderView(Context context) {
        mContext = context;
        mScaleType = ScaleType.FIT_XY;
    }

    @Override
    public View getView() {
        // Inflated with a null parent, so the root's layout_* attributes are not applied here; the
        // adapter adds the view to the container later.
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.hx_hangqing_slider_item_image, null);
        ImageView target = (ImageView)v.findViewById(R.id.img);
        progress(target);
        return v;
    }

    /**
     * set the default image of slider
     * @param url with uri
     * @return this slider
     */
    public ImageSliderView image(String url){
        // A url is refused once a non-zero resource id was set; a second url simply replaces the
        // first.
        if (mRes != 0) {
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        mUrl = url;
        return this;
    }

    /**
     * only checks that no other image was set; the file itself is not kept
     * @param file with file
     * @return this slider
     */
    public ImageSliderView image(File file){
        // Throws if a url (even an empty one) or a non-zero id was set; otherwise nothing changes.
        if(mUrl != null || mRes != 0){
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        return this;
    }

    /**
     * set the default image of slider
     * @param res with res
     * @return this slider
     */
    public ImageSliderView image(int res){
        // Refused once any non-null url was set; setting another id replaces the previous one.
        if(mUrl != null){
            throw new IllegalStateException("Call multi image function,you only have permission to call it once");
        }
        mRes = res;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public int getResId() {
        return mRes;
    }

    public String getUrl() {
        return mUrl;
    }

    public ImageSliderView scaleType(ScaleType scaleType) {
        mScaleType = scaleType;
        return this;
    }

    /**
     * Subclasses bind the chosen image and scale type to the inflated ImageView.
     */
    abstract void progress(ImageView target);

    public enum ScaleType {
        FIT_XY,
        FIT_CENTER,
        CENTER_CROP,
        CENTER_INSIDE,
    }
}
