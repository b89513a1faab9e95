/*
 * Drives a horizontal, scrollable row of period tabs inside a RecyclerView supplied by the host.
 * bindRecyclerView must come first: it stores the view and sets size, padding, divider and a
 * horizontal LinearLayoutManager. setTabs then installs a PeriodAdapter, which highlights the tab
 * whose title equals the host's selected title. On a click the adapter centers the tab and reports
 * it to the host through IChartsFragment. Selection and clicks center a tab with
 * scrollToPositionWithOffset, using either a measured item width or a rough offset when no item is
 * laid out yet.
 */
package com.evtanix.quotes.core.templatemodule.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.theme.ThemeManager;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.plat.android.R;
import com.evtanix.quotes.core.templatemodule.curve.AbstractTab;
import com.evtanix.util.HqCoreUtils;

import java.util.List;

public class MorePeriodsViewImpl implements IMorePeriodsView {

    /**
     * Host callbacks: the adapter asks it for the selected title on every bind and tells it which
     * tab was clicked.
     */
    @NonNull
    public final IChartsFragment chartsFragment;
    /**
     * Null until bindRecyclerView; most methods return early while it is null, but setVisible,
     * scrollToPositionDeferred, centerPosition and centerOnView read it directly.
     */
    public RecyclerView recyclerView;

    public MorePeriodsViewImpl(@NonNull IChartsFragment chartsFragment) {
        this.chartsFragment = chartsFragment;
    }

    public static IChartsFragment getChartsFragment(MorePeriodsViewImpl morePeriodsViewImpl) {
        return morePeriodsViewImpl.chartsFragment;
    }

    /**
     * Does nothing if unbound or without a layout manager, so a state saved before binding is
     * silently dropped.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        layoutManager.onRestoreInstanceState(state);
    }

    /**
     * Returns null when unbound or without a layout manager; callers must accept a null state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        final RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return null;
        }
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }
        return layoutManager.onSaveInstanceState();
    }

    /**
     * Safe to call again on the same RecyclerView: the divider is added only when no decoration
     * exists yet, so dividers do not stack, while size, padding and layout manager are simply
     * overwritten. The right padding is 0, so only the start side and top and bottom get insets.
     */
    @Override
    public void bindRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // 设置布局大小
        recyclerView.getLayoutParams().height = HXUISystemDimensHelper.getDimensionPixelSize(
                recyclerView.getContext(), R.dimen.hxui_dp_38);
        // 设置 PaddingHorizontal 和 PaddingVertical
        final int horizontalPadding = HXUISystemDimensHelper.getDimensionPixelSize(
                recyclerView.getContext(), R.dimen.hxui_dp_8
        );
        final int verticalPadding = HXUISystemDimensHelper.getDimensionPixelSize(
                recyclerView.getContext(), R.dimen.hxui_dp_6
        );
        recyclerView.setPadding(horizontalPadding, verticalPadding, 0, verticalPadding);

        // 设置分割线
        final Resources resources = recyclerView.getResources();
        final Context context = recyclerView.getContext();
        final Drawable divider = ResourcesCompat.getDrawable(resources, R.drawable.period_recycler_view_divider, null);
        // Getting the drawable can return null, so the divider is skipped rather than crashing.
        if (divider != null && recyclerView.getItemDecorationCount() == 0) {
            final DividerItemDecoration decor = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
            decor.setDrawable(divider);
            recyclerView.addItemDecoration(decor);
        }

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                RecyclerView.HORIZONTAL, false));

    }

    @Override
    public void setTabs(List<AbstractTab> tabs) {
        if (recyclerView == null) {
            return;
        }
        // A fresh adapter is created for each call and keeps the passed list itself, so later
        // changes to that list show up only after refresh.
        final PeriodAdapter adapter = new PeriodAdapter(tabs);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void refresh() {
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            return;
        }
        // Rebinds every item, which recomputes the highlight from the host's current selected
        // title.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void selectPosition(int position) {
        if (recyclerView == null) {
            return;
        }
        // The first visible child's width stands in for the target item's width, so the centering
        // is exact only when items have similar widths. With no TextView child yet, the list is
        // not laid out and the scroll is deferred instead.
        if (recyclerView.getChildCount() > 0 && recyclerView.getChildAt(0) instanceof TextView) {
            // 如果 childCount > 0, 说明滑动后可以设置居中
            final TextView textView = (TextView) recyclerView.getChildAt(0);
            centerOnView(position, textView);
        } else {
            // 如果 childCount == 0, 说明还没绘制完成, 可以手动计算滑动位置
            scrollToPositionDeferred(position);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            // Requires a prior bindRecyclerView, because recyclerView is used without a null check
            // here.
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Posting runs the lookup after the pending layout pass. If the target holder still does not
     * exist, for example because it is off screen, only a rough centering is done. A holder that
     * is not a TextView, such as the edit button, is not scrolled at all.
     */
    public final void scrollToPositionDeferred(int position) {
        // 使用 post 延迟执行，确保布局完成
        recyclerView.post(() -> {
            final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
            // 如果无法获取到, 只能滚动粗略值
            if (viewHolder == null) {
                centerPosition(position);
            } else {
                final View itemView = viewHolder.itemView;
                if (itemView instanceof TextView) {
                    centerOnView(position, (TextView) itemView);
                }
            }
        });
    }

    /**
     * Puts the item's start edge at the middle of the list, because the item width is unknown.
     * Example: a list 1080 px wide gives offset 540, so the item starts at the center and sits
     * right of it.
     */
    public final void centerPosition(int position) {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 使用 scrollToPositionWithOffset 将目标项粗略居中
        layoutManager.scrollToPositionWithOffset(
                position,
                recyclerView.getWidth() / 2
        );
    }

    /**
     * Plain holder; all binding work happens in PeriodAdapter.onBindViewHolder on the item view
     * itself.
     */
    public static final class PeriodViewHolder extends RecyclerView.ViewHolder {
        public PeriodViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Inner, not static, so bind code can reach chartsFragment and the enclosing view for
     * centering.
     */
    public class PeriodAdapter extends RecyclerView.Adapter<PeriodViewHolder> {

        public final List<AbstractTab> tabs;

        public PeriodAdapter(List<AbstractTab> tabs) {
            this.tabs = tabs;
        }

        @Override
        public int getItemCount() {
            return tabs.size();
        }

        @Override
        public int getItemViewType(int position) {
            final AbstractTab abstractTab = tabs.get(position);
            // The view type is the tab's itemType, which decides the layout chosen in
            // onCreateViewHolder.
            return abstractTab.getItemType();
        }

        @NonNull
        @Override
        public PeriodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View itemView;
            // Only TYPE_DEFAULT gets the text item layout; every other type, including
            // TYPE_EDIT_BUTTON, gets the edit layout.
            if (viewType == AbstractTab.TYPE_DEFAULT) {
                itemView = layoutInflater.inflate(R.layout.period_tooltip_item, parent, false);
            } else {
                itemView = layoutInflater.inflate(R.layout.period_tooltip_edit, parent, false);
            }
            // 设置布局大小
            itemView.getLayoutParams().height = HXUISystemDimensHelper.getDimensionPixelSize(
                    parent.getContext(), R.dimen.hxui_dp_26);
            return new PeriodViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PeriodViewHolder holder, int position) {
            // Selection is matched by title text, not by position, so any tab whose title equals
            // this string is drawn as selected.
            final String text = chartsFragment.getSelectedTitle();
            final Context context = holder.itemView.getContext();
            final View itemView = holder.itemView;
            // Default tabs are TextViews; the non-TextView branch below handles the edit layout.
            if (itemView instanceof TextView) {
                final TextView textView = (TextView) itemView;

                final AbstractTab abstractTab = tabs.get(position);
                textView.setText(abstractTab.getTitle());
                // 先设置默认的字色
                textView.setTextColor(ThemeManager.getColor(context, R.color.more_item_text_color));
                // 处理点击事件
                textView.setOnClickListener(v -> {
                    // The listener centers the tab before notifying the host, using the position
                    // captured when this holder was bound.
                    centerItem(MorePeriodsViewImpl.this, position, textView);
                    chartsFragment.onTabSelected(abstractTab);
                });
                // 设置当前选中
                if (TextUtils.equals(textView.getText(), text)) {
                    // 这里换背景图片
                    textView.setBackgroundResource(
                            ThemeManager.getDrawableRes(context, R.drawable.period_item_back_select)
                    );
                    // The selected tab gets the selected background and bold text; every other tab
                    // is reset below, because recycled views keep their last style.
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    // 这里换背景图片
                    textView.setBackgroundResource(
                            ThemeManager.getDrawableRes(context, R.drawable.period_item_back)
                    );
                    textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else {
                itemView.setOnClickListener(v -> {
                    // The edit item only navigates through HqCoreUtils.gotoAction and never calls
                    // onTabSelected.
                    HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 1728));
                });
            }
        }

        public List<AbstractTab> getTabs() {
            return tabs;
        }
    }

    /**
     * Static bridge that the adapter's click lambda uses to center a tab on the enclosing view.
     */
    public static void centerItem(MorePeriodsViewImpl morePeriodsViewImpl, int position, TextView textView) {
        morePeriodsViewImpl.centerOnView(position, textView);
    }

    /**
     * The offset is half the list width minus half the item width. Example: a list 1080 px wide
     * and an item 200 px wide give 540 - 100 = 440, so the item spans 440 to 640 and its middle
     * lands at 540.
     */
    public final void centerOnView(int position, TextView textView) {
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        // 使用 scrollToPositionWithOffset 将目标项居中
        layoutManager.scrollToPositionWithOffset(
                position,
                recyclerView.getWidth() / 2 - textView.getWidth() / 2
        );
    }

    /**
     * Implemented by the host screen; the strip holds no selection state of its own and relies on
     * these two callbacks.
     */
    public interface IChartsFragment {

        String getSelectedTitle();

        void onTabSelected(AbstractTab abstractTab);
    }
}
