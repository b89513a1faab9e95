/*
 * A bottom dialog with a full-screen style, set up through the nested builder. The builder
 * collects content views, a title, the bottom button text, an outside-tap cancel flag and a click
 * listener, and build() passes itself to a new dialog, whose setViewByBuilder copies those values
 * into the inherited views. The bottom text view is the confirm button, while the close button and
 * taps on the root view dismiss. clickType records which control closed the dialog: onStart resets
 * it to DISMISS_TYPE, and dismiss() reports it to the listener as either confirm or dismiss.
 */
package com.obdatro.imaster.basics.uikit.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obdatro.basics.uikit.R;
import com.obdatro.imaster.utils.ScreenUtils;

import java.util.ArrayList;

public class SimpleBottomDialog extends com.obdatro.basics.uikit.widget.SimpleBottomDialog {

    protected static final int DISMISS_TYPE = 0;
    protected static final int CONFIRM_TYPE = 1;
    private static final float TILTE_HEIGHT = 48;

    protected int clickType = DISMISS_TYPE;

    protected SimpleDialogBuilder builder;
    protected TextView mBottomTv;
    protected SimpleDialogClickListener listener;

    protected SimpleBottomDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        // A tap on the root backdrop leaves clickType as reset by onStart, so it is reported as a
        // dismiss.
        rootView.setOnClickListener(v -> dismiss());
        // Runs in the constructor, before build() attaches the builder, so nothing here may read
        // builder.
        initView(rootView);
        initWindow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.imaster_dialog_simple_layout_v2;
    }

    protected void initView(View rootView) {
        setContentView(rootView);
        // The empty listener makes the title area clickable, so taps on it are consumed instead of
        // reaching the root view's dismiss.
        mTitleContainer.setOnClickListener(v -> {
        });
        mBottomTv = rootView.findViewById(R.id.fund_confirm_tv);
        mBtnClose.setOnClickListener(v -> {
            clickType = DISMISS_TYPE;
            dismiss();
        });
        mBottomTv.setOnClickListener(v -> {
            clickType = CONFIRM_TYPE;
            dismiss();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show(), after build() has set builder, so the builder's flag
        // takes effect. A dialog created without a builder keeps the default behaviour.
        if(builder!=null){
            setCanceledOnTouchOutside(builder.cancelOutsize);//默认可以点击取消dialog
        }
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        // Caps the height at the screen height minus 48dp, truncated to int. For example, a 2400px
        // screen at density 3 gives 2400 − 144 = 2256px.
        setMaxHeight((int) (ScreenUtils.getScreenHeight(getContext()) - ScreenUtils.dpToPx(getContext(), TILTE_HEIGHT)));
    }

    protected void setSimpleDialogBuilder(SimpleDialogBuilder builder) {
        this.builder = builder;
        setViewByBuilder();
    }

    /**
     * The button is shown if hidden. A type of "0" (case-insensitive) gives the disabled style,
     * and any other value, including null, makes it clickable.
     */
    public void upUIForBottomText(String text, String type) {
        if (mBottomTv != null) {
            if (!mBottomTv.isShown()) {
                mBottomTv.setVisibility(View.VISIBLE);
            }
            if ("0".equalsIgnoreCase(type)) {
                setBottomTvStyle(false);
            } else {
                setBottomTvStyle(true);
            }
            mBottomTv.setText(text);
        }
    }

    /**
     * setClickable(false) overrides the clickability set by the confirm OnClickListener, so a
     * disabled button cannot close the dialog as a confirm.
     */
    protected void setBottomTvStyle(boolean isClick) {
        //可点击状态样式
        if (isClick) {
            mBottomTv.setBackgroundResource(R.drawable.btn_golden_ffdebdff_bg_shape);
            mBottomTv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_color_white_selector));
            mBottomTv.setClickable(true);
        } else {
            //不可点击状态样式
            mBottomTv.setBackgroundResource(R.drawable.solid_ffc6b8_4);
            mBottomTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_transparent70_white));
            mBottomTv.setClickable(false);
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        clickType = DISMISS_TYPE;//每次初始化为取消来处理
    }

    @Override
    public void dismiss() {
        // The listener is told only after the dialog has closed. Android's cancel(), used for
        // outside taps and back presses, also ends here and is reported as a dismiss.
        super.dismiss();
        if (listener != null) {
            if (clickType == CONFIRM_TYPE) {
                listener.onClickConfirm();
            } else {
                listener.onClickDismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }

    protected void setViewByBuilder() {
        if (builder != null) {
            if (builder.contentViews != null) {
                // Views are appended without clearing the container. Each view must not already
                // have a parent, or addView throws.
                for (View view : builder.contentViews) {
                    mContentContainer.addView(view);
                }
            }
            if (!TextUtils.isEmpty(builder.title)) {
                mTvTitle.setText(builder.title);
            }
            // An empty or null bottom text hides the confirm button completely.
            if (!TextUtils.isEmpty(builder.bottomText)) {
                mBottomTv.setVisibility(View.VISIBLE);
                mBottomTv.setText(builder.bottomText);
            } else {
                mBottomTv.setVisibility(View.GONE);
            }
            // A null builder listener does not overwrite one set earlier through setListener.
            if (builder.listener != null) {
                listener = builder.listener;
            }

        }
    }

    protected void setListener(SimpleDialogClickListener listener) {
        this.listener = listener;
    }

    public static class SimpleDialogBuilder {
        //是否可以点击外面取消 默认是 可以
        protected boolean cancelOutsize = true;

        protected final Context context;

        protected ArrayList<View> contentViews;

        protected String title;

        protected String bottomText;

        protected SimpleDialogClickListener listener;

        public SimpleDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Replaces any earlier content list with one inflated view. The null parent means the
         * layout's root layout params are not applied.
         */
        public SimpleBottomDialog.SimpleDialogBuilder setLayoutRes(Integer resLayout) {
            contentViews = new ArrayList<>();
            contentViews.add(LayoutInflater.from(context).inflate(resLayout, null));
            return this;
        }

        public SimpleBottomDialog.SimpleDialogBuilder setContentView(View view) {
            // Like setLayoutRes, this discards earlier content views rather than adding to them.
            contentViews = new ArrayList<>();
            contentViews.add(view);
            return this;
        }

        /**
         * Each call creates a new dialog bound to this builder, so shared content views would end
         * up with two parents.
         */
        public com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog build() {
            com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog dialog = new com.obdatro.imaster.basics.uikit.widget.SimpleBottomDialog(context);
            dialog.setSimpleDialogBuilder(this);
            return dialog;
        }

        public SimpleBottomDialog.SimpleDialogBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        /**
         * 设置触摸dialog外部范围是否可以取消此dialog
         */
        public SimpleBottomDialog.SimpleDialogBuilder setCancelOutsize(boolean cancelable) {
            this.cancelOutsize = cancelable;
            return this;
        }

        public SimpleBottomDialog.SimpleDialogBuilder setContentViews(ArrayList<View> contentViews) {
            // Keeps the caller's list itself, so changes to it before build() show up in the
            // dialog.
            this.contentViews = contentViews;
            return this;
        }

        public SimpleBottomDialog.SimpleDialogBuilder setListener(SimpleDialogClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SimpleBottomDialog.SimpleDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }


    }

    public interface SimpleDialogClickListener {
        void onClickConfirm();

        void onClickDismiss();
    }
}
