/*
 * Binds banner entries to image views inside a carousel. Each list element is cast to BannerBean.
 * When the bean has an image URL, the picture is loaded through ImageLoader with rounded corners;
 * otherwise one of two bundled drawables is shown, alternating by position. A click logs an
 * analytics event with the position and passes the bean to JumpUtils for navigation. The view
 * holder sizes each image to the screen width less 24 dp, keeping a fixed aspect ratio.
 */
package com.obdatro.business.fund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.basics.dot.Dot;
import com.obdatro.business.fund.R;
import com.obdatro.business.fund.bean.BannerBean;
import com.obdatro.business.fund.utils.JumpUtils;
import com.obdatro.imageloader.ImageLoader;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 图片banner
 */
public class BannerImageAdapter<T> extends BannerAdapter<T, BannerImageAdapter.ImageViewHolder> {

    /**
     * Fallback artwork, picked by position % 2 so banners alternate: positions 0, 2 and 4 get the
     * first image, and positions 1 and 3 get the second.
     */
    private final int[] BANNER_IMAGES = new int[]{
            R.drawable.fund_index_banner_1,
            R.drawable.fund_index_banner_2
    };
    private final String[] BANNER_URL = new String[]{
            "",
            ""
    };

    private Context context;
    private List<T> list;


    public BannerImageAdapter(Context context, List<T> list) {
        super(list);

        this.context = context;
        this.list = list;
    }

    //创建ViewHolder，可以用viewType这个字段来区分
    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fund_image_banner_layout_item, parent, false));
        return holder;
    }

    @Override
    public void onBindView(ImageViewHolder holder, T data, final int position, int size) {
        // Reads the adapter's own list at the given position and casts it to BannerBean, so every
        // element passed in must be a BannerBean whatever T is; any other type throws
        // ClassCastException here.
        BannerBean bannerBean = (BannerBean) list.get(position);

        holder.simple_banner_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries the position passed in, as text; for example the first slot
                // sends "0".
                Dot.eventId("A030102").param("num", String.valueOf(position)).execute();
                JumpUtils.jumpBanner(view.getContext(), bannerBean);
            }
        });
        if(TextUtils.isEmpty(bannerBean.getAttrUrl())){
            holder.simple_banner_iv.setImageResource(BANNER_IMAGES[position % 2]);
        } else {
            // The bundled drawable for this position also serves as the placeholder while the
            // remote image loads. Corners are rounded by 4 dp converted to pixels.
            ImageLoader.with(context, bannerBean.getAttrUrl())
                    .round(ScreenUtil.dpToPx(context, 4))
                    .placeholder(BANNER_IMAGES[position % 2])
                    .fitXY()
                    .load(holder.simple_banner_iv);
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView simple_banner_iv;

        public ImageViewHolder(View view) {
            super(view);
            simple_banner_iv = view.findViewById(R.id.simple_banner_iv);
            simple_banner_iv = view.findViewById(R.id.simple_banner_iv);
            // The cast requires the image's parent in the item layout to be a RelativeLayout.
            // Width is screen width minus 24 dp, and height is width × 0.5952381. For example, a
            // 1080 px screen at 3x density gives 1080 − 72 = 1008 px wide and 600 px high.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) simple_banner_iv.getLayoutParams();
            p.width = (int) (ScreenUtil.getScreenWidth(view.getContext()) - ScreenUtil.dpToPx(view.getContext(), 24));
            p.height = (int) (p.width * 0.5952381f);
            simple_banner_iv.setLayoutParams(p);
        }
    }

}
