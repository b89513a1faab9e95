/*
 * Shows one attachment's image as a thumbnail, with an overlay that reflects the upload state, and
 * passes cancel and re-upload taps on to a listener. The constructor inflates the layout into this
 * RelativeLayout and makes this view the click handler for both buttons. setData stores the
 * attachment and loads its file path with Glide, and setShowStatus switches the overlay, spinner,
 * message and re-upload button. Each listener callback receives this view and the stored
 * attachment, so a caller with many such views can tell which one was tapped.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdatro.imaster.R;
import com.torvotra.ui.broker.Attachment;

public class UploadImageView extends RelativeLayout implements View.OnClickListener{

    ImageView imgUpload;
    TextView tvFileTooBig;
    RelativeLayout layoutCover;
    ImageView btnCancel;
    Button btnReupload;
    ProgressBar progressBar;
    /**
     * Last value given to setData, possibly null. getData returns it and both listener callbacks
     * receive it.
     */
    private Attachment attachment;
    /**
     * Optional listener; while it is null, cancel and re-upload taps do nothing.
     */
    private IUploadImageListener uploadImageListener;

    public UploadImageView(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The root is non-null, so the inflated children are attached directly to this view and
        // the returned view is this view itself.
        View view = inflater.inflate(R.layout.layout_upload_image_view, this);
        initViews(view);
    }

    private void initViews(View view) {
        imgUpload = (ImageView) view.findViewById(R.id.img_upload);
        tvFileTooBig = (TextView) view.findViewById(R.id.tv_file_too_big);
        layoutCover = (RelativeLayout) view.findViewById(R.id.layout_cover);
        btnCancel = (ImageView) view.findViewById(R.id.btn_cancel);
        btnReupload = (Button) view.findViewById(R.id.btn_reupload);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        btnCancel.setOnClickListener(this);
        btnReupload.setOnClickListener(this);
    }

    /**
     * The attachment is stored even when it is null, but the image is reloaded only for a non-null
     * attachment. Passing null therefore leaves the previous image on screen.
     */
    public void setData(Attachment attachment){
        this.attachment = attachment;
        if (attachment != null && getContext() != null){
            String imgPath = attachment.filePath;
            Glide.with(getContext()).load(imgPath).centerCrop().into(imgUpload);
        }
    }

    /**
     * UPLOAD_SUC only hides the cover and leaves the children as they were. The other three states
     * set every child explicitly, so they can follow one another in any order. UPLOAD_FAIL and
     * FILE_TOO_BIG differ only in the message text.
     */
    public void setShowStatus(ShowStatus showStatus){
        switch (showStatus){
            case UPLOADING:
                progressBar.setVisibility(View.VISIBLE);
                tvFileTooBig.setVisibility(View.GONE);
                btnReupload.setVisibility(View.GONE);
                layoutCover.setVisibility(View.VISIBLE);
                break;
            case UPLOAD_FAIL:
                progressBar.setVisibility(View.GONE);
                tvFileTooBig.setVisibility(View.VISIBLE);
                tvFileTooBig.setText("上传失败");
                btnReupload.setVisibility(View.VISIBLE);
                layoutCover.setVisibility(View.VISIBLE);
                break;
            case UPLOAD_SUC:
                layoutCover.setVisibility(View.GONE);
                break;
            case FILE_TOO_BIG:
                progressBar.setVisibility(View.GONE);
                tvFileTooBig.setVisibility(View.VISIBLE);
                tvFileTooBig.setText("文件过大");
                btnReupload.setVisibility(View.VISIBLE);
                layoutCover.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One listener serves both buttons, so the tap is routed by view id. Clicks from any other
        // view are ignored.
        switch (v.getId()){
            case R.id.btn_cancel:
                onCancel();
                break;
            case R.id.btn_reupload:
                onReupload();
                break;
        }
    }

    public void onCancel(){
        if (uploadImageListener != null){
            uploadImageListener.onCancel(this,attachment);
        }
    }

    public void onReupload(){
        if (uploadImageListener != null){
            uploadImageListener.onReupload(this,attachment);
        }
    }

    public Attachment getData() {
        return attachment;
    }

    public enum ShowStatus{
        UPLOADING,
        UPLOAD_FAIL,
        UPLOAD_SUC,
        FILE_TOO_BIG,
    }

    public void setUploadImageListener(IUploadImageListener uploadImageListener) {
        this.uploadImageListener = uploadImageListener;
    }

}
