/*
 * Title bar with a back button or plain left text, a title, a divider and a right refresh image
 * that showHideProgress swaps for a ProgressBar. Every constructor inflates the layout into this
 * view and stores its children, and the setters change their text, visibility, listeners and
 * backgrounds.
 */
package com.obdatro.imaster.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.common.R;

public class BaseTitleWithProgress extends RelativeLayout {

    private TextView btnBack,  titleTv,leftText;
    private  ImageView btnRefresh;
    private Context context;
    private View titleRootV,divider;
    private ProgressBar progressBar;
    public BaseTitleWithProgress(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseTitleWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseTitleWithProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init(){
        // With this as root, the children are attached here, so the lookups below resolve within
        // this view.
        LayoutInflater.from(context).inflate(R.layout.view_pub_title_with_progress, this);
        btnBack = (TextView) findViewById(R.id.title_back);
        btnRefresh = (ImageView) findViewById(R.id.title_refresh);
        leftText = (TextView)findViewById(R.id.title_left_text);
        progressBar = (ProgressBar)findViewById(R.id.title_progress);
        titleTv = (TextView) findViewById(R.id.title_name);
        titleRootV = findViewById(R.id.title_root);
        divider = findViewById(R.id.title_divider);
    }

    public void setLeftOnClickListener(OnClickListener listener){
        btnBack.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener){
        // Only the refresh image gets this listener; while showHideProgress(true) has it GONE it
        // receives no taps until showHideProgress(false) shows it again.
        btnRefresh.setOnClickListener(listener);
    }

    public void hideLeftView(){
        // INVISIBLE keeps the button's space, so neighbouring views do not shift; setLeftOnlyText
        // removes it with GONE.
        btnBack.setVisibility(INVISIBLE);
    }

    public void setTitleContent(String name){
        titleTv.setText(name);
    }

    public void setTitleContent(int resId){
        titleTv.setText(resId);
    }

    public void setLeftText(String name){
        btnBack.setText(name);
    }

    public void setLeftText(int resId){
        btnBack.setText(resId);
    }

    public void setLeftOnlyText(int resId){
        // The back button leaves the layout and the plain left text takes over; no method here
        // restores it.
        btnBack.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(resId);
    }
    public void setLeftOnlyText(String text){
        btnBack.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }

    public void setTitleBgColor(int resId){
        // View.setBackgroundColor and setBackgroundResource hand their drawable to setBackground
        // when creating a new one, so after inflation these two can end up on title_layout through
        // the override below.
        this.setBackgroundColor(resId);
    }

    public void setTitleBg(int resId){
        this.setBackgroundResource(resId);
    }

    public RelativeLayout getTitleRootV() {
        // Throws ClassCastException if title_root is not a RelativeLayout.
        return (RelativeLayout) titleRootV;
    }

    public void setTitleRightPhone(final OnClickListener listener){
        // No field holds title_right_btn here; the null check turns this into a no-op when the
        // inflated layout lacks that id.
        TextView rightBtn = (TextView)findViewById(R.id.title_right_btn);
        if(rightBtn!= null){
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.phone);
            rightBtn.setOnClickListener(listener);
        }
    }

    public void showPhonePanel(View parent){
        // A fresh popup each time; focus and outside-touch are set after showing, so update()
        // applies them.
        PhonePopWindow popMenu = new PhonePopWindow(context);
        popMenu.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // 设置menu可获取焦点
        popMenu.setFocusable(true);
        // 设置menu以外可触摸
        popMenu.setOutsideTouchable(true);
        //刷新状态
        popMenu.update();
    }
    public void setBackground(int color){
        // Needs title_layout in the layout; a missing id gives null and a NullPointerException.
        findViewById(R.id.title_layout).setBackgroundColor(color);
    }
    /**
     * This overrides View.setBackground(Drawable), so calls on this view color title_layout
     * instead once the layout is inflated; earlier calls set this view's own background.
     */
    public void setBackground(Drawable drawable){
        View titleLayout = findViewById(R.id.title_layout);
        // This branch runs when View's constructor applies an XML background before init has
        // inflated the children.
        if (titleLayout == null) {
            super.setBackground(drawable);
            return;
        }
        titleLayout.setBackground(drawable);
    }
    public void setTitleTextColor(int color){
        titleTv.setTextColor(color);
    }
    public void setTitleBackImg(Drawable drawable){
        btnBack.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    /**
     * 设置底部分割线 true 显示  false 隐藏
     * @param b
     */
    public void showHideDivider(boolean b){
        divider.setVisibility(b?View.VISIBLE:View.GONE);
    }

    /**
     * 显示和隐藏刷新加载动画
     * @param show true 显示    false  隐藏
     */
    public void showHideProgress(boolean show){
        if(show){
            // After either branch exactly one of the refresh image and the progress bar is
            // visible; GONE also removes the hidden one from layout.
            btnRefresh.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);

        }else{
            btnRefresh.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }
    }

    public TextView getBtnBack() {
        return btnBack;
    }
    public TextView getTitleTv() {
        return titleTv;
    }
}
