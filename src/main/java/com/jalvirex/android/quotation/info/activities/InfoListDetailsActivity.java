/*
 * Shows one information item's detail page, with the header filled first from the launching intent
 * and then overwritten by the service's result. onCreate binds views, builds the service and
 * controller, restores the saved text size, fills the header, starts the request and registers the
 * controller on the back, swipe and text-size views. The controller and the activity share state
 * through the public getters, changeTextSize and setTextsizeTemp. Two layouts give three visible
 * states: loading, finished and error. onDestroy takes the service out of the shared static
 * service list.
 */
package com.jalvirex.android.quotation.info.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.thinkive.framework.compatible.ITheme;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.info.controllers.InfoListDetailsController;
import com.jalvirex.android.quotation.info.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.info.beans.InfoBean;
import com.jalvirex.aqf.info.beans.parameter.InfoParam;
import com.jalvirex.aqf.info.services.StockDetailInfoServiceImpl;
import com.jalvirex.aqf.info.utils.StringUtils;
import com.jalvirex.aqf.info.utils.ToastUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;

public class InfoListDetailsActivity extends BasicInfoActivity implements
        ITheme {
    private LinearLayout mLoading;
    private LinearLayout mLoadingError;
    private TextView mContentTv;
    private TextView mTitleTv;
    private TextView mMediaTv;
    private TextView mPubldateTv;
    private InfoListDetailsController mInfoListDetailsController;
    private StockDetailInfoServiceImpl mInfoService;
    private ImageView mBackImg;
    private SwipeBackLinearLayout mSwipeBackLinearLayout;// 滑动控件
    private ImageView mImageViewTextSize;
    // 保存用户设置的字号信息
    private SharedPreferences textsizePreferences;
    // 判断字号的
    public static int BIGTEXTSIZE = 18;
    public static int SMILETEXTSIZE = 14;
    /**
     * Current size in sp; it starts small and is replaced by the stored value in initObject.
     */
    private int textsizeTemp = SMILETEXTSIZE;
    /**
     * The drawables are crossed: big text shows the small-button image and small text shows the
     * big-button image.
     */
    public static int BIGTEXTSIZEIMG = R.drawable.textsize_button_small;
    public static int SMILETEXTSIZEIMG = R.drawable.textsize_button_big;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the shared static list's reference to this screen's service before the field is
        // cleared.
        QuotationConfigUtils.sServiceArrayList.remove(mInfoService);
        mInfoService = null;
        mInfoListDetailsController = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list_details);
        // findViews must run before initObject, because initObject resizes the text views and sets
        // the button background; in the other order those fields are still null.
        findViews();
        initObject();
        initViews();
        // initData needs mInfoService from initObject, and setListeners registers the controller
        // that initObject creates.
        initData();
        setListeners();
        setTheme();
    }

    private void initObject() {
        mInfoService = new StockDetailInfoServiceImpl(this);
        mInfoListDetailsController = new InfoListDetailsController(this);
        // 获取保存的字体大小
        textsizePreferences = getSharedPreferences("textsize", Context.MODE_PRIVATE);
        // The default of 14 equals SMILETEXTSIZE, so a first launch uses small text. A stored
        // value other than 18 or 14 still sets the size, but the button keeps its layout
        // background.
        textsizeTemp = textsizePreferences.getInt("size", 14);// 默认是小号

        changeTextSize(textsizeTemp);
        if (textsizeTemp == BIGTEXTSIZE) {
            mImageViewTextSize.setBackgroundResource(BIGTEXTSIZEIMG);
        } else if (textsizeTemp == SMILETEXTSIZE) {
            mImageViewTextSize.setBackgroundResource(SMILETEXTSIZEIMG);
        }

    }

    @Override
    protected void findViews() {
        mContentTv = ((TextView) findViewById(R.id.activity_info_list_details_content_tv));
        mTitleTv = ((TextView) findViewById(R.id.activity_info_list_details_title_tv));
        mMediaTv = ((TextView) findViewById(R.id.activity_info_list_details_media_tv));
        mPubldateTv = ((TextView) findViewById(R.id.activity_info_list_details_publate_tv));
        mBackImg = (ImageView) findViewById(R.id.title_back);
        mLoading = ((LinearLayout) findViewById(R.id.activity_info_list_details_loading));
        mLoadingError = (LinearLayout) findViewById(R.id.activity_info_list_details_loading_error);
        mSwipeBackLinearLayout = (SwipeBackLinearLayout) findViewById(R.id.activity_info_list_details_ll);
        mImageViewTextSize = (ImageView) findViewById(R.id.title_imagview_text_size);
    }

    @Override
    protected void setListeners() {
        // The numeric codes passed to registerListener are handled by the base class and the
        // controller; the back button and the text-size button share the same code.
        registerListener(7974913, mBackImg, mInfoListDetailsController);
        registerListener(1000, mSwipeBackLinearLayout,
                mInfoListDetailsController);
        registerListener(7974913, mImageViewTextSize,
                mInfoListDetailsController);
    }

    /**
     * 修改字体大小
     */

    public void changeTextSize(float textSize) {
        // TextView.setTextSize(float) treats the value as sp. All four text views change together,
        // and they are reached through the getters.
        getTitleTv().setTextSize(textSize);
        getMediaTv().setTextSize(textSize);
        getPubldateTv().setTextSize(textSize);
        getContentTv().setTextSize(textSize);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String media = intent.getStringExtra("media");
        String updateTime = intent.getStringExtra("updateTime");
        // Each header field is set only when the extra is non-empty, so a missing extra leaves the
        // layout's default text until the response arrives.
        if (StringUtils.isNotEmptyAsString(title)) {
            mTitleTv.setText(title);
        }
        if (StringUtils.isNotEmptyAsString(media)) {
            mMediaTv.setText(media);
        }
        if (StringUtils.isNotEmptyAsString(updateTime)) {
            mPubldateTv.setText(updateTime);
        }
    }

    @Override
    protected void initData() {
        showLoading();
        InfoParam infoParam = new InfoParam();
        // A missing serviceType becomes 0; the same value is read back from infoParam in the
        // callback.
        infoParam.setServiceType(this.getIntent().getIntExtra("serviceType", 0));
        infoParam.setId(this.getIntent().getStringExtra("id"));
        mInfoService.setDetailParam(infoParam);
        mInfoService.getDataList(new ICallBack() {

            @Override
            public void successCallBack(Object obj) {
                ArrayList<InfoBean> infoDetailList = (ArrayList<InfoBean>) obj;
                // Only the first element is used. An empty list shows the error view even though
                // the request succeeded.
                if (infoDetailList.size() > 0) {
                    // A null field in the response keeps the text already taken from the intent
                    // extras.
                    if (infoDetailList.get(0).getContent() != null) {
                        mContentTv.setText(infoDetailList.get(0).getContent());
                    }
                    if (infoDetailList.get(0).getTitle() != null) {
                        mTitleTv.setText(infoDetailList.get(0).getTitle());
                    }
                    if (infoDetailList.get(0).getMedia() != null) {
                        mMediaTv.setText(infoDetailList.get(0).getMedia());
                    }
                    String publdate;
                    // infopubldate wins unless it is null or empty, in which case publdate is
                    // used.
                    if (infoDetailList.get(0).getInfopubldate() != null && !infoDetailList.get(0).getInfopubldate().equals("")) {
                        publdate = infoDetailList.get(0).getInfopubldate();
                    } else {
                        publdate = infoDetailList.get(0).getPubldate();
                    }

                    if (publdate != null) {
                        // Strings of 10 characters or fewer are ignored, which keeps the intent's
                        // value. For a "yyyy-MM-dd HH:mm:ss" string, service type 2 shows all 19
                        // characters and any other type shows only the first 10, "yyyy-MM-dd".
                        if (publdate.length() > 10) {
                            if (infoParam.getServiceType() == 2) {//如果请求的公告详情,
                                mPubldateTv.setText(publdate);
                            } else {
                                mPubldateTv.setText(publdate.substring(0, 10));
                            }
                        }
                    }
                    showLoadingFinish();
                } else {
                    showLoadingError();
                }
            }

            @Override
            public void failCallBack(String errorCode, String errorMessage) {
                // The service's message is shown as a toast before the error view replaces the
                // loading view.
                ToastUtils.Toast(InfoListDetailsActivity.this, errorMessage);
                showLoadingError();
            }

        });

    }

    private void showLoading() {
        mLoadingError.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
    }

    private void showLoadingFinish() {
        mLoading.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.GONE);
    }

    private void showLoadingError() {
        mLoading.setVisibility(View.GONE);
        mLoadingError.setVisibility(View.VISIBLE);
    }

    public TextView getContentTv() {
        return mContentTv;
    }

    public ImageView getImageViewSmall() {
        return mImageViewTextSize;
    }

    public TextView getMediaTv() {
        return mMediaTv;
    }

    public TextView getPubldateTv() {
        return mPubldateTv;
    }


    public SharedPreferences getTextsizePreferences() {
        return textsizePreferences;
    }

    public int getTextsizeTemp() {
        return textsizeTemp;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    @Override
    public void setTheme() {

    }

    @Override
    protected int initStatusBarColor() {
        return Color.WHITE;
    }

    /**
     * Only the field changes; the views, the button image and the "textsize" preferences are not
     * touched here.
     */
    public void setTextsizeTemp(int textsizeTemp) {
        this.textsizeTemp = textsizeTemp;
    }

}
