/*
 * Builds a list footer row in code: a text label and a loading spinner inside the RelativeLayout
 * handed to the base class. initView creates and positions the two children. bindViewHolder reads
 * the bound item's load state into isGetAll, and setView then switches the label text and the
 * spinner's visibility.
 */
package com.obdatro.imaster.quotation.holders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.adapter.FootBaseViewHolder;
import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;

public class UpLoadViewHolder extends FootBaseViewHolder {
    RelativeLayout relativeLayout;
    TextView textView;
    ProgressBar progressBar;
    boolean isGetAll;

    public UpLoadViewHolder(ViewGroup parent) {
        // The item view is a new RelativeLayout; initView casts itemView back to RelativeLayout,
        // so the two types must stay in step.
        super(new RelativeLayout(parent.getContext()));
    }

    /**
     * When isGetAll is true the spinner is removed from layout (GONE) and the end text is shown;
     * otherwise the pull-up hint is shown with the spinner visible.
     */
    private void setView() {
        if (isGetAll) {
            textView.setText("已加载全部");
            progressBar.setVisibility(View.GONE);
        } else {
            textView.setText("上推加载更多");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        relativeLayout = (RelativeLayout) itemView;
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        textView = new TextView(relativeLayout.getContext());
        progressBar = new ProgressBar(relativeLayout.getContext());
        relativeLayout.addView(progressBar);
        relativeLayout.addView(textView);
        textView.setText("上推加载更多");
        // getLayoutParams is only non-null here because addView already gave each child default
        // RelativeLayout params, so the addView calls must come before these casts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.topMargin = 30;
        layoutParams.bottomMargin = 30;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams1.width = 60;
        layoutParams1.height = 60;
        // Sizes and margins are raw pixels, not dp. The spinner sits 120 px from the left and is
        // centred vertically, while the text is centred in the parent.
        layoutParams1.leftMargin = 120;
        layoutParams1.bottomMargin = 30;
        layoutParams1.topMargin = 30;
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        progressBar.setLayoutParams(layoutParams1);
        progressBar.setIndeterminateDrawable(itemView.getResources().getDrawable(R.drawable.pull_to_refresh_update_loading_progressbar_anim));
        relativeLayout.setMinimumHeight(200);
    }

    @Override
    protected void bindViewHolder(int pos, FootMultiTypeBean typeBean) {
        // A null bean, or any state other than LOAD_ALL_OVER, counts as more data to load.
        isGetAll = typeBean != null && typeBean.getLoadState() == FootMultiLoadState.LOAD_ALL_OVER;
        setView();
    }

}
