/*
 * Builds a bottom-sheet dialog on SimpleBottomDialog in which the bottom text view works as a
 * confirm button. Depending on a flag copied from the builder, tapping it either sets clickType to
 * 1 and dismisses, or calls listener.onClickConfirm and leaves the dialog open. The nested builder
 * overrides its setters to return its own type so chained calls can reach setConfirmClickDismiss.
 * build() creates the dialog and hands it the builder.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.view.View;

import com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog;

public class OpeningBottomDialog extends SimpleBottomDialog {

    /**
     * Stays true until setViewByBuilder copies the builder's value.
     */
    protected boolean confirmClickDismiss = true;

    protected OpeningBottomDialog(Context context) {
        super(context);
        // 自定义样式
        mTvTitle.setCompoundDrawables(null, null, null, null);
        // 监听。
        mBottomTv.setOnClickListener(v -> {
            if (confirmClickDismiss) {
                clickType = 1;
                dismiss();
            } else {
                if (listener != null) {
                    listener.onClickConfirm();
                }
            }
        });
    }

    @Override
    protected void setViewByBuilder() {
        super.setViewByBuilder();
        // The cast throws ClassCastException if the dialog was given a plain SimpleDialogBuilder.
        confirmClickDismiss = ((OpeningBottomDialogBuilder) builder).confirmClickDismiss;
    }

    @Override
    protected void setSimpleDialogBuilder(SimpleDialogBuilder builder) {
        super.setSimpleDialogBuilder(builder);
    }

    /**
     * 设置标题和底部提示
     */
    public void setTitleAndBottom(String title, String bottom) {
        mTvTitle.setText(title);
        mBottomTv.setText(bottom);
        // Only the view's own visibility is set; a hidden ancestor still keeps it off screen.
        if (!mBottomTv.isShown()) {
            mBottomTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置容器上下padding
     */
    public void setContentContainerPadding(int top, int bottom) {
        // Left and right padding are kept; top and bottom are replaced, in pixels.
        mContentContainer.setPadding(mContentContainer.getPaddingLeft(), top,
                mContentContainer.getPaddingRight(), bottom);
    }

    /**
     * 底部确认按钮
     */
    public void setBottomConfirmListener(SimpleBottomDialog.SimpleDialogClickListener listener) {
        this.setListener(listener);
    }

    /**
     * Stores the confirm-dismiss flag on top of the base builder's settings.
     */
    public static class OpeningBottomDialogBuilder extends SimpleDialogBuilder {
        // 点击确认后是否关闭弹窗（默认true）
        private boolean confirmClickDismiss = true;

        public OpeningBottomDialogBuilder(Context context) {
            super(context);
        }

        @Override
        public OpeningBottomDialogBuilder setContentView(View contentView) {
            super.setContentView(contentView);
            return this;
        }

        @Override
        public OpeningBottomDialogBuilder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public OpeningBottomDialogBuilder setLayoutRes(Integer layoutRes) {
            super.setLayoutRes(layoutRes);
            return this;
        }

        @Override
        public OpeningBottomDialogBuilder setListener(SimpleDialogClickListener listener) {
            super.setListener(listener);
            return this;
        }

        @Override
        public OpeningBottomDialog build() {
            // The dialog constructor is protected, so code outside this package and subclasses
            // creates the dialog through this method.
            OpeningBottomDialog dialog = new OpeningBottomDialog(context);
            dialog.setSimpleDialogBuilder(this);
            return dialog;
        }

        /**
         * 可以设置布局容器上下边距
         */
        public OpeningBottomDialog build(int paddingTop, int paddingBottom) {
            // The padding is applied after build, so it replaces the container's padding from its
            // layout.
            OpeningBottomDialog dialog = build();
            dialog.setContentContainerPadding(paddingTop, paddingBottom);
            return dialog;
        }

        /**
         * 设置点击确认后是否关闭弹窗
         */
        public OpeningBottomDialogBuilder setConfirmClickDismiss(boolean confirmClickDismiss) {
            this.confirmClickDismiss = confirmClickDismiss;
            return this;
        }
    }
}
