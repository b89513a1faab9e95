/*
 * Shows index quotes as grouped grids: the inner adapter lays out each group's HQDataModel as rows
 * of columnCount cells, binding name, price, change and change percent into each cell.
 * onForeground first builds one GroupRequest per group through onPageResume and then sends them.
 * onBackground, through requestData, removes them from QueueManagement and empties the list.
 * Tapping a cell reports stats, caches the group's stock list and navigates; tapping a group's
 * "more" area navigates to a frame picked from the group code. Theme colours loaded on foreground
 * drive a one-second gradient flash behind every bound cell.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.CommonBrowserEnity;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.view.IndexDrawable;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoUnknownFrameAction;
import com.evtanix.app.event.param.EQGotoParam;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.app.event.struct.TitleLabelListStruct;
import com.evtanix.base.HexinUtils;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.GlobalHandler;
import com.evtanix.lib.utils.StringUtils;
import com.evtanix.lib.utils.data.List;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.plat.android.R;
import com.evtanix.selfstock.service.SelfStockServiceCompatHelper;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.StockUtils;

import java.util.HashMap;

/**
 * Most Component and NetWorkClinet hooks are left empty here; the work happens in the lifecycle
 * callbacks, the header binding and the adapter.
 */
public class GuzhiPage extends ExpandablePage implements Component, NetWorkClinet, OnThemeChangeListener {
    /**
     * Cells per grid row. The group row count, each cell's data index and the holder array size of
     * a freshly inflated row are all derived from this value.
     */
    public int columnCount = 3;
    /**
     * These four colours stay 0 until loadThemeColors runs from onForeground, and
     * setRiseBackground reads them.
     */
    public int riseGradientEndColor;
    public int riseGradientStartColor;
    public int fallGradientEndColor;
    public int fallGradientStartColor;


    public GuzhiPage(Context context) {
        super(context);
    }

    /**
     * Only this constructor calls initAttrs, which is empty.
     */
    public GuzhiPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public GuzhiPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
    }


    // 加载涨跌背景颜色(在onForeground时)
    private void loadThemeColors() {
        // Resolved through ThemeManager so they follow the active theme; they are re-read on every
        // foreground.
        riseGradientEndColor = ThemeManager.getColor(getContext(), R.color.red_00fef4f4);
        riseGradientStartColor = ThemeManager.getColor(getContext(), R.color.red_fef4f4);
        fallGradientEndColor = ThemeManager.getColor(getContext(), R.color.green_00f2faf2);
        fallGradientStartColor = ThemeManager.getColor(getContext(), R.color.green_f2faf2);
    }

    /*
     * 跳转股指期货按钮埋点
     */
    public final void collectFrameStat(int frameId, int ctrlId) {
        String moreText = getContext().getResources().getString(R.string.more_txt);
        if (frameId == 2202 && ctrlId == 4057) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_1_1", moreText);
        } else if (frameId == 2202 && ctrlId == 4058) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_1_12", moreText);
        } else if (frameId == 2208) {
            HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_1_8", moreText);
        }

    }

    @Override
    public void requestData() {
        for (GroupRequest request : requests) {
            QueueManagement.getInstance().removeRequest(request);
        }
        requests.clear();

    }

    @Override
    public boolean isTabActive() {
        // True only while the request list holds exactly one entry per group name, for example
        // after a single onPageResume and before requestData clears it.
        return requests.size() == groupNames.length;
    }

    @Override
    public void initViews() {
        // The configured group list may hold at most 4 entries. A longer array throws
        // IllegalArgumentException before parseConfigArray sees it, so a bad resource fails during
        // view setup.
        String[] itemOfGroups = getResources().getStringArray(R.array.hq_gz_item_array);
        int index = 4; // 配置的最大个数
        if (index < itemOfGroups.length) {
            throw new IllegalArgumentException("hq_gz_item_array string config error");
        }

        this.parseConfigArray(itemOfGroups);
    }

    @Override
    public String getDefaultTitleText() {
        return getResources().getString(R.string.hq_guzhi_title);
    }

    public int getHanqingLable() {
        return R.layout.hq_label_bar;
    }

    /**
     * Empty hook. getChildView calls it whenever a cell's change percent contains "-".
     */
    public void setGuzhiDiefuBg(View v) {
    }

    @Override
    public boolean isExpandable() {
        return false;
    }


    @Override
    public void updateExpandState(boolean reSendrequest, boolean needReflush) {
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    @Override
    public void onRemove() {
        ThemeManager.removeThemeChangeListener(this);
    }


    @Override
    public void receive(StuffBaseStruct paramStuffBaseStruct) {
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onBackground() {
        // Dropping queued requests while hidden. onForeground recreates and resends them.
        requestData();
    }

    @Override
    public void onForeground() {
        // Order matters here. onPageResume must fill the request list before the loop below sends
        // it, and colours are loaded before rows rebind with the flash. A lastFirstVisible of -1
        // means there is no saved scroll position to restore.
        onPageResume();
        applyThemeColors();
        this.loadThemeColors();
        if (viewScroller != null) {
            viewScroller.visibleChanged(true);
        }
        if (lastFirstVisible != -1) {
            listView.setSelection(lastFirstVisible);
        }
        for (GroupRequest request : requests) {
            request.sendDefaultRequest(1);
        }
        // Rebuilt on each foreground from the first CBAS prefix and sSeparator. The %s is left
        // open for a later String.format.
        morePageFormat = HQDataConstant.CBAS_PREFIXES[0] + sSeparator + "morepage.%s";
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
        super.onPageFinishInflate(hxuiController);
        ThemeManager.addThemeChangeListener(this);
    }

    @Override
    public void onPageResume() {
        // Appends one new request per group index on tab 0, each asking for INDEX_COLUMNS.
        for (int i = 0; i < groupNames.length; i++) {
            GroupRequest request = new GroupRequest(0, i, HQDataConstant.INDEX_COLUMNS);
            requests.add(request);
        }
    }

    @Override
    public boolean isMoreEnabled() {
        return true;
    }

    @Override
    public void initPageContent() {
        // groupTypes gets one more slot than there are groups; the other arrays match the group
        // count. dataModels entries start null, and getChildrenCount treats a null entry as a
        // group with zero rows.
        adapter = new GuzhiExpandableAdapter();
        this.groupTypes = new int[this.groupNames.length + 1];
        int groupCount = this.groupNames.length;
        this.groupExpanded = new boolean[groupCount];
        this.groupLoaded = new boolean[groupCount];
        this.dataModels = new HQDataModel[this.groupNames.length];
    }

    @Override
    public void notifyThemeChanged() {
        applyThemeColors();
        super.notifyThemeChanged();
    }

    @Override
    public void bindItemView(View view, final int groupIndex, boolean isExpand) {
        View moreLayout = view.findViewById(R.id.more_layout);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //写死
                int ctrlId = 0;
                int groupCode = groupCodes[groupIndex];
                if (groupCode == 0) {
                    ctrlId = 4057;
                } else {
                    ctrlId = 4058;
                }
                int frameId;
                if (groupCode == 1) {
                    // 隐藏红点并记录
                    Object parentObj = v.getParent();
                    // The red dot is searched in the clicked view's parent. The preference flag is
                    // written only when the dot was actually visible, so later clicks skip the
                    // write.
                    if (parentObj instanceof View) {
                        View tipImageView = ((View) parentObj).findViewById(R.id.red_dot_iv);
                        if (tipImageView != null && tipImageView.getVisibility() == View.VISIBLE) {
                            tipImageView.setVisibility(View.INVISIBLE);
                            HQSPConfig.saveBoolean(getContext(), "_sp_hexin_hangqing", "hangqing_hide_reddot_gzqh", true);
                        }
                    }
                    frameId = 2208;
                } else {
                    frameId = 2202;
                }
                // Stats are recorded before navigation, with the same frame/control pair that the
                // goto parameter carries.
                collectFrameStat(frameId,ctrlId);
                EQAction eqAction = new EQGotoFrameAction(1, frameId);
                EQGotoParam eqParam = new EQGotoParam(40, ctrlId);
                eqParam.dispatchToAll();
                eqAction.setParam(eqParam);
                HqCoreUtils.gotoAction(eqAction);
            }
        });
    }

    /****
     *
     * 数据统计-按钮
     *
     * @param groupPosition
     * @param codeName
     * @param code
     */
    public final void reportGroupButton(int groupPosition, String codeName, String code) {
        int groupCode = groupCodes[groupPosition];
        int ctrlId = 0;
        if (groupCode == 0) {
            ctrlId = 4057;
        } else {
            ctrlId = 4058;
        }
        int frameId;
        if (groupCode == 1) {
            frameId = 2208;
        } else {
            frameId = 2202;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("button_name", codeName);
        paramMap.put("button_code", code);
        // ctrlId is 4057 only for code 0, and frameId is 2208 only for code 1. The first branch
        // therefore means code 0 and the final else means code 1.
        if (frameId == 2202 && ctrlId == 4057) {
            HqCollectUtils.INSTANCE.trackParams("hq_2_1_1_2", paramMap);
        } else if (frameId == 2202) {
            HqCollectUtils.INSTANCE.trackParams("hq_2_1_1_13", paramMap);
        } else {
            HqCollectUtils.INSTANCE.trackParams("hq_2_1_1_9", paramMap);
            // Only in the code-1 branch, an extra click event is chosen by contract prefix: IF, IH
            // or IC. Other prefixes get only the param event, and code must be non-null here.
            if (code.startsWith("IF")) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_4", codeName);
            } else if (code.startsWith("IH")) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_5", codeName);
            } else if (code.startsWith("IC")) {
                HqCollectUtils.INSTANCE.trackButtonClick("hq_2_1_3_6", codeName);
            }
        }

    }

    @Override
    public void updateGroupView(View groupView, int tabIndex,
                                int groupIndex, boolean isExpanded) {
        super.updateGroupView(groupView, tabIndex, groupIndex, isExpanded);
        // 隐藏展开/折叠图标
        ImageView iv = (ImageView) groupView.findViewById(R.id.expand_iv);
        iv.setVisibility(View.GONE);
    }

    // 涨跌幅背景渐变，1秒后清除
    public void setRiseBackground(String risePrice, View view) {
        // With the property off, the cell keeps whatever background getChildView set.
        if (!HqCorePropertyUtils.getProperty().guzhiItemShowZdbg) {
            return;
        }
        IndexDrawable drawable = new IndexDrawable();
        drawable.setCornerRadius(getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_4));
        int[] colors = new int[2];
        DrawableRefreshTask refreshTask = new DrawableRefreshTask(drawable);
        // A leading "+" picks the rise pair. A leading "-" picks the fall pair, except for the
        // placeholder "--". Anything else leaves both colours 0. For example, "-1.25%" gets the
        // fall colours and "--" gets 0 and 0.
        if (risePrice.startsWith("+")) {
            colors[0] = riseGradientStartColor;
            colors[1] = riseGradientEndColor;
        } else if (risePrice.startsWith("-") && !risePrice.equals("--")) {
            colors[0] = fallGradientStartColor;
            colors[1] = fallGradientEndColor;
        }
        drawable.setColors(colors);
        view.setBackground(drawable);
        // After one second the task clears this drawable's gradient; the drawable stays set as the
        // background.
        GlobalHandler.postDelayed(refreshTask, 1000L);
    }

    public class GuzhiExpandableAdapter extends BaseExpandableListAdapter {

        public GuzhiExpandableAdapter() {
            super();
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Ceiling division of items by columns. With columnCount 3, totalSize 7 gives
            // (7-1)/3+1 = 3 rows and totalSize 6 gives 5/3+1 = 2.
            HQDataModel hqDataModel = dataModels[groupPosition];
            if (hqDataModel == null || hqDataModel.totalSize == 0) {
                return 0;
            }
            int size = (hqDataModel.totalSize - 1) / columnCount + 1;
            return size;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            HQDataModel hqDataModel = dataModels[groupPosition];
            // Returns the whole model rather than a single row, and compares childPosition against
            // the item count.
            return (hqDataModel == null || hqDataModel.totalSize <= childPosition)
                    ? null : hqDataModel;
        }

        @Override
        public View getChildView(final int groupIndex, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // The model is not null-checked here. getChildrenCount returns 0 for a null model, so
            // no child rows are requested for it.
            final HQDataModel hqDataModel = dataModels[groupIndex];
            int totalSize = hqDataModel.totalSize;
            ViewHolder[] holders;
            final LinearLayout gzContainer;
            // A new row is a container plus columnCount equal-weight cells whose holders are kept
            // in the tag. A recycled row reuses them, which assumes columnCount has not changed
            // since it was inflated.
            if (convertView == null) {// for recycle
                holders = new ViewHolder[columnCount];
                gzContainer = (LinearLayout) LayoutInflater.from(getContext())
                        .inflate(R.layout.hq_guzhi_tablelayout, parent, false);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                gzContainer.setLayoutParams(layoutParams);
                for (int i = 0; i < columnCount; i++) {
                    View childItem = LayoutInflater.from(getContext()).inflate(R.layout.hq_guzhi_item, gzContainer, false);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) childItem.getLayoutParams();
                    params.weight = 1;
                    childItem.setLayoutParams(params);
                    childItem.setClickable(false);
                    holders[i] = new ViewHolder();
                    holders[i].itemLayout = childItem;
                    holders[i].splitView = childItem.findViewById(R.id.space_split);
                    holders[i].splitView.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_guzhi_spilt_bg));
                    holders[i].nameView = (TextView) childItem.findViewById(R.id.guzhi_name);
                    holders[i].priceView = (HXUIDigitalTextView) childItem.findViewById(R.id.guzhi_price);
                    holders[i].riseView = (HXUIDigitalTextView) childItem.findViewById(R.id.riseprice);
                    holders[i].percentView = (HXUIDigitalTextView) childItem.findViewById(R.id.risepercent);

                    gzContainer.addView(childItem);
                }
                gzContainer.setTag(holders);
            } else {
                gzContainer = (LinearLayout) convertView;
                holders = (ViewHolder[]) gzContainer.getTag();
            }

            // bind data
            for (int i = 0; i < columnCount; i++) {
                // Flat item index for this cell. For example, row 1, column 2 with 3 columns gives
                // 1*3+2 = 5.
                final int index = childPosition * columnCount + i;
                View childItem = gzContainer.getChildAt(i);
                View contentLayout = childItem.findViewById(R.id.content_layout);
                // Clears any listener left on a recycled cell so that a cell that is now empty
                // cannot still open the previous stock.
                contentLayout.setClickable(false);
                contentLayout.setOnClickListener(null);
                // Cells past the last item, such as the last two cells of a 7-item group, take the
                // else branch and are blanked.
                if (index < totalSize && holders[i] != null) {
                    contentLayout.setBackgroundResource(selectableBg);
                    final String name = hqDataModel.getValueById(index, 55);
                    final String code = hqDataModel.getValueById(index, 4);
                    String temp = hqDataModel.getValueById(index, 34338);
                    // A null or dash market id becomes "" for the click target. sendTableData
                    // stores the raw value instead.
                    final String marketId = (StringUtils.isNullOrDash(temp)) ? "" : temp;
                    holders[i].nameView.setTextColor(contentTextColor);
                    holders[i].nameView.setText(name);
                    contentLayout.setClickable(true);

                    String price = hqDataModel.getValueById(index, 10);
                    holders[i].priceView.setText(price);
                    int colorId = hqDataModel.getColorById(index, 10);

                    // The colour code of the price field is mapped for the current theme, and the
                    // two change views reuse it.
                    int color = HexinUtils.transformColorForTheme(colorId, getContext());

                    holders[i].priceView.setTextColor(color);

                    temp = hqDataModel.getValueById(index, 34821);
                    String rise = HexinUtils.formatSignedValue(temp, new StringBuffer());
                    holders[i].riseView.setText(rise);

                    temp = hqDataModel.getValueById(index, 34818);
                    String risePercent = HexinUtils.formatSignedValue(temp, new StringBuffer());
                    holders[i].percentView.setText(risePercent);

                    holders[i].riseView.setTextColor(color);
                    holders[i].percentView.setTextColor(color);
                    if (risePercent.contains("-")) {
                        setGuzhiDiefuBg(gzContainer);
                    }
                    // Runs on every bind, so each data refresh that rebinds a cell flashes it
                    // again.
                    setRiseBackground(risePercent, contentLayout);
                    contentLayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // On tap: report stats, cache the group's full list with this index,
                            // dispatch the stock info, update the stored stock info, then
                            // navigate.
                            reportGroupButton(groupIndex, name, code);
                            // 跳转
                            EQAction action = new EQGotoUnknownFrameAction(1, 2210,
                                    (byte) 1, marketId);
                            EQBasicStockInfo info = new EQBasicStockInfo(name, code, marketId);
                            EQGotoParam param = new EQGotoParam(1, info);
                            sendTableData(hqDataModel, index);
                            param.dispatchToAll();
                            action.setParam(param);
                            SelfStockServiceCompatHelper.updateStockInfoToDb2(info);
                            HqCoreUtils.gotoAction(action);
                        }

                    });
                    setItemVisibility(childItem, View.VISIBLE);
                    // The description combines the tab-0 group name with the row index and column
                    // index.
                    childItem.setContentDescription(String.format(getContext().getString(R.string.list_dhdl_description), getGroupName(0, groupIndex), childPosition, i));
                } else {
                    // The empty cell keeps its space but gets the plain item background, hidden
                    // text and no click.
                    contentLayout.setBackgroundColor(HXUIResHelper.getColor(getContext(), R.attr.hxui_color_item_bg));
                    contentLayout.setClickable(false);
                    contentLayout.setOnClickListener(null);
                    setItemVisibility(childItem, View.INVISIBLE);
                    holders[i].splitView.setVisibility(View.VISIBLE);
                }
                int lastViewSize;
                // lastViewSize equals the row count from getChildrenCount, so only the final row
                // shows split lines. With 7 items and 3 columns there are 3 rows, and only
                // childPosition 2 shows them.
                if (totalSize % columnCount == 0) {
                    lastViewSize = totalSize / columnCount;
                } else {
                    lastViewSize = totalSize / columnCount + 1;
                }
                if ((childPosition + 1) == lastViewSize) {
                    holders[i].splitView.setVisibility(View.VISIBLE);
                } else {
                    holders[i].splitView.setVisibility(View.GONE);
                }
            }
            return gzContainer;
        }

        public final void sendTableData(HQDataModel model, int i) {
            // A null model or one with no rows saves null, so no stale list is left cached.
            if (model == null || model.rows <= 0) {
                HqCoreUtils.saveTitleLabelList((TitleLabelListStruct) null);
                return;
            }
            TitleLabelListStruct labelListStruct = new TitleLabelListStruct();
            List stockNameList = new List();
            List stockCodeList = new List();
            List stockMarketIdList = new List();
            // Walks model.rows rather than totalSize, storing name, code and raw market id per row
            // in matching order.
            for (int j = 0; j < model.rows; j++) {
                stockNameList.add(model.getValueById(j, 55));
                stockCodeList.add(model.getValueById(j, 4));
                stockMarketIdList.add(model.getValueById(j, 34338));
            }
            labelListStruct.setStockListIndex(i);
            labelListStruct.setStockNameList(stockNameList);
            labelListStruct.setStockCodeList(stockCodeList);
            labelListStruct.setStockMarketIdList(stockMarketIdList);
            // sameMarket is computed by comparing neighbouring market ids in the list.
            labelListStruct.setSameMarket(StockUtils.isAllAdjacentEqual(stockMarketIdList));
            // 放入缓存
            HqCoreUtils.saveTitleLabelList(labelListStruct);
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public int getGroupCount() {
            // Group count follows the dataModels array, which initPageContent sizes to the group
            // names.
            return dataModels.length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataModels[groupPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated with no parent, so the header uses its own root layout attributes.
                convertView = LayoutInflater.from(getContext()).inflate(getHanqingLable(), null);
            }
            // Headers for group code 3 get no "more" listener and are passed as not expanded. All
            // others get the listener from bindItemView.
            if (groupCodes[groupPosition] == 3) {
                updateGroupView(convertView, 0, groupPosition, false);
            } else {
                updateGroupView(convertView, 0, groupPosition, true);
                bindItemView(convertView, groupPosition, true);
            }
            View top_space = convertView.findViewById(R.id.top_space);
            // Only the first group shows the top spacer.
            if (groupPosition == 0) {
                top_space.setVisibility(View.VISIBLE);
            } else {
                top_space.setVisibility(View.GONE);
            }
            if (groupCodes[groupPosition] == 1) {
                bindTipIcon(convertView, true, groupPosition);
            } else {
                bindTipIcon(convertView, false, groupPosition);
            }
            return convertView;
        }

        /**
         * Does nothing if either the header or the tip icon is missing. The icon is visible only
         * when requested, but the listener is attached either way.
         */
        public final void bindTipIcon(View convertView, boolean isShowTipImg, final int groupPosition) {
            if (convertView == null) {
                return;
            }
            ImageView tipView = (ImageView) convertView.findViewById(R.id.tips_info_iv);
            if (tipView == null) {
                return;
            }
            tipView.setVisibility(isShowTipImg ? View.VISIBLE : View.INVISIBLE);
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = getResources().getString(R.string.guzhiqihuo_introduce);
                    String title = getResources().getString(R.string.labelbar_tips);
                    openBrowser(url, title);
                }
            });
        }

        public final void openBrowser(String url, String title) {
            // Opens frame 2804, passing a browser entity with param type 19, the given URL and
            // title, and font zoom turned off.
            EQAction eqAction = new EQGotoFrameAction(1,
                    2804);
            CommonBrowserEnity enity = new CommonBrowserEnity();
            enity.url = url;
            enity.title = title;
            enity.fontZoom = "no";
            EQGotoParam param = new EQGotoParam(19, enity);
            eqAction.setParam(param);
            HqCoreUtils.gotoAction(eqAction);
        }

        /**
         * Does nothing for a view that is not a ViewGroup. The four text views are toggled, so
         * INVISIBLE keeps the cell's width in the row.
         */
        public final void setItemVisibility(View view, int visibility) {
            if (view instanceof ViewGroup) {
                view.findViewById(R.id.guzhi_name).setVisibility(visibility);
                view.findViewById(R.id.guzhi_price).setVisibility(visibility);
                view.findViewById(R.id.riseprice).setVisibility(visibility);
                view.findViewById(R.id.risepercent).setVisibility(visibility);
            }
        }
    }

    /**
     * Empty network and scroller hooks. Data arrives through the GroupRequest objects instead.
     */
    @Override
    public void request() {

    }

    @Override
    public int OnNotifyProcess(String pName) {
        return 0;
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void notifyScrollerVisibleChanged(boolean visible) {
    }

    /**
     * One holder per grid cell, stored as an array in the row's tag. Binding reaches cells with
     * getChildAt, so itemLayout is only assigned.
     */
    public static class ViewHolder {

        public View itemLayout;
        public View splitView;
        public TextView nameView;
        public HXUIDigitalTextView priceView;
        public HXUIDigitalTextView riseView;
        public HXUIDigitalTextView percentView;

    }

    /**
     * Posted one second after a cell's flash starts; run resets the gradient colours to 0 and 0,
     * ending the flash.
     */
    public static class DrawableRefreshTask implements Runnable {

        public final IndexDrawable drawable;

        public DrawableRefreshTask(IndexDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public void run() {
            drawable.setGradientColors(0, 0);
        }

    }

}
