/*
 * Feeds a carousel built on the youth banner library's BannerAdapter with rounded image pages, one
 * per list element. The constructor gives the same list to the base class and also keeps its own
 * reference to it. onBindView ignores its typed data argument, reads the element at position from
 * that list and casts it to BannerBean, so every element must be a BannerBean whatever T is.
 * Tapping a page passes that bean to JumpUtils.jumpBanner.
 */
package com.obdatro.imaster.trade.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.ScreenUtil;
import com.obdatro.business.fund.bean.BannerBean;
import com.obdatro.business.fund.utils.JumpUtils;
import com.obdatro.imageloader.ImageLoader;
import com.obdatro.imaster.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdBannerAdapter<T> extends BannerAdapter<T, AdBannerAdapter.ImageViewHolder> {
    private Context context;
    private List<T> list;

    public AdBannerAdapter(Context context, List<T> data) {
        super(data);
        this.context = context;
        this.list = data;
    }

    @Override
    public ImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank_transfer_banner, null, false);
        // The view is inflated with no parent, so the root's XML layout params are dropped;
        // MATCH_PARENT on both axes makes each page fill the carousel.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindView(ImageViewHolder holder, T data, int position, int size) {
        // If an element is not a BannerBean, this cast throws ClassCastException.
        final BannerBean bannerBean = (BannerBean) list.get(position);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtils.jumpBanner(view.getContext(), bannerBean);
            }
        });
        // The corner radius is 4dp converted to pixels. The default banner drawable shows while
        // the image loads and also when loading fails; fitXY stretches the image to the view's
        // size.
        ImageLoader.with(context, bannerBean.getAttrUrl())
                .round(ScreenUtil.dpToPx(context, 4.0F))
                .placeholder(R.drawable.fm_home_banner_image_default)
                .error(R.drawable.fm_home_banner_image_default)
                .fitXY()
                .load(holder.image);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_banner);
        }
    }
}
