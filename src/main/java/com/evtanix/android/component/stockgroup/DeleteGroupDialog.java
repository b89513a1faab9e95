/*
 * Confirms deletion of a stock group, with a checkbox for the stocks as well, and reports through
 * Callback.onConfirm. When the box is ticked and the combined stock count exceeds 600 or the
 * combined ganggu count exceeds GANGGU_COUNT_LIMIT, the first confirm turns this dialog into a
 * warning. The second confirm then reports false. Both buttons close the dialog themselves.
 * dismiss drops the dialog, so an instance is shown at most once.
 */
package com.evtanix.android.component.stockgroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evtanix.android.dialogmanager.api.IDialog;
import com.evtanix.android.dialogmanager.support.SimpleDialogBuilder;
import com.evtanix.android.dialogmanager.support.actions.WitchButton;
import com.evtanix.android.dialogmanager.util.HXDialogHelper;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.lib.utils.PhoneUtils;
import com.evtanix.plat.android.R;

public class DeleteGroupDialog {

    /**
     * With the box ticked, a combined ganggu count above this triggers the warning: 21 does, 20
     * does not.
     */
    public static final int GANGGU_COUNT_LIMIT = 20; // 需要二次确认的港股数目阈值

    public Context context;

    public IDialog dialog;
    public TextView titleView;
    public ToggleButton checkBox;
    public TextView contentView;
    public TextView confirmButton;

    public String groupName;
    public boolean checked; // 是否选中复选框
    public int stockInfoCount; // 个股数目
    public int zxStockInfoCount; // 自选股数目
    public int gangguCount; // 港股数目
    public int zxGangguCount; // 自选股港股数目
    public Callback callback;
    public boolean doubleCheckPending; // 是否已显示删除数目较多的二次确认提示

    public DeleteGroupDialog(Context context, String pageObj, String groupName, int stockInfoListSize, int zxStockInfoListSize, DeleteGroupDialog.Callback callback) {
        // This form leaves both ganggu counts at zero, so only the stock-count threshold can
        // trigger the warning.
        this.context = context;
        this.groupName = groupName;
        this.stockInfoCount = stockInfoListSize;
        this.zxStockInfoCount = zxStockInfoListSize;
        this.callback = callback;
        initView();
    }

    /**
     * 增加港股数目信息
     *
     * @param ganggusize       港股数目
     * @param zxGanggusize     自选股港股数目
     */
    public DeleteGroupDialog(Context context, String pageObj, String groupName, int stockInfoListSize, int zxStockInfoListSize, int ganggusize, int zxGanggusize, DeleteGroupDialog.Callback callback) {
        this.context = context;
        this.groupName = groupName;
        this.stockInfoCount = stockInfoListSize;
        this.zxStockInfoCount = zxStockInfoListSize;
        this.gangguCount = ganggusize;
        this.zxGangguCount = zxGanggusize;
        this.callback = callback;
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.stockgroup_delete_group, null);
        titleView = rootView.findViewById(R.id.tv_title);
        titleView.setTextColor(ThemeManager.getColor(context, R.color.delete_group_tv_title_color));
        titleView.getPaint().setFakeBoldText(true);

        LinearLayout contentLayout = rootView.findViewById(R.id.ll_content);
        // Tapping anywhere in the content row toggles the checkbox through performClick, which
        // fires the change listener just like a direct tap.
        contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkBox.performClick();
            }
        });
        checkBox = rootView.findViewById(R.id.tbtn_checked);
        contentView = rootView.findViewById(R.id.tv_content);
        contentView.setTextColor(ThemeManager.getColor(context, R.color.delete_group_tv_content_color));

        // The checkbox row only appears when stockInfoCount is positive. Otherwise no listener is
        // set, checked stays false, and the warning can never appear.
        if (stockInfoCount > 0) {
            titleView.setText(String.format(context.getString(R.string.stockgroup_delete_group_title), groupName));
            contentLayout.setVisibility(View.VISIBLE);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checked = isChecked;
                }
            });
        } else {
            titleView.setText(String.format(context.getString(R.string.stockgroup_delete_group_title_with_no_data), groupName));
            contentLayout.setVisibility(View.GONE);
        }

        // The cancel button only dismisses the dialog; the callback is not told.
        dialog = HXDialogHelper.getSimpleDialogBuilder().setContentView(rootView)
                .setNegativeButton(context.getString(R.string.creategroup_cancel), (clickedView, shownDialog) -> dismiss())
                .setPositiveButton(context.getString(R.string.creategroup_confirm), (clickedView, shownDialog) -> confirmDelete())
                // Both buttons close the dialog themselves, so the second warning can stay open.
                .setAutoDismiss(false)
                .create(context);
        // Kept so the positive button's label can change when the warning is shown.
        confirmButton = SimpleDialogBuilder.findButton(dialog, WitchButton.POSITIVE);

    }

    public final void confirmDelete() {
        // 判断是否需要第二次确认删除
        int stockCountDex = stockInfoCount + zxStockInfoCount;
        boolean stockCountLimit = stockCountDex > 600;
        int gangguCountDex = gangguCount + zxGangguCount;
        boolean needCheckDelete = stockCountLimit;
        needCheckDelete |= (gangguCountDex > GANGGU_COUNT_LIMIT);
        // Only the first confirm, with the box ticked and a threshold passed, shows the warning.
        // When both thresholds pass, the stock-count title wins.
        if (!doubleCheckPending && checked && needCheckDelete) {
            if (stockCountLimit) {
                titleView.setText(R.string.stockgroup_delete_group_title_double_check);
            } else if (gangguCountDex > GANGGU_COUNT_LIMIT) {
                titleView.setText(R.string.stockgroup_delete_group_title_ganggu_check);
            }

            contentView.setText(R.string.stockgroup_delete_group_content_double_check);

            // The checkbox is hidden but checked keeps its value; notifyResult masks it with
            // doubleCheckPending.
            checkBox.setVisibility(View.GONE);
            confirmButton.setText(R.string.stockgroup_delete_group_btn_confirm_text_double_check);
            doubleCheckPending = true;
        } else {
            notifyResult(); // 不用第二次确认的，回调删除
        }
    }

    public final void notifyResult() {
        // Without a network the callback gets nothing, but the dialog still closes.
        if (!PhoneUtils.isNetworkAvailable()) {
            new StockGroupToastDialog(context, 8).showToast();
        } else {
            if (callback != null) {
                // Ticked with 100 stocks, this reports true on the first confirm. Ticked with 700
                // stocks, the warning appears and the second confirm reports false. Unticked, it
                // always reports false.
                boolean realChecked = checked && !doubleCheckPending; // 通知分组真正想删除的结果
                callback.onConfirm(realChecked);
            }
        }
        dismiss();
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // Nulling the field makes later show and dismiss calls do nothing.
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface Callback {

        void onConfirm(boolean checked);
    }
}
