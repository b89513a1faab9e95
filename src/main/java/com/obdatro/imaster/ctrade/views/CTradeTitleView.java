/*
 * Wraps a title bar layout, inflated once in init by any of the three constructors, and keeps
 * references to its back button, right text button, right image, left text, title, subtitle,
 * bottom line and root. Callers set it up through setters, which toggle visibility so the back
 * button and the left-only text, and the right text and the right image, are shown as
 * alternatives. The getters hand out the underlying TextViews for changes the setters do not
 * cover.
 */
package com.obdatro.imaster.ctrade.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.PhonePopWindow;

/**
 *  交易标题栏
 */

public class CTradeTitleView extends RelativeLayout {
    private Context context;
    private TextView titleTv;
    private TextView backBtn;
    private TextView rightBtn;
    private TextView leftText;
    private ImageView rightImg;
    private TextView subTileTv;
    private View line;
    private View titleRootV;
    public CTradeTitleView(Context context) {
        super(context);
        // context is stored before init because init inflates the layout with it.
        this.context = context;
        init();
    }

    public CTradeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CTradeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        LayoutInflater.from(context).inflate(R.layout.view_ctrade_title,this);

        backBtn = findViewById(R.id.title_back);
        rightBtn = findViewById(R.id.title_right_btn);
        leftText = findViewById(R.id.title_left_text);
        rightImg = findViewById(R.id.title_right_img);
        titleTv = findViewById(R.id.title_name);
        subTileTv = findViewById(R.id.sub_title_name);
        line = findViewById(R.id.title_bottom_line);
        titleRootV = findViewById(R.id.title_layout);
    }

    /**
     * This is the only method that touches the subtitle, so nothing here hides it again.
     */
    public void showSubTitle(String text) {
        subTileTv.setText(text);
        subTileTv.setVisibility(VISIBLE);
    }

    public void setLeftOnClickListener(OnClickListener onClickListener){
        backBtn.setOnClickListener(onClickListener);
    }

    public void setRightOnClickListener(OnClickListener onClickListener){
        rightBtn.setOnClickListener(onClickListener);
    }

    public void setRightImgOnClickListener(OnClickListener onClickListener){
        rightImg.setOnClickListener(onClickListener);
    }

    public void hideLeftView(){
        // INVISIBLE keeps the back button's space, so the title does not shift.
        backBtn.setVisibility(INVISIBLE);
    }

    /**
     * 设置标题
     * @param s String
     */
    public void setTitleContent(String s){
        titleTv.setText(s);
    }

    public void setTitleContent(int res){
        titleTv.setText(res);
    }

    public void setLeftText(String src){
        backBtn.setText(src);
    }

    public void setLeftText(int res){
        backBtn.setText(res);
    }

    public void setLeftOnlyText(int res) {
        // The back button is hidden entirely and the separate left text view is shown in its
        // place. setLeftText, in contrast, changes the back button's own text.
        backBtn.setVisibility(GONE);
        leftText.setVisibility(VISIBLE);
        leftText.setText(res);
    }
    public void setLeftOnlyText(String s) {
        backBtn.setVisibility(GONE);
        leftText.setVisibility(VISIBLE);
        leftText.setText(s);
    }

    /**
     * This changes the text only and leaves the visibility of the right button and image as it is,
     * unlike setRightOnlyText.
     */
    public void setRightText(int res){
        rightBtn.setText(res);
    }

    public void setRightText(String s){
        rightBtn.setText(s);
    }

    public void setRightOnlyText(String s){
        rightBtn.setText(s);
        rightBtn.setVisibility(VISIBLE);
        rightImg.setVisibility(GONE);
    }

    public void setRightOnlyText(int res){
        rightBtn.setText(res);
        rightBtn.setVisibility(VISIBLE);
        rightImg.setVisibility(GONE);
    }

    /**
     * Only the right button is toggled; the right image keeps its state.
     */
    public void setRightTextHidden(boolean isHidden){
        if (isHidden){
            rightBtn.setVisibility(GONE);
        } else {
            rightBtn.setVisibility(VISIBLE);
        }
    }

    public void setRightBg(int res){
        rightBtn.setBackgroundResource(res);
    }

    public void setRightImg(int res){
        // The right image and the right text button are shown as alternatives, the reverse of
        // setRightOnlyText.
        rightBtn.setVisibility(GONE);
        rightImg.setVisibility(VISIBLE);
        rightImg.setImageResource(res);
    }

    /**
     * 设置线条颜色
     */
    public void setBottomLineColor(int color){
        line.setBackgroundColor(color);
    }

    public void setTitleBgColor(int color){
        titleRootV.setBackgroundColor(color);
    }

    public void setTitleBg(int resId){
        titleRootV.setBackgroundResource(resId);
    }

    public RelativeLayout getTitleRootV(){
        // The cast requires title_layout to be a RelativeLayout in the inflated layout; otherwise
        // a ClassCastException is thrown.
        return (RelativeLayout)titleRootV;
    }

    public void setTitleRightPhone(OnClickListener onClickListener){
        // This looks up the same id as rightBtn and turns it into a phone icon by replacing its
        // background. It does not hide rightImg.
        TextView textView = findViewById(R.id.title_right_btn);
        if(textView != null){
            textView.setVisibility(VISIBLE);
            textView.setBackgroundResource(R.drawable.phone);
            textView.setOnClickListener(onClickListener);
        }
    }

    public void showPhonePanel(View v){
        PhonePopWindow popWindow = new PhonePopWindow(context);
        // The window is shown first and then made focusable and dismissible by an outside touch;
        // update applies these changes to the window already on screen.
        popWindow.showAtLocation(v, Gravity.BOTTOM,0,0);
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
    }

    public TextView getBackBtn() {
        return backBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }
}
