/*
 * Shows hot sector rows with two SimpleSpinner pickers, one for a data type and one for a time
 * range, over a BankuaiItemView, and requests data for the chosen pair through its own BKRequest.
 * onFinishInflate must run first: it looks up the three child views, fills both spinners from the
 * enum values, and makes the item view the request's receiver. A user choice, applySelection or a
 * retry tap updates dataType or select and calls refreshData. refreshData then calls loadData,
 * which maps the pair to a sort field and direction and sends the request. An optional
 * SyncListener is told both spinner indices on each user choice.
 */
package com.evtanix.android.component.firstpage.feedflow.hs.hotbk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evtanix.net.RequestUtils;
import com.evtanix.plat.android.R;

/**
 * 版块区域的最外的一个容器控件.
 */
public class BankuaiContainer extends LinearLayout {

    /**
     * Its replies go straight to itemView once onFinishInflate has made that view the receiver.
     */
    public BKRequest bkRequest = new BKRequest();

    // ============================= 从布局文件中引用的控件 ========================
    public SimpleSpinner typeSpinner;

    /**
     * The three views stay null until onFinishInflate, so every method that touches them needs
     * inflation to have finished.
     */
    public SimpleSpinner selectSpinner;

    public BankuaiItemView itemView;

    // ============================= 从布局文件中引用的控件 ========================

    // ============================== 属性 ===================================
    public String bankuai = "";

    /**
     * Together with pageId, the current type and range decide every request loadData builds.
     */
    public BankuaiItemView.DataType dataType = BankuaiItemView.DataType.JLR;

    public BankuaiItemView.Select select = BankuaiItemView.Select.TODAY;

    /**
     * Sent as the function id of every request from loadData; it is 0 until setPageId is called.
     */
    public int pageId;

    /**
     * Optional; when null, spinner choices are not reported.
     */
    public SyncListener sync;

    // ============================== 属性 ===================================

    public BankuaiContainer(Context context) {
        super(context);
    }

    public BankuaiContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BankuaiContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets both spinners by index and reads the state back from their text, so the fields match
     * what the spinners show; unlike a user choice, this does not call sync.
     */
    public void applySelection(int typeIndex, int selectIndex) {
        typeSpinner.setCurIndex(typeIndex);
        dataType = BankuaiItemView.DataType.getType(typeSpinner.getCurText());
        selectSpinner.setCurIndex(selectIndex);
        select = BankuaiItemView.Select.getSelect(selectSpinner.getCurText());
        refreshData();
    }

    /**
     * Spinner choices, applySelection and retry taps all reload through here.
     */
    public void refreshData() {
        loadData();
        RequestUtils.sendBackgroundRequest(false);
    }

    public void initSelectSpinner() {
        // Entry i is the name of Select.values()[i], so spinner positions follow enum order.
        int length = BankuaiItemView.Select.values().length;
        String[] selects = new String[length];
        for (int i = 0; i < length; i++) {
            selects[i] = BankuaiItemView.Select.values()[i].name;
        }
        selectSpinner.setContents(selects);
        selectSpinner.setItemClick(new SimpleSpinner.OnSpinnerClick() {
            @Override
            public void onSpinnerClicked() {
                // Opening one spinner hides the other, so at most one popup is open.
                typeSpinner.hide(false);
            }

            @Override
            public void onItemSelected(int index, String text) {
                BankuaiItemView.Select newSelect = BankuaiItemView.Select.getSelect(text);
                // Text that maps to no Select is ignored, leaving both the state and the request
                // unchanged.
                if (newSelect != null) {
                    if (sync != null) {
                        // sync gets the indices before select changes, and takes them from the
                        // spinners rather than the fields.
                        sync.syncDataAndType(typeSpinner.getCurIndex(), selectSpinner.getCurIndex());
                    }
                    select = newSelect;
                    refreshData();
                }
            }
        });
    }

    public void initTypeSpinner() {
        int length = BankuaiItemView.DataType.values().length;
        String[] types = new String[length];
        for (int i = 0; i < length; i++) {
            types[i] = BankuaiItemView.DataType.values()[i].name;
        }
        typeSpinner.setContents(types);
        typeSpinner.setItemClick(new SimpleSpinner.OnSpinnerClick() {
            @Override
            public void onSpinnerClicked() {
                selectSpinner.hide(false);
            }

            @Override
            public void onItemSelected(int index, String text) {
                BankuaiItemView.DataType newType = BankuaiItemView.DataType.getType(text);
                if (newType != null) {
                    if (sync != null) {
                        sync.syncDataAndType(typeSpinner.getCurIndex(), selectSpinner.getCurIndex());
                    }
                    dataType = newType;
                    refreshData();
                }
            }
        });
    }

    /**
     * Returns true if either popup was showing before both are hidden, so a caller can tell
     * whether anything was closed.
     */
    public boolean dismissSpinners() {
        boolean result = typeSpinner.isShowing() || selectSpinner.isShowing();
        typeSpinner.hide(false);
        selectSpinner.hide(false);
        return result;
    }

    public void stopRequest() {
        bkRequest.cancelRequest();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The spinner setup below uses these views, so the lookups must come first.
        typeSpinner = findViewById(R.id.data_type);
        selectSpinner = findViewById(R.id.time_select);
        itemView = findViewById(R.id.bankuai);
        initTypeSpinner();
        initSelectSpinner();
        bkRequest.setDataReceiver(itemView);
        itemView.setStockNodeClick(new BankuaiItemView.OnStockNodeClick() {
            @Override
            public boolean onNodeClick(BankuaiItemView.StockNode node) {
                // Node taps are not consumed here.
                return false;
            }
        });
        itemView.setOnRetryClick(new BankuaiItemView.OnRetryClick() {
            @Override
            public void onRetry() {
                refreshData();
            }
        });
    }

    public void setShowEmpty(boolean showEmpty) {
        itemView.setShowEmpty(showEmpty);
    }

    public void setSpinnerPopHeight(int height) {
        selectSpinner.setPopHeight(height);
        typeSpinner.setPopHeight(height);
    }

    public void setWaiting(boolean waiting) {
        itemView.setWaiting(waiting);
    }

    // ============================== 属性 GETTER AND SETTER ===================================
    public String getBankuai() {
        return bankuai;
    }

    public void setBankuai(String bankuai) {
        this.bankuai = bankuai;
    }

    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public SyncListener getSync() {
        return sync;
    }

    public void setSync(SyncListener sync) {
        this.sync = sync;
    }

    /**
     * Maps the pair to a sort field and order, e.g. DF with THREEDAY gives FIELD_THREEDAY_RANGE
     * and order 1, and JLR with TODAY gives FIELD_TODAY_NET and order 0.
     */
    public void loadData() {
        itemView.setDataType(dataType);
        itemView.setSelect(select);
        // Stays -1 when select matches no case, and is then sent as the sort field.
        int field = -1; // 字段ID
        int order = 0;  // 排序方向
        switch (dataType) {
            case JLR:
            case JLC:
                switch (select) {
                    case TODAY:
                        field = BKRequest.FIELD_TODAY_NET;
                        break;
                    case THREEDAY:
                        field = BKRequest.FIELD_THREEDAY_NET;
                        break;
                    case FIVEDAY:
                        field = BKRequest.FIELD_FIVEDAY_NET;
                        break;
                    default:
                        break;
                }
                // JLR and JLC share the net fields and differ only in order, 0 and 1; ZF and DF
                // below do the same with the range fields.
                order = dataType == BankuaiItemView.DataType.JLR ? 0 : 1;
                break;
            case ZF:
            case DF:
                switch (select) {
                    case TODAY:
                        field = BKRequest.FIELD_TODAY_RANGE;
                        break;
                    case THREEDAY:
                        field = BKRequest.FIELD_THREEDAY_RANGE;
                        break;
                    case FIVEDAY:
                        field = BKRequest.FIELD_FIVEDAY_RANGE;
                        break;
                    default:
                        break;
                }
                order = dataType == BankuaiItemView.DataType.ZF ? 0 : 1;
                break;
            default:
                break;
        }
        itemView.setDataType(dataType);
        itemView.setSelect(select);
        itemView.postShowEmpty();
        // Asks for 20 rows from row 0 under frame 4013, with pageId as the function id, instead of
        // BKRequest's ten-row defaults; buildRequestBody itself sends the request.
        bkRequest.buildRequestBody(pageId, field, order, 0, 20, 4013);
    }

    /**
     * The first argument is the type spinner index and the second the time spinner index.
     */
    public interface SyncListener {
        void syncDataAndType(int typeIndex, int dataTypeIndex);
    }
}
