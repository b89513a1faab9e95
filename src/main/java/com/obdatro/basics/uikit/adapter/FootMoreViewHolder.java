/*
 * Footer row for load-more lists, built entirely in code. It is a vertical column with an optional
 * top view, then a centered row holding a looping Lottie spinner and a status label, then an
 * optional bottom view. Each bind stores the footer bean and redraws the row from its load state.
 * In the error state, a tap on the label is passed to the listener given at construction.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;
import com.obdatro.imaster.utils.PxDpUtils;

public class FootMoreViewHolder extends FootBaseViewHolder{
    protected LinearLayout rootLayout;
    protected LinearLayout layout_2;
    protected TextView textView;
    LottieAnimationView lottieView;
    protected FootMultiTypeBean bean;
    /**
     * Receives taps on the retry label; it may be null, and then taps do nothing.
     */
    private View.OnClickListener clickListener;
    /**
     * The root LinearLayout is created here and handed to the base, whose constructor calls
     * initView, so the whole view tree exists before this body runs.
     */
    public FootMoreViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
    }
    public FootMoreViewHolder(ViewGroup parent,View.OnClickListener clickListener) {
        super(new LinearLayout(parent.getContext()));
        this.clickListener = clickListener;
    }
    @Override
    protected void initView() {
        rootLayout = (LinearLayout) itemView;
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout_2 = new LinearLayout(rootLayout.getContext());
        // addTopView and addBottomView are called from the base constructor, so overrides cannot
        // rely on fields set in a subclass constructor.
        View topView = addTopView();
        if (topView != null){
            rootLayout.addView(topView);
        }
        rootLayout.addView(layout_2);
        View bottomView = addBottomView();
        if (bottomView != null){
            rootLayout.addView(bottomView);
        }

        layout_2.setOrientation(LinearLayout.HORIZONTAL);
        layout_2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout_2.setGravity(Gravity.CENTER);

        textView = new TextView(layout_2.getContext());
        lottieView = new LottieAnimationView(layout_2.getContext());

        lottieView.setAnimation(R.raw.lottie_loading);
        lottieView.setRepeatMode(android.animation.ValueAnimator.RESTART);
        lottieView.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        lottieView.playAnimation();
        layout_2.addView(lottieView);
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a 6dp gap between the spinner and the label, converted to pixels for the current
        // density.
        layoutParams.leftMargin = PxDpUtils.dip2px(layout_2.getContext(),6);
        layout_2.addView(textView,layoutParams);
        textView.setText("上推加载更多");
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)textView.getLayoutParams();
        textView.setLayoutParams(layoutParams2);
        // The spinner was added without params, so it holds the LinearLayout defaults; these are
        // cast back and resized to a 24dp square.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)lottieView.getLayoutParams();
        layoutParams3.width =  PxDpUtils.dip2px(layout_2.getContext(),24);
        layoutParams3.height = PxDpUtils.dip2px(layout_2.getContext(),24);
        lottieView.setLayoutParams(layoutParams3);
        layout_2.setMinimumHeight(200);
    }

    @Override
    public void bindViewHolder(int position, FootMultiTypeBean bean) {
        this.bean = bean;
        setView();
    }
    private void setView(){
        // The color and click listener are reset on every bind, so a recycled holder drops the
        // error styling and the retry handler when the state changes.
        textView.setTextColor(textView.getResources().getColor(R.color.color_999999));
        textView.setOnClickListener(null);
        // LOAD_ALL_OVER hides the spinner, and LOAD_ERROR switches to the retry look. Any other
        // state, including a null bean, shows the spinner with the loading text.
        if(null!=bean && bean.getLoadState() == FootMultiLoadState.LOAD_ALL_OVER){
            textView.setText("已经到底了");
            lottieView.setVisibility(View.GONE);
        }else if(null!=bean && bean.getLoadState() == FootMultiLoadState.LOAD_ERROR){
            setReloadState();
        }else{
            textView.setText("正在加载...");
            lottieView.setVisibility(View.VISIBLE);
        }
    }

    private void setReloadState(){
        lottieView.setVisibility(View.GONE);
        textView.setText("加载失败，请点击重试");
        textView.setTextColor(textView.getResources().getColor(R.color.color_2a83ff));
        // The label only forwards the tap; the shown state stays until the adapter binds a new
        // state.
        textView.setOnClickListener(view -> {
            if (null!=clickListener){
                clickListener.onClick(view);
            }
        });
    }

    /**
     * Hooks for subclasses to place extra views above and below the spinner row; returning null
     * adds nothing.
     */
    protected View addTopView(){
        return null;
    }

    protected View addBottomView(){
        return null;
    }
}
