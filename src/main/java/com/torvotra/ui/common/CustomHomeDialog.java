/*
 * Shows a push-message popup that can take one of two looks, both held in the same inflated
 * layout: a newer container whose content, images and buttons vary per message, and an older
 * container with text and buttons. The constructor inflates the layout and binds every view, so
 * setDialogLayout can fill them before show(). setDialogLayout reads the message's dialogType and
 * makes one container visible and the other gone. For the newer look it fills text, loads images
 * with Glide and styles the buttons through setNewButtonUI and setButtonStyle; for the older look
 * it calls setOldDialogLayout. Clicks from either container reach the same
 * CustomHomeDialogCallback method, which is registered through setDialogCallback.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.StockPushMsgBean;
import com.obdatro.imaster.trade.updateIdCard.util.DisplayUtil;
import com.torvotra.utils.StringUtils;

public class CustomHomeDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private CustomHomeDialogCallback callback;
    /**
     * When true, every handled click cancels the dialog after the callback runs; while false the
     * dialog stays open and the callback has to dismiss it.
     */
    private boolean cancelAfterClick = false;

    /**
     * Root of the newer look; setDialogLayout makes exactly one of this and backgroundll2 visible
     * for any non-null message.
     */
    private LinearLayout backgroundll1;
    private TextView titleTv;
    private ImageView topImg;
    private TextView dialogContent;
    private ImageView middleImg;
    private ImageView closeImg;

    private ImageView layoutImg;//全弹窗图片模式
    private LinearLayout frameLayout;
    private ScrollView scrollView;
    private LinearLayout oneKeyLayout;
    private Button confirmBtn;
    private LinearLayout twoKeyLayout;
    private TextView leftButton, rightButton;

    /**
     * Root of the older look, filled by setOldDialogLayout.
     */
    private LinearLayout backgroundll2;
    private TextView oldTitleTv;
    private View divider;
    private TextView alertOldContent;
    private Button confirmOldBtn;
    private ImageView closeOldImg;
    private LinearLayout oneKeyOldLayout;
    private LinearLayout twoKeyOldLayout;
    private TextView leftOldButton, rightOldButton;


    /**
     * Scratch values for setButtonStyle: each call overwrites all three from the left or right
     * button fields of the message before styling, so they carry nothing from one call to the
     * next.
     */
    private String btnText;
    boolean isHollow;
    String bgColor;

    /**
     * Uses the full_screen_dialog theme; the views are bound here so the setters work before
     * show().
     */
    public CustomHomeDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        this.context = context;
        inflateViews();

    }

    public CustomHomeDialog(Context context, int style) {
        super(context, style);
        this.context = context;
        inflateViews();
    }

    private void inflateViews() {
        // Both looks live in this one layout and switching between them only changes visibility,
        // so one instance can be refilled for another message.
        setContentView(R.layout.custom_home_dialog_view);

        backgroundll1 = (LinearLayout) findViewById(R.id.dlg_bg_ll1);
        titleTv = (TextView) findViewById(R.id.dialog_title);
        topImg = (ImageView) findViewById(R.id.iv_top_view);
        dialogContent = (TextView) findViewById(R.id.dialog_content);
        middleImg = (ImageView) findViewById(R.id.iv_middle_view);
        closeImg = (ImageView) findViewById(R.id.iv_dialog_close);
        closeImg.setOnClickListener(this);
        layoutImg = (ImageView) findViewById(R.id.iv_layout_img);
        frameLayout = (LinearLayout) findViewById(R.id.ll_bg);
        scrollView = (ScrollView) findViewById(R.id.sv_view);
        oneKeyLayout = (LinearLayout) findViewById(R.id.ll_one_button_layout);
        confirmBtn = (Button) findViewById(com.obdatro.common.R.id.btn_commit);
        confirmBtn.setOnClickListener(this);

        twoKeyLayout = (LinearLayout) findViewById(R.id.ll_two_button_layout);
        leftButton = (TextView) findViewById(R.id.dialog_left_btn);
        leftButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.dialog_right_btn);
        rightButton.setOnClickListener(this);

        backgroundll2 = (LinearLayout) findViewById(R.id.dlg_bg_ll2);
        oldTitleTv = (TextView) findViewById(R.id.old_dialog_title);
        divider = findViewById(R.id.dialog_title_divider);
        alertOldContent = (TextView) findViewById(R.id.dialog_old_content);
        confirmOldBtn = (Button) findViewById(R.id.btn_old_commit);
        confirmOldBtn.setOnClickListener(this);
        closeOldImg = (ImageView) findViewById(R.id.iv_old_dialog_close);
        closeOldImg.setOnClickListener(this);
        oneKeyOldLayout = (LinearLayout) findViewById(R.id.ll_old_one_button_layout);
        twoKeyOldLayout = (LinearLayout) findViewById(R.id.ll_old_two_button_layout);
        leftOldButton = (TextView) findViewById(R.id.dialog_old_left_btn);
        leftOldButton.setOnClickListener(this);
        rightOldButton = (TextView) findViewById(R.id.dialog_old_right_btn);
        rightOldButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Each new-style view shares a case with its old-style twin, so the callback cannot tell
        // which look was clicked. With a null callback, a click still closes the dialog when
        // cancelAfterClick is true.
        switch (view.getId()) {
            case com.obdatro.common.R.id.btn_commit:// 只有一个按钮 / 新风格
            case R.id.btn_old_commit:// 只有一个按钮 / 旧风格
                if (callback != null) {
                    callback.onButtonClick();
                }
                if (cancelAfterClick)
                    cancel();
                break;
            case R.id.dialog_left_btn:// 两个按钮 / 新风格
            case R.id.dialog_old_left_btn:// 两个按钮 / 旧风格
                if (callback != null) {
                    callback.onLeftButtonClick();
                }
                if (cancelAfterClick)
                    cancel();
                break;
            case R.id.dialog_right_btn:// 两个按钮 / 新风格
            case R.id.dialog_old_right_btn:// 两个按钮 / 旧风格
                if (callback != null) {
                    callback.onRightButtonClick();
                }
                if (cancelAfterClick)
                    cancel();
                break;

            // 关闭弹窗
            case R.id.iv_dialog_close:
            case R.id.iv_old_dialog_close:
                if (callback != null) {
                    callback.onCancelClick();
                }
                if (cancelAfterClick)
                    cancel();
                break;
        }

    }




    /**
     * Returns this for chaining; a null message leaves every view as it was. A dialogType of "1"
     * to "4" selects the newer look, and any other value, including null or empty, selects the
     * older one; for example "5" or "" goes to setOldDialogLayout.
     */
    public CustomHomeDialog setDialogLayout(StockPushMsgBean stockPushMsgBean){
        if(stockPushMsgBean==null){
            return this;
        }
        String dialogType = stockPushMsgBean.getDialogType();
        if (StringUtils.isNotEmpty(dialogType)
                &&(dialogType.equals("1") || dialogType.equals("2")
                || dialogType.equals("3") || dialogType.equals("4"))
        ) {//新风格
            backgroundll1.setVisibility(View.VISIBLE);
            backgroundll2.setVisibility(View.GONE);

            // Text mode sets up the buttons at once, unlike the image modes below, because nothing
            // waits on a download.
            if(dialogType.equals("1")){//文字按钮模式
                if(scrollView.getVisibility()==View.GONE){
                    scrollView.setVisibility(View.VISIBLE);
                }
                if(layoutImg.getVisibility()==View.VISIBLE){
                    layoutImg.setVisibility(View.GONE);
                }
                frameLayout.setBackgroundResource(com.obdatro.common.R.drawable.shape_dialog_bg);
                String title=stockPushMsgBean.getTitle();
                // A title that fails isNotEmpty hides the title view instead of leaving blank
                // space; the description below follows the same rule.
                if(StringUtils.isNotEmpty(title)){
                    if(titleTv.getVisibility()!=View.VISIBLE){
                        titleTv.setVisibility(View.VISIBLE);
                    }
                    titleTv.setText(title);
                }else{
                    if(titleTv.getVisibility()==View.VISIBLE){
                        titleTv.setVisibility(View.GONE);
                    }
                }
                String desc=stockPushMsgBean.getDesc();
                if(StringUtils.isNotEmpty(desc)){
                    if(dialogContent.getVisibility()!=View.VISIBLE){
                        dialogContent.setVisibility(View.VISIBLE);
                    }
                    dialogContent.setText(desc);
                }else{
                    if(dialogContent.getVisibility()==View.VISIBLE){
                        dialogContent.setVisibility(View.GONE);
                    }
                }
                setNewButtonUI(stockPushMsgBean);
            }else if(dialogType.equals("2")){//纯图模式
                if(scrollView.getVisibility()==View.VISIBLE){
                    scrollView.setVisibility(View.GONE);
                }
                if(layoutImg.getVisibility()==View.GONE){
                    layoutImg.setVisibility(View.VISIBLE);
                }
                frameLayout.setBackgroundResource(0);
                String url=stockPushMsgBean.getImgUrl();
                // The close icon and buttons are configured only inside this listener, after Glide
                // reports success or failure, so until then they keep whatever state they had
                // before. Both callbacks return false, so Glide still places the image or the
                // error result into layoutImg.
                Glide.with(context).load(url).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }
                }).into(layoutImg);
            }else if(dialogType.equals("3")){//剪切图模式
                // Cut-image mode puts the picture in topImg above the text, on its own frame
                // shape; this mode sets no title.
                String url=stockPushMsgBean.getImgUrl();
                if(scrollView.getVisibility()==View.GONE){
                    scrollView.setVisibility(View.VISIBLE);
                }
                if(layoutImg.getVisibility()==View.VISIBLE){
                    layoutImg.setVisibility(View.GONE);
                }
                frameLayout.setBackgroundResource(R.drawable.shape_cut_dialog_bg);
                if(topImg.getVisibility()!=View.VISIBLE){
                    topImg.setVisibility(View.VISIBLE);
                }
                // As in image-only mode, button setup waits until the load finishes or fails.
                Glide.with(context).load(url).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }
                }).into(topImg);
                String desc=stockPushMsgBean.getDesc();
                if(StringUtils.isNotEmpty(desc)){
                    if(dialogContent.getVisibility()!=View.VISIBLE){
                        dialogContent.setVisibility(View.VISIBLE);
                    }
                    dialogContent.setText(desc);
                }else{
                    if(dialogContent.getVisibility()==View.VISIBLE){
                        dialogContent.setVisibility(View.GONE);
                    }
                }
            }else if(dialogType.equals("4")){//底图模式
                if(scrollView.getVisibility()==View.GONE){
                    scrollView.setVisibility(View.VISIBLE);
                }
                if(layoutImg.getVisibility()==View.VISIBLE){
                    layoutImg.setVisibility(View.GONE);
                }
                frameLayout.setBackgroundResource(com.obdatro.common.R.drawable.shape_dialog_bg);
                // Base-image mode keeps the normal frame shape and shows the picture in middleImg
                // inside the scrolling content, alongside the description.
                if(middleImg.getVisibility()!=View.VISIBLE){
                    middleImg.setVisibility(View.VISIBLE);
                }
                String url=stockPushMsgBean.getImgUrl();
                Glide.with(context).load(url).dontAnimate().skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        setNewButtonUI(stockPushMsgBean);
                        return false;
                    }
                }).into(middleImg);
                String desc=stockPushMsgBean.getDesc();
                if(StringUtils.isNotEmpty(desc)){
                    if(dialogContent.getVisibility()!=View.VISIBLE){
                        dialogContent.setVisibility(View.VISIBLE);
                    }
                    dialogContent.setText(desc);
                }else{
                    if(dialogContent.getVisibility()==View.VISIBLE){
                        dialogContent.setVisibility(View.GONE);
                    }
                }
            }else{
                backgroundll1.setVisibility(View.GONE);
                backgroundll2.setVisibility(View.VISIBLE);
                setOldDialogLayout(stockPushMsgBean);
            }
        } else {//旧风格
            backgroundll1.setVisibility(View.GONE);
            backgroundll2.setVisibility(View.VISIBLE);
            setOldDialogLayout(stockPushMsgBean);
        }
        return this;
    }

    /**
     * Shows the close icon only when isClose() is true. Two buttons appear only if both the left
     * and right texts pass isNotEmpty. Otherwise a single button is shown, styled from the right
     * fields when there is right text and from the left fields when there is not. For example,
     * left "Later" with right "" gives one button labelled "Later"; when both are empty, one
     * button keeps the layout's own text.
     */
    private void setNewButtonUI(final StockPushMsgBean stockPushMsgBean){
        if(stockPushMsgBean.isClose()){
            if(closeImg.getVisibility()==View.GONE){
                closeImg.setVisibility(View.VISIBLE);
            }
        }else{
            if(closeImg.getVisibility()==View.VISIBLE){
                closeImg.setVisibility(View.GONE);
            }
        }
        String leftText=stockPushMsgBean.getLeftButtonText();
        String rightText=stockPushMsgBean.getRightButtonText();
        if(StringUtils.isNotEmpty(leftText)&&StringUtils.isNotEmpty(rightText)){
            if(oneKeyLayout.getVisibility()==View.VISIBLE){
                oneKeyLayout.setVisibility(View.GONE);
            }
            twoKeyLayout.setVisibility(View.VISIBLE);
            setButtonStyle(stockPushMsgBean,false,true);
            setButtonStyle(stockPushMsgBean,false,false);
        }else{
            if(twoKeyLayout.getVisibility()==View.VISIBLE){
                twoKeyLayout.setVisibility(View.GONE);
            }
            oneKeyLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isNotEmpty(rightText)){
                setButtonStyle(stockPushMsgBean,true,false);
            }else{
                setButtonStyle(stockPushMsgBean,true,true);
            }
        }
    }

    /**
     * When isOneKey is true the target is confirmBtn; otherwise isLeft chooses leftButton or
     * rightButton. isLeft also chooses which side's text, hollow flag and color are read. Each
     * call builds a fresh rounded rectangle with a 5 dp radius.
     */
    private void setButtonStyle(StockPushMsgBean stockPushMsgBean,boolean isOneKey,boolean isLeft) {
        if(isLeft){
            btnText=stockPushMsgBean.getLeftButtonText();
            isHollow=stockPushMsgBean.isLeftButtonHollow();
            bgColor=stockPushMsgBean.getLeftColor();
        }else{
            btnText=stockPushMsgBean.getRightButtonText();
            isHollow=stockPushMsgBean.isRightButtonHollow();
            bgColor=stockPushMsgBean.getRightColor();
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, such as
        // "#12345". The catch only prints the error, so a button can end up with its new text but
        // its previous background and text color.
        try {
            if (isOneKey) {
                if(StringUtils.isNotEmpty(btnText)) {
                    confirmBtn.setText(btnText);
                }
                GradientDrawable btnDrawable = new GradientDrawable();
                btnDrawable.setShape(GradientDrawable.RECTANGLE);
                btnDrawable.setCornerRadius(DisplayUtil.dip2px(context, 5));
                // Hollow style uses a transparent fill, a 1-pixel border (setStroke takes pixels,
                // not dp) and text in the given color. Without a color there is no border and the
                // text color stays unchanged. For example, bgColor "#FF6600" gives an orange
                // outline and orange text.
                if (isHollow) {
                    if(StringUtils.isNotEmpty(bgColor)){
                        btnDrawable.setStroke(1, Color.parseColor(bgColor));
                        confirmBtn.setTextColor(Color.parseColor(bgColor));
                    }
                    btnDrawable.setColor(Color.TRANSPARENT);
                    confirmBtn.setBackground(btnDrawable);
                } else {
                    // Solid style fills with the given color, or with color_blue_main_click when
                    // none is given, and always uses white text.
                    if(StringUtils.isNotEmpty(bgColor)){
                        btnDrawable.setColor(Color.parseColor(bgColor));
                    }else{
                        btnDrawable.setColor(context.getResources().getColor(com.obdatro.common.R.color.color_blue_main_click));
                    }
                    confirmBtn.setTextColor(Color.WHITE);
                    confirmBtn.setBackground(btnDrawable);
                }
            } else {
                if(StringUtils.isNotEmpty(btnText)) {
                    if(isLeft){
                        leftButton.setText(btnText);
                    }else{
                        rightButton.setText(btnText);
                    }
                }
                GradientDrawable btnDrawable = new GradientDrawable();
                btnDrawable.setShape(GradientDrawable.RECTANGLE);
                btnDrawable.setCornerRadius(DisplayUtil.dip2px(context, 5));
                if (isHollow) {
                    if (StringUtils.isNotEmpty(bgColor)) {
                        btnDrawable.setStroke(1, Color.parseColor(bgColor));
                        if(isLeft){
                            leftButton.setTextColor(Color.parseColor(bgColor));
                        }else{
                            rightButton.setTextColor(Color.parseColor(bgColor));
                        }
                    }
                    btnDrawable.setColor(Color.TRANSPARENT);
                    if(isLeft){
                        leftButton.setBackground(btnDrawable);
                    }else{
                        rightButton.setBackground(btnDrawable);
                    }
                } else {
                    if(StringUtils.isNotEmpty(bgColor)){
                        btnDrawable.setColor(Color.parseColor(bgColor));
                    }else{
                        btnDrawable.setColor(context.getResources().getColor(com.obdatro.common.R.color.color_blue_main_click));
                    }
                    if(isLeft){
                        leftButton.setTextColor(Color.WHITE);
                        leftButton.setBackground(btnDrawable);
                    }else{
                        rightButton.setTextColor(Color.WHITE);
                        rightButton.setBackground(btnDrawable);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-null title shows the title and divider, even when the title is empty; a null title
     * leaves both as the layout set them. Two buttons appear only when both the past-left and
     * past-right texts are non-empty; otherwise the single button shows getPastBtnText when that
     * is non-null.
     */
    private void setOldDialogLayout(final StockPushMsgBean stockPushMsgBean) {
        String title=stockPushMsgBean.getTitle();
        if(title!=null){
            oldTitleTv.setText(title);
            oldTitleTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
        String desc=stockPushMsgBean.getDesc();
        if(desc!=null){
            String showContent = desc;
            // Html.fromHtml renders raw line breaks as spaces, so they are turned into <br />
            // first. Only one kind is replaced: if any "\r\n" is present, lone "\n" characters are
            // left as they are. For example, "a\nb" becomes "a<br />b" and shows on two lines.
            if (showContent.contains("\r\n")) {
                showContent = showContent.replace("\r\n", "<br />");
            } else if (showContent.contains("\n")) {
                showContent = showContent.replace("\n", "<br />");
            }
            alertOldContent.setText(Html.fromHtml(showContent));//通知内容
        }
        String lText=stockPushMsgBean.getPastBtnLeftText();
        String rText=stockPushMsgBean.getPastBtnRightText();
        if(StringUtils.isNotEmpty(lText)&&StringUtils.isNotEmpty(rText)){
            oneKeyOldLayout.setVisibility(View.GONE);
            twoKeyOldLayout.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(lText)){
                leftOldButton.setText(lText);
            }
            if(!StringUtils.isEmpty(rText)){
                rightOldButton.setText(rText);
            }
        }else{
            String btnText = stockPushMsgBean.getPastBtnText();
            oneKeyOldLayout.setVisibility(View.VISIBLE);
            twoKeyOldLayout.setVisibility(View.GONE);
            if (btnText != null) {
                confirmOldBtn.setText(btnText);
            }
        }
    }

    /**
     * Replaces any earlier callback; passing null stops click reporting.
     */
    public void setDialogCallback(CustomHomeDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Receives clicks from both looks: onButtonClick for the single button, onLeftButtonClick and
     * onRightButtonClick for the two-button row, and onCancelClick for either close icon.
     */
    public interface CustomHomeDialogCallback {
        void onButtonClick();// 只有一个按钮的情況

        void onLeftButtonClick();

        void onRightButtonClick();

        void onCancelClick();
    }

}
