/*
 * Runs one tick of inertial scrolling on a WheelView, and is meant to be scheduled repeatedly on a
 * timer. Each run moves the wheel's total scroll offset by one hundredth of the current velocity,
 * then moves the velocity 20 closer to zero. When the wheel does not loop, an end reached bounces
 * back by setting a small reverse velocity. Once the speed falls to 20 or less, the task cancels
 * itself through the wheel and posts the settle message instead of the redraw message.
 */
package com.obdatro.imaster.detail.vertical.view.wheelview.timer;

import com.obdatro.imaster.detail.vertical.view.wheelview.WheelView;

import java.util.TimerTask;

/**
 * 惯性滚动的定时器逻辑
 */
public final class InertiaTimerTask extends TimerTask {
    /**
     * 惯性的启动速度
     */
    private final float mFirstVelocityY;
    /**
     * 当前速度，每次执行衰减 20
     */
    private float mCurrentVelocityY = Integer.MAX_VALUE;
    /**
     * 私有的滚轮控件
     */
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float firstVelocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = firstVelocityY;
    }

    @Override
    public final void run() {
        // Integer.MAX_VALUE marks that the velocity has not been set yet, so the clamp to ±2000
        // happens only on the first run.
        if (mCurrentVelocityY == Integer.MAX_VALUE) {
            // 如果 Y 速度大于 2000，则纠正为 2000
            if (Math.abs(mFirstVelocityY) > 2000F) {
                mCurrentVelocityY = (mFirstVelocityY > 0) ? 2000F : -2000F;
            } else {
                mCurrentVelocityY = mFirstVelocityY;
            }
        }

        if (Math.abs(mCurrentVelocityY) >= 0.0F && Math.abs(mCurrentVelocityY) <= 20F) {
            // 取消定时器任务
            mWheelView.cancelFuture();
            // 速度足够小时结束惯性滚动，通知平滑归位
            mWheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Example: a fling of 3500 is clamped to 2000, so i = 20 and the offset drops by 20 px;
        // the velocity then becomes 1980.
        int i = (int) (mCurrentVelocityY / 100F);

        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - i);
        if (!mWheelView.isLoop()) {
            float itemHeight = mWheelView.getItemHeight();
            float top = -mWheelView.getInitPosition() * itemHeight;
            float bottom = (mWheelView.getItemsCount() - 1 - mWheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an end, that bound is replaced by the offset from before
            // this step (total + i), so the next check snaps back and reverses.
            if (mWheelView.getTotalScrollY() - itemHeight * 0.25 < top) {
                // 防止直接回滚到第一条的位置
                top = mWheelView.getTotalScrollY() + i;
            } else if (mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom) {
                // 防止直接回滚到最后一条 loop 的数据显示为空
                bottom = mWheelView.getTotalScrollY() + i;
            }

            // Bounce trace: the velocity is set to 40 here and decays to 20 below, so the next run
            // sees |20| ≤ 20 and stops.
            if (mWheelView.getTotalScrollY() <= top) {
                mCurrentVelocityY = 40F;
                mWheelView.setTotalScrollY((int) top);
            } else if (mWheelView.getTotalScrollY() >= bottom) {
                mWheelView.setTotalScrollY((int) bottom);
                mCurrentVelocityY = -40F;
            }
        }

        if (mCurrentVelocityY < 0.0F) {
            mCurrentVelocityY = mCurrentVelocityY + 20F;
        } else {
            mCurrentVelocityY = mCurrentVelocityY - 20F;
        }

        // 刷新界面
        mWheelView.getHandler().sendEmptyMessage(1000);
    }
}
