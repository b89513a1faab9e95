/*
 * ImageView that can be reskinned. The constructor creates a background helper and an image
 * helper, and each reads the layout attributes. The resource setters pass ids to these helpers,
 * and applySkin makes each helper reapply its resources, background first.
 */
package com.evtanix.lib.hxui.theme.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinImageView extends ImageView implements HXUISkinSupportable{

    public HXUISkinBackgroundHelper backgroundHelper;
    public HXUISkinImageHelper imageHelper;

    /**
     * The shorter constructors chain to the three-argument one, so both helpers are always built
     * on a single path with null attrs and 0 as defaults.
     */
    public SkinImageView(Context context) {
        this(context, null);
    }

    public SkinImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Helpers are assigned only after super returns, so any override that the superclass
     * constructor calls still sees them as null.
     */
    public SkinImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        backgroundHelper = new HXUISkinBackgroundHelper(this);
        backgroundHelper.loadAttributes(attrs, defStyleAttr);

        imageHelper = new HXUISkinImageHelper(this);
        imageHelper.loadAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);

        // This guard skips the helper if the method runs from the superclass constructor, before
        // backgroundHelper is assigned.
        if (backgroundHelper != null){
            backgroundHelper.setBackgroundResId(resId);
        }
    }

    @Override
    public void setImageResource(int resId){
        // Super is not called here, so the id is passed only to imageHelper and not to ImageView
        // itself.
        if (imageHelper != null){
            imageHelper.setImageResId(resId);
        }
    }

    public void setImageTintResource(int resId){
        if (imageHelper != null){
            imageHelper.setTintResId(resId);
        }
    }

    @Override
    public void applySkin() {
        if (backgroundHelper != null){
            backgroundHelper.applySkin();
        }
        if (imageHelper != null){
            imageHelper.applySkin();
        }
    }
}
