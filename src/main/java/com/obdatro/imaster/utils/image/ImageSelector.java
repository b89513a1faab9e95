/*
 * Opens the picture-selector library's camera or gallery through a chained builder, and turns the
 * picker's result Intent into ImageData lists. A caller starts with create, passing an Activity or
 * Fragment. It then sets options such as openCamera or openGallery, requestCode, maxSelectNum,
 * selectionMode and selectionData, and ends with build, which launches the picker for a result.
 * The returned Intent goes to obtainMultipleResult, optionally with the caller's current list so
 * that upload state survives a new selection.
 */
package com.obdatro.imaster.utils.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obdatro.common.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class ImageSelector {
    public final static int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;

    public static ImageSelectorBuilder create(Activity activity) {
        return new ImageSelectorBuilder(activity);
    }

    public static ImageSelectorBuilder create(Fragment fragment) {
        return new ImageSelectorBuilder(fragment);
    }

    /**
     * 从返回的Intent中解析所选媒体，经JSON转换为ImageData列表
     */
    public static List<ImageData> obtainMultipleResult(Intent data) {
        // Starts empty, so a null Intent, a missing or empty extra, or a failed conversion each
        // give an empty list rather than null.
        List<ImageData> images = new ArrayList<>();
        if(data!=null){
            List<LocalMedia> localMedia = data.getParcelableArrayListExtra("extra_result_media");
            if(localMedia!=null&&localMedia.size()>0){
                Gson gson = new Gson();
                // The LocalMedia list is written to JSON and read back as ImageData, so fields
                // copy over by name. The ImageData-only fields start at their defaults: null
                // strings, false, and status 0.
                String json = gson.toJson(localMedia);
                try {
                    images = gson.fromJson(json, new TypeToken<ArrayList<ImageData>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        return images;
    }

    /**
     * Parses the result as the one-argument version does, then merges it into oldList, which must
     * be non-null and modifiable because it is appended to and returned. Each new item takes
     * isFile, url and status from every old entry with the same non-empty file name, with the last
     * match winning. The new item is appended only if no old entry has the same path. For example,
     * with old a.jpg at status 2 and a result of a.jpg and b.jpg, a.jpg stays as it was and b.jpg
     * is added with status 0. Old entries missing from the result are kept.
     */
    public static List<ImageData> obtainMultipleResult(Intent data, List<ImageData> oldList) {
        List<ImageData> images = new ArrayList<>();
        if(data!=null){
            List<LocalMedia> localMedia = data.getParcelableArrayListExtra("extra_result_media");
            if(localMedia!=null&&localMedia.size()>0){
                Gson gson = new Gson();
                String json = gson.toJson(localMedia);
                try {
                    images = gson.fromJson(json, new TypeToken<ArrayList<ImageData>>(){}.getType());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        for(ImageData item:images){
            for(ImageData i:oldList){
                if(!TextUtils.isEmpty(item.getFileName())&&item.getFileName().equals(i.getFileName())){
                    item.setFile(i.isFile());
                    item.setUrl(i.getUrl());
                    item.setStatus(i.getStatus());
                }
            }
            ImageData findData = oldList.stream().filter(data1 -> data1.getPath().equals(item.getPath())).findFirst().orElse(null);
            if(findData==null){
                oldList.add(item);
            }
        }
        return oldList;
    }

    @IntDef({ImageChooseMode.MULTIPLE, ImageChooseMode.SINGLE})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ChooseType {
    }

    /**
     * Limits the openCamera and openGallery arguments to ImageType codes; with source retention
     * only lint checks this.
     */
    @IntDef({ImageType.TYPE_ALL, ImageType.TYPE_IMAGE, ImageType.TYPE_VIDEO})
    @Retention(RetentionPolicy.SOURCE)
    private @interface MimeType {
    }

    /**
     * Holds the picker options until build. chooseType stays 0 unless openCamera is called, so the
     * gallery is the default.
     */
    public static class ImageSelectorBuilder {
        private int chooseType;
        private int mimeType;
        /**
         * Defaults are multiple selection with up to 9 items; requestCode stays 0 unless set.
         */
        private int selectionMode = ImageChooseMode.MULTIPLE;
        private int maxSelectNum = 9;
        private int requestCode;
        private PictureSelector pictureSelector;
        private Context context;
        private List<ImageData> selectionData;

        public ImageSelectorBuilder(Activity activity) {
            this.context = activity;
            pictureSelector = PictureSelector.create(activity);
        }

        public ImageSelectorBuilder(Fragment fragment) {
            this.context = fragment.getContext();
            pictureSelector = PictureSelector.create(fragment);
        }

        /**
         * Camera mode forwards only mimeType and requestCode, so maxSelectNum, selectionMode and
         * selectionData have no effect there. Gallery mode applies the styled UI, the Glide
         * engine, the slide animations and the selection settings, with preview turned off.
         */
        public void build() {
            if (chooseType == ImageChooseMode.SINGLE) {
                pictureSelector.openCamera(mimeType).forResult(requestCode);
            } else {
                PictureSelectionModel selectionModel = pictureSelector.openGallery(mimeType);
                PictureSelectorUIStyle uiStyle = PictureSelectorUIStyle.ofDefaultStyle();
                uiStyle.picture_top_leftBack = R.drawable.uikit_nav_icon_return_white;
                uiStyle.picture_top_titleRightTextSize = 15;
                uiStyle.picture_bottom_completeTextSize = 15;
                uiStyle.picture_bottom_completeNormalText = R.string.finish;
                uiStyle.picture_bottom_completeTextColor = new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#20c064")};
                uiStyle.picture_bottom_completeRedDotBackground = R.drawable.picture_num_green_oval;
                // selectionData is cast to ArrayList, so a List of another class throws
                // ClassCastException here; null passes the cast.
                selectionModel.imageEngine(ImageLoaderEngine.createGlideEngine())
                        .setPictureUIStyle(uiStyle)
                        .setPictureWindowAnimationStyle(PictureWindowAnimationStyle.ofCustomWindowAnimationStyle(R.anim.picture_anim_up_in,R.anim.picture_anim_down_out))
                        .selectionMode(selectionMode)
                        .isPreviewImage(false).maxSelectNum(maxSelectNum).selectionData((ArrayList) selectionData).forResult(requestCode);
            }
        }

        public ImageSelectorBuilder maxSelectNum(int maxSelectNum) {
            this.maxSelectNum = maxSelectNum;
            return this;
        }

        public ImageSelectorBuilder openCamera(@MimeType int mimeType) {
            // Each mode call overwrites chooseType and mimeType, so whichever of openCamera or
            // openGallery is called last decides the mode.
            this.chooseType = ImageChooseMode.SINGLE;
            this.mimeType = mimeType;
            return this;
        }

        public ImageSelectorBuilder openGallery(@MimeType int mimeType) {
            this.chooseType = 0;
            this.mimeType = mimeType;
            return this;
        }

        public ImageSelectorBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageSelectorBuilder selectionData(List<ImageData> selectionData) {
            this.selectionData = selectionData;
            return this;
        }

        public ImageSelectorBuilder selectionMode(int selectionMode) {
            this.selectionMode = selectionMode;
            return this;
        }
    }
}
