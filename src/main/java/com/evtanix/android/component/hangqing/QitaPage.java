/*
 * Shows market entry groups as a non-collapsing expandable list in which each of five groups has
 * one child holding a three-column grid of tappable labels. initPageContent parses the grid
 * entries from string-array resources. The group adapter picks one list per group position, and
 * bindItemGrid builds a RecyclerView backed by BaseMarketViewAdapter. A tap records a click,
 * clears that label's badge flag in the "sp_hangqing_qi" preferences and dispatches a navigation
 * action. Binding reads the same flags, so a badge shows until its item is first tapped. The hsgz
 * entry in the child layout has its own badge flag and target, and the theme listener is added on
 * inflate and removed on remove.
 */
package com.evtanix.android.component.hangqing;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.OnThemeChangeListener;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.ui.Component;
import com.evtanix.app.event.action.EQAction;
import com.evtanix.app.event.action.EQGotoFrameAction;
import com.evtanix.app.event.action.EQGotoPageNaviAction;
import com.evtanix.app.event.param.EQParam;
import com.evtanix.base.constant.HQSPConfig;
import com.evtanix.base.core.property.HqCorePropertyUtils;
import com.evtanix.hq.uicomponent.hangqing.HQDataModel;
import com.evtanix.lib.hxui.utils.HXUIResHelper;
import com.evtanix.lib.uiframework.uicontroller.HXUIController;
import com.evtanix.plat.android.R;
import com.evtanix.util.HqCoreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The group count comes from dataModels.length, which initPageContent sets. Expansion is switched
 * off: isExpandable and isMoreEnabled return false, and updateGroupView hides the expand arrow.
 */
public class QitaPage extends ExpandablePage implements Component, View.OnClickListener, OnThemeChangeListener {

    /**
     * One grid entry, built by parseItemViews from a six-field resource string. The click handler
     * treats a ctrlId or frameId of -1 as absent.
     */
    public class ClickItemViewData {

        /**
         * Sent as the value of EQParam(40, ...) when navigating. When it is -1, no param is
         * attached.
         */
        public int ctrlId;

        /**
         * The frame that a tap navigates to. With -1, a tap only tracks the click and clears the
         * badge flag.
         */
        public int frameId;

        /**
         * Id of an array resource, resolved by name from the third field. It is 0 when that field
         * is empty or the name is not found.
         */
        public int umsId;

        /**
         * Passed to HqCollectUtils.trackClick on a tap. When it is empty, no click is tracked.
         */
        public String cbasObj;

        /**
         * Drawable id for the badge. The value 0 means no badge, and onBindViewHolder then hides
         * the icon.
         */
        public int hotImg;

        /**
         * The displayed label. It also selects the badge preference key and the navigation action
         * type, because both are chosen by comparing it with string resources.
         */
        public String text;

        public ClickItemViewData(int ctrlId, int frameId, int umsId, String cbasObj, int hotImg, String text) {
            this.ctrlId = ctrlId;
            this.frameId = frameId;
            this.umsId = umsId;
            this.cbasObj = cbasObj;
            this.hotImg = hotImg;
            this.text = text;
        }
    }

    /**
     * Binds one group's entries into the grid cells. bindItemGrid creates a new instance for each
     * grid it binds.
     */
    public class BaseMarketViewAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        public List<ClickItemViewData> items;

        public BaseMarketViewAdapter(List<ClickItemViewData> datas) {
            this.items = datas;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items; parseItemViews returns null for an empty array.
            return items == null ? 0 : items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves adding the view to the RecyclerView itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.qita_recyclerview_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {

            holder.textView.setText(items.get(position).text);
            // The background and text color are read from the current theme on every bind, so a
            // rebind after a theme change picks up the new colors.
            holder.textView.setBackgroundResource(ThemeManager.getDrawableRes(getContext(), R.drawable.hangqing_qita_item_bg));
            holder.textView.setTextColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_text2));

            // The listener captures the position at bind time and looks the entry up in items only
            // when the click happens.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mCbasObj = items.get(position).cbasObj;
                    // Tracking is skipped for entries whose cbasObj field is empty.
                    if (!TextUtils.isEmpty(mCbasObj)) {
                        HqCollectUtils.INSTANCE.trackClick(mCbasObj);
                    }
                    // Each branch maps one label string to the boolean key that onBindViewHolder
                    // reads. Writing false means the badge is hidden on the next bind, and commit
                    // writes it synchronously. For example, tapping the R.string.kcb entry stores
                    // sp_key_show_kcb_new = false. A label that matches none of these strings
                    // changes no flag.
                    if (getContext().getString(R.string.qita_btn_string_ggqq).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("show_hkstock_new", false).commit();
                    } else if (getContext().getString(R.string.sba).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_xinsanban_hot", false).commit();
                    } else if (getContext().getString(R.string.kcb).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_kcb_new", false).commit();
                    } else if (getContext().getString(R.string.reits).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_reits_new", false).commit();
                    } else if (getContext().getString(R.string.kzz).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_kzz_new", false).commit();
                    } else if (getContext().getString(R.string.bzag).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_bzag_new", false).commit();
                    } else if (getContext().getString(R.string.etf).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_etf_new", false).commit();
                    } else if (getContext().getString(R.string.lof).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_lof_new", false).commit();
                    } else if (getContext().getString(R.string.bzzq).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_bzzq_new", false).commit();
                    } else if (getContext().getString(R.string.delisting_convertible_bond).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_delisting_convertible_bond_new", false).commit();
                    } else if (getContext().getString(R.string.bjs).equals(items.get(position).text)) {
                        SharedPreferences preferences = getContext().getSharedPreferences(
                                "sp_hangqing_qi", Context.MODE_PRIVATE);
                        preferences.edit().putBoolean("sp_key_show_bjs_new", false).commit();
                    }
                    // With a frameId of -1, the tap ends after tracking and clearing the flag.
                    if (items.get(position).frameId != -1) {
                        EQAction action;
                        // Only the R.string.bzzq label uses the page navigation action, with the
                        // fixed values 1 and 2431 plus frameId. Every other label goes straight to
                        // its frame.
                        if (getContext().getString(R.string.bzzq).equals(items.get(position).text)) {
                            action = new EQGotoPageNaviAction(
                                    1,
                                    2431,
                                    items.get(position).frameId
                            );
                        } else {
                            action = new EQGotoFrameAction(
                                    1,
                                    items.get(position).frameId
                            );
                        }
                        // Example: an entry with ctrlId 5 and frameId 100 gets EQParam(40, 5)
                        // attached to the frame action for 100. With ctrlId -1, the same action is
                        // sent without a param.
                        if (items.get(position).ctrlId != -1) {
                            EQParam param = new EQParam(
                                    40,
                                    Integer.valueOf(items.get(position).ctrlId)
                            );
                            action.setParam(param);
                        }
                        HqCoreUtils.gotoAction(action);
                    }
                }
            });

            // Without a badge drawable, the icon stays hidden whatever the preference flag says.
            if (items.get(position).hotImg == 0) {
                holder.hotIcon.setVisibility(View.INVISIBLE);
            } else {
                // The badge drawable is resolved through ThemeManager, so it follows the current
                // theme.
                holder.hotIcon.
                        setBackgroundResource(ThemeManager.getDrawableRes(getContext(), items.get(position).hotImg));
                // This uses the same label-to-key mapping as the click handler, and each key
                // defaults to true, so the badge shows until that entry is tapped once. The two
                // lists must stay in step. A label added only here never loses its badge. A label
                // added only in the click handler writes a key that nothing reads.
                if (getContext().getString(R.string.qita_btn_string_ggqq).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("show_hkstock_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.sba).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_xinsanban_hot", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.kcb).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_kcb_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.reits).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_reits_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.kzz).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_kzz_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.bzag).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_bzag_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.etf).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_etf_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.lof).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_lof_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.bzzq).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_bzzq_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.delisting_convertible_bond).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_delisting_convertible_bond_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else if (getContext().getString(R.string.bjs).equals(items.get(position).text)) {
                    SharedPreferences preferences = getContext().getSharedPreferences(
                            "sp_hangqing_qi", Context.MODE_PRIVATE);
                    boolean b = preferences.getBoolean("sp_key_show_bjs_new", true);
                    if (b) {
                        holder.hotIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.hotIcon.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A label that has a drawable but no preference key always shows the badge.
                    holder.hotIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Holds the label and badge views, found by id in qita_recyclerview_item.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView hotIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            hotIcon = itemView.findViewById(R.id.hot);
        }
    }

    /**
     * A flat list position. onForeground selects it only while its stored counter is below 1,
     * which is the first foreground.
     */
    public static final int DEFAULT_SELECTED_INDEX = 7;//默认选中的index

    /**
     * The group position of globalItems. getGroupView uses it to drop that group's header when the
     * list is empty.
     */
    public static final int FIRST_GROUP_INDEX = 1;

    public static final int GRID_SPAN_COUNT = 3;//分组网格展示列数

    /**
     * Reassigned on every bindItemGrid call, so it points to the view in the child most recently
     * bound. It is null if that layout lacks the view.
     */
    public TextView hsgzText;//hsgz入口控件

    public ImageView hsgzHotIcon;//hsgz入口的new角标

    /**
     * 存托凭证子项
     */
    public List<ClickItemViewData> cdrItems;

    /**
     * 全球市场子项
     */
    public List<ClickItemViewData> globalItems;

    /**
     * 基金市场子项
     */
    public List<ClickItemViewData> fundItems;

    /**
     * 股票市场
     */
    public List<ClickItemViewData> stockItems;

    /**
     * 债券市场
     */
    public List<ClickItemViewData> bondItems;

    /**
     * Each bindItemGrid call replaces it, so it holds the adapter of the last grid bound.
     */
    public BaseMarketViewAdapter marketAdapter;

    /**
     * Reloaded from R.color.hq_qita_text_cover in notifyThemeChanged and onForeground.
     */
    public ColorStateList textCoverColors;

    public QitaPage(Context context) {
        super(context);
    }

    public QitaPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QitaPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public String getDefaultTitleText() {
        return getResources().getString(R.string.hq_qita_title);
    }

    @Override
    public void initPageContent() {
        // The five lists must be ready before the adapter runs. getChildView maps group positions
        // 0 to 4 onto them in this order: cdr, global, fund, stock, bond.
        cdrItems = parseItemViews(getResources().getStringArray(R.array.qita_cdr_itemviews));
        globalItems = parseItemViews(getResources().getStringArray(R.array.qita_golable_itemviews));
        fundItems = parseItemViews(getResources().getStringArray(R.array.qita_fund_itemviews));
        stockItems = parseItemViews(getResources().getStringArray(R.array.qita_stocks_itemviews));
        bondItems = parseItemViews(getResources().getStringArray(R.array.qita_bond_itemviews));
        adapter = new ExpandableItemAdapter();
        // The length of dataModels makes getGroupCount return 5, and the expanded and loaded flag
        // arrays are sized to match it.
        dataModels = new HQDataModel[5];
        groupTypes = new int[6];
        groupExpanded = new boolean[dataModels.length];
        groupLoaded = new boolean[dataModels.length];
    }

    @Override
    public void notifyThemeChanged() {
        // Colors are applied before the superclass handles the change, and the cover color list is
        // reloaded afterwards.
        applyThemeColors();
        super.notifyThemeChanged();
        textCoverColors = ThemeManager.getColorStateList(getContext(), R.color.hq_qita_text_cover);
    }

    @Override
    public int getHorizontalScrollbarHeight() {
        return super.getHorizontalScrollbarHeight();
    }

    /**
     * 点击hsgz入口时，隐藏new角标并跳转
     *
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // Clears the hsgz badge flag with apply, which writes in the background, then navigates
        // with the fixed values 1, 2380 and 2381. bindItemGrid reads the same key, so the badge
        // stays hidden on later binds.
        if (v.getId() == R.id.hsgz) {
            SharedPreferences preferences = getContext().getSharedPreferences(
                    "sp_hangqing_qi", Context.MODE_PRIVATE);
            preferences.edit().putBoolean("sp_key_hsgznhg_new_icon_show", false).apply();
            HqCoreUtils.gotoAction(new EQGotoPageNaviAction(
                    1,
                    2380, 2381
                    ));
        }
    }

    @Override
    public boolean isTabActive() {
        return false;
    }

    @Override
    public void onForeground() {
        applyThemeColors();
        textCoverColors = ThemeManager.getColorStateList(getContext(), R.color.hq_qita_text_cover);
        // viewScroller can be null here, so it is only told about visibility when present.
        if (viewScroller != null) {
            viewScroller.visibleChanged(true);
        }
        // Restores the recorded first visible position; -1 means none was recorded.
        if (lastFirstVisible != -1) {
            listView.setSelection(lastFirstVisible);
        }
        // Example: on the first foreground the stored count is 0, so position 7 is selected and 1
        // is saved. Later calls read 1 and skip this step, keeping the restored position. On that
        // first call, this selection runs after the restore above and overrides it.
        int count = HQSPConfig.getInt(getContext(),
                "sp_key_gznhg_hsgz_count", "sp_key_gznhg_hsgz_count", 0);
        if (count < 1) {
            listView.setSelection(DEFAULT_SELECTED_INDEX);
            HQSPConfig.saveInt(getContext(),
                    "sp_key_gznhg_hsgz_count", "sp_key_gznhg_hsgz_count", count + 1);
        }
    }

    @Override
    public void onActivity() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onRemove() {
        // Pairs with the registration in onPageFinishInflate, so a removed page gets no more theme
        // callbacks.
        ThemeManager.removeThemeChangeListener(this);
    }

    @Override
    public void parseRuntimeParam(EQParam param) {
    }

    @Override
    public void onPageResume() {
    }

    @Override
    public int OnNotifyProcess(String url) {
        return 0;
    }

    @Override
    public void requestData() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }

    @Override
    public void notifyScrollerVisibleChanged(boolean flag) {
    }

    @Override
    public void onPageFinishInflate(HXUIController uiController) {
        super.onPageFinishInflate(uiController);
        // The listener is registered only after the superclass has finished inflating; onRemove
        // unregisters it.
        ThemeManager.addThemeChangeListener(this);
    }

    /**
     * 解析item数据
     */
    public List<ClickItemViewData> parseItemViews(String[] itemViewsArray) {
        // Each string is split into six colon-separated fields: ctrlId, frameId, umsId array name,
        // cbasObj, badge drawable name and text.
        if (itemViewsArray != null && itemViewsArray.length > 0) {
            List<ClickItemViewData> itemViews = new ArrayList<>(itemViewsArray.length);
            for (String arrayString : itemViewsArray) {
                // The limit -1 keeps trailing empty fields, so "1:2:::x:" still yields six fields,
                // with empty text. Without it, that string would give five fields and the entry
                // would be dropped.
                String[] chunk = arrayString.split(":", -1);
                // Entries with any other field count are skipped without error.
                if (chunk.length == 6) {
                    // getIdentifier returns 0 for a name it cannot find, which is the same value
                    // an empty field gives.
                    int umsId = TextUtils.isEmpty(chunk[2]) ? 0 : getResources().getIdentifier(
                            chunk[2], "array", getContext().getPackageName());
                    int hotImg = TextUtils.isEmpty(chunk[4]) ? 0 : getResources()
                            .getIdentifier(chunk[4], "drawable", getContext().getPackageName());
                    // Integer.valueOf throws NumberFormatException if the first or second field is
                    // not numeric. Example: "12:-1::obj::Label" gives ctrlId 12, frameId -1, umsId
                    // 0, cbasObj "obj", hotImg 0 and text "Label".
                    itemViews.add(new ClickItemViewData(
                            Integer.valueOf(chunk[0]),
                            Integer.valueOf(chunk[1]),
                            umsId, chunk[3], hotImg, chunk[5]
                    ));
                }
            }
            return itemViews;
        }
        // Returns null rather than an empty list; callers check the result with hasItems.
        return null;
    }

    /**
     * 以网格形式填充子项数据
     */
    public void bindItemGrid(View convertView, List<ClickItemViewData> datas, final int gridSpanCount) {
        // Both lookups return null when the inflated layout lacks these ids, and each is
        // null-checked below.
        hsgzText = (TextView) convertView.findViewById(R.id.hsgz);
        hsgzHotIcon = (ImageView) convertView.findViewById(R.id.hsgz_hot);
        boolean showHotImg = false;
        boolean hsgzHidden = HqCorePropertyUtils.getProperty().hsgzHidden;
        SharedPreferences preferences = getContext().getSharedPreferences("sp_hangqing_qi", Context.MODE_PRIVATE);
        // The badge needs both the preference flag (default true, cleared in onClick) and the
        // resource boolean.
        if (preferences.getBoolean("sp_key_hsgznhg_new_icon_show", true)
                && getResources().getBoolean(R.bool.is_show_hangqing_gznhg_new)) {
            showHotImg = true;
        }
        if (hsgzText != null) {
            hsgzText.setOnClickListener(this);
            hsgzText.setBackgroundResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.hangqing_qita_item_red_bg));
            hsgzText.setTextColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_red));
            // This only ever hides the entry and never sets it back to VISIBLE. That works because
            // getChildView inflates a fresh view, with layout defaults, on every call.
            if (hsgzHidden) {
                hsgzText.setVisibility(View.GONE);
            }
        }
        if (hsgzHotIcon != null) {
            hsgzHotIcon.setImageResource(ThemeManager.getDrawableRes(getContext(),
                    R.drawable.hq_new_icon));
            // The badge is hidden when the entry itself is hidden or when either badge condition
            // above fails.
            if (hsgzHidden || !showHotImg) {
                hsgzHotIcon.setVisibility(View.GONE);
            }
        }
        RecyclerView recyclerView = convertView.findViewById(R.id.item_data_listview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), gridSpanCount);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nested scrolling is switched off so the grid does not scroll inside its list row.
        recyclerView.setNestedScrollingEnabled(false);
        marketAdapter = new BaseMarketViewAdapter(datas);
        recyclerView.setAdapter(marketAdapter);
    }

    /**
     * 是否有数据需要展示
     */
    public boolean hasItems(List<ClickItemViewData> items) {
        // Treats both null and an empty list as nothing to show.
        return items != null && items.size() > 0;
    }

    @Override
    public void updateGroupView(View convertView, int index, int groupPosition,
                                boolean needChangeBgColor) {
        // The arrow is hidden after the base class has set up the header, because groups here
        // never collapse.
        super.updateGroupView(convertView, index, groupPosition, needChangeBgColor);
        ImageView expandView = (ImageView) convertView.findViewById(R.id.expand_iv);
        expandView.setVisibility(View.GONE);
    }

    @Override
    public void bindItemView(View convertView, int groupIndex, boolean isExpand) {
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    @Override
    public boolean isMoreEnabled() {
        return false;
    }

    @Override
    public void updateExpandState(boolean reSendrequest, boolean needReflush) {
    }

    /**
     * Each group has exactly one child, the grid. When a group's list is empty, both its header
     * and its child become empty placeholder views.
     */
    public class ExpandableItemAdapter extends BaseExpandableListAdapter {

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            // A new view is inflated on every call and convertView is never reused, so each child
            // starts from its layout's defaults.
            View itemView = LayoutInflater.from(getContext())
                    .inflate(R.layout.qita_item_data_view, parent, false);
            List<ClickItemViewData> items = null;
            switch (groupPosition) {
                case 0:
                    items = cdrItems;
                    break;
                case 1:
                    items = globalItems;
                    break;
                case 2:
                    items = fundItems;
                    break;
                case 3:
                    items = stockItems;
                    break;
                case 4:
                    // Group 4 replaces the view inflated above with its own layout.
                    itemView = LayoutInflater.from(getContext())
                            .inflate(R.layout.qita_bond_item, parent, false);
                    items = bondItems;
                    break;
                // An unknown position leaves items null, which leads to the empty placeholder
                // below.
                default:
            }
            // An empty group returns a bare View, so its row shows nothing.
            if (hasItems(items)) {
                bindItemGrid(itemView, items, GRID_SPAN_COUNT);
                itemView.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_item_bg));
                itemView.findViewById(R.id.space_split).setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
            } else {
                itemView = new View(getContext());
            }
            return itemView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // One child per group, holding that group's whole grid.
            return 1;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            // Matches dataModels.length from initPageContent, which is 5.
            return dataModels.length;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return null;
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
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // On the first call convertView is null; the header layout is inflated without a
            // parent.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.hq_label_bar, null);
            }
            // 无数据的分组不显示标题栏
            if ((hasItems(globalItems) || groupPosition != FIRST_GROUP_INDEX)
                    && (hasItems(cdrItems) || groupPosition != 0)) {
                // Reached unless this is group 1 with an empty globalItems or group 0 with an
                // empty cdrItems. For example, a null globalItems at position 1 fails the first
                // clause and falls through to an empty View. A recycled convertView can be such an
                // empty View, so anything that is not a LinearLayout is reinflated before the
                // cast.
                if (!(convertView instanceof LinearLayout)) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.hq_label_bar, null);
                }
                // Runs the overridden updateGroupView with background change enabled; the override
                // then hides the expand arrow.
                updateGroupView(convertView, 3, groupPosition, true);
                LinearLayout linearLayout = (LinearLayout) convertView;
                View spaceView = linearLayout.findViewById(R.id.top_space);
                // Only the first group shows the top spacer, colored with the global background.
                if (groupPosition == 0) {
                    spaceView.setBackgroundColor(HXUIResHelper.getAttrColor(getContext(), R.attr.hxui_color_bg_global));
                    spaceView.setVisibility(View.VISIBLE);
                } else {
                    spaceView.setVisibility(View.GONE);
                }
                return convertView;
            }
            return new View(getContext());
        }

    }
}
