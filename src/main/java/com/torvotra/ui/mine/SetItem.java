/*
 * A settings row view that inflates the set_item layout into itself and exposes setters for its
 * left icon, name, state text, picture, right icon and arrow. Every constructor runs initViews, so
 * the child references exist before any setter runs. The state text and the picture share one
 * slot: each setPic overload hides the state text, and setState hides the picture.
 */
package com.torvotra.ui.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.CycleImageView;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SetItem extends RelativeLayout {
    private RelativeLayout containerRl;
    private ImageView imgIcon;
    private TextView tvName;
    private TextView tvState;
    private ImageView imgArrow;
    private CycleImageView imgPic;
    private ImageView rightIcon;

    public SetItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initViews(context);
    }

    public SetItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SetItem(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * RelativeLayout, so the findViewById lookups below search that inflated tree.
     */
    private void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.set_item, this);
        containerRl = findViewById(R.id.stock_item_layout);
        imgIcon =  findViewById(R.id.set_item_img_icon);
        tvName =  findViewById(R.id.set_item_tv_name);
        tvState =  findViewById(R.id.set_item_tv_state);
        imgArrow =  findViewById(R.id.set_item_img_arrow);
        imgPic = findViewById(R.id.set_item_img_photo);
        rightIcon = findViewById(R.id.set_item_img);
    }

    /**
     * Zero or negative heights are ignored, and the container keeps its current minimum height.
     */
    public void setViewMinHeight(int height) {
        if (height > 0) {
            containerRl.setMinimumHeight(height);
        }
    }

    public void setIcon(int resId) {
        imgIcon.setImageResource(resId);
    }

    public void setName(String text) {
        tvName.setText(text);
    }

    public void setName(int resId) {
        tvName.setText(resId);
    }

    /**
     * This hides the picture but does not make the state text visible again. After setPic or
     * setRightIcon, call setStateVisibility(View.VISIBLE) as well to show the text.
     */
    public void setState(String text) {
        imgPic.setVisibility(View.GONE);
        tvState.setText(text);
    }

    /**
     * Universal Image Loader's shared instance loads the URL into the picture view using the
     * user-image display options, and the state text is hidden so the two do not overlap.
     */
    public void setPic(String imgUrl) {
        imgPic.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(imgUrl,imgPic,StringUtils.userImageOptions);
    }

    public void setPic(int id){
        imgPic.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);
        imgPic.setImageResource(id);
    }

    /**
     * The right icon takes the place of the state text, and the picture's visibility is left
     * unchanged.
     */
    public void setRightIcon(int resId) {
        rightIcon.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);
        rightIcon.setImageResource(resId);
    }

    /**
     * Expects one of the View visibility constants: VISIBLE, INVISIBLE or GONE.
     */
    public void setRightArrowVisbility(int visibility) {
        imgArrow.setVisibility(visibility);
    }

    public void setIconVisibility(int visibility) {
        imgIcon.setVisibility(visibility);
    }

    public void setStateVisibility(int visibility) {
        tvState.setVisibility(visibility);
    }

}
