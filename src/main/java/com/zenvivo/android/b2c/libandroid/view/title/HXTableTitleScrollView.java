/*
 * Keeps a horizontally scrolling table title row lined up with column borders, using the widths
 * from setTitleColumnWidth. When a user drag or fling ends, the ScrollHandler's listener calls
 * snapToNearestColumn. That method uses one of three modes (any column, chosen columns, or one
 * block of columns) and animates onto a border through the five-argument scrollTo. Scroll changes
 * go to the external OnTableScrollListener in onScrollChanged. notifyOnScroll is cleared during
 * those animations so they do not count as user activity. The add methods empty the other column
 * list and switch off showCompleteTitleWhenScroll.
 */
package com.zenvivo.android.b2c.libandroid.view.title;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListener;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollListenerImpl;
import com.zenvivo.android.b2c.libandroid.util.FlingUtil;
import com.zenvivo.android.b2c.libandroid.util.ScrollHandler;

import java.util.ArrayList;
import java.util.List;

public class HXTableTitleScrollView extends HorizontalScrollView {

    /**
     * Returned by the find methods when there is nothing to snap to; snapToNearestColumn starts no
     * animation on it.
     */
    public static final int NO_POSITION = -1;   //无效位置
    public static final int SNAP_DURATION = 200;  //滚动的持续时间
    public OnTableScrollListener scrollListener;
    /**
     * Widths from left to right; their running sums are the column borders used by every snap and
     * visibility calculation. setTitleColumnWidth stores the caller's array itself, so later edits
     * to it are seen here.
     */
    public int[] titleColumnWidths;
    /**
     * Cleared while the five-argument scrollTo animates, so programmatic scrolling is not reported
     * to the ScrollHandler and cannot trigger another snap.
     */
    public boolean notifyOnScroll = true;
    /**
     * Only updated while scrollListener is set; used to drop callbacks where the horizontal
     * position did not change.
     */
    public int lastScrollX = 0;  //上一次scrollX的值
    public boolean showCompleteTitleWhenScroll = false;
    public ScrollHandler scrollHandler;
    /**
     * Holds only the animator started by fling, so a touch-down can stop that fling; animators
     * from the five-argument scrollTo are not kept here.
     */
    public ValueAnimator scrollAnimator;
    /**
     * Checked in insertion order by findCompleteTitleIndex and kept free of duplicates.
     */
    public List<Integer> completeTitleIndexes;
    public List<Integer> completeTogetherTitleIndexes;
    /**
     * Starts at 0, so a first isTitleRangeChanged call with 0 reports no change.
     */
    public int lastTitleRange = 0;
    /**
     * true snaps the view's left edge to a column border, false its right edge.
     */
    public boolean scrollRestrainFromStart = true;


    public HXTableTitleScrollView(Context context) {
        this(context, null);
    }

    public HXTableTitleScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HXTableTitleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * scrollX变化时通知滚动监听
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Vertical-only changes are ignored. onScrolled gets the delta and new position on
            // every horizontal change, but the ScrollHandler only hears of it while notifyOnScroll
            // is on.
            if (lastScrollX != l) {
                lastScrollX = l;
                if (notifyOnScroll) {
                    getScrollHandler().onScrollActivity();
                }
                scrollListener.onScrolled(l - oldl, l);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops a running custom fling so the finger takes over.
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                getScrollHandler().setDragging(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getScrollHandler().setDragging(true);
                break;
            case MotionEvent.ACTION_UP:
                getScrollHandler().setDragging(false);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 自定义惯性滑动
     */
    @Override
    public void fling(int velocityX) {
        // Without whole-column mode the platform fling is used; otherwise it is replaced by a 400
        // ms animation to a snapped target.
        if (!showCompleteTitleWhenScroll) {
            super.fling(velocityX);
            return;
        }
        int scrollRange = getScrollRange();
        int scrollX = getScrollX();
        //计算惯性滑动的距离
        int flingDistance = (int) FlingUtil.getFlingDistance(velocityX, getContext());
        //滑动到最右列滚动的最大距离
        int maxScrollDistance = scrollRange - scrollX;
        //惯性方向向右
        if (velocityX > 0) {
            // The distance is capped at what is left of the range, then made absolute: range 500,
            // scrollX 300, distance 350 caps to 200 and gives target 500.
            if (flingDistance > maxScrollDistance) {
                //滑动距离超过列的最大范围
                flingDistance = maxScrollDistance;
            }
            flingDistance = flingDistance + scrollX;
        } else {
            //方向向左
            flingDistance = Math.max(scrollX - flingDistance, 0);
        }
        // The target is snapped first, to a left-edge border via findColumnIndexFromStart or a
        // right-edge border via computeSnapScrollX. This animator does not clear notifyOnScroll,
        // so its frames still count as scroll activity.
        ValueAnimator animator = ValueAnimator.ofInt(scrollX, scrollRestrainFromStart ? findColumnIndexFromStart(flingDistance) : computeSnapScrollX(flingDistance));
        scrollAnimator = animator;
        animator.setDuration(400L);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * 先滚动到最右边界，结束后再滚动回开始位置
     */
    public void scrollToEndAndToStart(int toEndDuration, final int toStartDuration) {
        // The return leg to 0 starts from the first leg's onScrollEnd. If the view is already at
        // the end, the first scrollTo returns early and the return leg never runs.
        scrollTo(toEndDuration, getScrollX(), getScrollRange(), new OnTableScrollListenerImpl() {
            @Override
            public void onScrollEnd() {
                scrollTo(toStartDuration, getScrollX(), 0, null, new AccelerateInterpolator());
            }
        }, new AccelerateInterpolator());

    }

    /**
     * 滚动到使指定列的左侧各列之和刚好对齐视图右边界的位置
     */
    public void scrollToColumnPosition(int columnPosition, int duration, OnTableScrollListener listener) {
        // Index 0, indexes past the last column, and calls before widths are set are ignored.
        if (columnPosition <= 0 || titleColumnWidths == null || titleColumnWidths.length == 0 || columnPosition > titleColumnWidths.length - 1) {
            return;
        }
        int distance = 0;
        for (int i = 0; i < columnPosition; i++) {
            distance += titleColumnWidths[i];
        }
        // Puts the left border of columnPosition on the view's right edge: widths 100,120,80,90,
        // width 200, columnPosition 3 gives 300 - 200 = 100; targets within the first screen clamp
        // to 0.
        distance = distance - getWidth();
        distance = distance < 0 ? 0 : distance;

        scrollTo(duration, getScrollX(), distance, listener, new AccelerateInterpolator());
    }

    private ScrollHandler getScrollHandler() {
        // Created lazily; its end callback is what drives snapping after a user drag or fling.
        if (scrollHandler == null) {
            scrollHandler = new ScrollHandler();
            scrollHandler.setScrollListener(new OnTableScrollListenerImpl() {
                @Override
                public void onScrollEnd() {
                    if (scrollListener != null) {
                        // The snap starts before the caller hears onScrollEnd, and only when a
                        // scrollListener is set.
                        snapToNearestColumn();
                        scrollListener.onScrollEnd();
                    }
                }

                @Override
                public void onScrollStart() {
                    if (scrollListener != null) {
                        scrollListener.onScrollStart();
                    }
                }
            });
        }
        return scrollHandler;
    }

    /**
     * 计算滚动区域
     */
    public int getScrollRange() {
        // Expects the content child at index 0; clamps to 0 when the content is narrower than the
        // view.
        int scrollRange = getChildAt(0).getWidth() - getWidth();
        return scrollRange >= 0 ? scrollRange : 0;
    }

    /**
     * 计算目标值所处的列，并返回靠拢到该列边界后的滚动位置
     */
    public final int findColumnIndexByScroll(int scrollX) {
        // Returns a scroll position, not a column index; NO_POSITION only when no widths are set,
        // and 0 stays 0 in both modes.
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            return NO_POSITION;
        }
        if (scrollX == 0) {
            return 0;
        }
        int currentPosX = 0;
        int endScrollX = 0;

        //从开始算起时以左边界为准，否则以右边界为准
        int scrollerOffset = scrollRestrainFromStart ? 0 : getWidth();
        // In right-edge mode the view width is added so borders are compared with the view's right
        // edge.
        scrollX = scrollX + scrollerOffset;

        //遍历每列，找出目标值所处的列
        for (int colW : titleColumnWidths) {
            currentPosX += colW;
            if (currentPosX >= scrollX) {
                // The first border at or past the target closes its column. Left-edge mode, widths
                // 100,120,80: scrollX 130 is 90 before 220, over half of 120, so it snaps to 100;
                // scrollX 170 snaps to 220.
                endScrollX = scrollRestrainFromStart ? snapColumnOffset(currentPosX, colW, scrollX) : snapScrollOffsetWithWidth(currentPosX, scrollerOffset, colW, scrollX);
                break;
            }
        }
        // A target past the last border leaves endScrollX at 0, so the result is 0.
        return endScrollX >= 0 ? endScrollX : 0;
    }

    /**
     * 计算当前视图中可见的标题列索引
     */
    public List<Integer> getVisibleTitleRange() {
        List<Integer> indexes = new ArrayList<>();
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            return indexes;
        }
        int startScrollX = getScrollX();
        int width = getWidth();

        // The window starts where the view would snap to. In chosen-columns mode an unmatched
        // position keeps the live scrollX; the together block is not applied here.
        if (showCompleteTitleWhenScroll) {
            startScrollX = findColumnIndexByScroll(startScrollX);
        } else {
            if (completeTitleIndexes != null && completeTitleIndexes.size() > 0) {
                int index = findCompleteTitleIndex(startScrollX);
                if (index != NO_POSITION) {
                    startScrollX = index;
                }
            }
        }
        int endScrollX = startScrollX + width;

        int startX = 0;
        int endX = 0;
        for (int i = 0; i < titleColumnWidths.length; i++) {
            startX = endX;
            endX += titleColumnWidths[i];
            // Counts a column cut by the window's left edge, fully inside it, or cut by its right
            // edge: widths 100,120,80 with window 100 to 300 give [1, 2]; window 50 to 250 gives
            // [0, 1, 2].
            if (isStrictlyInside(startScrollX, startX, endX) || overlapsRange(startScrollX, endScrollX, startX, endX) || isInsideRange(endScrollX, startX, endX)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    /**
     * 排除相等的情况
     */
    public final boolean isStrictlyInside(int val1, int start, int end) {
        return start < val1 && val1 < end;
    }

    /**
     * x在某两个之间
     *
     * @param val1
     * @param start
     * @param end
     * @return
     */
    public final boolean isInsideRange(int val1, int start, int end) {
        return start < val1 && end > val1;
    }

    /**
     * 判断[start, end]是否完全在[val1, val2]之内
     *
     * @param val1
     * @param val2
     * @param start
     * @param end
     * @return
     */
    public final boolean overlapsRange(int val1, int val2, int start, int end) {
        // Containment, not partial overlap: both borders must lie within [val1, val2], borders
        // included.
        return start >= val1 && end <= val2;
    }

    /**
     * 标题宽度
     *
     * @param columnWidthsParam
     */
    public void setTitleColumnWidth(int[] columnWidthsParam) {
        titleColumnWidths = columnWidthsParam;
    }

    public void setOnScrollChangeListener(OnTableScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * 滑动距离是否从第一列开始计算，注意同样的滑动距离从第一列算起和中间某列算起结果是不一样的
     *
     * @param scrollRestrainFromStart false : 以视图右边界对齐列边界
     *                                true : 以视图左边界对齐列边界
     */
    public void setScrollRestrainFromStart(boolean scrollRestrainFromStart) {
        this.scrollRestrainFromStart = scrollRestrainFromStart;
    }

    public void setShowCompleteTitleWhenScroll(boolean show) {
        showCompleteTitleWhenScroll = show;
    }

    /**
     * Negative indexes are dropped; indexes past the last column are kept and skipped later by
     * findCompleteTitleIndex.
     */
    public void addShowCompleteTitleIndex(int index) {
        if (index < 0) {
            return;
        }
        if (completeTogetherTitleIndexes != null) {
            completeTogetherTitleIndexes.clear();
        }
        //如果两个都启用，以自定义完整显示标题列为准
        setShowCompleteTitleWhenScroll(false);
        if (completeTitleIndexes == null) {
            completeTitleIndexes = new ArrayList<>();
        }

        if (!completeTitleIndexes.contains(index)) {
            completeTitleIndexes.add(index);
        }
    }

    public void addShowCompleteTogetherTitleIndex(int index, int count) {
        if (titleColumnWidths == null) {
            return;
        }
        // Indexes past the last column are clipped: index 2, count 5 with four columns adds 2 and
        // 3. Entries are appended to any already in the list.
        if (index >= 0 && index < titleColumnWidths.length && count > 0) {
            if (completeTitleIndexes != null) {
                completeTitleIndexes.clear();
            }
            //如果两个都启用，以自定义完整显示标题列为准
            setShowCompleteTitleWhenScroll(false);
            if (completeTogetherTitleIndexes == null) {
                completeTogetherTitleIndexes = new ArrayList<>();
            }

            for (int i = index; i < index + count; i++) {
                if (i < titleColumnWidths.length) {
                    completeTogetherTitleIndexes.add(i);
                }
            }
        }
    }

    /**
     * 找到指定的完整显示列，返回靠拢到该列边界后的滚动位置，有多个的话取索引较小且满足条件的那个
     *
     * @param endScrollX
     * @return
     */
    public final int findCompleteTitleIndex(int endScrollX) {
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            return NO_POSITION;
        }
        int index = NO_POSITION;

        int startPosX = endScrollX;
        int width = getWidth();
        int endPosX = endScrollX + width;
        // Expects completeTitleIndexes to be non-null; both callers check it. Callers pass the
        // current scrollX, the view's left edge.
        int completeTitleIndexSize = completeTitleIndexes.size();
        int columnLength = titleColumnWidths.length;

        // The first entry, in insertion order, that either view edge cuts wins.
        for (int i = 0; i < completeTitleIndexSize; i++) {
            int nowIndex = completeTitleIndexes.get(i);
            if (nowIndex >= 0 && nowIndex <= columnLength - 1) {
                int indexColumnW = titleColumnWidths[nowIndex];
                int startX = 0;
                int endX = 0;
                for (int j = 0; j <= nowIndex; j++) {
                    startX = endX;
                    endX += titleColumnWidths[j];
                }
                // Left edge cuts the column: widths 100,120,80, index 1, scrollX 150 is 70 from
                // 220, over 60, so the result is 100.
                if (startX < startPosX && endX > startPosX) {
                    return snapColumnOffset(endX, indexColumnW, startPosX);
                } else if (startX < endPosX && endX > endPosX) {
                    return snapScrollOffsetWithWidth(endX, width, indexColumnW, endPosX);
                }
            }
        }
        return index;
    }


    /**
     * 将需要一起完整显示的列视为一个整体，返回靠拢到其边界后的滚动位置
     *
     * @param endScrollX
     * @return
     */
    public final int findTogetherTitleIndex(int endScrollX) {
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            return NO_POSITION;
        }
        int index = NO_POSITION;
        //第一个有效的列索引
        int startRangeIndex = NO_POSITION;
        //所有有效列的总宽度
        int togetherWidth = 0;
        int startX = 0;
        int startPosX = endScrollX;
        int completeTitleIndexSize = completeTogetherTitleIndexes.size();
        int columnLength = titleColumnWidths.length;

        // The block starts at the first valid entry and its width sums every valid entry, matching
        // the real span when entries are consecutive as addShowCompleteTogetherTitleIndex adds
        // them.
        for (int i = 0; i < completeTitleIndexSize; i++) {
            int nowIndex = completeTogetherTitleIndexes.get(i);
            if (nowIndex >= 0 && nowIndex <= columnLength - 1) {
                if (startRangeIndex == NO_POSITION) {
                    startRangeIndex = nowIndex;
                }
                togetherWidth += titleColumnWidths[nowIndex];
            }
        }

        if (startRangeIndex == NO_POSITION) {
            return index;
        }

        for (int i = 0; i < startRangeIndex; i++) {
            startX += titleColumnWidths[i];
        }
        int endX = startX + togetherWidth;

        // Only the left edge is tested: widths 100,120,80,90, block 1 to 2 spans 100 to 300, so
        // scrollX 180 snaps to 100 and 250 to 300. A block cut only by the right edge gives
        // NO_POSITION.
        if (startX < startPosX && endX > startPosX) {
            return snapColumnOffset(endX, togetherWidth, startPosX);
        } else {
            index = NO_POSITION;
        }

        return index;
    }


    /**
     * The listener parameter shadows the field, so start and end callbacks go only to the caller's
     * listener, while onScrolled still reaches the field's listener each frame.
     */
    public void scrollTo(int duration, int startScrollX, int endScrollX, OnTableScrollListener scrollListener, TimeInterpolator interpolator) {
        if (startScrollX == endScrollX) {
            return;
        }
        if (duration < 0) {
            return;
        }
        notifyOnScroll = false;

        ValueAnimator animator = ValueAnimator.ofInt(startScrollX, endScrollX);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // ValueAnimator calls onAnimationEnd after a cancel too, so the flag is restored
                // and onScrollEnd sent in that case as well.
                notifyOnScroll = true;
                if (scrollListener != null) {
                    scrollListener.onScrollEnd();
                }
            }

        });
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }

    /**
     * Calculate the snapped scroll position, aligning a column border with the right edge of the view
     *
     * @param currentScrollX current scroll distance
     * @return the snapped scroll position, or currentScrollX when there are no columns or it is 0
     */
    public final int computeSnapScrollX(int currentScrollX) {
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            return currentScrollX;
        }
        if (currentScrollX == 0) {
            return currentScrollX;
        }
        int currentPosX = 0;
        int scrollX = 0;
        int endScrollX = 0;
        int scrollerWidth = getWidth();
        // Turns the position into the view's right edge: widths 100,120,80,90, width 200,
        // currentScrollX 50 puts it at 250, 50 from 300, over 40, so the result is 20. A right
        // edge past the last border gives 0.
        scrollX = currentScrollX + scrollerWidth;

        for (int colW : titleColumnWidths) {
            currentPosX += colW;
            if (currentPosX >= scrollX) {
                endScrollX = snapScrollOffsetWithWidth(currentPosX, scrollerWidth, colW, scrollX);
                break;
            }
        }
        return endScrollX >= 0 ? endScrollX : 0;
    }

    //刚好在边界则取当前方向列，否则自动靠拢至列边界
    public final int snapScrollOffsetWithWidth(int currentPosX, int scrollerWidth, int colW, int scrollX) {
        int snappedScrollX;
        int distance = currentPosX - scrollX;
        // Integer halving: with width 80 a target exactly 40 away, or on the border itself, picks
        // the right border. The result can be negative.
        if (distance > colW / 2) {
            //差距大于半列
            snappedScrollX = currentPosX - colW - scrollerWidth;
        } else {
            snappedScrollX = currentPosX - scrollerWidth;
        }
        return snappedScrollX;
    }

    //刚好在边界则取当前方向列，否则自动靠拢至列边界
    public final int snapColumnOffset(int currentPosX, int colW, int scrollX) {
        int snappedScrollX;
        int distance = currentPosX - scrollX;
        // Width 120 ending at 220: target 150 gives 100, target 170 gives 220.
        if (distance > colW / 2) {
            //差距大于半列
            snappedScrollX = currentPosX - colW;
        } else {
            snappedScrollX = currentPosX;
        }
        return snappedScrollX;
    }

    //刚好在边界则取当前方向列，否则自动靠拢至列边界
    public final int findColumnIndexFromStart(int endScrollX) {
        if (titleColumnWidths == null || titleColumnWidths.length == 0) {
            // Unlike findColumnIndexByScroll, a missing width array returns the target unchanged,
            // and a target past the last border gives 0.
            return endScrollX;
        }

        //目标位置为起点
        if (endScrollX == 0) {
            return endScrollX;
        }

        int currentPosX = 0;
        int endX = 0;

        for (int colW : titleColumnWidths) {
            currentPosX += colW;
            if (currentPosX >= endScrollX) {
                endX = snapColumnOffset(currentPosX, colW, endScrollX);
                break;
            }
        }
        return endX >= 0 ? endX : 0;
    }


    /**
     * 计算当前位置所处在的列，并滚动到该列的边界，计算结果为-1时不滚动
     */
    public final void snapToNearestColumn() {
        // Only one mode is used: whole-column first, then chosen columns, then the together block;
        // with none active nothing moves.
        final int endScrollX = getScrollX();
        if (showCompleteTitleWhenScroll) {
            int scrollToX = findColumnIndexByScroll(endScrollX);
            // These snaps pass no listener and clear notifyOnScroll, so they raise no onScrollEnd
            // and no further snap.
            if (scrollToX != NO_POSITION) {
                //scroll to the column border
                scrollTo(SNAP_DURATION, endScrollX, scrollToX, null, new DecelerateInterpolator());
            }
        } else {
            if (completeTitleIndexes != null && completeTitleIndexes.size() > 0) {
                int scrollToX = findCompleteTitleIndex(endScrollX);
                if (scrollToX != NO_POSITION) {
                    //scroll to the column border
                    scrollTo(SNAP_DURATION, endScrollX, scrollToX, null, new DecelerateInterpolator());
                }
            } else if (completeTogetherTitleIndexes != null && completeTogetherTitleIndexes.size() > 0) {
                int scrollToX = findTogetherTitleIndex(endScrollX);
                if (scrollToX != NO_POSITION) {
                    //scroll to the column border
                    scrollTo(SNAP_DURATION, endScrollX, scrollToX, null, new DecelerateInterpolator());
                }
            }
        }
    }

    public boolean isTitleRangeChanged(int index) {
        // Records index on every call, so repeating the same value reports a change at most once.
        boolean changed = lastTitleRange != index;
        lastTitleRange = index;
        return changed;
    }
}
