/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout, built from an inflated layout that
 * holds an arrow image, a Lottie animation and a status text. The layout drives it through
 * onStateChanged, which turns the arrow as the user pulls past or back under the release point and
 * swaps the arrow for the animation while refreshing. It also calls onFinish, which restores the
 * arrow and, on success, stamps a new last-update time. The formatted line is kept in
 * lastUpdateTime so the pull states can show it again after the refreshing text has replaced it.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obdatro.basics.uikit.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PullRefreshHeader extends LinearLayout implements RefreshHeader {

    private ImageView imgArrow;
    private LottieAnimationView lottieView;

    private TextView tvInfo;
    /**
     * Full status line: a fixed prefix plus the formatted time, rebuilt only by setLastRefreshTime
     * and reused by the pull states.
     */
    private String lastUpdateTime;

    public PullRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public PullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PullRefreshHeader(Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PullRefreshHeader(Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Every constructor ends here, so the views exist before any callback; the animation starts
     * hidden and the text starts with the current time.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.uikit_pull_refresh_header, this);
        imgArrow = findViewById(R.id.icon_arrow);
        imgArrow.setImageResource(R.drawable.uikit_icon_pull_refresh_down);
        lottieView = findViewById(R.id.lotti_view);
        lottieView.setVisibility(GONE);
        tvInfo = findViewById(R.id.tv_info);
        setLastRefreshTime(System.currentTimeMillis());
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    /**
     * Returns to the idle look whether or not the refresh succeeded, and a failed refresh keeps
     * the previous time. Returning 0 asks the layout for no extra delay before closing the header.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        imgArrow.setVisibility(VISIBLE);
        // The rotation is set directly rather than animated, so the next pull starts from an
        // unrotated arrow.
        imgArrow.setRotation(0);
        lottieView.setVisibility(GONE);
        lottieView.cancelAnimation();
        if (success) {
            setLastRefreshTime(System.currentTimeMillis());
        }
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only three states change the view; None, the two-level state and the loading state leave
        // it as it is.
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                imgArrow.animate().rotation(0);
                lottieView.setVisibility(GONE);
                tvInfo.setText(lastUpdateTime);
                break;
            case ReleaseToRefresh:
                // A half turn flips the arrow to show that letting go now starts the refresh.
                imgArrow.animate().rotation(180);
                lottieView.setVisibility(GONE);
                tvInfo.setText(lastUpdateTime);
                break;
            case Refreshing:
                imgArrow.setVisibility(GONE);
                lottieView.setVisibility(VISIBLE);
                lottieView.playAnimation();
                // RESTART makes each repeat run from the first frame instead of playing backward.
                lottieView.setRepeatMode(LottieDrawable.RESTART);
                // Replaces the time line while refreshing; the pull states put it back from
                // lastUpdateTime.
                tvInfo.setText("更新中...");
                break;
            case ReleaseToTwoLevel:
                break;
            case Loading:
                break;
        }
    }

    /**
     * Formats in the default locale and time zone, so a time at 09:05:03 on March 7 gives "03/07
     * 09:05:03". Any exception is printed and yields an empty string, which leaves only the prefix
     * in the status line.
     */
    private String getFormatTime(long timeInMillis) {
        try {
            Date date = new Date(timeInMillis);
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());
            return dateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Also updates the visible text right away, so it needs initView to have run first.
     */
    public void setLastRefreshTime(long time) {
        lastUpdateTime = "释放刷新 最后更新，" + getFormatTime(time);
        tvInfo.setText(lastUpdateTime);
    }
}
