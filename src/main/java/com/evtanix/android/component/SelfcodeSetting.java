/*
 * Builds the editing screen for a stock watch list. The screen has a drag-sortable list with
 * multi-select checks, a delete button and a tappable group-name row. request() registers with the
 * request queue and sends a table request. receive() unregisters, turns the returned columns into
 * SelfstockSettingItem rows and posts them to the adapter. Drags and to-top taps go through
 * moveSelfStock, which keeps check states aligned and sets pendingSync so onBackground() pushes
 * the new order, while deletes push at once from onClick. Whether a push sends a code string from
 * getReqStr or replaces a group's stock list depends on groupModel, which is read once in
 * onFinishInflate.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.stockgroup.BanKuaiModel;
import com.evtanix.android.component.stockgroup.CloudSyncCallBack;
import com.evtanix.android.component.stockgroup.HXStorageService;
import com.evtanix.android.component.stockgroup.RenameGroupDialog;
import com.evtanix.android.component.stockgroup.StockGroupManager;
import com.evtanix.android.component.stockgroup.StockGroupToastDialog;
import com.evtanix.android.selfstock.SelfStockHelper;
import com.evtanix.android.selfstock.SelfStockOperationHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.NetWorkClinet;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.android.view.IToast;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.app.event.struct.EQBasicStockInfo;
import com.evtanix.lib.communication.QueueManagement;
import com.evtanix.lib.communication.exception.QueueFullException;
import com.evtanix.lib.database.model.StockInfo;
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.lib.utils.Utils;
import com.evtanix.middleware.data.StuffBaseStruct;
import com.evtanix.middleware.data.mobile.StuffTableStruct;
import com.evtanix.middleware.database.SelfStockChangeListener;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;
import com.mobeta.android.dslv.DragSortListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SelfcodeSetting extends RelativeLayout implements Component, NetWorkClinet, View.OnClickListener,
        ComponentContainer, SelfStockChangeListener {
    /**
     * Enabled only while at least one row is checked; its label shows the checked count through
     * setDelButtonState.
     */
    public Button deleteButton;
    public SelfcodeSettingAdapter adapter;
    public DragSortListView listView;
    /**
     * Queue id from allocateRequestId, sent with each request so the response is routed to
     * receive().
     */
    public int requestId;

    public static final int PAGE_LIST_ID = 1254;
    /**
     * Columns read in receive(); the switch there maps them in this order to name, code, market
     * and flag, and ids absent from a response are skipped.
     */
    public static final int[] FIELD_IDS = new int[] { 55, 4, 34338, 34393 };
    public String description = "SelfcodeSetting";
    /**
     * Set by every move and cleared after a sync in onBackground() or onClick; while it is set,
     * leaving the page pushes the current order.
     */
    public boolean pendingSync = false;
    /**
     * Set once a delete sync is sent, so that syncSelfStockSuccess shows the removal toast a
     * single time and then clears it.
     */
    public boolean pendingDeleteNote = false;
    public IToast toast;
    /**
     * Group being edited, assigned only in onFinishInflate. When it is null or a self-stock
     * serial, the default list is synced as a code string; any other group is synced by replacing
     * its stock list.
     */
    public BanKuaiModel groupModel;
    public TextView groupNameView;

    public SelfcodeSetting(Context context) {
        super(context);
    }

    public SelfcodeSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SelfcodeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 自选股编辑列表Item类型
     */
    public class SelfstockSettingItem {
        public String name;
        public String code;
        public String market;
        public String flag;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getMarket() {
            return market;
        }

        public void setMarket(String market) {
            this.market = market;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * 自选股编辑列表Adapter
     */
    public class SelfcodeSettingAdapter extends BaseAdapter implements DragSortListView.DragSortListener {
        public ArrayList<SelfstockSettingItem> items;

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        /**
         * Builds name, code and market infos in the current display order, used when a named
         * group's list is replaced.
         */
        public List<EQBasicStockInfo> toStockInfoList() {
            List<EQBasicStockInfo> stockInfos = new ArrayList<EQBasicStockInfo>();
            EQBasicStockInfo stockInfo;
            for (SelfstockSettingItem item : items) {
                stockInfo = new EQBasicStockInfo(item.getName(), item.getCode(), item.getMarket());
                stockInfos.add(stockInfo);
            }
            return stockInfos;
        }

        @Override
        public int getCount() {
            // items stays null until the first setItems, so before data arrives the list reports
            // zero rows.
            return items == null ? 0 : items.size();
        }

        public ArrayList<SelfstockSettingItem> getItems() {
            return items;
        }

        public void setItems(ArrayList<SelfstockSettingItem> data) {
            items = data;
            notifyDataSetChanged();
        }

        /**
         * 移动自选股条目
         *
         * @param from
         *            移动前位置
         * @param to
         *            移动至位置
         */
        @Override
        public void b(int from, int to) {
            moveSelfStock(from, to);
        }

        /**
         * Removes the row at from and reinserts it at to; for example, rows A,B,C with from 0 and
         * to 2 become B,C,A.
         */
        public void moveItem(int from, int to) {
            if (from < to) {
                items.add(to, items.remove(from));
            } else {
                items.add(to, items.remove(from));
            }
            notifyDataSetChanged();
        }

        /**
         * 移除指定位置的条目
         */
        @Override
        public void remove(int ri) {
            if (items != null) {
                items.remove(ri);
                notifyDataSetChanged();
            }
        }

        @Override
        public long getItemId(int position) {
            return R.layout.view_selfstock_setting;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SelfstockSettingItemView v;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                v = (SelfstockSettingItemView) inflater.inflate(R.layout.view_selfstock_setting, null);
                convertView = v;
            } else {
                v = (SelfstockSettingItemView) convertView;
            }
            v.setTag("" + position);
            v.setEqModel(items.get(position));

            // 条目置顶按钮设置
            convertView.findViewById(R.id.view_selfcode_totop).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveSelfStock(position, 0);
                    new StockGroupToastDialog(getContext(), 9).showToast();
                }
            });
            ((LinearLayout) convertView.findViewById(R.id.selfcode_name_layout)).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                        }
                    });
            return convertView;
        }

        @Override
        public void a(int from, int to) {
        }
    }

    /**
     * 根据选中数量刷新删除按钮的文字、可用状态和背景色
     */
    private void setDelButtonState(int selectedCount) {
        // Both branches use the same format string; only the enabled flag and background color
        // differ, so three checked rows give an enabled button labelled with 3.
        if (selectedCount > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(getResources().getString(R.string.selfstock_del_format, selectedCount));
            deleteButton.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_4));
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(getResources().getString(R.string.selfstock_del_format, 0));
            deleteButton.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_20));
        }
    }

    /**
     * Code and market only, with empty names, in display order.
     */
    private List<EQBasicStockInfo> getSyncRequestList() {
        List<EQBasicStockInfo> stockInfos = new ArrayList<EQBasicStockInfo>();
        EQBasicStockInfo info;
        SelfstockSettingItem item;
        int count = adapter.getCount();
        if (count == 0) {
            return stockInfos;
        }
        for (int i = 0; i < count; i++) {
            item = (SelfstockSettingItem) adapter.getItem(i);
            info = new EQBasicStockInfo("", item.getCode(), item.getMarket());
            stockInfos.add(info);
        }
        return stockInfos;
    }

    /**
     * 构造自选股修改请求
     */
    public String getReqStr() {
        StringBuffer sbStockCode = new StringBuffer();
        StringBuffer sbMarketId = new StringBuffer();
        SelfstockSettingItem item;
        int count = adapter.getCount();
        // An empty list gives an empty string rather than a bare separator.
        if (count == 0) {
            return "";
        }
        // Market ids are kept only while every row so far has a valid one; the first invalid id
        // drops the whole market part.
        boolean hasMarketId = true;
        for (int i = 0; i < count; i++) {
            item = (SelfstockSettingItem) adapter.getItem(i);
            sbStockCode.append(item.getCode()).append("|");
            if (hasMarketId && HqCoreUtils.isValidMarketId(item.getMarket())) {
                sbMarketId.append(item.getMarket()).append("|");
            } else {
                hasMarketId = false;
            }

        }
        // For example, codes A and B with valid markets X and Y give "A|B|,X|Y|"; if either market
        // is invalid, only "A|B|" is returned.
        if (hasMarketId && sbMarketId.length() > 0) {
            sbStockCode.append(",").append(sbMarketId);
        }
        return sbStockCode.toString();
    }

    @Override
    public void onForeground() {
        // Registers this page with HXStorageService for change callbacks while it is shown.
        HXStorageService.addChangeListener(this);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        TitleBarStruct titleStruct = new TitleBarStruct();
        View menu = createTitleSearchView(getContext());
        //跳转至自选股搜索界面
        menu.setOnClickListener(v -> {
            HqCoreUtils.gotoAction(new EQGotoFrameAction(1, 2289));
        });
        titleStruct.setRightView(menu);
        // The group's short name becomes the title only when the resource flag is on, grouping is
        // enabled, zixuangu is not active and a group is set; otherwise no title is set.
        if (shouldShowGroupName() && StockGroupManager.getInstance().isStockGroupEnabled()
                && !StockGroupManager.getInstance().isZixuanguActive() && null != groupModel) {
            titleStruct.setTitle(groupModel.getShortName());
        }
        return titleStruct;
    }
    
    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
        // Leaving the page flushes any reorder not yet synced. The default list sends getReqStr's
        // code string. Other groups update the local model first and then send the list under the
        // group serial with no callback.
        cancelToast();
        SelfStockHelper.removeListener(this);
        if (pendingSync) {
            if (null == groupModel || groupModel.isSelfStockSn()) {
                String reqStr = getReqStr();
                SelfStockOperationHelper.getInstance().syncCodesToServer(reqStr);
            } else {
                groupModel.replaceStocks(adapter.toStockInfoList());
                SelfStockOperationHelper.getInstance().updateStockList(groupModel.getSn(), adapter.toStockInfoList(),
                        null);
            }
            pendingSync = false;
        }
    }

    @Override
    public void onComponentContainerBackground() {
    }

    @Override
    public void onComponentContainerForeground() {
    }

    @Override
    public void onComponentContainerRemove() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_28));
        // Read only here, so this page keeps the group it was inflated with.
        groupModel = StockGroupManager.getInstance().getCurrentModel();
        findViewById(R.id.divider_line_top).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_23));
        findViewById(R.id.title_bottom_line).setBackgroundColor(ThemeManager.getColor(getContext(), R.color.hxui_color_22));
        int color = ThemeManager.getColor(getContext(), R.color.hxui_color_18);
        ((TextView) findViewById(R.id.tv_stockinfo)).setTextColor(color);
        ((TextView) findViewById(R.id.tv_move)).setTextColor(color);
        ((TextView) findViewById(R.id.tv_top)).setTextColor(color);
        // The group-name row shows only when grouping is enabled and zixuangu is not active.
        if (StockGroupManager.getInstance().isStockGroupEnabled()) {
            findViewById(R.id.rl_group_name).setVisibility(
                    StockGroupManager.getInstance().isZixuanguActive() ? View.GONE : View.VISIBLE);
        } else {
            findViewById(R.id.rl_group_name).setVisibility(View.GONE);
        }
        ((TextView)findViewById(R.id.tv_group_name_tip)).setTextColor(color);
        groupNameView = (TextView)findViewById(R.id.tv_group_name);
        groupNameView.setTextColor(color);
        groupNameView.setText(null == groupModel ? "" : groupModel.getShortName());
        LinearLayout llGroupName = (LinearLayout)findViewById(R.id.ll_group_name);
        llGroupName.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.edit_ll_group_name_bg));
        llGroupName.setOnClickListener(this);
        listView = (DragSortListView) findViewById(R.id.dragsortlist);
        // Code below uses listView and adapter directly, so the inflated layout is expected to
        // contain dragsortlist.
        if (listView != null) {
            adapter = new SelfcodeSettingAdapter();
            listView.setAdapter(adapter);
            listView.setItemsCanFocus(false);
            // Multiple choice makes the list keep a check state per position, which the item
            // click, delete and move code read back through getCheckedItemPositions.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            listView.setDivider(new ColorDrawable(ThemeManager.getColor(getContext(), R.color.hxui_color_22)));
            listView.setDividerHeight(1);
            listView.setFloatViewBackGroundDrawableRes(
                    ThemeManager.getDrawableRes(getContext(), R.drawable.list_item_pressed_bg));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Counts only true entries, because the array can hold positions whose value is
                // false; for example, {0:true, 2:false, 5:true} gives 2.
                SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
                int result = 0;

                for (int i = checkedPositions.size() - 1; i >= 0; i--) {
                    int key = checkedPositions.keyAt(i);
                    if (checkedPositions.get(key)) {
                        result++;
                    }
                }
                setDelButtonState(result);
            }
        });

        deleteButton = (Button) findViewById(R.id.selfstock_buttonbar2);
        deleteButton.setOnClickListener(this);

        // The page starts with nothing checked, so the button starts disabled.
        setDelButtonState(0);
    }

    @Override
    public void onRemove() {
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public void lock() {
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void receive(StuffBaseStruct stuffBaseStruct) {
        // Unregisters first, so each request id serves a single response.
        QueueManagement.getInstance().unregister(this);
        if (stuffBaseStruct instanceof StuffTableStruct) {
            StuffTableStruct struct = (StuffTableStruct) stuffBaseStruct;
            int row = struct.getRow();
            // One empty row is created per table row, and each known column then fills one field
            // across all rows.
            ArrayList<SelfstockSettingItem> items = new ArrayList<SelfstockSettingItem>();
            for (int i = 0; i < row; i++) {
                SelfstockSettingItem item = new SelfstockSettingItem();
                items.add(item);
            }
            for (int i = 0; i < FIELD_IDS.length; i++) {
                String[] id = struct.getData(FIELD_IDS[i]);
                // A missing column leaves that field null in every row.
                if (id == null) {
                    continue;
                }
                for (int j = 0; j < row; j++) {
                    // Blank, null or "null" cells are replaced by "--" inside the column array
                    // itself before being stored.
                    if ((id[j] == null) || (id[j].equals("")) || (id[j].equals("null"))) {
                        id[j] = "--";
                    }
                    switch (FIELD_IDS[i]) {
                        case 55:
                            items.get(j).setName(id[j]);
                            break;
                        case 4:
                            items.get(j).setCode(id[j]);
                            break;
                        case 34338:
                            items.get(j).setMarket(id[j]);
                            break;
                        case 34393:
                            items.get(j).setFlag(id[j]);
                            break;
                        default:
                            break;
                    }
                }
            }

            // The adapter is changed inside post; old checks are cleared because positions now
            // refer to new rows, and the button resets to zero.
            post(new Runnable() {

                @Override
                public void run() {
                    if (adapter != null) {
                        listView.clearChoices();
                        adapter.setItems(items);
                        setDelButtonState(0);
                    }
                }
            });
        }
    }

    @Override
    public void request() {
        // Picks the request by source. The default list with local storage sends codes from
        // SelfStockHelper. With grouping enabled it sends only the header; otherwise it sends a
        // page-list request. A named group sends its own codes, and an empty group just
        // unregisters, so receive() is not called and the list keeps its rows.
        allocateRequestId();
        if (null == groupModel || groupModel.isSelfStockSn()) {
            if (SelfStockHelper.usesLocalStorage()) {
                Vector<StockInfo> stocks = SelfStockHelper.getSelfStocks();
                String reqStr = buildReqStrFromStocks(stocks);
                HqCoreUtils.sendRequest(2228, 1272, requestId, reqStr);
            } else if (StockGroupManager.getInstance().isStockGroupEnabled()) {
                String reqStr = buildDefaultReqStr();
                HqCoreUtils.sendRequest2(2228, PAGE_LIST_ID, requestId, reqStr);
            } else {
                String reqStr = "\r\n" + "pageList=" + PAGE_LIST_ID + "\r\n" + "reqPage=" + PAGE_LIST_ID + "\r\n"
                        + "reqPageCount=" + 1;
                HqCoreUtils.sendRequest(2228, PAGE_LIST_ID, requestId, reqStr);
            }
        } else {
            List<EQBasicStockInfo> stocks = groupModel.getStocks();
            if (null != stocks && stocks.size() > 0) {
                String reqStr = buildReqStr(stocks);
                HqCoreUtils.sendRequest2(2228, 1272, requestId, reqStr);
            } else {
                QueueManagement.getInstance().unregister(this);
            }
        }

    }

    public final String buildReqStr(List<EQBasicStockInfo> stocks) {
        // Fixed paging header, then codes and markets joined with '|' in parallel; for example,
        // two stocks give stocklist=A|B| and marketlist=X|Y|.
        StringBuffer sb = new StringBuffer("startrow=0\nrowcount=600\nsortid=-1\nsortorder=1\nselfstockcustom=1\n");
        StringBuffer stockLists = new StringBuffer();
        StringBuffer marketLists = new StringBuffer();
        for (EQBasicStockInfo stock : stocks) {
            stockLists.append(stock.mStockCode).append("|");
            marketLists.append(stock.mMarket).append("|");
        }
        sb.append("stocklist=").append(stockLists).append("\n").append("marketlist=").append(marketLists);
        return sb.toString();
    }
    
    public final String buildReqStrFromStocks(Vector<StockInfo> stocks) {
        // Same layout as buildReqStr, but it takes the code and market fields of StockInfo.
        StringBuffer sb = new StringBuffer("startrow=0\nrowcount=600\nsortid=-1\nsortorder=1\nselfstockcustom=1\n");
        StringBuffer stockLists = new StringBuffer();
        StringBuffer marketLists = new StringBuffer();
        for (StockInfo stock : stocks) {
            stockLists.append(stock.code).append("|");
            marketLists.append(stock.market).append("|");
        }
        sb.append("stocklist=").append(stockLists).append("\n").append("marketlist=").append(marketLists);
        return sb.toString();
    }

    /**
     * 构造自选股默认请求，无股票列表
     */
    public final String buildDefaultReqStr() {
        // Only the paging header; the stock list is left to the server side.
        return "startrow=0\nrowcount=600\nsortid=-1\nsortorder=1\nselfstockcustom=1\n";
    }

    /**
     * 注册到请求队列并获取请求id
     *
     * @return 队列已满时返回false
     */
    public final boolean allocateRequestId() {
        // If the queue is full, requestId keeps its previous value and false is returned.
        try {
            requestId = QueueManagement.getInstance().register(this);
            return true;
        } catch (QueueFullException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void unlock() {
    }

    @Override
    public void onClick(View v) {
        if (v == deleteButton) {
            // Deleting needs a network connection; without one, a StockGroupToastDialog is shown
            // instead.
            if (PhoneUtils.isNetworkConnected()) {
                SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
                boolean flag = false;
                if (checkedPositions == null) {
                    return;
                } else {
                    // Walks keys from last to first so that removing a higher index never shifts a
                    // lower one still pending; for example, checks at 1 and 3 remove 3, then 1.
                    for (int i = checkedPositions.size() - 1; i >= 0; i--) {
                        int key = checkedPositions.keyAt(i);
                        if (checkedPositions.get(key)) {
                            adapter.remove(key);
                            flag = true;
                        }
                    }
                    listView.clearChoices();
                    // One push covers both removals and a pending reorder; pendingDeleteNote then
                    // waits for syncSelfStockSuccess to show the removal toast.
                    if (flag || pendingSync) {
                        if (null == groupModel || groupModel.isSelfStockSn()) {
                            String reqStr = getReqStr();
                            SelfStockOperationHelper.getInstance().syncCodesToServer(reqStr);
                        } else {
                            groupModel.replaceStocks(adapter.toStockInfoList());
                            SelfStockOperationHelper.getInstance().updateStockList(groupModel.getSn(),
                                    adapter.toStockInfoList(), new CloudSyncCallBack() {

                                        @Override
                                        public void onSyncFinished(boolean success) { // 不判断是否成功
                                            setDelButtonState(0);
                                        }
                                    });
                        }
                        pendingSync = false;
                        pendingDeleteNote = true;
                        return;
                    } else {
                        // When nothing was removed, entries in the array (all false) mean rows
                        // were unchecked, so it returns quietly; an empty array means nothing was
                        // ever checked, and a hint toast is shown.
                        int count = checkedPositions.size();
                        if (count != 0) {
                            return;
                        } else {
                            showToast(getContext().getString(R.string.selfstock_del_note), 0, 2000);
                            return;
                        }
                    }
                }
            } else {
                new StockGroupToastDialog(getContext(), 8).showToast();
            }
        } else if (v.getId() == R.id.ll_group_name) {
            // Only named groups can be renamed; taps for the default list are ignored.
            if (null == groupModel || groupModel.isSelfStockSn()) {
                return;
            }
            if (!PhoneUtils.isNetworkConnected()) {
                new StockGroupToastDialog(getContext(), 8).showToast();
                return;
            }
            final String oGroupName = groupNameView.getText().toString();
            RenameGroupDialog dialog = new RenameGroupDialog(getContext(), "", oGroupName, null, new RenameGroupDialog.Callback() {
                @Override
                public void onRenamed(final String newName) {
                    // The label changes only after the server reports success, and it goes through
                    // post so the view is touched on its own thread.
                    SelfStockOperationHelper.getInstance().renameGroup(groupModel.getSn(), newName, new CloudSyncCallBack() {
                        @Override
                        public void onSyncFinished(boolean success) {
                            // Chooses the toast dialog variant for success or failure.
                            int errMsg;
                            if (success) {
                                errMsg = 3;
                                groupNameView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        groupNameView.setText(newName);
                                        if (shouldShowGroupName() && StockGroupManager.getInstance().isStockGroupEnabled()) {
                                            if (!StockGroupManager.getInstance().isZixuanguActive() && null != groupModel) {
                                                if (HqCoreUtils.getTitleBar() != null) {
                                                    // Rebuilds the title struct so the title bar picks
                                                    // up the new name under the same conditions as
                                                    // getTitleStruct.
                                                    HqCoreUtils.getTitleBar().setTitleBar(getTitleStruct(), "");
                                                }
                                            }
                                        }
                                    }
                                });
                            } else {
                                errMsg = 4;
                            }
                            new StockGroupToastDialog(getContext(), errMsg).showToast();
                        }
                    });
                }
            });
            dialog.show();
        }
    }

    @Override
    public void selfStockChange(boolean add, StockInfo stock) {
    }

    @Override
    public void syncSelfStockSuccess() {
        // Acts only after a delete sync; the toast and the button reset are posted to the view's
        // thread.
        if (pendingDeleteNote) {
            post(new Runnable() {
                @Override
                public void run() {
                    String message = getContext().getResources().getString(R.string.selfcode_yishanchu);
                    showToast(message, 2, 2000);
                    pendingDeleteNote = false;
                    setDelButtonState(0);
                }
            });
        }
    }

    private void showToast(String message, int type, int duration) {
        // Cancels any toast still showing so that only one is visible.
        cancelToast();
        toast = HXToast.makeText(getContext(), message, duration, type);
        toast.show();
    }

    public final void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 移动自选股，同时保持各条目的选中状态
     */
    private void moveSelfStock(int from, int to) {

        // Check states are keyed by position, so a moved row's flag must move too. The flags are
        // copied into a list, moved with the same remove and add as moveItem, and written back.
        // For example, rows A,B,C with B checked, moved from 0 to 2, become B,C,A with index 0
        // checked.
        pendingSync = true;
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        SelfcodeSettingAdapter adapter = this.adapter;
        ArrayList<SelfstockSettingItem> items = adapter != null ? adapter.getItems() : null;
        int itemCount = items != null ? items.size() : 0;
        // Skipped when no position has ever been checked.
        if (checkedPositions.size() > 0) {
            ArrayList<Boolean> checkedArray = new ArrayList<Boolean>(itemCount);
            for (int i = 0; i < itemCount; i++) {
                // Positions with no key read as false.
                checkedArray.add(i, Boolean.valueOf(checkedPositions.get(i)));
            }
            if (from < to) {
                checkedArray.add(to, checkedArray.remove(from));
            } else {
                checkedArray.add(to, checkedArray.remove(from));
            }

            for (int i = 0; i < itemCount; i++) {
                // Every position is written, so keys that were absent become explicit false
                // entries; the item-click count ignores those.
                checkedPositions.put(i, checkedArray.get(i));
            }
        }
        // Runs after the flags are rearranged so the redraw sees rows and checks in step.
        this.adapter.moveItem(from, to);
    }

    public final View createTitleSearchView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout frameLayout = (LinearLayout) inflater.inflate(R.layout.selfcode_title_search_lay, null, false);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((ImageView) frameLayout
                .findViewById(R.id.new_title_search)).getLayoutParams();
        if (layoutParams != null) {
            // Sets the search icon width from a dimension resource when the inflated icon has
            // layout params.
            layoutParams.width = HXUISystemDimensHelper.getDimensionPixelSize(Utils.getContext(), R.dimen.hxui_dp_63);
        }
        return frameLayout;
    }
   
    public final boolean shouldShowGroupName() {
        // Resource flag that getTitleStruct and the rename callback test before showing the group
        // name.
        return Utils.getContext().getResources().getBoolean(R.bool.selfcode_edit_title_show_group_name);
    }

    public int getClassType() {
        return 0;
    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }
}
