/*
 * Builds a dialog whose window spans the full screen width, pinned to the bottom of the screen,
 * with a title bar, a close button and a container that callers fill with their own content. The
 * constructor inflates the layout named by getLayoutId, then calls initView to set it as content
 * and bind the child views, and then initWindow to size, animate and place the window. Because
 * these hooks run inside the constructor, subclass overrides run before the subclass's own field
 * initializers. After construction, callers adjust the dialog through the title, background,
 * content, size and padding setters.
 */
package com.obdatro.basics.uikit.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.ScreenUtils;

public class SimpleBottomDialog extends Dialog {

    private LayoutInflater mInflater;
    protected View mDialogLayout;
    protected RelativeLayout mTitleContainer;
    protected TextView mTvTitle;
    protected ImageView mBtnClose;
    protected ViewGroup mContentContainer;
    protected View rootView;

    public SimpleBottomDialog(Context context) {
        this(context, R.style.full_screen_dialog);
    }

    public SimpleBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        mInflater = LayoutInflater.from(getContext());
        //创建根布局对象
        rootView = mInflater.inflate(getLayoutId(),null);
        // Any tap that reaches the root view without being consumed by a child dismisses the
        // dialog.
        rootView.setOnClickListener(v ->dismiss() );
        initView();
        initWindow();
    }

    protected int getLayoutId(){
        return R.layout.uikit_dialog_bottom_layout;
    }

    protected void initView() {
        //通过对象赋值给窗口
        setContentView(rootView);
        //初始化参数
        mDialogLayout=rootView.findViewById(R.id.dialog_layout);
        mTitleContainer= (RelativeLayout) rootView.findViewById(R.id.title_container);
        // The empty listener makes the title bar clickable, so taps on it are consumed there and
        // never fall through to the root's dismiss listener.
        mTitleContainer.setOnClickListener(v ->{} );
        mTvTitle= (TextView) rootView.findViewById(R.id.tv_title);
        mBtnClose=rootView.findViewById(R.id.btn_close);
        //默认点击关闭
        mBtnClose.setOnClickListener(v ->dismiss() );
        mContentContainer= (ViewGroup) rootView.findViewById(R.id.content_container);
    }

    protected void initWindow() {
        // setMaxHeight assigns the window height outright, so the window is sized to the full
        // screen width and the full screen height.
        setWidth(ScreenUtils.getScreenWidth(getContext()));
        setMaxHeight(ScreenUtils.getScreenHeight(getContext()));
        setWindowAnimations(R.style.bottom_in_out);
        Window window = getWindow();
        // wl is read and written back unchanged; the gravity itself is applied through the window.
        WindowManager.LayoutParams wl = window.getAttributes();
        //让对话框显示在父窗口的底部
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(wl);
    }

    public void hideTitle(){
        // GONE removes the title container from layout entirely, so it takes no space.
        mTitleContainer.setVisibility(View.GONE);
    }

    public void setBackgroundResource(@DrawableRes int resId){
        mDialogLayout.setBackgroundResource(resId);
    }

    /**
     * A null or empty title makes the text INVISIBLE rather than GONE, so the title view keeps its
     * space and the title bar keeps its height.
     */
    public void setCustomTitle(CharSequence title){
        if (mTvTitle != null) {
            if (!TextUtils.isEmpty(title)) {
                mTvTitle.setText(title);
                mTvTitle.setVisibility(View.VISIBLE);
            }else{
                mTvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCustomContentView(@LayoutRes int layoutRes){
        // The layout is inflated without a parent, so its root's layout_ attributes are ignored
        // and the container applies its default params; each call appends another child rather
        // than replacing the previous content.
        mContentContainer.addView(mInflater.inflate(layoutRes,null));
    }

    public void setCustomContentView(View view){
        mContentContainer.addView(view);
    }

    /**
     * Sets an exact window height, not an upper bound; like setWidth, it reads the window
     * attributes, changes one field and writes them back.
     */
    public void setMaxHeight(int height) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.height = height;
        getWindow().setAttributes(wl);
    }

    public void setWidth(int width) {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = width;
        getWindow().setAttributes(wl);
    }

    public void setWindowAnimations(int resId) {
        Window window = getWindow();
        window.setWindowAnimations(resId);
    }
    //设置左右的padding
    public void setContentContainerLeftAndRightPadding(int left,int right){
        // Top and bottom padding are always reset to zero.
        mContentContainer.setPadding(left,0,right,0);
    }
}
