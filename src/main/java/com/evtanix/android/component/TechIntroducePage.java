/*
 * Shows one introduction card made of an optional name, image and detail text, and appends an
 * optional extra view or one known layout to a container. The card is inflated from XML, and
 * onFinishInflate binds the four child views. Data arrives later through parseRuntimeParam, which
 * passes only a TechIntroduceModel carried with value type 0 on to setViewData. A model field that
 * is empty, null or not positive hides its view instead of filling it. Theme colors are applied in
 * onForeground, which needs the views to be bound already.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.online_res.OnlineResUtil;

public class TechIntroducePage extends RelativeLayout implements Component {
    public ImageView imageView;

    public TextView nameText;

    public TextView detailText;

    public LinearLayout containerLayout;

    public TechIntroducePage(Context context) {
        super(context);
    }

    public TechIntroducePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TechIntroducePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Colors the background and both text views from the current theme; nameText and detailText
     * are dereferenced, so bindViews must have run first.
     */
    private void applyTheme() {
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.gznhg_zcfx_open_guide_bg));
        nameText.setTextColor(ThemeManager.getColor(getContext(), R.color.gznhg_tips));
        detailText.setTextColor(ThemeManager.getColor(getContext(), R.color.gznhg_tips));
    }

    /**
     * Child views exist only after inflation, so these fields stay null until onFinishInflate
     * calls this.
     */
    private void bindViews() {
        containerLayout = findViewById(R.id.container_tech);
        nameText = findViewById(R.id.tv_tech_name);
        imageView = findViewById(R.id.iv_tech);
        detailText = findViewById(R.id.tv_tech_detail);
    }

    /**
     * Fills the card from the model; for name, image and detail each, it either sets the content
     * or sets the view to GONE.
     */
    private void setViewData(TechIntroduceModel model) {
        // A null model leaves every view exactly as inflated.
        if (model == null) {
            return;
        }
        String name = TechIntroduceModel.getName(model);
        int imageResId = TechIntroduceModel.getImageResId(model);
        String detail = TechIntroduceModel.getDetail(model);
        int layoutRes = TechIntroduceModel.getLayoutRes(model);

        if (!TextUtils.isEmpty(name)) {
            nameText.setText(name);
        } else {
            nameText.setVisibility(GONE);
        }

        // Zero, the default for an unset int, and the -1 set by the layout-only constructor both
        // hide the image. For example, new TechIntroduceModel(R.layout.layout_tech_sqjz) has a
        // null name, a null detail and imageResId -1, so name, image and detail are all hidden and
        // only the inflated layout is shown.
        if (imageResId > 0) {
            imageView.setImageResource(ThemeManager.getDrawableRes(getContext(), imageResId));
        } else {
            imageView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(detail)) {
            detailText.setText(detail);
        } else {
            detailText.setVisibility(GONE);
        }

        // A View can have only one parent, so addView throws if the model's view is still attached
        // elsewhere, for example to an earlier page built from the same model.
        if (TechIntroduceModel.getView(model) != null) {
            containerLayout.addView(TechIntroduceModel.getView(model));
        }

        // Only the layout_tech_sqjz resource is recognized; any other layoutRes, including the
        // default 0, adds nothing.
        if (layoutRes == R.layout.layout_tech_sqjz) {
            // With a null root, the layout's root attributes are not turned into parent params,
            // and the container gives the view default params when it is added.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_tech_sqjz, null);
            setupSqjzView(view);
            containerLayout.addView(view);
        }
    }

    /**
     * Colors the layout's text views with one gray and the disclaimer with a second gray. Each of
     * the three images is loaded through OnlineResUtil with a pair of string resources, the second
     * one named for night.
     */
    public final void setupSqjzView(View view) {
        int tipsColor = ThemeManager.getColor(getContext(), R.color.gray_323232);
        ((TextView) view.findViewById(R.id.explain)).setTextColor(tipsColor);
        ((TextView) view.findViewById(R.id.sqjz_up)).setTextColor(tipsColor);
        ImageView sqjzUpImage = view.findViewById(R.id.sqjz_up_image);
        OnlineResUtil.Companion.loadThemedImage(getContext(), sqjzUpImage, R.string.tech_kline_sqjz_up_webp, R.string.tech_kline_sqjz_up_night_webp);
        ((TextView) view.findViewById(R.id.sqjz_up_detail)).setTextColor(tipsColor);
        ((TextView) view.findViewById(R.id.sqjz_down)).setTextColor(tipsColor);
        ImageView sqjzDownImage = view.findViewById(R.id.sqjz_down_image);
        OnlineResUtil.Companion.loadThemedImage(getContext(), sqjzDownImage, R.string.tech_kline_sqjz_down_webp, R.string.tech_kline_sqjz_down_night_webp);
        ((TextView) view.findViewById(R.id.sqjz_down_detail)).setTextColor(tipsColor);
        ((TextView) view.findViewById(R.id.sqjz_fenshi)).setTextColor(tipsColor);
        ImageView sqjzFenshiImage = view.findViewById(R.id.sqjz_fenshi_image);
        OnlineResUtil.Companion.loadThemedImage(getContext(), sqjzFenshiImage, R.string.tech_fenshi_sqjz_webp, R.string.tech_fenshi_sqjz_night_webp);
        ((TextView) view.findViewById(R.id.sqjz_fenshi_detail)).setTextColor(tipsColor);
        ((TextView) view.findViewById(R.id.disclaimer_text)).setTextColor(ThemeManager.getColor(getContext(), R.color.gray_666666));
    }

    /**
     * Binding happens here rather than in the constructors because the XML children are only
     * present after inflation.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    public int OnNotifyProcess(String param) {
        return 0;
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    /**
     * The theme is reapplied each time the page comes to the foreground, so a theme switch made
     * while it was hidden shows up when it returns.
     */
    @Override
    public void onForeground() {
        applyTheme();
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onActivity() {

    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Only value type 0 is handled, and its value must also be a TechIntroduceModel; any other
        // payload is ignored.
        if (param.getValueType() == 0) {
            Object obj = param.getValue();
            if (obj instanceof TechIntroduceModel) {
                setViewData((TechIntroduceModel) obj);
            }
        }
    }

    /**
     * Plain data holder. The static getters read fields directly and would throw on a null model,
     * which is why setViewData checks for null before calling them.
     */
    public static class TechIntroduceModel {
        public String name;

        public int imageResId;

        public String detail;

        public View view;

        public int layoutRes;

        public TechIntroduceModel(String name, int imageResId, String detail) {
            this.name = name;
            this.imageResId = imageResId;
            this.detail = detail;
        }

        public TechIntroduceModel(String name, int imageResId, String detail, View view) {
            this.name = name;
            this.imageResId = imageResId;
            this.detail = detail;
            this.view = view;
        }

        /**
         * Layout-only card: name, detail and view stay null and imageResId is -1, so setViewData
         * hides those parts and shows just the layout.
         */
        public TechIntroduceModel(int layoutRes) {
            imageResId = -1;
            this.layoutRes = layoutRes;
        }

        public static View getView(TechIntroduceModel model) {
            return model.view;
        }

        public static String getName(TechIntroduceModel model) {
            return model.name;
        }

        public static int getImageResId(TechIntroduceModel model) {
            return model.imageResId;
        }

        public static String getDetail(TechIntroduceModel model) {
            return model.detail;
        }

        public static int getLayoutRes(TechIntroduceModel model) {
            return model.layoutRes;
        }

    }
}
