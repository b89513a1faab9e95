/*
 * Read-only RecyclerView adapter that shows a list of ImageData items, each either as a
 * Glide-loaded picture or as a file row with its name. getItemViewType decides the kind from the
 * item's fileType, and onBindViewHolder uses that result to choose which views to show. setList
 * only swaps the list reference and sends no change notification, so the caller must notify the
 * adapter. The click listener is attached during binding, so rows bound before
 * setOnItemClickListener is called have no click handler until they are bound again.
 */
package com.obdatro.imaster.am.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obdatro.imaster.R;
import com.obdatro.imaster.utils.image.ImageData;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewAdapter extends RecyclerView.Adapter<ImagePreviewAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener;
    public static final String TAG = "ImagePreviewAdapter";
    public final static int TYPE_PICTURE = 1;
    /**
     * Equals 2, distinct from TYPE_PICTURE; 0 is returned for an empty list and matches neither
     * type.
     */
    public final static int TYPE_FILE = 1 << 1;

    /**
     * setList may replace this with null. getItemCount and getItemViewType guard against null;
     * onBindViewHolder relies on never being called when the count is 0.
     */
    private List<ImageData> list = new ArrayList<>();

    public ImagePreviewAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * On a null list, returns a new empty list that is not stored, so adding to it never reaches
     * the adapter.
     */
    public List<ImageData> getData() {
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    @Override
    public int getItemCount() {
        int count = list != null ? list.size() : 0;
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.base_layout_image_preview_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ImageData imageData = list.get(position);
        if (imageData == null) {
            return;
        }
        // Chooses the layout by the same rule that getItemViewType uses, so a file row and a
        // picture never show together.
        int viewType = getItemViewType(position);

        if (viewType == TYPE_PICTURE) {
            // Picture rows hide the file row, because a recycled holder may have shown a file
            // before. Glide decodes at a fixed 480x470 and caches both the source and the
            // transformed result on disk.
            viewHolder.mLlInvestorFile.setVisibility(View.GONE);
            Glide.with(viewHolder.itemView.getContext())
                    .load(imageData.getUrl())
                    .centerCrop()
                    .override(480, 470)
                    .placeholder(R.drawable.am_icon_photo_place_holder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .addListener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            viewHolder.mProgressBar.setVisibility(View.GONE);
                            viewHolder.mImg.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            viewHolder.mProgressBar.setVisibility(View.GONE);
                            viewHolder.mImg.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(viewHolder.mImg);
        } else if (viewType == TYPE_FILE) {
            viewHolder.mLlInvestorFile.setVisibility(View.VISIBLE);
            // An empty name skips setText, so the TextView keeps whatever text it already held.
            if (!TextUtils.isEmpty(list.get(position).getFileName())) {
                viewHolder.mTvInvestorFileName.setText(list.get(position).getFileName());
            }
        }

        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens, not captured at bind time, so it
                // follows items that have moved. It is RecyclerView.NO_POSITION (-1) if the item
                // is gone.
                int adapterPosition = viewHolder.getAdapterPosition();
                mItemClickListener.onItemClick(v, adapterPosition);
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list == null || list.size() <= 0)
            return 0;
        // Only a fileType of exactly "1" means a file. Null, empty or any other value gives
        // TYPE_PICTURE.
        if (!TextUtils.isEmpty(list.get(position).getFileType()) && list.get(position).getFileType().equals("1")) {
            return TYPE_FILE;
        }
        return TYPE_PICTURE;
    }

    /**
     * Stores the caller's list itself rather than a copy; call a notify method afterwards to
     * redraw.
     */
    public void setList(List<ImageData> list) {
        this.list = list;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private ImageView mIvInvestorFile;
        private TextView mTvInvestorFileName;
        private ProgressBar mProgressBar;
        private LinearLayout mLlInvestorFile;

        public ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.iv_image);
            mLlInvestorFile = (LinearLayout) view.findViewById(R.id.ll_investor_file);
            mIvInvestorFile = (ImageView) view.findViewById(R.id.iv_investor_file);
            mTvInvestorFileName = (TextView) view.findViewById(R.id.tv_investor_file_name);
            mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_loading);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
