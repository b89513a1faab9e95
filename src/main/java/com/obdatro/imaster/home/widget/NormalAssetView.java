/*
 * Builds one asset tile from a NormalAssetBean.AssetListBean entirely at construction, with no way
 * to rebind it later. The bean supplies the title, a value shown or masked by the flag, a text
 * style chosen by colorType, and a description shown as text or as a remotely loaded icon
 * depending on contentType. Taps on the tile's parts open URLs through CommonUtil.openSchema, and
 * empty URLs are ignored.
 */
package com.obdatro.imaster.home.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.NormalAssetBean;
import com.obdatro.imaster.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class NormalAssetView extends FrameLayout {
    /**
     * The bean must not be null, because its fields are read directly during inflation.
     */
    public NormalAssetView(Context context, NormalAssetBean.AssetListBean assetBean, boolean isBlur) {
        super(context);
        initViews(context, assetBean, isBlur);
    }


    private void initViews(Context ctx, NormalAssetBean.AssetListBean assetBean, boolean isBlur) {
        LayoutInflater.from(ctx).inflate(R.layout.view_normal_asset, this);

        TextView tvMineAssetTitle = findViewById(R.id.tv_mine_asset_title);
        tvMineAssetTitle.setText(assetBean.assetName);

        TextView tvMineAssetNum = findViewById(R.id.tv_mine_asset_num);
        tvMineAssetNum.setText(assetBean.assetValue);


        // When isBlur is true the real value is shown; when it is false the value is replaced by
        // "****". The earlier setText on the value is overwritten here in both cases.
        if(isBlur){
            tvMineAssetNum.setText(assetBean.assetValue);
        }else{
            tvMineAssetNum.setText("****");
        }

        // A colorType of exactly "1" gives grey 12 sp text. Any other value, including null, gives
        // dark 16 sp text.
        if ("1".equals(assetBean.colorType)) {
            tvMineAssetNum.setTextColor(Color.parseColor("#8C8C8C"));
            tvMineAssetNum.setTextSize(12);
        } else {
            tvMineAssetNum.setTextColor(Color.parseColor("#2C2C2C"));
            tvMineAssetNum.setTextSize(16);
        }

        FrameLayout flMineAssetDesc = findViewById(R.id.fl_mine_asset_desc);
        TextView tvMineAssetDesc = findViewById(R.id.tv_mine_asset_desc);
        ImageView tvMineAssetDescIcon = findViewById(R.id.iv_mine_asset_desc);

        // Only a contentType of "0" is shown as text. Every other value, including null, treats
        // content as an image URL.
        if ("0".equals(assetBean.contentType)) {
            //文字
            tvMineAssetDesc.setText(assetBean.content);
            tvMineAssetDesc.setVisibility(VISIBLE);
            tvMineAssetDescIcon.setVisibility(GONE);

            tvMineAssetDesc.setText(assetBean.content);
        } else {
            //图标：1
            tvMineAssetDesc.setVisibility(GONE);
            tvMineAssetDescIcon.setVisibility(VISIBLE);
            // Caches the image in memory and on disk, and uses RGB_565 to cut bitmap memory. The
            // view is reset before loading, so no stale icon shows while the new one loads.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)//缓存在内存
                    .cacheOnDisc(true)//缓存到sdcard
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true)
                    .build();
            ImageLoader.getInstance().displayImage(assetBean.content, tvMineAssetDescIcon, options);
        }

        // The description area follows jumpUrl, while the title and value below both follow
        // contentJumpUrl.
        flMineAssetDesc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(assetBean.jumpUrl);
            }
        });

        tvMineAssetTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(assetBean.contentJumpUrl);
            }
        });

        tvMineAssetNum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(assetBean.contentJumpUrl);
            }
        });

    }

    /**
     * Null or empty URLs end the tap silently; otherwise the URL is passed to openSchema with this
     * view's context.
     */
    private void jumpToActivity(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        CommonUtil.openSchema(getContext(), url);
    }
}
