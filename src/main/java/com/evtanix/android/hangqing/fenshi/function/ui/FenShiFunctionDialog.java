/*
 * Builds a bottom dialog that lists functions in up to three horizontally scrolling levels plus a
 * second-function row, sizes it from how many functions the listener reports, and sends item
 * clicks back to that listener. The listener must be set before buildDialog, which reads every
 * list from it and then creates, but does not show, the dialog; show() displays it afterwards. A
 * click maps its view id to a numeric item id, records a tracking event, calls handleItemClick and
 * closes the dialog. Heights are kept in units that are turned into pixels by the dp_10 dimension
 * divided by 20.
 */
package com.evtanix.android.hangqing.fenshi.function.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.hangqing.fenshi.function.data.IFenShiFunctionDialogClickListener;
import com.evtanix.android.hangqing.fenshi.function.model.FenShiFunctionEntity;
import com.evtanix.android.hangqing.fenshi.function.util.FenShiFunctionDialogUtil;
import com.evtanix.hangqing.ui.widget.diglogplus.DefaultHolder;
import com.evtanix.hangqing.ui.widget.diglogplus.DialogPlus;
import com.evtanix.hangqing.ui.widget.diglogplus.OnBackPressListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnCancelListener;
import com.evtanix.hangqing.ui.widget.diglogplus.OnClickListener;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.utils.Utils;
import com.evtanix.plat.android.R;

import java.util.List;

public class FenShiFunctionDialog {
    /**
     * Read once when the class loads; it is the divisor for the row count, so each row is counted
     * as this many functions.
     */
    public static final int ONE_ROW_ITEM_COUNT = Utils.getContext().getResources().getInteger(R.integer.fs_function_one_row_item_count);
    /**
     * Keys passed to getFunctionByLevel to fetch the entries of each scroll view.
     */
    public static final int LEVEL_ONE = 0;
    public static final int LEVEL_TWO = 1;
    public static final int LEVEL_THREE = 2;
    /**
     * Fixed part added to every height; it shares the unscaled units of itemHeight and becomes
     * pixels through the dp_10/20 scale.
     */
    public static final int BASE_HEIGHT = 226;
    public final Context context;
    public int itemHeight = 240;
    private boolean itemHeightReduced;
    public DialogPlus dialog;
    public IFenShiFunctionDialogClickListener listener;
    /**
     * Passed to handleItemClick on every selection; stays null when the one-argument constructor
     * is used.
     */
    public View anchorView;

    public FenShiFunctionDialog(Context context) {
        this.context = context;
    }

    public FenShiFunctionDialog(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
    }


    /**
     * 初始化布局并创建对话框
     */
    public void buildDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.component_fs_function_dialog, null);
        view.setBackgroundColor(HXUIResHelper.getColor(context, R.attr.hxui_color_item_bg));
        FunctionChainAnimatedLayout threeLevelContent = (FunctionChainAnimatedLayout) view.findViewById(R.id.content_three);

        // Pixels per unit: at density 3 dp_10 is 30 px, so scale is 1.5 and a height of 466 units
        // becomes 699 px.
        float scale = Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10) / 20f;
        // listener is dereferenced with no check, so setListener must be called before
        // buildDialog.
        List<FenShiFunctionEntity> functionEntities = listener.getFunction();

        int totoalRow = 0;
        float height;
        if (functionEntities != null) {

            // Rows are rounded up: 10 functions at 4 per row give ceil(2.5) = 3 rows, so height =
            // 3 * 240 + 226 = 946 units. A null list leaves 0 rows and only BASE_HEIGHT.
            totoalRow = (int) Math.ceil((float) functionEntities.size() / (float) ONE_ROW_ITEM_COUNT);
            height = totoalRow * itemHeight + BASE_HEIGHT;

        } else {
            height = BASE_HEIGHT;
        }
        Resources resources = Utils.getContext().getResources();
        if (resources.getBoolean(R.bool.is_fenshi_more_item_margin_less)) {

            // Subtracts the pixel gap between dp_25 and dp_10 from itemHeight; at density 3 that
            // is 240 - 45 = 195. itemHeight is a field, so the reduced value stays on this
            // instance and is reduced only once.
            if (!itemHeightReduced) {
                itemHeight = itemHeight - (resources.getDimensionPixelOffset(R.dimen.hxui_dp_25) - resources.getDimensionPixelOffset(R.dimen.hxui_dp_10));
                itemHeightReduced = true;
            }
            // Recomputed so the dialog height uses the reduced itemHeight; with 0 rows it stays
            // BASE_HEIGHT.
            height = totoalRow * itemHeight + BASE_HEIGHT;

        }
        List<FenShiFunctionEntity> thirdLevel = listener.getFunctionByLevel(LEVEL_THREE);
        // Each level's scroll view is shown only when its list has entries and is set to GONE
        // otherwise, so an empty level takes no space.
        if (thirdLevel != null && thirdLevel.size() > 0) {
            threeLevelContent.setFunctions(thirdLevel);

            HorizontalFunctionScrollView view_scroll3 = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view_three);
            view_scroll3.setVisibility(View.VISIBLE);
            // The last bound is one item height over the view's unscaled height: with the default
            // values 240 / 466 ≈ 0.515.
            view_scroll3.setBounds(0, 0f, 1f, itemHeight / (float) (itemHeight + BASE_HEIGHT));
            ViewGroup.LayoutParams layoutParams3 = view_scroll3.getLayoutParams();
            layoutParams3.height = (int) ((itemHeight + BASE_HEIGHT) * scale);
            view_scroll3.setLayoutParams(layoutParams3);
        } else {
            HorizontalFunctionScrollView view_scroll3 = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view_three);
            view_scroll3.setVisibility(View.GONE);
        }
        FunctionChainAnimatedLayout twoLevelContent = (FunctionChainAnimatedLayout) view.findViewById(R.id.content_two);
        List<FenShiFunctionEntity> twoLevel = listener.getFunctionByLevel(LEVEL_TWO);
        if (twoLevel != null && twoLevel.size() > 0) {
            twoLevelContent.setFunctions(twoLevel);
            HorizontalFunctionScrollView view_scroll2 = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view_two);
            view_scroll2.setVisibility(View.VISIBLE);
            // With exactly three rows this level is sized for two item rows, giving 240 / 706 ≈
            // 0.34 and a height of 706 * 1.5 = 1059 px at density 3; any other row count uses one
            // item row as the third level does.
            if (totoalRow == 3) {
                view_scroll2.setBounds(0, 0, 1f, itemHeight / (float) (itemHeight * 2 + BASE_HEIGHT));
            } else {
                view_scroll2.setBounds(0, 0, 1f, itemHeight / (float) (itemHeight + BASE_HEIGHT));
            }
            ViewGroup.LayoutParams layoutParams2 = view_scroll2.getLayoutParams();
            if (totoalRow == 3) {
                layoutParams2.height = (int) ((itemHeight * 2 + BASE_HEIGHT) * scale);
            } else {
                layoutParams2.height = (int) ((itemHeight + BASE_HEIGHT) * scale);
            }
            view_scroll2.setLayoutParams(layoutParams2);

        } else {
            HorizontalFunctionScrollView view_scroll2 = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view_two);
            view_scroll2.setVisibility(View.GONE);

        }

        FunctionChainAnimatedLayout firstLevelContent = (FunctionChainAnimatedLayout) view.findViewById(R.id.content);
        List<FenShiFunctionEntity> firstLevel = listener.getFunctionByLevel(LEVEL_ONE);

        // The first level is sized from the full row count, the same formula as the dialog height,
        // so with 0 rows it gets just BASE_HEIGHT and a bound of itemHeight / 226.
        float h = totoalRow * itemHeight + BASE_HEIGHT;
        if (firstLevel != null && firstLevel.size() > 0) {
            firstLevelContent.setFunctions(firstLevel);
            HorizontalFunctionScrollView view_scroll = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view);
            view_scroll.setVisibility(View.VISIBLE);
            view_scroll.setBounds(0, 0f, 1f, itemHeight / h);
            view_scroll.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = view_scroll.getLayoutParams();
            layoutParams.height = (int) (h * scale);
            view_scroll.setLayoutParams(layoutParams);
        } else {
            HorizontalFunctionScrollView view_scroll = (HorizontalFunctionScrollView) view.findViewById(R.id.scroll_view);
            view_scroll.setVisibility(View.GONE);
        }

        SecondFunctionChainLayout secondFunction = (SecondFunctionChainLayout) view.findViewById(R.id.second_function);
        List<FenShiFunctionEntity> secondFunctionFunction = listener.getSecondFunction();
        secondFunction.setFunctions(secondFunctionFunction);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setTextColor(HXUIResHelper.getColor(context, R.attr.hxui_color_text2));
        tv_cancel.setBackgroundResource(HXUIResHelper.getResourceId(context, R.attr.hxui_drawable_selectable_bg));

        view.findViewById(R.id.function_divide).setBackgroundColor(HXUIResHelper.getColor(context, R.attr.hxui_color_divider));
        view.findViewById(R.id.bottom_divider).setBackgroundColor(HXUIResHelper.getColor(context, R.attr.hxui_color_bg_global));
        // Creates the dialog only; nothing appears until show() is called.
        showDialog(view, height);
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public final void showDialog(final View contentView, float height) {
        // The cast applies to height alone, so the rest is integer math that truncates: 946 units
        // with a 30 px dp_10 give 946 * 30 / 20 = 1419 px.
        int maxHeight = (int) height * Utils.getContext().getResources().getDimensionPixelOffset(R.dimen.hxui_dp_10) / 20;
        DefaultHolder defaultHolder = new DefaultHolder(contentView);

        dialog = DialogPlus.newDialog(context)
                .setOnBackPressListener(new OnBackPressListener() {
                    @Override
                    public void onBackPressed(DialogPlus dialogPlus) {
                        dismiss();

                    }
                })
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        onItemClick(view);
                    }

                })
                .setContentHolder(defaultHolder)
                .setInAnimation(R.anim.component_fs_function_dialog_in_anim)
                .setOutAnimation(R.anim.component_fs_function_dialog_out_anim)
                .setBackInAnimation(R.anim.component_fs_function_dialog_back_in_anim)
                .setBackOutAnimation(R.anim.component_fs_function_dialog_back_out_anim)
                .setBackgroundColorResId(R.color.component_fs_clip_title_bg_color)
                .setMaxHeight(maxHeight)
                .setCancelable(true)
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel(DialogPlus dialog) {
                        // Cancelling hands the content view to recycleImageViews; each buildDialog
                        // inflates a fresh view, so a later build does not use the recycled one.
                        FenShiFunctionDialogUtil.recycleImageViews(contentView);
                    }
                })
                .create();

    }

    public void show() {
        // Does nothing before buildDialog has run, or after dismiss or release has set dialog to
        // null.
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        dialog.show();
    }

    public void release() {
        // Uses dismissImmediately; when the dialog is not showing, the reference is kept and can
        // be shown again.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismissImmediately();
            dialog = null;
        }
    }

    /**
     * Without a listener the click is ignored and the dialog stays open.
     */
    public final void onItemClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        // Cancel closes through dismiss and returns before release is reached.
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        } else if (id == R.id.fs_function_prediction) {
            onItemSelected(3);
        } else if (id == R.id.fs_function_group) {
            onItemSelected(4);
        } else if (id == R.id.fs_function_sy_sl) {
            onItemSelected(14);
        } else if (id == R.id.fs_function_setting) {
            onItemSelected(5);
        } else if (id == R.id.fs_function_share) {
            onItemSelected(6);
        } else if (id == R.id.fs_function_cm_fb) {
            onItemSelected(1);
        } else if (id == R.id.fs_function_yj) {
            onItemSelected(2);
        } else if (id == R.id.fs_function_history) {
            onItemSelected(11);
        } else if (id == R.id.fs_function_invest) {
            onItemSelected(12);
        } else if (id == R.id.fs_function_stock_pledge) {
            onItemSelected(13);
        } else if (id == R.id.fs_function_mz) {
            onItemSelected(7);
        } else if (id == R.id.fs_function_zg) {
            onItemSelected(8);
        } else if (id == R.id.fs_function_tjd) {
            onItemSelected(9);
        } else if (id == R.id.fs_function_xt_xg) {
            onItemSelected(10);
        } else if (id == R.id.fs_function_zonestat) {
            onItemSelected(15);
        } else if (id == R.id.fs_function_gpgz) {
            onItemSelected(16);
        } else if (id == R.id.fs_function_biji) {
            onItemSelected(17);
        }

        // Reached for every other id, including ids with no branch above, so any such click closes
        // the dialog through dismissImmediately.
        release();
    }

    /**
     * Records the tracking event first, then passes the numeric id together with the context and
     * anchorView to the listener.
     */
    public final void onItemSelected(int id) {
        trackTypeName(id);
        listener.handleItemClick(context, id, anchorView);
    }

    public void dismiss() {
        if (dialog == null) {
            return;
        }
        // Uses dismiss rather than dismissImmediately; as in release, the reference is dropped
        // only when the dialog was showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setListener(IFenShiFunctionDialogClickListener listener) {
        this.listener = listener;
    }

    public final void trackClick(String index) {
        // Every label is sent under the same fixed event key, with the label as the second
        // argument.
        HqCollectUtils.INSTANCE.trackButtonClick("gg_1_1_1_89", index);
    }

    /**
     * Ids without a case here, such as 6, 15, 16 and 17, send no click event.
     */
    public final void trackTypeName(int id) {
        switch (id) {
            case 1:
                trackClick("筹码分布");
                break;
            case 2:
                trackClick("股价预警");
                break;
            case 3:
                trackClick("走势预测");
                break;
            case 4:
                trackClick("分组");
                break;
            case 5:
                trackClick("设置");
                break;
            case 7:
                trackClick("免责声明");
                break;
            case 8:
                trackClick("诊股");
                break;
            case 9:
                trackClick("条件单");
                break;
            case 10:
                trackClick("形态选股");
                break;
            case 11:
                trackClick("历史回看");
                break;
            case 12:
                trackClick("投资图谱");
                break;
            case 13:
                trackClick("股权质押");
                break;
            case 14:
                trackClick("商誉扫雷");
                break;

        }
    }
}
