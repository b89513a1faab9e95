/*
 * A two-tab label bar with a dismissible explanation row. After inflation it finds its child views
 * and routes their clicks through onClick, which forwards tab taps and the close tap to an
 * optional action proxy. A tab tap never changes the highlight by itself: the proxy is told
 * through onLableSelect, and the styling and selectedIndex change only when setSelectLable is
 * called. initTheme reapplies themed colours and drawables and reuses selectedIndex, so the
 * current highlight is kept across a theme change.
 */
package com.evtanix.android.component.fenshitab.component.contribution;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.plat.android.R;

public class FenshiContributionLableBar extends HXUILinearLayout implements View.OnClickListener {

    /**
     * Every use of the proxy is null-checked, so until one is set, tab and close taps are dropped.
     */
    @Nullable
    public ILableBarActionProxy actionProxy;
    public RelativeLayout explainLayout;
    public TextView explainText;
    public ImageView explainCloseIcon;
    public LinearLayout labelLayout;
    public TextView bankuaiTab;
    public TextView geguTab;
    /**
     * 0 is the bankuai tab and 1 the gegu tab. It starts at 0 and only setSelectLable changes it,
     * not a click.
     */
    public int selectedIndex = 0;

    public interface ILableBarActionProxy {
        public void onLableSelect(int index);

        public void onCloseExplain();
    }

    public FenshiContributionLableBar(Context context) {
        super(context);
    }

    public FenshiContributionLableBar(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FenshiContributionLableBar(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The close tap only notifies the proxy; the row is hidden only when closeExplainText is
        // called.
        if (viewId == R.id.contribution_explain_close) {
            if (this.actionProxy != null)
                this.actionProxy.onCloseExplain();
        } else if (viewId == R.id.contribution_bankuai) {
            // Tab positions follow the index rule used by setSelectLable: bankuai is 0 and gegu is
            // 1.
            this.handleLableClick(0);
        } else if (viewId == R.id.contribution_gegu) {
            this.handleLableClick(1);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.explainLayout = findViewById(R.id.contribution_explain_layout);
        this.explainText = findViewById(R.id.contribution_explain);
        this.explainCloseIcon = findViewById(R.id.contribution_explain_close);
        this.labelLayout = findViewById(R.id.contribution_lable_layout);
        this.bankuaiTab = findViewById(R.id.contribution_bankuai);
        this.geguTab = findViewById(R.id.contribution_gegu);
        // All three ids must exist in the inflated layout, or findViewById returns null and these
        // calls throw.
        this.explainCloseIcon.setOnClickListener(this);
        this.bankuaiTab.setOnClickListener(this);
        this.geguTab.setOnClickListener(this);

    }

    public final void handleLableClick(int lableIndex) {
        // Tapping the tab that is already selected does nothing. For example, with selectedIndex
        // 0, a bankuai tap calls handleLableClick(0) and returns before the proxy is told.
        if (this.selectedIndex == lableIndex) return;

        if (this.actionProxy != null) {
            this.actionProxy.onLableSelect(lableIndex);
        }
    }

    public void setLableBarActionProxy(@Nullable ILableBarActionProxy proxy) {
        this.actionProxy = proxy;
    }

    /**
     * The chosen tab gets the title colour and its capsule-end background, and the other tab gets
     * gray text and the plain capsule background. Only 0 and 1 restyle anything; any other index
     * leaves the views as they are but is still stored.
     */
    public void setSelectLable(int index) {
        Context context = getContext();
        if (index == 0) {
            this.bankuaiTab.setTextColor(ThemeManager.getColor(context, R.color.self_titlebar_title_color));
            this.bankuaiTab.setBackground(loadThemedDrawable(R.drawable.capsule_left_bg));
            this.geguTab.setTextColor(ThemeManager.getColor(context, R.color.gray_666666));
            this.geguTab.setBackground(loadThemedDrawable(R.drawable.capsule_layout_bg));
        } else if (index == 1) {
            this.geguTab.setTextColor(ThemeManager.getColor(context, R.color.self_titlebar_title_color));
            this.bankuaiTab.setBackground(loadThemedDrawable(R.drawable.capsule_layout_bg));
            this.bankuaiTab.setTextColor(ThemeManager.getColor(context, R.color.gray_666666));
            this.geguTab.setBackground(loadThemedDrawable(R.drawable.capsule_right_bg));
        }
        this.selectedIndex = index;
    }


    public void closeExplainText() {
        // The null check lets this be called before inflation has found the view.
        if (this.explainLayout != null) this.explainLayout.setVisibility(GONE);
    }

    /**
     * 取当前主题对应的 drawable
     */
    public final Drawable loadThemedDrawable(@DrawableRes int resID) {
        // The resource id is first swapped for the current theme's variant and only then loaded.
        int fResId = ThemeManager.getDrawableRes(getContext(), resID);
        return ContextCompat.getDrawable(getContext(), fResId);
    }

    public void initTheme() {
        Context context = getContext();
        // Without a context no theme lookup can run, so nothing is restyled.
        if (context == null) {
            return;
        }
        this.explainCloseIcon.setImageResource(ThemeManager.getDrawableRes(context, R.drawable.close));
        this.explainText.setTextColor(ThemeManager.getColor(context, R.color.gray_666666));

        this.labelLayout.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.contribution_lable_bac));
        // Re-selecting the stored index repaints both tabs with the new theme's colours.
        this.setSelectLable(this.selectedIndex);
    }

}
