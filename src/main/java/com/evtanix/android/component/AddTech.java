/*
 * Shows the indicators the user can still add as a checkable list, and writes the user's picks
 * back to MyTechDataManager when the container is removed. Construction copies the manager's shown
 * and hidden struct lists and collects their names into selectedNames and unselectedNames.
 * onFinishInflate filters the unselected names, splits them into four groups and fills
 * displayList, which TechAdapter renders. Row clicks move names between the two name lists and set
 * changed. onComponentContainerRemove rebuilds the lists only when changed is true, and
 * onFinishInflate must have run before any click, since displayList and adapter are created there.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evtanix.android.component.curve.YunYingTechManager;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.hangqing.service.content.HQRuntime;
import com.evtanix.android.hangqing.service.hqauth.HangQingAuthService;
import com.evtanix.android.hangqing.service.level2.Level2Service;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.RedTipTextView;
import com.evtanix.base.HangQingBaseUtils;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.middleware.MyTechDataConstant;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * AddTech
 * 指标设置界面--增加指标部分
 */
public class AddTech extends LinearLayout implements ComponentContainer, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Permission id passed to hasPermission in buildDisplayList; it only chooses the order of the
     * groups, not which names are shown.
     */
    public static int LEVEL2SID = 12;
    /**
     * Set by every row click, including one that unchecks a row checked earlier, and read only in
     * onComponentContainerRemove.
     */
    public boolean changed = false;
    /**
     * 其名称构成已添加指标名称列表的指标数据
     */
    public LinkedList<MyTechDataManager.TechStruct> availableTechStructs;
    /**
     * 其名称构成可添加指标名称列表的指标数据
     */
    public LinkedList<MyTechDataManager.TechStruct> ownedTechStructs;
    /**
     * 已添加指标的名称列表
     */
    public LinkedList<String> selectedNames;
    /**
     * 可添加指标的名称列表
     */
    public LinkedList<String> unselectedNames;
    /**
     * 指标名称与指标TechItem数据的映射表
     * key为指标名称，value为指标TechItem
     */
    public HashMap<String, MyTechDataManager.TechItem> techItemMap;
    /**
     * 可添加列表的显示adapter
     */
    public TechAdapter adapter;
    /**
     * 可添加列表的显示数据
     */
    public ArrayList<String> displayList;

    public AddTech(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public AddTech(Context context) {
        super(context);
        initData();
    }

    /**
     * Both struct lists are new LinkedLists filled with addAll, so removals here do not touch the
     * manager's own lists. Names are collected in the same order as their structs.
     */
    private void initData() {
        MyTechDataManager techDataManager = MyTechDataManager.getInstance();
        availableTechStructs = new LinkedList<MyTechDataManager.TechStruct>();
        availableTechStructs.addAll(techDataManager.getShowTechList());
        ownedTechStructs = new LinkedList<MyTechDataManager.TechStruct>();
        ownedTechStructs.addAll(techDataManager.getHideTechList());
        selectedNames = new LinkedList<String>();
        unselectedNames = new LinkedList<String>();
        collectTechNames(availableTechStructs, selectedNames);
        collectTechNames(ownedTechStructs, unselectedNames);
        techItemMap = techDataManager.getTechItemsByKey();
    }

    /**
     * 从指标数据收集指标名称，便于列表操作
     *
     * @param techStructs 指标数据
     * @param techNames   指标名称集合
     */
    public final void collectTechNames(LinkedList<MyTechDataManager.TechStruct> techStructs, LinkedList<String> techNames) {
        // Null or empty input leaves techNames unchanged; names are appended after any existing
        // contents and duplicates are kept.
        if (techStructs != null && techStructs.size() > 0) {
            for (MyTechDataManager.TechStruct techStruct : techStructs) {
                techNames.add(techStruct.getTechName());
            }
        }
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        return null;
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void onComponentContainerRemove() {
        // selectedNames, in its current order, becomes the new shown list. Names taken from
        // ownedTechStructs are removed from it, so a struct ends up in only one of the two lists
        // passed to replaceTechLists. Example: shown [A,B], hidden [C], user checks C gives
        // selected [A,B,C], techSpaces [A,B,C] and hidden [].
        LinkedList<MyTechDataManager.TechStruct> techSpaces = new LinkedList<MyTechDataManager.TechStruct>();
        Iterator<String> iterator = selectedNames.iterator();//循环选中指标
        if (changed) {
            // Raising the flag here is what makes resetCurveMode publish. With no runtime manager,
            // neither the flag nor the publish happens, but the lists are still replaced.
            CurveRuntimeManager mgr = CurveDataHelper.getRuntimeManager();//曲线数据管理类
            if (mgr != null) {
                mgr.setTechChanged(true);
            }
            while (iterator.hasNext()) {
                String techName = iterator.next();
                if (MyTechDataManager.containsTech(ownedTechStructs, techName)) {
                    techSpaces.add(MyTechDataManager.findTechStruct(ownedTechStructs, techName));
                    ownedTechStructs.remove(MyTechDataManager.findTechStruct(ownedTechStructs, techName));
                } else {
                    techSpaces.add(MyTechDataManager.findTechStruct(availableTechStructs, techName));
                }
            }
            MyTechDataManager.getInstance().replaceTechLists(techSpaces, ownedTechStructs);
            resetCurveMode();
        }
    }

    // 指标有改动时，清除曲线的改动标记并通知指标数据更新
    private void resetCurveMode() {
        // Publishes only while the flag is still set, and clears it first so a second call does
        // nothing.
        CurveRuntimeManager curveRuntimeManager = CurveDataHelper.getRuntimeManager();
        if (curveRuntimeManager == null) {
            return;
        }
        if (curveRuntimeManager.isTechChanged()) {
            curveRuntimeManager.setTechChanged(false);
            MyTechDataManager.getInstance().publishTechChanges();
        }
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_bg_global));
        // The layout must contain a ListView with id hide_list; it is the only list this view
        // wires up.
        ListView unownedList = (ListView) findViewById(R.id.hide_list);
        unownedList.setSelector(ThemeManager.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
        adapter = new TechAdapter();
        unownedList.setAdapter(adapter);
        unownedList.setOnItemClickListener(this);
        unownedList.setDivider(new ColorDrawable(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_divider)));
        unownedList.setDividerHeight(1);
        displayList = new ArrayList<String>();
        ArrayList<String> spl2 = new ArrayList<String>();
        ArrayList<String> spnew = new ArrayList<String>();//新
        ArrayList<String> spcloud = new ArrayList<String>();
        ArrayList<String> spother = new ArrayList<String>();//其它
        // hasNewTech caches isB1Option for the grouping branches below; the filter at the top of
        // the loop queries it again.
        boolean hasNewTech = TechHelper.isB1Option();
        Level2Service service2 = HQRuntime.INSTANCE.getHQService(Level2Service.class);
        // Skips names with no TechItem, non-Level2 indicators in B1 mode, YunYing indicators
        // without HS L2 Plus, MM K-line indicators and hidden ids. The rest go into exactly one
        // group. An id in primaryPageIds whose isTechLevel2Show is false falls through to the
        // field, detail and other checks, so it can land in spother.
        for (int i = 0; i < unselectedNames.size(); i++) {//遍历可添加指标
            final MyTechDataManager.TechItem item = techItemMap.get(unselectedNames.get(i));
            if (item == null) {
                continue;
            }
            if (TechHelper.isB1Option() && HangQingBaseUtils.isNonLevel2Tech(item.getTechKey())) {
                continue;
            }
            if (!service2.isHsL2PlusEnabled() && YunYingTechManager.isYunYingTechName(item.getTechKey())) {
                continue;
            }
            if (YunYingTechManager.isMmKlineTech(item.getTechKey())) {
                continue;
            }
            if (MyTechDataManager.getInstance().isHiddenTechId(item.getTechId())) {
                continue;
            }
            if (MyTechDataConstant.primaryPageIds.contains(item.getTechId())
                    && service2.isTechLevel2Show(String.valueOf(item.getTechId()))) {
                spl2.add(unselectedNames.get(i));
            } else if (MyTechDataConstant.fieldPageIds.contains(item.getTechId())) {
                // In B1 mode this one id is dropped from the field group and is not placed in any
                // other group.
                if (hasNewTech && 7140 == item.getTechId()) {//b1时，该指标不显示
                    //不显示
                } else {
                    spnew.add(unselectedNames.get(i));
                }
            } else if (MyTechDataConstant.detailPageIds.contains(item.getTechId())) {
                //b1时不显示
                if (!hasNewTech) {
                    // Detail-page indicators appear only when not in B1 mode; otherwise they are
                    // left out entirely.
                    spcloud.add(unselectedNames.get(i));
                }
            } else {
                spother.add(unselectedNames.get(i));
            }
        }
        // Only the field group is reordered; the other groups keep the order of unselectedNames.
        sortByTechOrder(spnew);
        buildDisplayList(spl2, spnew, spcloud, spother);
        // The adapter was attached while displayList was still null, so getCount returned 0.
        // Posting the refresh makes the list re-read the now-filled displayList.
        this.post(new Runnable() {//刷新
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 按照技术指标顺序来排序
     */
    public final void sortByTechOrder(ArrayList<String> spnew) {
        if (spnew == null || spnew.size() == 0) {
            return;
        }
        // Orders names by the position of their tech id in fieldPageIds. Every name here passed
        // the fieldPageIds check, so both lookups find an entry. Collections.sort is stable, so
        // equal positions keep their input order.
        Collections.sort(spnew, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                int a1 = techItemMap.get(o1).getTechId();
                int a2 = techItemMap.get(o2).getTechId();
                if (MyTechDataConstant.fieldPageIds.indexOf(a1) < MyTechDataConstant.fieldPageIds.indexOf(a2)) {
                    return -1;
                } else if (MyTechDataConstant.fieldPageIds.indexOf(a1) > MyTechDataConstant.fieldPageIds.indexOf(a2)) {
                    return 1;
                }
                return 0;
            }
        });
    }

    /**
     * 构造展示用的list
     * <p>
     * 有L2权限时展示顺序：
     * l2 > 新 > 其它 > spcloud
     * <p>
     * 无L2权限时展示顺序：
     * 新 > 其它 > l2 > spcloud
     */
    public final void buildDisplayList(ArrayList<String> spl2, ArrayList<String> spnew, ArrayList<String> spcloud, ArrayList<String> spother) {
        // Appends to displayList without clearing it, so each call adds a full set of rows.
        // onFinishInflate creates a fresh displayList before calling it.
        HangQingAuthService level2Service = HQRuntime.INSTANCE.getHQService(HangQingAuthService.class);
        if (level2Service.hasPermission(LEVEL2SID)) {
            // With permission the groups run l2, field, other, detail; without it the l2 group
            // moves after other, and the detail group stays last either way.
            for (int i = 0; i < spl2.size(); i++) {
                displayList.add(spl2.get(i));
            }
            for (int i = 0; i < spnew.size(); i++) {
                displayList.add(spnew.get(i));
            }
            for (int i = 0; i < spother.size(); i++) {
                displayList.add(spother.get(i));
            }
            for (int i = 0; i < spcloud.size(); i++) {
                displayList.add(spcloud.get(i));
            }
        } else {
            for (int i = 0; i < spnew.size(); i++) {
                displayList.add(spnew.get(i));
            }
            for (int i = 0; i < spother.size(); i++) {
                displayList.add(spother.get(i));
            }
            for (int i = 0; i < spl2.size(); i++) {
                displayList.add(spl2.get(i));
            }
            for (int i = 0; i < spcloud.size(); i++) {
                displayList.add(spcloud.get(i));
            }
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes displayList, the same list getView draws from. The visible checkbox is
        // flipped directly, and getView restores state from selectedNames when the row is rebound.
        // Checked names are appended, so they come after the already shown indicators in the list
        // written back on removal.
        changed = true;
        String name = displayList.get(position);
        AppCompatCheckBox checkBox = view.findViewById(R.id.add_button);
        boolean check = !checkBox.isChecked();
        checkBox.setChecked(check);
        if (check) {
            selectedNames.add(name);
            unselectedNames.remove(name);
        } else {
            unselectedNames.add(name);
            selectedNames.remove(name);
        }
    }

    /**
     * Rows come only from displayList. getItem and getItemId return fixed values, so callers must
     * use displayList and position instead.
     */
    public class TechAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (displayList != null) {
                return displayList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and every property below is reset on each bind so no state
            // carries over from the row's previous position.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.view_add_tech, null);
            }
            convertView.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
            RedTipTextView textView = (RedTipTextView) convertView.findViewById(R.id.name);
            ImageView redTipImageView = (ImageView) convertView.findViewById(R.id.level2);
            redTipImageView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.level2_img_label));
            textView.setTextColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_text2));
            // Assumes each display name has a TechItem; onFinishInflate skipped names missing from
            // techItemMap, so the lookup finds one.
            textView.setText(techItemMap.get(displayList.get(position)).getTechName());
            int techId = techItemMap.get(displayList.get(position)).getTechId();
            // primaryPageIds rows get the level2 label and secondaryPageIds rows the level2plus
            // label. Other rows use INVISIBLE, which keeps the badge's space so names stay
            // aligned.
            if (MyTechDataConstant.primaryPageIds.contains(techId)) {
                redTipImageView.setVisibility(View.VISIBLE);
                redTipImageView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.level2_img_label));
            } else if (MyTechDataConstant.secondaryPageIds.contains(techId)) {
                redTipImageView.setVisibility(View.VISIBLE);
                redTipImageView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.level2plus_img_label));
            } else {
                redTipImageView.setVisibility(INVISIBLE);
            }
            // Field-page indicators, the group sorted by sortByTechOrder, show the red tip on
            // their name.
            if (MyTechDataConstant.fieldPageIds.contains(techId)) {
                textView.setRedTipVisibility(View.VISIBLE);
            } else {
                textView.setRedTipVisibility(View.INVISIBLE);
            }
            CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.add_button);
            // Checkbox state is derived from selectedNames, which onItemClick keeps in step with
            // the clicks, so scrolling a row out and back shows the same state.
            if (null != displayList && null != selectedNames) {
                String key = displayList.get(position);
                checkBox.setChecked(selectedNames.contains(key));
            }
            checkBox.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.checkbox_add_selector));
            return convertView;
        }
    }
}
