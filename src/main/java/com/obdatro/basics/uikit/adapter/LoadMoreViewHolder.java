/*
 * Single-row footer built in code: a horizontal row with a looping Lottie spinner and a status
 * label, redrawn from the footer bean's load state on each bind. Retry is set up by calling
 * setReloadState. It marks the bean as failed and installs a tap handler that switches the bean to
 * loading before calling the given listener. The holder keeps the same bean object the adapter
 * passed in, so these state changes are also seen by later binds.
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

public class LoadMoreViewHolder extends FootBaseViewHolder{
    LinearLayout parentLayout;
    TextView textView;
    LottieAnimationView lottieView;
    protected FootMultiTypeBean bean;
    private View.OnClickListener clickListener;
    public LoadMoreViewHolder(ViewGroup parent) {
        super(new LinearLayout(parent.getContext()));
    }
    public LoadMoreViewHolder(ViewGroup parent,View.OnClickListener clickListener) {
        super(new LinearLayout(parent.getContext()));
        this.clickListener = clickListener;
    }

    /**
     * The error branch keeps whatever click listener is set, so a retry handler from
     * setReloadState survives rebinds while the state is LOAD_ERROR. The other two branches clear
     * it.
     */
    private void setView(){
        textView.setTextColor(textView.getResources().getColor(R.color.color_999999));
        if(null!=bean && bean.getLoadState() == FootMultiLoadState.LOAD_ALL_OVER){
            textView.setText("已经到底了");
            textView.setOnClickListener(null);
            lottieView.setVisibility(View.GONE);
        }else if(null!=bean && bean.getLoadState() == FootMultiLoadState.LOAD_ERROR){
            lottieView.setVisibility(View.GONE);
            textView.setText("加载失败，请点击重试");
            textView.setTextColor(textView.getResources().getColor(R.color.color_2a83ff));
        }else{
            textView.setText("正在加载...");
            textView.setOnClickListener(null);
            lottieView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Called from the base constructor, before the constructor body stores clickListener.
        parentLayout = (LinearLayout) itemView;
        parentLayout.setOrientation(LinearLayout.HORIZONTAL);
        parentLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parentLayout.setGravity(Gravity.CENTER);

        textView = new TextView(parentLayout.getContext());
        lottieView = new LottieAnimationView(parentLayout.getContext());

        lottieView.setAnimation(R.raw.lottie_loading);
        lottieView.setRepeatMode(android.animation.ValueAnimator.RESTART);
        lottieView.setRepeatCount(android.animation.ValueAnimator.INFINITE);
        lottieView.playAnimation();
        parentLayout.addView(lottieView);
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = PxDpUtils.dip2px(parentLayout.getContext(),6);
        parentLayout.addView(textView,layoutParams);
        textView.setText("上推加载更多");
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)textView.getLayoutParams();
        textView.setLayoutParams(layoutParams2);
        // The spinner got default LinearLayout params from addView; they are resized here to a
        // 24dp square, with the 6dp gap to the label set above.
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)lottieView.getLayoutParams();
        layoutParams3.width =  PxDpUtils.dip2px(parentLayout.getContext(),24);
        layoutParams3.height = PxDpUtils.dip2px(parentLayout.getContext(),24);
        lottieView.setLayoutParams(layoutParams3);
        parentLayout.setMinimumHeight(200);
    }

    @Override
    public void bindViewHolder(int position, FootMultiTypeBean bean) {
        this.bean = bean;
        setView();
    }

    /**
     * If no bean is bound, only the views change, and the next bind redraws them from the bean it
     * receives.
     */
    public void setReloadState(View.OnClickListener clickListener){
        lottieView.setVisibility(View.GONE);
        if (bean != null){
            bean.setLoadState(FootMultiLoadState.LOAD_ERROR);
        }
        textView.setText("加载失败，请点击重试");
        textView.setTextColor(textView.getResources().getColor(R.color.color_2a83ff));
        // On tap, the method parameter is called, not the clickListener field.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean != null){
                    // Setting LOAD_ING first makes setView show the spinner and clear this
                    // listener, so a second tap cannot fire while loading.
                    bean.setLoadState(FootMultiLoadState.LOAD_ING);
                }
                setView();
                if (null!=clickListener){
                    clickListener.onClick(view);
                }

            }
        });
    }
}
