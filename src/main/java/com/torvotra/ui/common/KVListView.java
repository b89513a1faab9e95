/*
 * Builds a stack of key/value rows, each inflated from view_kv_list_item into a container, and
 * shows a text view instead when there is no data. Style resource ids set beforehand are applied
 * to each row as it is created, so they affect only rows added afterwards. Every addKVItem call
 * records that row's views as the current ones. Callers can then restyle, or add a click target
 * to, the row just added through the getCurr getters. setKVList replaces all rows from a map or a
 * list.
 */
package com.torvotra.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.imaster.R;

import java.util.List;
import java.util.Map;

/**
 * 通用key-value列表视图
 */
public class KVListView extends LinearLayout {

    private LayoutInflater mInflater; // 布局加载器
    private LinearLayout kvListContainer; // View集合容器
    private TextView tvEmpty; // 数据空时的提示
    /**
     * The mCurr fields and itemDividerLine are overwritten by each createItemView call and stay
     * null until the first row is added.
     */
    private View mCurrItemView; // 当前条目凭条View
    private TextView mCurrTvKey; // 当前条目条目key视图（常常用于为其设置单独样式）
    private TextView mCurrTvKeyHelp; // 当前条目条目帮助视图（若出现则常常用于为其设置点击事件）
    private TextView mCurrTvValue; // 当前条目条目value视图（常常用于为其设置单独样式）
    private View itemDividerLine; // 条目底部分割线
    private boolean isShowDividerLine = false; // 是否显示底部分割线，默认不显示
    /**
     * Style ids default to 0, which setTextViewStyle treats as unset.
     */
    private int keyStyleResId;  // key视图样式
    private int keyTextSizeResId; //key文字大小
    private int keyTextColorResId; // key文字颜色
    private int valueStyleResId; // value视图样式
    private int valueTextSizeResId; //value文字大小
    private int valueTextColorResId; //value文字颜色

    public KVListView(Context context) {
        super(context);
        initView();
    }

    public KVListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KVListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // With a non-null root, the layout is attached to this view and inflate returns this view,
        // so the lookups below search it.
        View parent = mInflater.inflate(R.layout.view_kv_list, this);
        kvListContainer = (LinearLayout) parent.findViewById(R.id.list_kv_item_container);
        tvEmpty = (TextView) parent.findViewById(R.id.tv_kv_list_empty);
    }

    /**
     * 无数据时执行此方法
     */
    public void handleNoData() {
        // Only addKVItem switches the display back to the rows.
        kvListContainer.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * 空数据时显示的文本提示
     *
     * @param noDataText
     */
    public void setNoDataText(CharSequence noDataText) {
        tvEmpty.setText(noDataText);
    }

    /**
     * 清空所有item view
     */
    public void clearAllViews() {
        kvListContainer.removeAllViews();
    }

    /**
     * Rows appear in the map's iteration order, for example insertion order for a LinkedHashMap.
     * An empty map or list only clears the rows and does not reveal the empty text; call
     * handleNoData for that.
     */
    public void setKVList(Map<String, CharSequence> kvSet) {
        clearAllViews();
        for (Map.Entry<String, CharSequence> mapEntry : kvSet.entrySet()) {
            addKVItem(mapEntry.getKey(), mapEntry.getValue());
        }
    }

    public void setKVList(List<KVItem> kvList) {
        clearAllViews();
        for (KVItem kvItem : kvList) {
            addKVItem(kvItem.key, kvItem.value);
        }
    }

    /**
     * 添加KV item view
     *
     * @param key
     * @param value
     */
    public KVListView addKVItem(CharSequence key, CharSequence value) {
        return addKVItem(key, value, null);
    }

    /**
     * 添加KV item view
     *
     * @param key
     * @param value
     */
    public KVListView addKVItem(CharSequence key, CharSequence value, OnClickListener onClickListener) {
        // Each call appends one row and makes it the current row. It returns this so calls can be
        // chained.
        mCurrItemView = createItemView(key, value);
        if (onClickListener != null)
            mCurrItemView.setOnClickListener(onClickListener);
        kvListContainer.addView(mCurrItemView);
        // Adding any row hides the empty text again, undoing handleNoData.
        kvListContainer.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        return this;
    }

    /**
     * 生成item凭条view
     *
     * @param key
     * @param value
     * @return
     */
    private View createItemView(CharSequence key, CharSequence value) {
        // Inflated without a parent, so the item layout's own layout_ attributes are not applied;
        // addView gives it default LinearLayout params.
        View itemView = mInflater.inflate(R.layout.view_kv_list_item, null);

        // 设置key
        mCurrTvKey = (TextView) itemView.findViewById(R.id.tv_kv_list_item_key);
        mCurrTvKey.setText(key);
        setTextViewStyle(mCurrTvKey, keyStyleResId, keyTextSizeResId, keyTextColorResId);

        // 设置key help
        mCurrTvKeyHelp = (TextView) itemView.findViewById(R.id.tv_kv_list_item_key_help);
        // The help view starts hidden, and getCurrTvKeyHelp reveals it on request.
        mCurrTvKeyHelp.setVisibility(GONE);

        // 设置value
        mCurrTvValue = (TextView) itemView.findViewById(R.id.tv_kv_list_item_value);
        mCurrTvValue.setText(value);
        setTextViewStyle(mCurrTvValue, valueStyleResId, valueTextSizeResId, valueTextColorResId);

        itemDividerLine = itemView.findViewById(R.id.kvitem_divider_line);
        // The divider shows only when enabled and this view already has children. The count is
        // taken on this view, not on kvListContainer.
        if (isShowDividerLine && getChildCount() > 0) {
            itemDividerLine.setVisibility(VISIBLE);
        } else {
            itemDividerLine.setVisibility(GONE);
        }
        return itemView;
    }

    /**
     * 设置textview样式
     *
     * @param textView
     * @param styleResId
     * @param textSizeResId
     * @param textColorResId
     */
    private void setTextViewStyle(TextView textView, int styleResId, int textSizeResId, int textColorResId) {
        // A positive id counts as set. The appearance is applied first so an explicit size or
        // color overrides it.
        if (styleResId > 0)
            textView.setTextAppearance(getContext(), styleResId);
        if (textSizeResId > 0) {
            // getDimensionPixelSize already converts to pixels, so the size is set in PX to avoid
            // scaling it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textSizeResId));
        }
        if (textColorResId > 0) {
            textView.setTextColor(getResources().getColor(textColorResId));
        }

    }

    /**
     * 获取当前item的key help view
     *
     * @return
     */
    public TextView getCurrTvKeyHelp() {
        // Calling this getter makes the current row's help view visible. It throws before any row
        // exists, because the field is still null.
        if (mCurrTvKeyHelp.getVisibility() == View.GONE) {
            mCurrTvKeyHelp.setVisibility(View.VISIBLE);
        }
        return mCurrTvKeyHelp;
    }

    /**
     * 获取当前item view
     *
     * @return
     */
    public View getCurrItemView() {
        return mCurrItemView;
    }

    /**
     * 获取当前item 的 key view
     *
     * @return
     */
    public TextView getCurrTvKey() {
        return mCurrTvKey;
    }

    /**
     * 获取当前item 的 value view
     *
     * @return
     */
    public TextView getCurrTvValue() {
        return mCurrTvValue;
    }

    /**
     * 获取当前item 的 分割线 view
     *
     * @return
     */
    public View getItemDividerLine() {
        return itemDividerLine;
    }

    /**
     * 设置KEY样式id
     *
     * @param keyStyleResId
     */
    public void setKeyStyleResId(int keyStyleResId) {
        this.keyStyleResId = keyStyleResId;
    }

    /**
     * 设置key文字颜色
     *
     * @param keyTextColorResId
     */
    public void setKeyTextColorResId(int keyTextColorResId) {
        this.keyTextColorResId = keyTextColorResId;
    }

    /**
     * 设置key设置文字大小
     *
     * @param keyTextSizeResId
     */
    public void setKeyTextSizeResId(int keyTextSizeResId) {
        this.keyTextSizeResId = keyTextSizeResId;
    }

    /**
     * 是否显示分割线
     *
     * @param isShowDividerLine
     */
    public void setShowDividerLine(boolean isShowDividerLine) {
        this.isShowDividerLine = isShowDividerLine;
    }

    /**
     * 设置value样式id
     *
     * @param valueStyleResId
     */
    public void setValueStyleResId(int valueStyleResId) {
        this.valueStyleResId = valueStyleResId;
    }

    /**
     * 设置value文字颜色
     *
     * @param valueTextColorResId
     */
    public void setValueTextColorResId(int valueTextColorResId) {
        this.valueTextColorResId = valueTextColorResId;
    }

    /**
     * 设置value文字大小
     *
     * @param valueTextSizeResId
     */
    public void setValueTextSizeResId(int valueTextSizeResId) {
        this.valueTextSizeResId = valueTextSizeResId;
    }

    /**
     * KV item数据类
     */
    public static class KVItem {
        public String key;
        public CharSequence value;

        public KVItem() {
        }

        public KVItem(String key, CharSequence value) {
            this.key = key;
            this.value = value;
        }
    }
}
