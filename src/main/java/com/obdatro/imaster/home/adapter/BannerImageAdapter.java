/*
 * Shows banner images in a RecyclerView and opens a web page, a shareable web page or a native
 * screen when one is tapped. setList pads any list of two or more items with a copy of the last
 * item in front and a copy of the first item at the end, and the adapter then shows that padded
 * list. Binding reads the bean at the bound position both for the image and, later, on a tap.
 * Items without an image URL show a bundled drawable instead.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.ImageBannerBean;
import com.obdatro.imaster.utils.GlideUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.MeasuredUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerImageAdapter extends RecyclerView.Adapter<BannerImageAdapter.BannerImageViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setList supplies data; setList
     * replaces the reference rather than copying items into it.
     */
    private List<ImageBannerBean> list;
    private Context context;
    private int screenWidth;

    public BannerImageAdapter(Context context) {
        this.context = context;
        screenWidth = DeviceUtil.getScreenWidth(context);
        list = new ArrayList<>();
    }


    @Override
    public BannerImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_home_banner_image, parent, false));
    }

    @Override
    public void onBindViewHolder(BannerImageViewHolder holder, int position) {
        // A new listener is attached on every bind, and it looks the bean up again at tap time
        // using the position captured when it was bound.
        holder.simple_banner_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageBannerBean bean = list.get(position);
                // A null or empty URL makes the tap do nothing; the type is compared ignoring
                // case, and any type other than html or native is also ignored.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    if ("html".equalsIgnoreCase(bean.getType())) {

                        String url = bean.getUrl();
                        String title = bean.getData_title();
                        // Only the text "true", in any case, turns on sharing; null or any other
                        // value opens the plain page.
                        boolean needShare = "true".equalsIgnoreCase(bean.getData_needshare());
                        if (needShare) {
                            String shareTitle = bean.getData_sharetitle();
                            String shareContent = bean.getData_sharecontent();
                            String shareIcon = bean.getData_shareicon();
                            String shareUrl = bean.getData_shareurl();
                            WebViewActivity.startForShare(view.getContext(), url, title, shareUrl, shareTitle, shareContent, shareIcon);
                        } else {
                            WebViewActivity.start(view.getContext(), url, title);
                        }

                    } else if ("native".equalsIgnoreCase(bean.getType())) {

                        JumpUtils.startNativeByString(view.getContext(), bean.getUrl());

                    }
                }
            }
        });

        // A null or empty image URL falls back to the bundled banner drawable; otherwise the image
        // is loaded through GlideUtil with rounded corners.
        if (TextUtils.isEmpty(list.get(position).getImg())) {
            holder.simple_banner_iv.setImageResource(R.drawable.home_frgament_banner_icon);
        } else {
            GlideUtil.loadRoundImageByFitXY(list.get(position).getImg(), R.color.color_d8d8d8, holder.simple_banner_iv, 5);
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }


    /**
     * A null or empty argument is ignored and the current list stays shown. The caller's list is
     * changed in place and kept, not copied: [A, B, C] first gets C inserted at index 0, giving
     * [C, A, B, C], and then A appended, giving [C, A, B, C, A]. A single item [A] is left as it
     * is.
     */
    public void setList(List<ImageBannerBean> list) {
        if (list != null && !list.isEmpty()) {
            if (list.size() > 1) {
                ImageBannerBean p = list.get(0);
                list.add(0, list.get(list.size() - 1));
                list.add(p);
            }
            this.list = list;
            notifyDataSetChanged();
        }
    }

    static class BannerImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView simple_banner_iv;

        public BannerImageViewHolder(View view) {
            super(view);
            simple_banner_iv = view.findViewById(R.id.simple_banner_iv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) simple_banner_iv.getLayoutParams();
            // The cast needs the image's parent to be a RelativeLayout, or it throws. The width is
            // the screen width minus 30dp converted to pixels.
            layoutParams.width = DeviceUtil.getScreenWidth(view.getContext()) - MeasuredUtils.dip2px(view.getContext(), 30);
            // Height follows width at a fixed ratio: a width of 990 px gives 990 * 0.23529412 ≈
            // 232.9, truncated to 232 px.
            layoutParams.height = (int) (layoutParams.width * 0.23529412f);
            simple_banner_iv.setLayoutParams(layoutParams);
        }
    }
}
