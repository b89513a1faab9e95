/*
 * Fills a RecyclerView in a sliding menu with stock groups and lets a tap switch the quote page to
 * that group. getItemCount picks the row count from the user state, and ViewHolder.bind then
 * chooses between two action rows and group rows. A group tap records the group in
 * StockGroupManager, switches the self-code table container and closes the menu after a short
 * delay. The selectedPosition field is set from outside and hides the row right after it.
 */
package com.evtanix.android.component.stockgroup.dynamicgroup;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.component.hangqing.selfcode.fz.HangQingSelfCodeTableContainerFz;
import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.SlidingMenuContent;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.dynamicgroup.util.DynamicGroupUtils;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.lib.log.Logger;
import com.evtanix.lib.uiframework.component.IComponentContainer;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class SlidingmenuDynamicGroupsAdapter extends RecyclerView.Adapter<SlidingmenuDynamicGroupsAdapter.ViewHolder> {
    public static final String TAG = SlidingmenuDynamicGroupsAdapter.class.getSimpleName();

    public List<BanKuaiModel> groups;
    public SlidingMenu slidingMenu;
    public SlidingMenuContent menuContent;
    /**
     * Integer.MIN_VALUE is the reset value: bind hides position selectedPosition + 1, which is
     * then -2147483647 and never a row index, so no row is hidden.
     */
    public int selectedPosition = Integer.MIN_VALUE;

    public SlidingmenuDynamicGroupsAdapter(List<BanKuaiModel> groups, SlidingMenuContent content, SlidingMenu menu) {
        this.groups = groups;
        this.menuContent = content;
        this.slidingMenu = menu;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingmenu_dynamic_groups_list_item, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        //游客态，显示预设的查询
        if (SelfStockHelper.isGuestUser()) {
            // Guest users see one row per preset query, whatever groups holds.
            return DynamicGroupConstants.presetQueries.size();
        }
        //登录态，请求成功但没有数据
        if (groups == null || groups.size() == 0)
            return 2;
        // At most nine groups are shown: 12 loaded groups give 9 rows, and 5 give 5.
        return groups.size() <= 9 ? groups.size() : 9;
    }


    /**
     * A null list is stored as an empty one, so a logged-in user then sees the two action rows;
     * notifyDataSetChanged rebinds every visible row.
     */
    public void setGroups(List<BanKuaiModel> groups) {
        if (groups == null) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numView, nameView;
        public View rootView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.slidingmeu_dynamic_group_name);
            numView = (TextView) itemView.findViewById(R.id.slidingmeu_dynamic_group_num);
        }


        /**
         * Action rows are used only when the list is null or empty and the count is two, as
         * getItemCount gives for a logged-in user. Visibility is set on every bind because holders
         * are reused, so a row hidden earlier is shown again.
         */
        public void bind(int position) {
            if ((groups == null || groups.size() == 0) && getItemCount() == 2) {
                bindActionItem(position);
            } else {
                bindGroupItem(position);
            }
            // 选中位置的下一项隐藏，其余显示
            if (position == selectedPosition + 1) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Position 0 opens the add-group flow and position 1 imports the preset queries as new
         * groups; other positions leave the row untouched. Guest state is checked again at click
         * time, and guests go to the self-stock page.
         */
        public final void bindActionItem(int position) {
            if (position == 0) {
                nameView.setText(R.string.dg_sliding_menu_click_to_add_a_new_group);
                numView.setText("");
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelfStockHelper.isGuestUser()) {
                            SelfStockHelper.openSelfStockPage();
                        } else {
                            DynamicGroupUtils.gotoDynamicGroupIndexPage();
                        }
                    }
                });
            } else if (position == 1) {
                nameView.setText(R.string.dg_sliding_menu_click_to_import_default_groups);
                numView.setText("");
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelfStockHelper.isGuestUser()) {
                            SelfStockHelper.openSelfStockPage();
                        } else {
                            // The result arrives through the callback and is only reported as a
                            // short toast; the list is not refreshed here.
                            DynamicGroupOperation.addNewDynamicGroups(DynamicGroupConstants.presetQueries, new CloudSyncCallBack() {
                                @Override
                                public void onSyncFinished(boolean success) {
                                    if (success) {
                                        DynamicGroupUtils.showShortToastRes(R.string.dg_sliding_menu_import_succeeded);
                                    } else {
                                        DynamicGroupUtils.showShortToastRes(R.string.dg_sliding_menu_import_failed);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }


        /**
         * Guests read from the preset groups and logged-in users from groups, both by adapter
         * position. The count is blank while the update date is empty, even if stockInfoCount is
         * set. The highlight background marks the group for which StockGroupManager's current
         * model answers isSameGroup.
         */
        public final void bindGroupItem(int position) {
            BanKuaiModel group;
            // 获取当前条目的数据
            if (SelfStockHelper.isGuestUser()) {
                // 如果是游客（未登录），从预设分组数据集中获取
                group = DynamicGroupConstants.presetGroups.get(position);
            } else {
                // 如果是已登录用户，从已加载的分组数据集中获取
                group = groups.get(position);
            }
            // 如果条目数据为空，直接返回
            if (group == null) return;
            // 设置分组名称
            nameView.setText(group.getName());
            // 确定分组数量文本。如果分组的更新日期为空，则设置为空字符串，否则设置为分组中的股票数量
            String groupNumText = TextUtils.isEmpty(group.getUpdateDate()) ? "" : String.valueOf(group.getStockInfoCount());
            // 设置分组数量文本
            numView.setText(groupNumText);
            // 根据当前分组是否为选中状态，设置不同的背景样式
            if (StockGroupManager.getInstance().getCurrentModel() == null || !StockGroupManager.getInstance().getCurrentModel().isSameGroup(group)) {
                // 如果当前分组不是选中状态，设置常规背景样式
                rootView.setBackgroundResource(R.drawable.slidingmenu_dynamic_groups_list_item_round_corner_bg);
            } else {
                // 如果当前分组是选中状态，设置高亮背景样式
                rootView.setBackgroundResource(R.drawable.slidingmenu_dynamic_groups_list_item_round_corner_bg_highlight);
            }
            // 为当前分组条目设置点击事件监听器
            rootView.setOnClickListener(new View.OnClickListener() {
                // The group is captured on each bind, so a recycled holder gets a new listener for
                // its new group. On tap the current sn is set first, then the page switches, then
                // pressed states are cleared.
                @Override
                public void onClick(View v) {
                    // 当条目被点击时，更新股票分组管理器中的选中分组标志
                    StockGroupManager.getInstance().setCurrentSn(group.getSn());
                    // 执行选择分组的操作
                    switchToStockGroup(group);
                    // 移除所有按压效果，以便更新UI
                    menuContent.removeAllPress();
                }
            });
        }

    }

    /**
     * Does nothing unless the current page's container is a HangQingSelfCodeTableContainerFz; a
     * null controller is only logged. toggleMenu posts the close with a 100 ms delay, so
     * updateStockGroup runs before the menu slides back.
     */
    public final void switchToStockGroup(BanKuaiModel group) {
        HXUIController controller = HqCoreUtils.getCurrentUiController();
        if (controller == null) {
            Logger.tag(TAG).e("current page is null!");
            return;
        }
        IComponentContainer container = controller.getComponentContainer();
        if (container instanceof HangQingSelfCodeTableContainerFz) {
            HangQingSelfCodeTableContainerFz containerFz = (HangQingSelfCodeTableContainerFz) container;
            toggleMenu(false);
            containerFz.updateStockGroup(group);
        }
    }


    /**
     * slidingMenu and its showing state are read inside the posted Runnable, 100 ms after the
     * call. With open false, the menu closes only if it is showing.
     */
    public final void toggleMenu(final boolean open) {
        menuContent.postDelayed(new Runnable() {
            public void run() {
                if (slidingMenu != null) {
                    if (open && !slidingMenu.isMenuShowing()) {
                        slidingMenu.showMenu();
                    } else if (slidingMenu.isMenuShowing()) {
                        slidingMenu.showContent();
                    }
                }
            }
        }, 100);
    }

    /**
     * Neither this nor setSelectedPosition notifies the adapter, so rows change only on the next
     * bind.
     */
    public void resetSelectedPosition() {
        selectedPosition = Integer.MIN_VALUE;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
