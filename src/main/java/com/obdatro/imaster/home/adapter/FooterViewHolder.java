/*
 * Renders the footer row of a list in one of four states: INIT, LOADING, LOAD_ALL or ERROR. The
 * adapter sets the state through bindViewHolder, and updateView maps it to the visibility of the
 * loading row, the info view and the animation, and to the prompt text and its colour. Tapping the
 * loading row switches to LOADING locally and redraws, then passes the click to the listener given
 * to the constructor.
 */
package com.obdatro.imaster.home.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obdatro.basics.uikit.adapter.BaseViewHolder;
import com.obdatro.imaster.R;

public class FooterViewHolder extends BaseViewHolder<FooterViewHolder.State> {
    View llLoading;
    View riskInfo;
    LottieAnimationView lottieView;
    TextView tvInfo;

    /**
     * Changed both by a tap on the loading row and by each bind, so whichever of the two ran last
     * decides what is shown.
     */
    State state = State.INIT;
    View.OnClickListener listener;
    public enum State {
        INIT,
        LOADING,
        LOAD_ALL,
        ERROR
    }
    /**
     * The listener may be null; a tap still switches the footer to the loading look.
     */
    public FooterViewHolder(ViewGroup parent,View.OnClickListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_fm_master_footer,parent,false));
        // The click handler reads this field when a tap happens, not when it is created, so it
        // sees the value even if initView ran during the super constructor.
        this.listener = listener;
    }

    @Override
    protected void initView() {
        llLoading = itemView.findViewById(R.id.ll_loading);
        riskInfo = itemView.findViewById(R.id.risk_ino);

        lottieView = itemView.findViewById(R.id.lotti_view);

        tvInfo = itemView.findViewById(R.id.tv_info);
        state = State.INIT;
        // The row is tappable in every state that keeps it visible (INIT, LOADING and ERROR), so a
        // tap while already loading calls the listener again.
        llLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               state = State.LOADING;
               updateView();
               if (listener!=null){
                   listener.onClick(v);
               }
            }
        });

        updateView();
    }
    private void updateView(){
        Log.e("load_test","state="+state);
        switch (state){
            case INIT:
                llLoading.setVisibility(View.VISIBLE);
                riskInfo.setVisibility(View.GONE);
                tvInfo.setText("上推加载更多");
                tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.color_999999));
                lottieView.setVisibility(View.GONE);
                break;
            case LOADING:
                llLoading.setVisibility(View.VISIBLE);
                riskInfo.setVisibility(View.GONE);
                tvInfo.setText("正在加载...");
                tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.color_999999));
                lottieView.setVisibility(View.VISIBLE);
                break;
            // Only the two containers are toggled here, so the text and the animation keep
            // whatever an earlier state set.
            case LOAD_ALL:
                llLoading.setVisibility(View.GONE);
                riskInfo.setVisibility(View.VISIBLE);
                break;
            case ERROR:
                llLoading.setVisibility(View.VISIBLE);
                riskInfo.setVisibility(View.GONE);
                tvInfo.setText("加载失败，请点击重试");
                tvInfo.setTextColor(tvInfo.getResources().getColor(R.color.color_2a83ff));
                lottieView.setVisibility(View.GONE);

                break;
        }



    }


    /**
     * Replaces any LOADING state set by a tap with the state the adapter passes in, then redraws
     * to match.
     */
    @Override
    protected void bindViewHolder(int pos, State state) {
        this.state = state;
        updateView();
    }
}
