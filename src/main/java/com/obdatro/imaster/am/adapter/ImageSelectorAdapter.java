/*
 * RecyclerView adapter for an editable grid of chosen pictures and files that ends in an "add"
 * cell while fewer than selectMax items are held. getItemCount reserves that extra slot, and
 * isShowAddItem marks index list.size() as TYPE_CAMERA. A numeric upload status drives each cell's
 * overlay: 0 or 1 shows progress, -1 shows failure with a re-upload button, and any other value
 * shows the plain item. Add, delete and re-upload taps all go through the single onClick, which
 * dispatches by view id. Delete and re-upload read the position from the view tag written during
 * binding, so rows must be rebound after items shift; delete() does this.
 */
package com.obdatro.imaster.am.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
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
import com.obdatro.imaster.utils.image.ImageType;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectorAdapter extends RecyclerView.Adapter<ImageSelectorAdapter.ViewHolder>
    implements View.OnClickListener{
  public static final String TAG = "ImageSelectorAdapter";
  /**
   * Values 1, 2 and 3 are distinct, so the three cell kinds never collide.
   */
  public final static int TYPE_CAMERA = 1;
  public final static int TYPE_PICTURE = 1<<1;
  public final static int TYPE_FILE = 3;
  private Context mContext;
  /**
   * With the default of 9, the add cell disappears once 9 items are held.
   */
  private int selectMax = 9;
  private OnItemClickListener mOnItemClickListener;
  private OnAddPicClickListener mOnAddPicClickListener;
  private OnDeletePicClickListener mOnDeletePicClickListener;
  private OnUploadPicClickListener mOnUploadPicClickListener;

  private LayoutInflater mInflater;
  /**
   * getItemCount, getNativeFileData, getImageData and isUploading read this without a null check,
   * so setList must be given a non-null list.
   */
  private List<ImageData> list = new ArrayList<>();

  public ImageSelectorAdapter(Context context, OnAddPicClickListener mAddPicClickListener) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
    mOnAddPicClickListener = mAddPicClickListener;
  }

  public List<ImageData> getData() {
    if (list == null) {
      return new ArrayList<>();
    }
    return list;
  }

  public List<ImageData> getNativeFileData(){
    List<ImageData> nativeFiles = new ArrayList<>();
    for (ImageData imageData : list
    ) {
      if (!TextUtils.isEmpty(imageData.getPath()) &&
          (!imageData.getPath().startsWith("http") &&
              !imageData.getPath().startsWith("https"))){
        nativeFiles.add(imageData);
      }
    }
    return nativeFiles;
  }

  /**
   * Returns a new list of the items whose isFile() is false, in their original order.
   */
  public List<ImageData> getImageData() {
    List<ImageData> result = new ArrayList<>();
    for (ImageData imageData:list){
      if (!imageData.isFile()){
        result.add(imageData);
      }
    }
    return result;
  }

  /**
   * True as soon as any item has status 0 or 1, the same two values that onBindViewHolder draws as
   * in progress.
   */
  public boolean isUploading(){
    for (ImageData imageData:list){
      if (1 == imageData.getStatus() || 0 == imageData.getStatus()){
        return true;
      }
    }
    return false;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = mInflater.inflate(R.layout.base_layout_image_selector_item, parent, false);
    final ViewHolder viewHolder = new ViewHolder(view);
    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder viewHolder, int position) {
    if (getItemViewType(position) == TYPE_CAMERA) {
      // The add cell routes a tap on its image to onClick and then onAddPicClick. The delete icon,
      // cover and file row are hidden because the holder may be recycled from an item cell.
      viewHolder.mImg.setOnClickListener(this);
      viewHolder.mIvAdd.setVisibility(View.VISIBLE);
      viewHolder.mIvDel.setVisibility(View.GONE);
      viewHolder.mLayoutCover.setVisibility(View.GONE);
      viewHolder.mLlFile.setVisibility(View.GONE);
    } else  if (getItemViewType(position) == TYPE_PICTURE){
      viewHolder.mIvAdd.setVisibility(View.GONE);
      viewHolder.mLlFile.setVisibility(View.GONE);
      // The tag holds the position at bind time; onClick unboxes it to find which item to delete.
      viewHolder.mIvDel.setTag(viewHolder.getAdapterPosition());
      viewHolder.mIvDel.setOnClickListener(this);
      ImageData imageData = list.get(position);
      // An item without a path returns here, before the delete icon, overlay, image and click
      // handler are set.
      if (imageData == null || TextUtils.isEmpty(imageData.getPath())) {
        return;
      }

      viewHolder.mIvDel.setVisibility(View.VISIBLE);

      if (imageData.getStatus() == 0 || 1 == imageData.getStatus()){
        if (imageData.getPath().startsWith("content")) {
          viewHolder.mLayoutCover.setVisibility(View.VISIBLE);
          viewHolder.mLayoutProgress.setVisibility(View.VISIBLE);
          viewHolder.mLayoutFail.setVisibility(View.GONE);
          viewHolder.mIvDel.setVisibility(View.GONE);
        } else {
          viewHolder.mLayoutCover.setVisibility(View.GONE);
        }
      } else if (-1 == imageData.getStatus()){
        viewHolder.mLayoutCover.setVisibility(View.VISIBLE);
        viewHolder.mLayoutFail.setVisibility(View.VISIBLE);
        viewHolder.mLayoutProgress.setVisibility(View.GONE);
      } else{
        viewHolder.mLayoutCover.setVisibility(View.GONE);
      }

      Object model;
      String path;
      // Picks the image source. Cut-only items use cutPath, and any compressed item, cut or not,
      // uses compressPath. Otherwise the original path is used, so only an untouched original can
      // reach the content-Uri conversion below.
      if (imageData.isCut() && !imageData.isCompressed()){
        // 裁剪过
        path = imageData.getCutPath();
        model = path;
      } else if (imageData.isCompressed() || imageData.isCut() && imageData.isCompressed()){
        // 压缩过,或者裁剪过也压缩过
        path = imageData.getCompressPath();
        model = path;
      } else{
        // 原图
        path = imageData.getPath();
        model = path;
      }
      // 未处理过的 content 路径需转成 Uri 再加载
      if (ImageType.isContent(path) && !imageData.isCut() && !imageData.isCompressed()){
        Uri uri = Uri.parse(path);
        model = uri;
      }

      // Unlike the preview adapter, there is no fixed override size and the placeholder is a solid
      // color. The listener likewise hides the loading bar once loading ends either way.
      Glide.with(viewHolder.itemView.getContext())
          .load(model)
          .centerCrop()
          .placeholder(R.color.color_666666)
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

      // Wired on every bound picture; the button can only be pressed when the failure cover is
      // showing.
      viewHolder.mBtnReUpload.setTag(viewHolder.getAdapterPosition());
      viewHolder.mBtnReUpload.setOnClickListener(this);

      if (mOnItemClickListener != null) {
        viewHolder.itemView.setOnClickListener(v -> {
          int index = viewHolder.getAdapterPosition();
          mOnItemClickListener.onItemClick(v, index);

        });
      }
    }else if (getItemViewType(position)==TYPE_FILE){
      viewHolder.mIvAdd.setVisibility(View.GONE);
      viewHolder.mProgressBar.setVisibility(View.GONE);
      viewHolder.mLlFile.setVisibility(View.VISIBLE);
      viewHolder.mIvDel.setTag(viewHolder.getAdapterPosition());
      viewHolder.mIvDel.setOnClickListener(this);
      ImageData imageData = list.get(position);
      viewHolder.mIvDel.setVisibility(View.VISIBLE);
      if (imageData.getStatus() == 0 || 1 == imageData.getStatus()){
          viewHolder.mLayoutCover.setVisibility(View.VISIBLE);
          viewHolder.mLayoutProgress.setVisibility(View.VISIBLE);
          viewHolder.mLayoutFail.setVisibility(View.GONE);
          viewHolder.mIvDel.setVisibility(View.GONE);
      } else if (-1 == imageData.getStatus()){
        viewHolder.mLayoutCover.setVisibility(View.VISIBLE);
        viewHolder.mLayoutFail.setVisibility(View.VISIBLE);
        viewHolder.mLayoutProgress.setVisibility(View.GONE);
      } else{
        viewHolder.mLayoutCover.setVisibility(View.GONE);
        // The file name is set only in the finished state, so a file that is uploading or has
        // failed shows no name from this bind.
        viewHolder.mTvName.setText(list.get(position).getFileName());
      }

      if (mOnItemClickListener != null) {
        viewHolder.itemView.setOnClickListener(v -> {
          int index = viewHolder.getAdapterPosition();
          mOnItemClickListener.onItemClick(v, index);
        });
      }
    }
  }

  @Override
  public int getItemCount() {
    int count;
    // One extra slot is kept for the add cell while under the limit. With selectMax 9, 3 items
    // give 4 cells, and position 3 is the add cell. 9 items give 9 cells with no add cell.
    if (list.size() < selectMax) {
      count = list.size() + 1;
    } else {
      count = list.size();
    }
    return count;
  }

  @Override
  public int getItemViewType(int position) {
    // This must be checked first, because at position list.size() the getData().get call would be
    // out of range.
    if (isShowAddItem(position)) {
      return TYPE_CAMERA;
    } else if (getData().get(position).isFile) {
      return TYPE_FILE;
    }else
      return TYPE_PICTURE;
  }

  @Override
  public void onClick(View v) {
    if (R.id.btn_reupload == v.getId()){
      if (mOnUploadPicClickListener!=null){
        int index = (int) v.getTag();
        mOnUploadPicClickListener.onUploadPicClick(v,index);
      }
    } else if (R.id.iv_del == v.getId()) {
      if(mOnDeletePicClickListener!=null){
        int index = (int) v.getTag();
        mOnDeletePicClickListener.onDeletePicClick(v,index);
      }
    } else if (R.id.iv_image == v.getId()){
      if (mOnAddPicClickListener != null) {
        mOnAddPicClickListener.onAddPicClick();
      }
    }
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView mImg;
    ImageView mIvAdd;
    ImageView mIvDel;
    View mLayoutCover;
    View mLayoutProgress;
    View mLayoutFail;
    View mBtnReUpload;
    TextView mTvName;
    ProgressBar mProgressBar;
    LinearLayout mLlFile;

    public ViewHolder(View view) {
      super(view);
      mImg = view.findViewById(R.id.iv_image);
      mIvAdd = view.findViewById(R.id.iv_add);
      mIvDel = view.findViewById(R.id.iv_del);
      mLayoutCover = view.findViewById(R.id.layout_cover);
      mLayoutProgress = view.findViewById(R.id.layout_progress);
      mLayoutFail = view.findViewById(R.id.layout_fail);
      mBtnReUpload = view.findViewById(R.id.btn_reupload);
      mLlFile = (LinearLayout) view.findViewById(R.id.ll_file);
      mTvName = (TextView) view.findViewById(R.id.tv_file_name);
      mProgressBar = (ProgressBar) view.findViewById(R.id.loading_progress_bar);
    }
  }


  private boolean isShowAddItem(int position) {
    // Both branches give list.size(), so the add slot is always index list.size(). Once the count
    // equals the list size, no position reaches it.
    int size = list.size() == 0 ? 0 : list.size();
    return position == size;
  }

  /**
   * Drops the item without notifying the adapter, so the caller must notify it. Positions at or
   * past the end are ignored.
   */
  public void remove(int position){
      if (list !=null && position < list.size()) {
        list.remove(position);
      }
  }

  public void delete(int position) {
    try {
      // Skips NO_POSITION (-1) and out-of-range positions. notifyItemRemoved animates the removal,
      // and notifyItemRangeChanged rebinds the cells after it so that their tags match the shifted
      // indices. Any exception is printed, not rethrown.
      if (position != RecyclerView.NO_POSITION && list.size() > position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Keeps the caller's list itself, so remove and delete change that same list, and no redraw is
   * triggered here.
   */
  public void setList(List<ImageData> list) {
    this.list = list;
  }

  public interface OnItemClickListener {
    void onItemClick(View v, int position);
  }

  public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
    this.mOnItemClickListener = mItemClickListener;
  }

  public interface OnAddPicClickListener {
    void onAddPicClick();
  }

  public interface OnDeletePicClickListener{
    void onDeletePicClick(View v, int position);
  }

  public interface OnUploadPicClickListener{
    void onUploadPicClick(View v, int position);
  }

  public void setOnDeletePicClickListener(OnDeletePicClickListener onDeletePicClickListener){
    this.mOnDeletePicClickListener = onDeletePicClickListener;
  }

  public void setOnUploadPicClickListener(OnUploadPicClickListener onUploadPicClickListener){
    this.mOnUploadPicClickListener = onUploadPicClickListener;
  }

  /**
   * Does not notify; the new limit takes effect the next time the RecyclerView asks for
   * getItemCount.
   */
  public void setSelectMax(int selectMax) {
    this.selectMax = selectMax;
  }
}
