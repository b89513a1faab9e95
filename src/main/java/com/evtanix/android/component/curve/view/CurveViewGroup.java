/*
 * Arranges a tree of CurveView children on a shared canvas, placing flow children (layer 0) one
 * after another along a vertical or horizontal axis and then pinning a floating child (layer 1) to
 * the group's edges. layoutChildren is the entry point: it resolves the group's own top and left
 * from its margins, and uses layoutInFlow when a size is already known or layoutByOrientation when
 * measuring from scratch. It then runs layoutFloating. drawChildren and handleTouch walk the same
 * child list, drawing flow children under floating ones and offering touches to floating children
 * first. Nested groups recurse through the same methods, and the canvas size is pushed down so
 * percentage sizes can be resolved.
 */
package com.evtanix.android.component.curve.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.ScreenUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CurveViewGroup extends CurveView {
    /**
     * Static, so every group instance shares one value; drawChildren overwrites it with the label
     * of each visible flow leaf it draws, and getLabel returns it.
     */
    public static String lastChildTag = "";

    /** 1：垂直排列，2：水平排列 */
    public int orientation = 2;

    /**
     * When true, onDraw paints a nine-patch background before any child is drawn.
     */
    public boolean drawBackground = false;

    /**
     * When set, the group measures itself from its children on every layout pass instead of
     * keeping a size left from an earlier pass.
     */
    public boolean autoMeasure = false;

    /**
     * Children in insertion order; this order decides layout position, draw order and, reversed,
     * touch priority among flow children. setChildViews can replace it with any list, including
     * null.
     */
    public List<CurveView> childViews = new ArrayList<CurveView>();

    /**
     * Zeroes this group's size and position, and recursively those of nested groups and leaf
     * children, so the next layoutChildren call measures from nothing instead of reusing a size in
     * layoutInFlow.
     */
    public void resetOffsets() {
        height = 0;
        width = 0;
        top = 0;
        left = 0;
        // isLayoutEnabled returns true in this class, so children are reset too; if it returned
        // false, only this group's own geometry would be cleared.
        if (!isLayoutEnabled()) {
            return;
        }
        if (this.childViews != null) {
            for (CurveView childView : childViews) {
                if (childView instanceof CurveViewGroup) {
                    ((CurveViewGroup)childView).resetOffsets();
                } else {
                    childView.height = 0;
                    childView.width = 0;
                    childView.top = 0;
                    childView.left = 0;
                }
            }
        }
    }

    public int getChildCount() {
        if (childViews == null) {
            return 0;
        } else {
            return childViews.size();
        }
    }

    /**
     * Hook consulted by resetOffsets before it descends into children.
     */
    public boolean isLayoutEnabled() {
        return true;
    }

    /**
     * Returns a child's total margin along one axis: top plus bottom when orientation is 1,
     * otherwise left plus right. A GONE child contributes 0, so percentage sizing reserves no
     * space for it.
     */
    public final int getMarginSum(CurveView childV, int orientation) {
        if (childV.getVisibility() == View.GONE) {
            return 0;
        }
        int margin1, margin2;
        if (orientation == 1) {
            margin1 = childV.layoutParams.topMargin;
            margin2 = childV.layoutParams.bottomMargin;
        } else {
            margin1 = childV.layoutParams.leftMargin;
            margin2 = childV.layoutParams.rightMargin;
        }
        return margin1 + margin2;
    }

    @Override
    public void setCanvasSize(int canvasWidth, int canvasHeight) {
        // Canvas size is passed to every child recursively because layoutByOrientation resolves
        // heightPercent and widthPercent against canvasHeight and canvasWidth.
        super.setCanvasSize(canvasWidth, canvasHeight);
        for (CurveView childView : childViews) {
            childView.setCanvasSize(canvasWidth, canvasHeight);
        }
    }

    public final void layoutInFlow(int topOfParent, int leftOfParent) {
        // A known positive height takes precedence: each flow child gets that height as
        // computedTop, nested groups also take it as their height, and the group's width grows to
        // the widest child. Otherwise a positive width is written to each child's computedLeft,
        // the child is placed that many pixels right of leftOfParent, and the group's height grows
        // to the tallest child.
        if (height > 0) {
            for (int i = 0; i < childViews.size(); i++) {
                if (childViews.get(i).layoutParams.layer == 0) {
                    CurveView childView = childViews.get(i);
                    // For a group of height 120, every flow child receives computedTop 120.
                    childView.layoutParams.computedTop = height;
                    if (childView instanceof CurveViewGroup) {
                        childView.height = childView.layoutParams.computedTop;
                    }
                    childView.layout(topOfParent, leftOfParent);
                    width = childView.getWidth2() > width ? childView.getWidth2() : width;
                }
            }
        } else if (width > 0) {
            for (int i = 0; i < childViews.size(); i++) {
                if (childViews.get(i).layoutParams.layer == 0) {
                    CurveView childView = childViews.get(i);
                    childView.layoutParams.computedLeft = width;
                    childView.layout(topOfParent, leftOfParent
                            + childView.layoutParams.computedLeft);
                    height = childView.height > height ? childView.height : height;
                }
            }
        }
    }

    public final void layoutFloating(int topOfParent, int leftOfParent) {
        // Runs after the flow pass, so height and width already hold the measured size. If several
        // children have layer 1, the loop keeps only the last one, and only that one is laid out.
        CurveView floatingChild = null;
        for (int i = 0; i < childViews.size(); i++) {
            if (this.childViews.get(i).layoutParams.layer == 1) {
                floatingChild = childViews.get(i);
            }
        }
        if (floatingChild == null) {
            return;
        }
        if (floatingChild.getLayoutParams() == null) {
            return;
        }
        CurveLayoutParams layoutParams = floatingChild.getLayoutParams();
        // Opposite edge flags conflict, so they are rejected with an exception instead of one
        // being picked.
        if (layoutParams.topOfParent && layoutParams.bottomOfParent) {
            throw new IllegalArgumentException("can not both topOfParent and bottomOfParent");
        }
        if (layoutParams.leftOfParent && layoutParams.rightOfParent) {
            throw new IllegalArgumentException("can not both leftOfParent and rightOfParent");
        }

        int topResult = 0;
        if (layoutParams.topOfParent) {
            topResult = topOfParent + layoutParams.topMargin;
        } else if (layoutParams.bottomOfParent) {
            // computedTop acts as the floating child's height here: with topOfParent 100, group
            // height 60, computedTop 20 and bottomMargin 5, the child's top is 100 + 60 - 20 - 5 =
            // 135.
            topResult = topOfParent + height - layoutParams.computedTop - layoutParams.bottomMargin;
        }

        int leftResult = 0;
        if (layoutParams.leftOfParent) {
            leftResult = leftOfParent + layoutParams.leftMargin;
        } else if (layoutParams.rightOfParent) {
            // The same rule applies horizontally, with computedLeft as the child's width:
            // leftOfParent 0, width 300, computedLeft 80 and rightMargin 10 give 210.
            leftResult = leftOfParent + width - layoutParams.computedLeft - layoutParams.rightMargin;
        }

        // A result of 0 means no edge flag applied, or the sum came out to exactly 0, and falls
        // back to the parent origin. Nested groups go through layoutChildren so that their own
        // children are placed as well.
        if (floatingChild instanceof CurveViewGroup) {
            ((CurveViewGroup)floatingChild).layoutChildren(topResult == 0 ? topOfParent : topResult,
                    leftResult == 0 ? leftOfParent : leftResult);
        } else {
            floatingChild.layout(topResult == 0 ? topOfParent : topResult, leftResult == 0 ? leftOfParent
                    : leftResult);
        }
    }

    public synchronized void layoutChildren(int topOfParent, int leftOfParent) {
        // The method is synchronized on this group, so two layout passes on it cannot interleave.
        // It throws IllegalStateException without layout params or with no children.
        if (layoutParams == null) {
            throw new IllegalStateException("CurveLayoutParams 不能为空!");
        }
        if (childViews == null || childViews.size() == 0) {
            throw new IllegalStateException("mChilds 不能为空!");
        }
        // top and left are set before the flow pass because layoutByOrientation measures height
        // relative to the current top.
        top = topOfParent + layoutParams.topMargin;
        left = leftOfParent + layoutParams.leftMargin;
        if (autoMeasure) {
            height = 0;
            width = 0;
        }
        // A size left from earlier, or set directly, sends the pass to layoutInFlow, which keeps
        // that size; with both at zero, layoutByOrientation measures the group from its children.
        if (height > 0 || width > 0) {
            layoutInFlow(top, left);
        } else {
            layoutByOrientation(top, left);
        }
        // Floating placement comes last because it reads the height and width the flow pass
        // produced.
        layoutFloating(top, left);
    }

    /**
     * 清除所有子控件
     */
    public void clearChildren() {
        if (childViews == null)
            return;
        childViews.clear();
    }

    /**
     * 绘制控件
     */
    public void drawChildren(int topOfParent, int leftOfParent, Canvas canvas) {
        // Preconditions match layoutChildren: missing params or an empty child list throws.
        if (layoutParams == null) {
            throw new IllegalStateException("CurveLayoutParams 不能为空!");
        }
        if (childViews == null || childViews.size() == 0) {
            throw new IllegalStateException("mChilds 不能为空!");
        }
        // A group that is not VISIBLE draws neither its background nor any child.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        // The group's own background is painted first so children draw over it.
        onDraw(topOfParent, leftOfParent, canvas);
        for (int i = 0; i < childViews.size(); i++) {
            if (childViews.get(i).layoutParams.layer == 0) {
                CurveView childView = childViews.get(i);
                // Nested flow groups go through drawChildren, which checks their own visibility;
                // leaf flow children are drawn only when VISIBLE.
                if (childView instanceof CurveViewGroup) {
                    ((CurveViewGroup)childView).drawChildren(topOfParent, leftOfParent, canvas);
                } else if (childView.visibility == View.VISIBLE) {
                    childView.onDraw(topOfParent, leftOfParent, canvas);
                    lastChildTag = childView.getLabel();
                }
            }
        }

        // Floating children are drawn in a second pass so they sit above every flow child;
        // floating leaves are drawn without a visibility check.
        for (int i = 0; i < childViews.size(); i++) {
            if (childViews.get(i).layoutParams.layer == 1) {
                CurveView childView = childViews.get(i);
                if (childView instanceof CurveViewGroup) {
                    ((CurveViewGroup)childView).drawChildren(topOfParent, leftOfParent, canvas);
                } else {
                    childView.onDraw(topOfParent, leftOfParent, canvas);
                }

            }
        }
    }

    public final void layoutByOrientation(int topOfParent, int leftOfParent) {
        // Stacks flow children down from topOfParent when orientation is 1 and across from
        // leftOfParent otherwise, growing height and width as each child is placed. After that,
        // children marked centerInParent get their top re-centred.
        if (orientation == 1) {
            for (int i = 0; i < childViews.size(); i++) {
                // 流氏布局才有效
                if (childViews.get(i).layoutParams.layer == 0) {
                    CurveView childView = childViews.get(i);
                    // When the group has a heightPercent and its computedTop is -1, the last child
                    // takes what remains of that share of the canvas. For example, 50 percent of
                    // an 800-pixel canvas is 400; after 300 pixels of earlier children and 10 of
                    // margin, the last child gets 90.
                    if (i == childViews.size() - 1 && layoutParams.heightPercent != 0 && layoutParams.computedTop == -1) {
                        int realHeight = layoutParams.heightPercent * canvasHeight / 100;
                        childView.layoutParams.computedTop = realHeight
                                - height - getMarginSum(childView, 1);
                        if (childView instanceof CurveViewGroup) {
                            childView.height = childView.layoutParams.computedTop;
                        }
                    }

                    // A nested group that is not VISIBLE is skipped and takes no space, while a
                    // leaf is laid out whatever its visibility.
                    if (childView instanceof CurveViewGroup) {
                        if (childView.getVisibility() != View.VISIBLE) {
                            continue;
                        } else {
                            ((CurveViewGroup)childView)
                                    .layoutChildren(topOfParent + height, leftOfParent);
                        }

                    } else {
                        childView.layout(topOfParent + height, leftOfParent);
                    }
                    // height is recomputed from the child's bottom edge rather than summed, so it
                    // covers every earlier child and its margins, measured from the group's top.
                    height = childView.getBottom() + childView.layoutParams.bottomMargin - top;
                    width = childView.getWidth2() > width ? childView.getWidth2() : width;
                }
            }

            // Sets each centerInParent flow child's top around the middle of the final height:
            // group top 100, height 80 and child height 20 give 130. The scan stops at the first
            // floating child.
            for (int i = 0;i < childViews.size();i ++) {
                if (childViews.get(i).layoutParams.layer == 0) {
                    CurveView childView = childViews.get(i);
                    if (childView.layoutParams.centerInParent) {
                        childView.top = top + height / 2 - childView.height / 2;
                    }
                } else {
                    break;
                }
            }
        } else {
            // Becomes true once the last child asks to sit at the right edge of the canvas.
            boolean rightOfParent = false;
            for (int i = 0; i < childViews.size(); i++) {
                // Horizontal layout stops at the first floating child, so flow children listed
                // after it are not placed.
                if (childViews.get(i).layoutParams.layer != 0) {
                    break;
                }
                CurveView childView = childViews.get(i);
                // Width counterpart of the vertical percentage rule: 25 percent of a 1080-pixel
                // canvas is 270; with 200 pixels used and 10 of margin, the last child gets
                // computedLeft 60, and a nested group also gets 60 as its width.
                if (i == childViews.size() - 1 && layoutParams.widthPercent != 0
                        && layoutParams.computedLeft == -1) {
                    int realWidth = layoutParams.widthPercent * canvasWidth / 100;
                    childView.layoutParams.computedLeft = realWidth
                            - width - getMarginSum(childView, 2);
                    if (childView instanceof CurveViewGroup) {
                        childView.width = realWidth - width
                                - getMarginSum(childView, 2);
                    }
                }

                // For a right-pinned last child, width becomes canvasWidth minus the child's
                // computedLeft and margins. With canvas 1080, computedLeft 100 and margins 20, the
                // child is placed 960 pixels right of leftOfParent.
                if (i == childViews.size() - 1 && childView.layoutParams.rightOfParent) {
                    rightOfParent = true;
                    width = canvasWidth - childView.layoutParams.computedLeft
                            - getMarginSum(childView, 2);
                }
                if (childView instanceof CurveViewGroup) {
                    if (childView.getVisibility() != View.VISIBLE) {
                        continue;
                    } else {
                        ((CurveViewGroup)childView)
                                .layoutChildren(topOfParent, leftOfParent + width);
                    }
                } else {
                    childView.layout(topOfParent, leftOfParent + width);
                }
                // width only grows: it takes the child's right edge plus its right margin,
                // measured from leftOfParent, when that exceeds the current value.
                width = childView.getRight() + childView.layoutParams.rightMargin - leftOfParent > width
                        ? childView.getRight() + childView.layoutParams.rightMargin - leftOfParent
                        : width;
                childView.getBottom();
                int margin = childView.layoutParams.bottomMargin;
                height = childView.height > height ? childView.height : height;
                // rightOfParent is only set at the last index, so the child at i - 1 is the one
                // just before the pinned child. Its computedLeft is set to the gap between its own
                // left and the pinned child, less margins.
                if(rightOfParent && childViews.size() > 1){
                    CurveView childPreView = childViews.get(i-1);
                    childPreView.layoutParams.computedLeft = canvasWidth-childPreView.left-childPreView.layoutParams.rightMargin-childView.width - getMarginSum(childView, 2);
                }
            }
            // Same centring pass as in the vertical branch, using the height of the tallest child.
            for (int i = 0;i < childViews.size();i ++) {
                if (childViews.get(i).layoutParams.layer == 0) {
                    CurveView childView = childViews.get(i);
                    if (childView.layoutParams.centerInParent) {
                        childView.top = top + height / 2 - childView.height / 2;
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 诺控件内部处理了touch事件，返回true，是否对事件消费需要各控件根据需求处理
     */
    @Override
    public boolean handleTouch(MotionEvent event) {
        // Children whose layer is neither 0 nor 1 are never offered the event.
        List<CurveView> views = new ArrayList<CurveView>();
        List<CurveView> flowView = new ArrayList<CurveView>();
        List<CurveView> floatView = new ArrayList<>();

        for(CurveView view : childViews){
            if(view.getLayoutParams().layer == 0){
                flowView.add(view);
            }
            if(view.getLayoutParams().layer == 1){
                floatView.add(view);
            }
        }
        // Reversing puts later flow children, which are drawn on top, ahead of earlier ones.
        Collections.reverse(flowView);

        // 优先响应浮动图层的事件
        views.addAll(floatView);
        views.addAll(flowView);

        // The first child that consumes the event ends the search, and children after it never see
        // it.
        for (CurveView v : views) {
            if (v.handleTouch(event)) {
                return true;
            }
        }
        return false;
    }

    public int indexOfChild(CurveView view) {
        return childViews.indexOf(view);
    }

    @Override
    public void onDraw(int parentT, int parentL, Canvas canvas) {
        // Stretches the nine-patch from the canvas origin across the screen width and down the
        // group's height; a missing or recycled bitmap draws nothing.
        if (drawBackground) {
            Bitmap b9Bitmap = ThemeManager.getBitmap(Utils.getContext(), 0, R.drawable.bg_kline_title);
            if (b9Bitmap != null && !b9Bitmap.isRecycled()) {
                NinePatch np = new NinePatch(b9Bitmap, b9Bitmap.getNinePatchChunk(), null);
                RectF location = new RectF(0, 0, ScreenUtils.getScreenWidth(), height);
                np.draw(canvas, location);
            }
        }
    }

    public void addChild(CurveView childView) {
        // A null list, possible after setChildViews(null), is replaced before adding. Duplicates
        // are not checked, so a view added twice is laid out and drawn twice.
        if (this.childViews == null) {
            this.childViews = new ArrayList<CurveView>();
        }
        this.childViews.add(childView);
    }

    public void removeChild(CurveView childView) {
        if (this.childViews == null) {
            return;
        }
        // List.remove drops only the first matching entry.
        this.childViews.remove(childView);
    }

    public List<CurveView> getChildViews() {
        // Returns the list itself, not a copy, so changes made by callers affect the next layout
        // and draw.
        return childViews;
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isDrawBackground() {
        return drawBackground;
    }

    public void setChildViews(List<CurveView> childViews) {
        this.childViews = childViews;
    }

    public void setDrawBackground(boolean isDrawBg) {
        this.drawBackground = isDrawBg;
    }

    public void setAutoMeasure(boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public String getLabel() {
        // Reports the label of the last visible flow leaf drawn by any group, not a label of this
        // group.
        return lastChildTag;
    }

    /**
     * 布局参数
     *
     */
    public static class CurveLayoutParams implements Cloneable {
        /**
         * Edge flags read by layoutFloating, where leftOfParent with rightOfParent or topOfParent
         * with bottomOfParent throws. rightOfParent on the last horizontal flow child also pins it
         * to the canvas edge.
         */
        public boolean leftOfParent;
        public boolean rightOfParent;
        public boolean topOfParent;
        public boolean bottomOfParent;
        /**
         * Makes layoutByOrientation re-centre the child's top within the group's final height.
         */
        public boolean centerInParent;
        public int leftMargin;
        public int rightMargin;
        public int topMargin;
        public int bottomMargin;
        public int verticalSpacing;
        public int horizontalSpacing;
        /**
         * 0：代表瀑布流,1:浮动图层
         */
        public int layer = 0;

        /**
         * Written by the layout passes: the space left for a last child under percentage sizing,
         * and the size layoutFloating subtracts when aligning to the bottom or right edge. The
         * value -1 on a group's own params enables percentage sizing.
         */
        public int computedLeft;
        public int computedTop;

        /**
         * Set by CurveScaleCommonParams depending on the chosen alignment.
         */
        public int alignStartOffset;
        public int alignEndOffset;
        /**纵向布局权重**/
        public int weight;
        /**宽、高，-1为填满父view**/
        public int layoutWidth;
        public int layoutHeight;
        /**对齐方式**/
        public int align;
        /**宽度百分比**/
        public int widthPercent;
        /**高度度百分比**/
        public int heightPercent;


        @Override
        public Object clone() {
            try {
                Object clonedParams = super.clone();
                return clonedParams;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError("Impossible!");
            }
        }
    }

    /**
     * 刻度通用布局参数
     *
     */
    public static class CurveScaleCommonParams extends CurveLayoutParams {

        /**
         * Alignment values for the constructor; any other value leaves both offsets at 0.
         */
        public static final int ALIGN_START = 0;
        public static final int ALIGN_END = 1;

        public CurveScaleCommonParams() {
            // Defaults to end alignment.
            this(ALIGN_END);
        }

        public CurveScaleCommonParams(int align) {
            Context context = Utils.getContext();
            // Spacings and offsets are read with getDimensionPixelOffset, so they are whole pixels
            // scaled to the device density.
            this.horizontalSpacing = context.getResources().getDimensionPixelOffset(
                    R.dimen.hxui_dp_6);
            this.verticalSpacing = context.getResources().getDimensionPixelOffset(R.dimen.hxui_dp_6);
            switch (align) {
                case ALIGN_START:
                    this.alignStartOffset = context.getResources().getDimensionPixelOffset(
                            R.dimen.hxui_dp_4);
                    break;
                case ALIGN_END:
                    this.alignEndOffset = context.getResources().getDimensionPixelOffset(
                            R.dimen.hxui_dp_4);
                    break;
            }
        }
    }
}
