/*
 * Title bar fragment whose title comes from a layout attribute. onInflate reads that attribute
 * when the fragment is declared in XML, keeping the empty default if it is absent. onViewCreated
 * then applies the theme background colour, binds the title and makes the back button post a back
 * action.
 */
package com.evtanix.quotes.core.templatemodule.curve;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQBackAction;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

/**
 * Introduction: 用户自定义属性提供一般用法
 * - 在 Fragment 的 {@link Fragment#onInflate(Context, AttributeSet, Bundle)} 方法中，获取自定义属性
 * - 在 {@link Fragment#onViewCreated(View, Bundle)} 方法中，将自定义属性 [String] 或者 [Integer] &lt;-&gt; [View]
 */
public final class ToolbarFragment extends Fragment {

    public String title = "";

    public ToolbarFragment() {
        super(R.layout.quote_curve_fragment_toolbar);
    }

    @Override
    public void onInflate(final Context context, final AttributeSet attrs, final Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

        // The TypedArray is recycled in finally, so it is released even if reading the title
        // throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ToolbarFragment);
        try {
            String title = typedArray.getString(R.styleable.ToolbarFragment_title);
            // A missing attribute leaves the current title, an empty string by default, unchanged.
            this.title = title != null ? title : this.title;
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.quote_curve_title_bar).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.titlebar_background_color));

        // 关联初始化视图关联自定义属性数据
        view.findViewById(R.id.backButton)
                .setOnClickListener(v -> this.goBack());
        ((TextView) view.findViewById(R.id.title))
                .setText(this.title);
    }

    public final void goBack() {
        // The back action, built with argument 1, is handed to HqCoreUtils rather than handled
        // inside the fragment.
        EQBackAction action = new EQBackAction(1);
        HqCoreUtils.gotoAction(action);
    }
}
