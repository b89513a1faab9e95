/*
 * Builds a fixed, non-expandable three-column list block. The constructor inflates
 * module_three_col_list_2_layout, binds a ThreeColList2Adapter over mDataLsit and wires the click
 * handlers. After that the caller fills rows through setModuleDataList or appendModuleDataList and
 * places the root from getModuleView. Clicks on the three column headers and on list rows go
 * through the private onViewClick and onItemClick helpers to listeners registered later.
 * setModuleTitleShow shows or hides the title row, while setModuleDataShow toggles only the list;
 * several interface methods are empty or return null or an empty array.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList2Adapter;
import com.jalvirex.android.quotation.views.ListInScrollView;

import java.util.ArrayList;

/**
 * <p>Title:ThreeColList2Module.java</p>
 * <p/>
 * <p>Description:3列表2具体实现类
 * 和ThreeColList3Module的区别在于能否展开</p>
 */
public class ThreeColList2Module implements IModule {
    /**
     * Constant returned by getModuleType; it differs from the value in ThreeColList3Module.
     */
    private final int mType = 1002;//模块类型

    private Context mContext;//上下文

    private View mRootView;//虚拟视图根
    private Object mDescripty = null;// 描述对象

    /**
     * Rows for the adapter. setModuleDataList replaces its contents and appendModuleDataList adds
     * to it, and each then calls notifyDataSetChanged so the list redraws.
     */
    private ArrayList mDataLsit = new ArrayList();// 三列表2数据集合
    private ThreeColList2Adapter mAdapter;// 三列表2适配器

    private LinearLayout mTitleLL;
    private ListInScrollView mListView;// 适用于ScrollView中的ListView
    private TextView mTitle1, mTitle2, mTitle3;
    private ImageView mImg1, mImg2, mImg3;
    /**
     * Clickable containers around each column header; a click on any of them is reported with that
     * container as the view.
     */
    private LinearLayout mLL1, mLL2, mLL3;

    private boolean mIsShowData = false;
    private boolean mIsShowTitle;

    //回调
    private OnViewClickListener viewClickListener = null;
    /**
     * Both listeners stay null until set, and clicks that arrive before then are ignored.
     */
    private OnItemClickListener itemClickListener = null;

    /**
     * Order matters: findViews must run first because initViews and setListeners dereference the
     * views it looks up, and initViews applies isShowTitle to the title row.
     */
    protected ThreeColList2Module(Context context, boolean isShowTitle) {
        this.mContext = context;
        this.mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        // Inflated with a null parent, so the root has no parent and its XML layout params are not
        // applied until the caller attaches getModuleView() to a container.
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.module_three_col_list_2_layout, null);
        mTitleLL = (LinearLayout) mRootView.findViewById(R.id.module_three_col_2_title_layout);
        mListView = (ListInScrollView) mRootView.findViewById(R.id.module_three_col_2_listview);
        mTitle1 = (TextView) mRootView.findViewById(R.id.module_three_col_2_title_col1_tv);
        mTitle2 = (TextView) mRootView.findViewById(R.id.module_three_col_2_title_col2_tv);
        mTitle3 = (TextView) mRootView.findViewById(R.id.module_three_col_2_title_col3_tv);

        mImg1 = (ImageView) mRootView.findViewById(R.id.module_three_col_2_title_col1_img);
        mImg2 = (ImageView) mRootView.findViewById(R.id.module_three_col_2_title_col2_img);
        mImg3 = (ImageView) mRootView.findViewById(R.id.module_three_col_2_title_col3_img);

        mLL1 = (LinearLayout) mRootView.findViewById(R.id.module_three_col_2_title_col1_ll);
        mLL2 = (LinearLayout) mRootView.findViewById(R.id.module_three_col_2_title_col2_ll);
        mLL3 = (LinearLayout) mRootView.findViewById(R.id.module_three_col_2_title_col3_ll);
    }


    private void initViews() {
        mAdapter = new ThreeColList2Adapter(mContext, mDataLsit);
        mListView.setAdapter(mAdapter);
        setModuleTitleShow(mIsShowTitle);
    }


    private void setListeners() {
        mLL1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        mLL2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        mLL3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        // Row clicks pass on only the row's item; the view and position are dropped.
        mListView.setOnItemClickListener(new ListInScrollView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, Object item) {
                ThreeColList2Module.this.onItemClick(item);
            }
        });
    }

    /**
     * 设置listview数据
     */
    @Override
    public void setModuleDataList(ArrayList dataList) {
        // An empty list only hides the ListView and keeps the rows already in mDataLsit, so a
        // later setModuleDataShow(true) shows them again. A null argument throws
        // NullPointerException from size().
        if (dataList.size() <= 0) {
            setModuleDataShow(false);
        } else{
            setModuleDataShow(true);
            // Clearing before addAll replaces the rows rather than adding to them, e.g. 5 old rows
            // and 3 new ones leave 3.
            mDataLsit.clear();
            mDataLsit.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 追加listview数据
     */
    @Override
    public void appendModuleDataList(ArrayList dataList) {
        // Visibility is not touched here, so rows appended after an empty setModuleDataList stay
        // hidden until setModuleDataShow(true).
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setModuleDataShow(boolean show) {
        mIsShowData = show;

        if (show) {
            mListView.setVisibility(View.VISIBLE);
        } else{
            mListView
                    .setVisibility(View.GONE);
        }
    }

    /**
     * 设置各列标题文字
     */
    @Override
    public void setModuleSubTitleContent(String... titles) {
        // At least three titles are needed; with fewer nothing changes, and any fourth or later
        // title is ignored. The setModuleSubtitleShow call has no effect in this class because
        // that method is empty.
        if (titles.length >= 3) {
            setModuleSubtitleShow(true);
            mTitle1.setText(titles[0]);
            mTitle2.setText(titles[1]);
            mTitle3.setText(titles[2]);
        }
    }

    private void onViewClick(View view) {
        if (viewClickListener != null) {
            // The third argument is null here, so listeners can tell the clicked column only by
            // the view, which is one of mLL1, mLL2 or mLL3.
            viewClickListener.onViewClick(ThreeColList2Module.this, view, null);
        }
    }

    private void onItemClick(Object obj) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(ThreeColList2Module.this, obj);
        }

    }

    public void setModuleTitleColor(int color, int textColor) {
        mTitleLL.setBackgroundColor(color);
    }

    public void setModuleSubTitleColor(int bgColor, int titleColor) {
        mTitle1.setTextColor(titleColor);
        mTitle2.setTextColor(titleColor);
        mTitle3.setTextColor(titleColor);
    }

    public void setModuleListViewBackground(int drawable) {
        // The int is applied as a colour through setBackgroundColor, not as a drawable resource.
        mListView.setBackgroundColor(drawable);
    }

    @Override
    public void setModuleTag(Object obj) {
        this.mDescripty = obj;
    }

    @Override
    public View getModuleView() {
        return mRootView;
    }

    /**
     * 此方法不予实现
     */
    @Override
    public View getModuleTitleBar() {
        // Callers get null, so getModuleView is the only view this module hands out.
        return null;
    }

    @Override
    public void setModuleTitleShow(boolean show) {
        if (show) {
            mTitleLL.setVisibility(View.VISIBLE);
        } else {
            mTitleLL.setVisibility(View.GONE);
        }
    }

    /**
     * 此方法不予实现
     */
    @Override
    public void setModuleSubtitleShow(boolean show) {

    }

    @Override
    public int getModuleType() {
        return mType;
    }

    @Override
    public Object getModuleTag() {
        return mDescripty;
    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    /**
     * 此方法不予实现
     */
    @Override
    public void setModuleName(String name) {

    }

    /**
     * 此方法不予实现
     */
    @Override
    public String getModuleName() {
        return null;
    }

    /**
     * 此方法不予实现
     */
    @Override
    public String[] getModuleSubTitleContent() {
        // Returns an empty array rather than null, even after setModuleSubTitleContent has set the
        // header texts.
        return new String[0];
    }

    /**
     * These getters expose the header views so callers can change them directly.
     */
    public ImageView getImg1() {
        return mImg1;
    }

    public ImageView getImg2() {
        return mImg2;
    }

    public ImageView getImg3() {
        return mImg3;
    }

    public TextView getTitle3() {
        return mTitle3;
    }

    public ListInScrollView getListView() {
        return mListView;
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 此方法不予实现
     */
    @Override
    public void setMoreListButtonShow(boolean show) {

    }

}
