/*
 * Displays a group's QR code image from a URL passed in the intent, alongside save and share
 * buttons. onCreate reads the QR URL, group id and group name extras and shows the image when the
 * URL is not empty. onClick loads the same URL again through the image loader for either button.
 * On save, a toast reports an unusable code when no bitmap comes back.
 */
package com.obdatro.imaster.im.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalvirex.aqf.info.utils.ToastUtils;

public class GroupQrcodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView qrCodeImg;

    private Button saveBtn;

    private Button shareBtn;

    private String qrCodeUrl;

    private String gid;
    private String gname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_group_qrcode);

        registerTitleBack();
        setScreenTitle(getString(R.string.group_qrcode));

        qrCodeImg = (ImageView) findViewById(R.id.iv_group_qrcode);

        saveBtn = (Button) findViewById(R.id.btn_group_save);
        saveBtn.setOnClickListener(this);
        shareBtn = (Button) findViewById(R.id.btn_group_share);
        shareBtn.setOnClickListener(this);

        Intent intent = getIntent();
        if(intent != null){
            qrCodeUrl = intent.getStringExtra("group_qrcode");
            gid = intent.getStringExtra("group_id");
            gname = intent.getStringExtra("group_name");
        }

        // Nothing is loaded for a null or empty URL, so the ImageView keeps its layout default.
        if (StringUtils.isNotEmpty(qrCodeUrl)) {
            ImageLoader.getInstance().displayImage(qrCodeUrl, qrCodeImg, StringUtils.emptyImageOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_group_save:
                // loadImage fetches and decodes in the background and reports back on the UI
                // thread. A failure or null bitmap means the URL gave no usable image.
                ImageLoader.getInstance().loadImage(qrCodeUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        if(bitmap == null){
                            ToastUtils.Toast(GroupQrcodeActivity.this, "二维码无效");
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ToastUtils.Toast(GroupQrcodeActivity.this, "二维码无效");
                    }
                });
                break;
            case R.id.btn_group_share:
                // The listener overrides nothing, so this load's result triggers nothing in this
                // class.
                ImageLoader.getInstance().loadImage(qrCodeUrl, new SimpleImageLoadingListener());
                break;
            default:
                break;
        }
    }
}
