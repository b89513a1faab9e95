/*
 * Title bar that inflates a shared layout into itself and exposes setters for the back button or
 * plain left text, the title, a right text button or right image, bottom line, divider and
 * backgrounds. Every constructor runs init, so the child fields exist before any setter is called;
 * the setters only change those children's text, visibility, listeners or backgrounds.
 */
package com.obdatro.imaster.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.common.R;

public class BaseTitle extends RelativeLayout {

    private TextView backBtn, rightBtn, titleTv,leftText;
    private Context context;
    private View titleRootV,line, divider;
    private ImageView rightImg;
    public BaseTitle(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public BaseTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public BaseTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init(){
        // Passing this as root attaches the inflated children to this view, which is what lets the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_pub_title, this);
        backBtn = (TextView) findViewById(R.id.title_back);
        rightBtn = (TextView) findViewById(R.id.title_right_btn);
        leftText = (TextView)findViewById(R.id.title_left_text);
        rightImg = (ImageView)findViewById(R.id.title_right_img);
        titleTv = (TextView) findViewById(R.id.title_name);
        line = findViewById(R.id.title_bottom_line);
        titleRootV = findViewById(R.id.title_root);
        divider = findViewById(R.id.title_divider);
    }

    public void setLeftOnClickListener(OnClickListener listener){
        backBtn.setOnClickListener(listener);
    }

    public void setRightOnClickListener(OnClickListener listener){
        // Both right controls get the same listener, so taps work whichever one is visible after
        // setRightImg.
        rightBtn.setOnClickListener(listener);
        rightImg.setOnClickListener(listener);
    }

    public void hideLeftView(){
        // INVISIBLE keeps the button's space, so views placed relative to it keep their position;
        // setLeftOnlyText uses GONE instead.
        backBtn.setVisibility(INVISIBLE);
    }

    public void setTitleContent(String name){
        titleTv.setText(name);
    }

    public void setTitleContent(int resId){
        titleTv.setText(resId);
    }

    public void setLeftText(String name){
        backBtn.setText(name);
    }

    public void setLeftText(int resId){
        backBtn.setText(resId);
    }

    public void setLeftOnlyText(int resId){
        // Swaps the back button for plain text; nothing in this class makes the back button
        // visible again.
        backBtn.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(resId);
    }
    public void setLeftOnlyText(String text){
        backBtn.setVisibility(View.GONE);
        leftText.setVisibility(View.VISIBLE);
        leftText.setText(text);
    }

    public void setRightText(int resId){
        rightBtn.setText(resId);
    }

    public void setRightText(String resId){
        rightBtn.setText(resId);
    }
    public void setRightBg(int resId){ rightBtn.setBackgroundResource(resId); }

    public void setRightImg(int resId){
        rightBtn.setVisibility(GONE);
        rightImg.setVisibility(VISIBLE);
        rightImg.setImageResource(resId);
    }

    public void setBottomLineColor(int resId){
        // The argument goes to setBackgroundColor, so it has to be a color value, not a resource
        // id.
        line.setBackgroundColor(resId);
    }

    public void setTitleBgColor(int resId){
        this.setBackgroundColor(resId);
    }

    public void setTitleBg(int resId){
        // View.setBackgroundResource loads the drawable and calls setBackground, and
        // View.setBackgroundColor does the same with a new ColorDrawable unless the current
        // background is already one, so after inflation these reach the override below and paint
        // title_layout.
        this.setBackgroundResource(resId);
    }

    public RelativeLayout getTitleRootV() {
        // Throws ClassCastException if title_root in the layout is not a RelativeLayout.
        return (RelativeLayout) titleRootV;
    }

    public void setTitleRightPhone(final OnClickListener listener){
        // Looks the button up again and does nothing if the layout lacks title_right_btn; this
        // listener replaces one set by setRightOnClickListener.
        TextView rightBtn = (TextView)findViewById(R.id.title_right_btn);
        if(rightBtn!= null){
            rightBtn.setVisibility(VISIBLE);
            rightBtn.setBackgroundResource(R.drawable.phone);
            rightBtn.setOnClickListener(listener);
        }
    }

    public void showPhonePanel(View parent){
        // A new popup on every call; focus and outside-touch are set after showing, so update() is
        // needed to apply them.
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
        // Needs title_layout in the inflated layout; otherwise findViewById returns null and this
        // throws NullPointerException.
        findViewById(R.id.title_layout).setBackgroundColor(color);
    }
    /**
     * This overrides View.setBackground(Drawable), so once the children are inflated every call on
     * this view colors title_layout instead.
     */
    public void setBackground(Drawable drawable){
        View titleLayout = findViewById(R.id.title_layout);
        // View's own constructor calls setBackground for an XML background before init has
        // inflated the children; in that case there is no title_layout yet and the drawable goes
        // to this view.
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
        backBtn.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    public void showHideDivider(boolean show){
        divider.setVisibility(show?VISIBLE:GONE);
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
