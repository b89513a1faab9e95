/*
 * A FrameLayout that inflates one fixed item layout into itself and binds a HomeBean to it. Every
 * constructor calls init, so the icon, title and subtitle views exist before setData runs. setData
 * fills those three views and stores the bean on the view.
 */
package com.obdatro.imaster.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.avoscloud.leanchatlib.utils.PhotoUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.bean.HomeBean;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import me.grantland.widget.AutofitTextView;

public class TableItem extends FrameLayout {
    public TableItem(Context context) {
        super(context);
        init(context);
    }

    public TableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Passing this with attachToRoot true makes the layout's views children of this FrameLayout,
     * so findViewById in setData can find them.
     */
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.widget_trade_home_table_item, this, true);
    }

    public void setData(HomeBean bean) {
        String icon = bean.getIconUrl();
        ImageView iconView = (ImageView) findViewById(R.id.table_item_img_icon);
        if (StringUtils.isNotEmpty(icon)) {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(icon, iconView, PhotoUtils.getIconDisplayImageOptions(R.drawable.img_default_icon));
        } else {
            iconView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.img_default_icon, iconView);
        }

        TextView titleView = (TextView) findViewById(R.id.table_item_tv_title);
        titleView.setText(bean.getTitle());

        AutofitTextView subTitleView = (AutofitTextView) findViewById(R.id.table_item_tv_sub_title);
        subTitleView.setText(bean.getSubTitle());
        // The bean is kept as the view's tag, so code that holds only the view can read back the
        // data it shows.
        setTag(bean);
    }
}
