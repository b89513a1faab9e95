/*
 * Builds a vertical widget with a tab row, an indicator, a 2 px divider and a
 * WrapContentHeightViewPager using the older ViewPager API. The tabs can be any views, and only
 * the indicator follows paging; tab appearance is never changed. The page listener reads the tab
 * row's children by position, so tabs must be added in page order. It tracks pos and last to
 * report a stop once paging goes idle on a new page.
 */
package com.obdatro.basics.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obdatro.basics.uikit.R;
import com.obdatro.basics.uikit.adapter.SimpleFragmentAdapter;

import java.util.ArrayList;

/**
 * 顶部标签栏加指示条,下方为高度随内容变化的ViewPager的组合控件
 * 指示条跟随ViewPager滑动
 */
public class SimpleWrapContentHeightViewPager extends LinearLayout {

    private WrapContentHeightViewPager viewPager;
    private LinearLayout titleLL;
    private RelativeLayout rl;
    private View indicatorView;
    private TextView placeholderTv;
    /**
     * The divider is a fixed 2 px view with no background set in this class.
     */
    private View dv;
    private HorizontalScrollView horizontalScrollView;
    private boolean isMore = false;
    private int indicatorWidth, indicatorHeight;

    private SimpleFragmentAdapter adapter;
    private OnPageChangeListener onPageChangeListener;
    private float indicatorLeftAndRightMargin = 0;

    public SimpleWrapContentHeightViewPager(Context context) {
        this(context, false);
    }

    public SimpleWrapContentHeightViewPager(Context context, boolean isMore) {
        super(context, null);
        indicatorWidth = 20;
        indicatorHeight = 8;
        this.isMore = isMore;
        initViews();
    }

    public SimpleWrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorWidth = 20;
        indicatorHeight = 8;
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        if (rl == null) {
            rl = new RelativeLayout(getContext());
            placeholderTv = new TextView(getContext());
            rl.addView(placeholderTv);

            titleLL = new LinearLayout(getContext());
            titleLL.setId(R.id.title_layout);
            titleLL.setOrientation(LinearLayout.HORIZONTAL);
            titleLL.setGravity(Gravity.CENTER_VERTICAL);
            rl.addView(titleLL);

            indicatorView = new View(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(indicatorWidth,
                    indicatorHeight);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, titleLL.getId());
            rl.addView(indicatorView, params);
            if (isMore) {
                horizontalScrollView = new HorizontalScrollView(getContext());
                horizontalScrollView.setHorizontalScrollBarEnabled(false);
                horizontalScrollView.addView(rl);
                addView(horizontalScrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                addView(rl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                        .MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            dv = new View(getContext());
            // The height is a raw 2 pixels, not scaled by screen density.
            addView(dv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        }

        if (viewPager == null) {
            viewPager = new WrapContentHeightViewPager(getContext());
            viewPager.setId(R.id.view_pager);
            addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                private RelativeLayout.LayoutParams params;
                private int pos;
                // Starts at 1 while pos starts at 0. So an idle state on page 0 before any other
                // page is reported as a stop, but settling on page 1 first is not.
                private int last = 1;

                @Override
                public void onPageScrolled(int position, float positionOffset, int
                        positionOffsetPixels) {
                    if (params == null) {
                        params = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
                    }
                    // getChildAt returns null for an index outside the row, and both branches
                    // check for that before using the view.
                    View v = titleLL.getChildAt(position);
                    if (positionOffset > 0) {
                        View duiV = titleLL.getChildAt(position + 1);
                        if (v == null || duiV == null) {
                            return;
                        }
                        // Blends the indicator width from (current width - 2 x margin) towards the
                        // next tab, and only when the margin is positive.
                        if (indicatorLeftAndRightMargin > 0) {
                            params.width = (int) (v.getWidth() - indicatorLeftAndRightMargin * 2 +
                                    ((duiV.getWidth() - v.getWidth() -
                                            indicatorLeftAndRightMargin * 2) * positionOffset));
                        }
                        // The indicator's centre moves from one tab's centre towards the next
                        // tab's centre. For example, tabs of width 100 at 0 and 100, a 20 px
                        // indicator and offset 0.5 give 90.
                        int leftMargin = (int) (v.getLeft() + (v.getWidth() - params.width) / 2f +
                                ((duiV.getLeft() + duiV.getWidth() / 2) - (v.getLeft() +
                                        v.getWidth() / 2)) * positionOffset);
                        params.leftMargin = leftMargin;
                        indicatorView.setLayoutParams(params);
                    } else if (positionOffset == 0f) {
                        if (v == null) {
                            return;
                        }
                        int leftMargin = (int) (v.getLeft() + (v.getWidth() - indicatorView
                                .getWidth()) / 2f);
                        this.pos = position;
                        params.leftMargin = leftMargin;
                        indicatorView.setLayoutParams(params);
                        if (horizontalScrollView != null) {
                            // The scroll target puts the indicator's left edge at the scroller's
                            // mid-point, clamped at 0. For example, leftMargin 500 in a 400 px
                            // scroller gives 300.
                            int distance = leftMargin - horizontalScrollView.getWidth() / 2;
                            if (distance > 0 || distance < 0 && horizontalScrollView.getScrollX() > 0) {
                                horizontalScrollView.smoothScrollTo(Math.max(distance, 0), 0);
                            }
                        }
                    }
                    if (onPageChangeListener != null) {
                        // The listener gets the raw left page and offset, without rounding to the
                        // nearer page.
                        onPageChangeListener.onPageScrolled(position, positionOffset);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    this.pos = position;
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // A stop is reported once for each new idle page. Later idle states on the
                        // same page are ignored.
                        if (last != pos) {
                            if (onPageChangeListener != null) {
                                onPageChangeListener.onPageScrollStop(pos);
                            }
                            last = pos;
                        }
                    }
                }

            });
        }
    }

    public void setFragmentsList(ArrayList<? extends Fragment> fragmentsList, FragmentManager fragmentManager) {
        if (viewPager != null) {
            // With this behaviour flag, only the current fragment reaches RESUMED and the others
            // stop at STARTED. Each call replaces the adapter.
            adapter = new SimpleFragmentAdapter(fragmentManager, FragmentStatePagerAdapter
                    .BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            viewPager.setAdapter(adapter);
            adapter.setFragmentList(fragmentsList);
        }
    }

    /**
     * The given adapter is attached directly, and the adapter field is left unchanged.
     */
    public void setFragmentsList(PagerAdapter adapter) {
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
    }

    public void setCurrentViewPager(int position) {
        // viewPager is created in every constructor through initViews, so this needs no guard.
        viewPager.setCurrentItem(position);
    }

    public void setTitleView(View[] ways) {
        if (titleLL == null) {
            return;
        }
        // Views are appended after any existing tabs without clearing them, so calling this again
        // adds more tabs.
        for (View tv : ways) {
            titleLL.addView(tv);
        }
    }

    public void setIndicatorViewBackgroundRes(@DrawableRes Integer resId) {
        if (indicatorView != null) {
            indicatorView.setBackgroundResource(resId);
        }
    }

    /**
     * 设置指示条的宽度和高度
     *
     * @param indicatorWidth
     * @param indicatorHeight
     */
    public void setIndicatorViewWidthAndHeight(int indicatorWidth, int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        this.indicatorWidth = indicatorWidth;
        if (indicatorView != null) {
            // Changes the live indicator's params. The stored fields are read only while initViews
            // builds the indicator.
            ViewGroup.LayoutParams lp = indicatorView.getLayoutParams();
            lp.width = indicatorWidth;
            lp.height = indicatorHeight;
            indicatorView.setLayoutParams(lp);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset);

        void onPageScrollStop(int position);
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
