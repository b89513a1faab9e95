/*
 * A checkable list row for one dynamic stock group: it binds its child views by id after
 * inflation, recolors them from the theme each time it is attached, and switches between a display
 * mode and an edit mode. The checked flag lives in checkedState, and every change made through
 * setChecked or toggle is copied to the select checkbox by syncCheckBox. The view fields stay null
 * until onFinishInflate runs, so display, edit, setGroupInfo, the theme step and the checked
 * setters all depend on the row being inflated from a layout that has these ids.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtanix.android.component.MarkCheckBox;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.plat.android.R;

/**
 * 所有动态分组列表item的布局
 */
public class AllDynamicGroupsItemView extends LinearLayout implements Checkable {

    /**
     * Backing flag for isChecked. Writing it directly does not update the checkbox, so only
     * setChecked and toggle keep the two in step.
     */
    public boolean checkedState = false;

    /**
     * Every view field below is assigned in onFinishInflate and stays null for a row created in
     * code without inflation.
     */
    public MarkCheckBox selectAllCheckBox;
    public TextView groupNameView;
    public ImageView newTagView;
    public TextView queryView;
    public ConstraintLayout rightAreaLayout;
    public ImageView upOrDownView;
    public FrameLayout handleHolder;

    // 编辑状态排序拖拽手柄视图
    public ImageView handleView;
    // 非编辑状态的右侧跳转箭头图标
    public ImageView forwardView;


    /**
     * 构造函数
     *
     * @param context 上下文环境
     */
    public AllDynamicGroupsItemView(Context context) {
        super(context);
    }

    public AllDynamicGroupsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllDynamicGroupsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copies checkedState onto the checkbox. It needs selectAllCheckBox to be bound, so calling it
     * before inflation throws a NullPointerException.
     */
    public final void syncCheckBox() {
        selectAllCheckBox.setChecked(isChecked());
    }


    /**
     * 展示UI
     */
    public void display() {
        // handleView is hidden here; edit() is what shows it.
        selectAllCheckBox.setVisibility(GONE);
        rightAreaLayout.setVisibility(GONE);

        // Display mode puts the forward arrow where the drag handle was; edit() reverses each of
        // these four visibility settings.
        forwardView.setVisibility(VISIBLE);
        handleView.setVisibility(GONE);
    }

    /**
     * 编辑状态UI
     */
    public void edit() {
        // Edit mode is the mirror image of display(): the checkbox and right area are shown, and
        // the drag handle replaces the forward arrow.
        selectAllCheckBox.setVisibility(VISIBLE);
        rightAreaLayout.setVisibility(VISIBLE);

        forwardView.setVisibility(GONE);
        handleView.setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        // Colors and icons are looked up through DynamicGroupUtils on every attach rather than
        // once, so a reattached row applies whatever those calls return at that time.
        super.onAttachedToWindow();

        // 更新皮肤
        this.setBackgroundColor(DynamicGroupUtils.getThemeColor(R.color.white_FFFFFF_DG));
        groupNameView.setTextColor(DynamicGroupUtils.getThemeColor(R.color.hx_base_text_dark_color));
        newTagView.setImageResource(DynamicGroupUtils.getThemeDrawableResId(R.drawable.label_new));
        queryView.setTextColor(DynamicGroupUtils.getThemeColor(R.color.gray_999999));
        handleView.setImageResource(DynamicGroupUtils.getThemeDrawableResId(R.drawable.all_dg_edit_handle));
        forwardView.setImageResource(DynamicGroupUtils.getThemeDrawableResId(R.drawable.all_dg_forward));
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 动态股票分组UI组件
        selectAllCheckBox = findViewById(R.id.cb_all_dg_select_all);
        groupNameView = findViewById(R.id.tv_all_dg_group_name);
        newTagView = findViewById(R.id.iv_all_dg_new);
        queryView = findViewById(R.id.tv_all_dg_query);
        rightAreaLayout = findViewById(R.id.cl_all_dg_item_right_area);

        upOrDownView = findViewById(R.id.iv_all_dg_item_up_or_down);
        handleHolder = findViewById(R.id.fl_all_dg_item_handle_holder);
        // These two must be found here, because display(), edit() and onAttachedToWindow() use
        // them without null checks.
        handleView = findViewById(R.id.iv_all_dg_item_handle);
        forwardView = findViewById(R.id.iv_all_dg_right_forward);
    }

    /**
     * A null model is ignored, so the row keeps whatever name and query text it showed before.
     */
    public void setGroupInfo(BanKuaiModel groupModel) {
        if (groupModel != null) {
            groupNameView.setText(groupModel.getName());
            queryView.setText(groupModel.getQuery());
        }
    }


    @Override
    public void setChecked(boolean checked) {
        this.checkedState = checked;
        syncCheckBox();
    }

    @Override
    public boolean isChecked() {
        return checkedState;
    }

    @Override
    public void toggle() {
        // Flips the flag and syncs the checkbox; no listener is notified.
        this.checkedState = !checkedState;
        syncCheckBox();
    }
}
