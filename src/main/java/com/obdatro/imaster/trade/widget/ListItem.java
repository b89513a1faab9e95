/*
 * Renders one home-list entry from a HomeBean. The constructors inflate a fixed layout into this
 * FrameLayout. setData then fills the title, subtitle, arrow, icon, subtitle colour and "new"
 * badge from the bean's fields. It finally stores the bean as the view's tag.
 */
package com.obdatro.imaster.trade.widget;

import android.content.Context;
import android.graphics.Color;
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

/**
 *
 * 自定义列表项组件
 *
 * */

public class ListItem extends FrameLayout {

    public ListItem(Context context) {
        super(context);
        init(context);
    }

    public ListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    // 导入布局
    private void init(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this item and setData can
        // find them with findViewById.
        layoutInflater.inflate(R.layout.item_home_rights, this, true);
    }

    /**
     * 更新列表项数据
     *
     * */
    public void setData(HomeBean rightsResultBean) {

        // A null title or subtitle leaves whatever text the view already shows instead of clearing
        // it.
        String title = rightsResultBean.getTitle();
        if(title!=null){
            TextView tv = (TextView) findViewById(R.id.tv_title_name);
            tv.setText(title);
        }
        String subTitle = rightsResultBean.getSubTitle();
        if(subTitle!=null){
            TextView sub_title = (TextView) findViewById(R.id.tv_sub_title_name);
            sub_title.setText(subTitle);
        }
        String isShowArrow = rightsResultBean.getAccessory();
        View arrow = findViewById(R.id.iv_arrow);

        // The arrow appears only when the accessory value is exactly "1"; null or any other value
        // hides it.
        if (isShowArrow!=null&&isShowArrow.equals("1")){
            arrow.setVisibility(View.VISIBLE);
        }else{
            arrow.setVisibility(View.GONE);
        }
        String logoUrl = rightsResultBean.getIconUrl();
        ImageView imageView = (ImageView)findViewById(R.id.iv_rights_avater);
        if (StringUtils.isNotEmpty(logoUrl)){
            imageView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(logoUrl, imageView, PhotoUtils.getIconDisplayImageOptions(R.drawable.img_default_icon));
        }else{
            imageView.setVisibility(View.VISIBLE);
            String uri = "drawable://" + R.drawable.img_default_icon;
            ImageLoader.getInstance().displayImage(uri, imageView);
        }
        String subTitleColor = rightsResultBean.getSubTitleColor();
        TextView sub_title = (TextView) findViewById(R.id.tv_sub_title_name);

        // An empty or null colour keeps the current text colour. Otherwise "0x" is rewritten to
        // "#", so "0xFF3300" becomes "#FF3300". A string that Color.parseColor rejects throws, and
        // the empty catch keeps the current colour.
        if(!com.obdatro.imaster.utils.StringUtils.isEmpty(subTitleColor)){
            if (subTitleColor.contains("0x")){
                subTitleColor =subTitleColor.replace("0x","#");
            }
            try {
                sub_title.setTextColor(Color.parseColor(subTitleColor));
            } catch (Exception e) {
            }
        }

        String isNew = rightsResultBean.getIsNew();
        View ivIsNew = findViewById(R.id.iv_is_new);
        if (isNew!=null&&"1".equals(isNew)){
            ivIsNew.setVisibility(View.VISIBLE);
        }else{
            ivIsNew.setVisibility(View.GONE);
        }

        // The bean is kept as the tag so code holding only this view can read back the data it
        // shows.
        setTag(rightsResultBean);

    }

}
