/*
 * Shows and edits the parameters of one chart indicator, picked by the key handed in through
 * parseRuntimeParam. loadTech chooses between a description-only page for a fixed set of keys and
 * an editable page, and loadModel builds a fresh content view with one IndexSettingParamItem row
 * per parameter field. paramItems mirrors those rows in order and is shared by focus handling,
 * keyboard actions, add and restore clicks, and saving. onFocusChange checks typed values as
 * fields lose focus. onRemove gathers the rows' values into MyTechDataManager and publishes the
 * change. onFinishInflate must run before any load, because loadModel and onRemove use scrollView.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.component.curve.middleware.CurveDataHelper;
import com.evtanix.android.component.curve.middleware.CurveRuntimeManager;
import com.evtanix.android.service.MyTechDataManager;
import com.evtanix.android.service.MyTechDataManager.TechStruct;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.android.ui.ComponentContainer;
import com.evtanix.android.ui.TitleBarStruct;
import com.evtanix.android.view.HXToast;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.component.base.utils.TitleBarUtils;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import unnamed.IndexParamField;
import unnamed.IndexParamInfo;

public class IndexSetting extends RelativeLayout implements ComponentContainer, View.OnClickListener,
        Component, View.OnFocusChangeListener {

    /**
     * K线最多均线条数
     */
    public static final int KLINE_AVARGE_MAX_COUNT = 6;
    /**
     * 量能和成交额最多VOL均线和CJE均线条数
     */
    public static final int KVOL_AND_KCJE_MAX_COUNT = 5;

    /**
     * Set by parseRuntimeParam; it selects sync behaviour, add-tip text, click tracking and which
     * rows get focus validation.
     */
    public String techKey;

    public LayoutInflater inflater;

    /**
     * Holds one entry per row in the table, in display order, so a row's position here is the
     * index passed to validation; null until the first editable load.
     */
    public ArrayList<IndexSettingParamItem> paramItems;

    public ArrayList<Integer> buttonPositionXIndex;

    /**
     * 增加按钮
     */
    public ImageView addImage;
    /**
     * First looked up in onFinishInflate, then replaced by the copy inside each view inflated by
     * loadModel, which is the one actually shown.
     */
    public RelativeLayout addButtonLayout;

    /**
     * Holds a single child: the view built by the latest loadModel call.
     */
    public ScrollView scrollView;
    /**
     * 恢复默认按钮
     */
    public View restoreButton;

    public static final int KLINE_KEY_VIRTUAL_VOL = -4;

    /**
     * loadModel sets it true only when the loaded model has at least one parameter field, so
     * onForeground's auto-save toast is skipped for description-only pages.
     */
    public boolean isShowToast = true;

    /**
     * Each constructor caches an inflater, which is later used to inflate parameter rows.
     */
    public IndexSetting(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflater = LayoutInflater.from(getContext());
    }

    public IndexSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(getContext());
    }

    public IndexSetting(Context context) {
        super(context);
        inflater = LayoutInflater.from(getContext());
    }
    
    private void showToast(String message){
        HXToast.makeText(getContext(), message, HXToast.DURATION_MEDIUM, HXToast.TYPE_NONE).show();
    }

    /**
     * 获得不需要同步的技术名和说明
     */
    private Map<String, IndexParamInfo> getNotNeedSyncSettingModes() {
        // A new map is built on every call, including each isSyncable call. Each of the six
        // entries has canRestoreDefault false and a description, with no parameter fields, so
        // loading one sets isShowToast false and shows no rows.
        Map<String, IndexParamInfo> indexSettingParams = new HashMap<String, IndexParamInfo>();
        IndexParamInfo paramInfo;
        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_setting_kline_dk);
        indexSettingParams.put("DK", paramInfo);

        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_setting_kline_gap);
        indexSettingParams.put("TIAOKONG", paramInfo);

        // 成本线
        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_setting_kline_costline);
        indexSettingParams.put("COST_LINE", paramInfo);

        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_explain_cfxf_kline);
        indexSettingParams.put("XFJC", paramInfo);
        // 虚拟VOL
        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_explain_virtual_vol);
        indexSettingParams.put("VIRTUAL_VOL", paramInfo);

        paramInfo = new IndexParamInfo();
        paramInfo.canRestoreDefault = false;
        paramInfo.description = getResources().getString(R.string.index_setting_kline_disclosure);
        indexSettingParams.put("KLINE_DISCLOSURE", paramInfo);

        return indexSettingParams;
    }

    /**
     * The new field's index is the current row count, so it takes the next position: with three
     * rows it gets 3, and with no list it gets 0. It is flagged as user-added, with an empty
     * value.
     */
    public final IndexParamField buildParamModel() {
        IndexParamField paramModel = new IndexParamField();
        if (paramItems != null) {
            paramModel.index = paramItems.size();
        } else {
            paramModel.index = 0;
        }
        paramModel.name = "日均线";
        paramModel.value = "";
        paramModel.userAdded = true;
        paramModel.indexKey = techKey;
        return paramModel;
    }

    public final boolean isSyncable() {
        // True for any key outside the six fixed keys, including a null techKey, because the map
        // only holds those keys.
        return !getNotNeedSyncSettingModes().containsKey(techKey);
    }

    @Override
    public TitleBarStruct getTitleStruct() {
        // If loadModel has cleared restoreButton, the title bar gets null as its right view.
        TitleBarStruct titlebar = new TitleBarStruct();

        // 恢复默认
        titlebar.setRightView(restoreButton);
        return titlebar;
    }

    /**
     * 点击事件上报
     */
    public final void reportClick() {
        // Only the three moving-average style keys send a tracking event; any other key sends
        // nothing.
        if ("KLINE".equals(techKey)) {
            HqCollectUtils.INSTANCE.trackClick("hq_6_1_2_2");
        } else if ("VOL".equals(techKey)) {
            HqCollectUtils.INSTANCE.trackClick("hq_6_1_3_2");
        } else if ("CHENGJIAOE".equals(techKey)) {
            HqCollectUtils.INSTANCE.trackClick("hq_6_1_4_2");
        }
    }

    @Override
    public void onFinishInflate() {
        // The restore button is created here, before any model is loaded, so loadModel can later
        // drop it for models that cannot be restored.
        setBackgroundColor(ThemeManager.getColor(getContext(), R.color.global_bg));

        addButtonLayout = (RelativeLayout) findViewById(R.id.index_list_add);

        scrollView = (ScrollView) findViewById(R.id.scroll_view_table);
        // 恢复默认
        restoreButton = TitleBarUtils.Companion.createTitleButton(getContext(), "恢复默认");
        restoreButton.setOnClickListener(this);
        super.onFinishInflate();
    }

    /**
     * 改变btn和edit_text的imeoptions
     */
    public final void updateImeOptions() {
        // The keyboard action key leads through the rows in order: every row but the last gets
        // NEXT, and the last gets DONE. With three rows this gives NEXT, NEXT, DONE. It is called
        // after loadModel has created paramItems; an empty list changes nothing.
        if (paramItems.size() > 0) {
            EditText bottomEdit = ((EditText) paramItems.get(0).findViewById(R.id.index_param_edit));
            // 取消首个edittext获取焦点，防止无障碍下高亮无法取消
            if (!TechHelper.isTalkBackEnabled()) {
                bottomEdit.requestFocus();
            }
            // A single row is both first and last, so it gets DONE directly.
            if (paramItems.size() == 1) {
                bottomEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
            } else {
                for (int i = 0; i < paramItems.size(); i++) {
                    EditText paramEdit = ((EditText) paramItems.get(i).findViewById(R.id.index_param_edit));
                    if (i == paramItems.size() - 1) {
                        paramEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    } else {
                        paramEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                    }
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // 参数合法性判断
        if (!hasFocus && isSyncable()) {
            String _techKey = techKey;
            // KLINE, VOL and CHENGJIAOE are skipped here, matching addParamItems, which never
            // attaches this listener to their rows.
            if (!("KLINE".equals(_techKey) || "VOL".equals(_techKey) || "CHENGJIAOE".equals(_techKey))) {
                if (v instanceof EditText) {
                    EditText editText = (EditText) v;
                    String paramValue = editText.getText().toString();
                    // The row view sits four parent levels above its EditText in the row layout.
                    // If that ancestor is not a row, indexOf(null) returns -1 and the validity
                    // check below is skipped.
                    View parent = (View) (editText.getParent().getParent().getParent().getParent());
                    IndexSettingParamItem indexSettingParamItem = null;
                    if (parent instanceof IndexSettingParamItem) {
                        indexSettingParamItem = (IndexSettingParamItem) parent;
                    }
                    // An empty field only triggers a toast; the value is left as typed.
                    if (paramValue == null || "".equals(paramValue)) {
                        showToast(getResources().getString(R.string.param_is_null));
                    } else {
                        // The row's position is needed because validity depends on both the
                        // indicator key and which parameter slot is being checked.
                        int indexParamItem = paramItems.indexOf(indexSettingParamItem);
                        if (indexParamItem != -1
                                && !CreateIndexSettingParamModel
                                .isValidParamInput(_techKey, paramValue, indexParamItem)) {
                            showToast(getResources().getString(R.string.param_is_wrongful));
                        }
                    }
                }
            }
        }
    }

    public final void toggleSoftInput2() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard; onClick calls it right after focusing a new row so the keyboard
        // opens for it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onActivity() {

    }

    @Override
    public void onPageFinishInflate(HXUIController hxuiController) {

    }

    @Override
    public void onRemove() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the page goes away.
        imm.hideSoftInputFromWindow(scrollView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        // Only syncable indicators are saved; description-only pages have no rows to collect.
        if (isSyncable()) {
            // Turns the current row values into a key-to-value map for this indicator.
            HashMap<String, String> conditions = CreateIndexSettingParamModel.collectIndexParams(techKey, paramItems);

            // 先替换成隐藏表
            LinkedList<TechStruct> hideTechList = MyTechDataManager.getInstance().getHideTechList();
            TechStruct newTs = MyTechDataManager.getInstance().new TechStruct(techKey, conditions);
            // The new struct must go into techStructCache before the copy below, or the copied
            // list would still hold the old values.
            MyTechDataManager.getInstance().replaceTechStruct(CreateIndexSettingParamModel.techStructCache, newTs, newTs);

            // 把techStructCache替换成隐藏表
            LinkedList<TechStruct> tempList = new LinkedList<TechStruct>();
            tempList.addAll(CreateIndexSettingParamModel.techStructCache);
            // Copying the cache into a new list keeps later changes to techStructCache from
            // reaching the list handed to the manager.
            MyTechDataManager.getInstance().replaceTechLists(tempList, hideTechList);

            // 刷新通知
            MyTechDataManager.getInstance().publishTechChanges();
        }
    }

    @Override
    public void onComponentContainerForeground() {

    }

    @Override
    public void onComponentContainerBackground() {

    }

    @Override
    public void onComponentContainerRemove() {

    }

    @Override
    public void onBackground() {
    }

    @Override
    public int OnNotifyProcess(String fromId) {
        return 0;
    }

    @Override
    public void onForeground() {
        // Shows the auto-save hint only when the page has editable parameters.
        if (isShowToast) {
            showToast(getContext().getResources().getString(R.string.auto_save_param));
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }

    @Override
    public void lock() {

    }

    @Override
    public void unlock() {

    }

    @Override
    public boolean getBottomVisiable() {
        return false;
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
        // Value type 0 carries the indicator key as a String; any other type is ignored and
        // nothing is loaded.
        if (param.getValueType() == 0) {
            techKey = (String) param.getValue();
            loadTech(techKey);
        }
    }

    /**
     * The non-sync lookup uses the argument, while isSyncable and the synced load use
     * this.techKey; parseRuntimeParam passes the same value for both.
     */
    public final void loadTech(String techKey) {
        // 不需要同步的
        if (!isSyncable()) {
            IndexParamInfo model = getNotNeedSyncSettingModes().get(techKey);
            if (model != null) {
                // A description-only page, shown without parameter rows.
                loadModel(model);
            }
        } else {
            // 同步的
            loadModel(CreateIndexSettingParamModel.loadIndexSettingParam(this.techKey, false));
            // A delay of 0 queues the focus change behind the current work on the UI thread, so it
            // runs after the new rows are attached.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (paramItems != null && paramItems.size() > 0) {
                        EditText paramEdit = (EditText) paramItems.get(0).findViewById(R.id.index_param_edit);
                        // Clearing focus before requesting it again resets any focus the row got
                        // while being built.
                        paramEdit.clearFocus();
                        // 取消首个edittext获取焦点，防止无障碍下高亮无法取消
                        if (!TechHelper.isTalkBackEnabled()) {
                            paramEdit.requestFocus();
                        }
                    }
                }
            }, 0);
        }
    }

    public final void loadModel(IndexParamInfo model) {
        // A null model leaves the current content unchanged.
        if (model != null) {
            if (model.paramFields != null && model.paramFields.size() > 0) {
                isShowToast = true;
            } else {
                isShowToast = false;
            }
            // This local inflater shadows the field of the same name; both come from the same
            // context.
            LayoutInflater inflater = LayoutInflater.from(getContext());
            LinearLayout view = (LinearLayout) inflater.
                    inflate(R.layout.view_index_param_setting_item, null);
            ((TextView) view.findViewById(R.id.setparam_zbcs_text)).
                    setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            ((TextView) view.findViewById(R.id.setparam_zbcs_text)).getPaint().setFakeBoldText(true);
            ((TextView) view.findViewById(R.id.setparam_zbsm_text)).
                    setTextColor(ThemeManager.getColor(getContext(), R.color.hx_hangqing_text_dark_color));
            ((TextView) view.findViewById(R.id.setparam_zbsm_text)).getPaint().setFakeBoldText(true);

            TextView functionDetailText = (TextView) view.findViewById(R.id.benifits);
            functionDetailText.setTextColor
                    (ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
            TextView tipText = (TextView) view.findViewById(R.id.tip1);
            tipText.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
            TextView addTipText = (TextView) view.findViewById(R.id.add_tip_text);
            addTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
            //修改表头
            RelativeLayout indexSettingTableHead = (RelativeLayout) view.findViewById(R.id.table_head);
            // 功能说明
            RelativeLayout functionShuomingLayout = (RelativeLayout) view.findViewById(R.id.index_shuoming);
            LinearLayout indexSettingTable = (LinearLayout) view.findViewById(R.id.index_list_table);

            addImage = (ImageView) view.findViewById(R.id.index_list_add_img);
            addImage.setBackgroundResource(ThemeManager.getDrawableRes
                    (getContext(), R.drawable.set_param_edit_nomal));
            addImage.setOnClickListener(this);
            addButtonLayout = (RelativeLayout) view.findViewById(R.id.index_list_add);
            // The description, header and explanation block are hidden while the table is rebuilt,
            // then shown again further down.
            functionDetailText.setVisibility(INVISIBLE);
            if (indexSettingTableHead != null) {
                indexSettingTableHead.setVisibility(INVISIBLE);
            }
            if (functionShuomingLayout != null) {
                functionShuomingLayout.setVisibility(INVISIBLE);
            }

            //添加按钮
            if (model.showAddButton) {
                addButtonLayout.setVisibility(VISIBLE);
                if ("KLINE".equals(techKey)) {
                    addTipText.setText(getContext().getResources().getString(R.string.add_tip_text_kline));
                } else if ("VOL".equals(techKey) || "CHENGJIAOE".equals(techKey)) {
                    addTipText.setText(getContext().getResources().getString(R.string.add_tip_text_vol));
                }
            } else {
                addButtonLayout.setVisibility(GONE);
            }

            ArrayList<IndexParamField> paramItemsArry = model.paramFields;

            // Clearing both the table and paramItems keeps them in step, so row positions match
            // list indices.
            indexSettingTable.removeAllViews();
            if (paramItems == null) {
                paramItems = new ArrayList<IndexSettingParamItem>();
            } else {
                paramItems.clear();
            }
            addParamItems(paramItemsArry, indexSettingTable, indexSettingTableHead);
            // 恢复默认
            if (!model.canRestoreDefault) {
                restoreButton = null;
            }
            if (functionShuomingLayout != null) {
                functionShuomingLayout.setVisibility(VISIBLE);
            }
            // 功能说明
            functionDetailText.setText(model.description);
            functionDetailText.setVisibility(VISIBLE);
            //MACD指标特别处理
            if ("MACD".equals(techKey)) {
                TextView macdTipText = (TextView) view.findViewById(R.id.add_tip_text_other);
                macdTipText.setTextColor(ThemeManager.getColor(getContext(), R.color.hangqing_xuangu_rukou_textcolor));
                macdTipText.setBackgroundColor(ThemeManager.getColor(getContext(), R.color.text_background_gray));
                macdTipText.setVisibility(VISIBLE);
            }
            // Replaces any earlier content, so each load shows exactly one settings view.
            scrollView.removeAllViews();
            scrollView.addView(view);

            // Runs after the rows are added, because it works on the current paramItems.
            updateImeOptions();

        }
    }

    public final void addParamItems(ArrayList<IndexParamField> paramItemsArry, final LinearLayout indexSettingTable, RelativeLayout indexSettingTableHead) {
        // Rows are built only for a syncable indicator that has a field list; otherwise the table
        // header is hidden.
        if (paramItemsArry != null && isSyncable()) {
            indexSettingTable.setVisibility(View.INVISIBLE);
            for (IndexParamField paramItem : paramItemsArry) {
                // Each field is tagged with the current indicator key before it is bound to its
                // row.
                paramItem.indexKey = techKey;
                IndexSettingParamItem line = (IndexSettingParamItem) inflater
                        .inflate(R.layout.view_index_setting_item, null);
                line.setModel(paramItem);
                line.setOnParamChangeListener(new IndexSettingParamItem.OnParamChangeListener() {
                    @Override
                    public void onParamChanged() {
                        // Any edit to a row marks the chart runtime's indicators as changed, if a
                        // runtime exists.
                        final CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
                        if (runtimeManager != null) {
                            runtimeManager.setTechChanged(true);
                        }
                    }
                });
                // Adding to paramItems and to the table in the same step keeps their order
                // identical.
                paramItems.add(line);
                indexSettingTable.addView(line);
                if (!("KLINE".equals(this.techKey) || "VOL".equals(this.techKey) || "CHENGJIAOE"
                        .equals(this.techKey))) {
                    EditText paramEdit = (EditText) line.findViewById(R.id.index_param_edit);
                    paramEdit.setOnFocusChangeListener(this);
                }

            }
            indexSettingTableHead.setVisibility(View.VISIBLE);
            indexSettingTable.setVisibility(View.VISIBLE);
        } else {
            // 表头
            indexSettingTableHead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == addImage) {
            reportClick();
            // The first check is against KLINE_AVARGE_MAX_COUNT for every indicator; clicks at or
            // above the cap, or before any rows exist, do nothing.
            if (paramItems != null && paramItems.size() < KLINE_AVARGE_MAX_COUNT) {
                clearFocus();
                IndexSettingParamItem paramItem = (IndexSettingParamItem) inflater.inflate(R.layout.view_index_setting_item, null);
                IndexParamField newModel = buildParamModel();
                paramItem.setModel(newModel);
                paramItems.add(paramItem);
                clearFocus();
                newModel.techName = MyTechDataManager.getInstance().getTechName(techKey);
                EditText edittext = (EditText) paramItem.findViewById(R.id.index_param_edit);
                TextView techNameTextView = (TextView) paramItem.findViewById(R.id.index_param_edit_label);
                String techName = newModel.techName;
                if (techName != null) {
                    techNameTextView.setText(techName);
                }
                // The table is found inside the scroll view's current content, which is a
                // descendant of this layout.
                LinearLayout indexSettingTable = (LinearLayout) findViewById(R.id.index_list_table);
                indexSettingTable.addView(paramItem);
                edittext.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The previous last row switches from DONE to NEXT. Adding a third row gives row 1
                // NEXT and the new row 2 DONE.
                if (paramItems.size() > 1) {
                    EditText bottomEdit = ((EditText) paramItems.get(paramItems.size() - 2).findViewById(R.id.index_param_edit));
                    bottomEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                }
                // 弹出键盘
                edittext.requestFocus(); // 取得焦点
                toggleSoftInput2();
                // 点击添加，去掉添加按钮
                if ("KLINE".equals(techKey)) {
                    if (paramItems.size() == KLINE_AVARGE_MAX_COUNT) {
                        addButtonLayout.setVisibility(GONE);
                    }
                } else if ("VOL".equals(techKey) || "CHENGJIAOE".equals(techKey)) {
                    if (paramItems.size() == KVOL_AND_KCJE_MAX_COUNT) {
                        addButtonLayout.setVisibility(GONE);
                    }
                }
                CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
                if (runtimeManager != null) {
                    runtimeManager.setTechChanged(true);
                }
            }
        }
        // Restore reloads the default model into the view; it is written to the data manager only
        // when onRemove runs.
        if (restoreButton == view) {
            CurveRuntimeManager runtimeManager = CurveDataHelper.getRuntimeManager();
            if (runtimeManager != null) {
                runtimeManager.setTechChanged(true);
            }
            IndexParamInfo model = CreateIndexSettingParamModel.getIndexSettingParam(techKey);
            loadModel(model);
        }
    }

}
