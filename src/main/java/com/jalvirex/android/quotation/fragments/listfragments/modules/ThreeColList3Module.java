/*
 * Builds an expandable three-column list block inside an HQListExpandableLayout. The title bar,
 * with its name text and "more" view, lives in the layout's handle view. The subtitle row, the
 * ListView and an empty-data text live in its content view. The constructor inflates
 * module_three_col_list_3_layout, binds a ThreeColList1Adapter over mDataLsit, applies the name
 * plus the title and subtitle flags, and then wires the clicks. Callers fill rows through
 * setModuleDataList, which switches between the list and the empty-data text, or through
 * appendModuleDataList. Listeners registered later receive "more" clicks tagged with the module
 * name and row clicks with the item.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;
import com.jalvirex.android.quotation.views.ListInScrollView;

import java.util.ArrayList;

/**
 * <p>Title:ThreeColList3Module.java</p>
 * <p/>
 * <p>Description:可展开的三列表模块</p>
 */

public class ThreeColList3Module implements IModule {

    /**
     * Constant returned by getModuleType; it differs from the value in ThreeColList2Module.
     */
    private final int mType = 1001;//模块类型
    private Context mContext;
    /**
     * Shown in the title text and sent as the third argument of onViewClick; it is set by the
     * constructor and by setModuleName.
     */
    private String mName = "";
    /**
     * Holds the last array given to setModuleSubTitleContent, even one with fewer than three
     * entries; it is null until that method is first called.
     */
    private String[] mSubTitleArray = null;
    private View mRootView = null;
    private Object mDescripty = null;// 描述对象

    /**
     * Rows for the adapter. setModuleDataList replaces its contents and appendModuleDataList adds
     * to it, and each then calls notifyDataSetChanged.
     */
    private ArrayList mDataLsit = new ArrayList();// 数据集合
    private ThreeColList1Adapter mAdapter = null;// 适配器

    private boolean mIsShowData = false;
    private boolean mIsShowTitle;
    private boolean mIsShowSubtitle;//是否显示子标题
    //回调
    private OnItemClickListener itemClickListener = null;
    private OnViewClickListener viewClickListener = null;
    private RelativeLayout mTitleRL = null;
    private LinearLayout mSubTitleLL = null;
    private TextView mSubTitle1 = null;
    private TextView mSubTitle2 = null;
    private TextView mSubTitle3 = null;
    private TextView mTitleTextView = null;
    private View mGroupMoreView = null;
    private TextView mDataNoneTextView = null;
    private ListInScrollView mListView = null;
    /**
     * findViews looks up each child in the part it belongs to: title views in the handle view, and
     * the subtitle row, list and empty-data text in the content view.
     */
    private HQListExpandableLayout mExpandableListLayout;

    private LinearLayout mExpand;

    /**
     * Order matters: findViews must run before initViews and setListeners, since both dereference
     * the views it finds.
     */
    protected ThreeColList3Module(Context context, String name, boolean isShowTitle , boolean isShowSubtitle) {
        this.mContext = context;
        this.mName = name;
        this.mIsShowSubtitle = isShowSubtitle;
        this.mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        mRootView = LayoutInflater.from(mContext).inflate(
                R.layout.module_three_col_list_3_layout, null);

        mExpandableListLayout = (HQListExpandableLayout) mRootView.findViewById(R.id.module_three_col_1_expand);
        mTitleRL = (RelativeLayout) mExpandableListLayout.getHandleView()
                .findViewById(R.id.module_expand_list_title_layout);
        mTitleTextView = (TextView) mExpandableListLayout.getHandleView()
                .findViewById(R.id.module_expand_list_title_title);
        mExpand = (LinearLayout) mExpandableListLayout.getHandleView()
                .findViewById(R.id.module_expand_list_title_expand);
        mGroupMoreView = mExpandableListLayout.getHandleView().findViewById(
                R.id.module_expand_list_title_more);
        mListView = (ListInScrollView) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_listview);
        mSubTitleLL = (LinearLayout) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_subtitle_layout);
        mSubTitle1 = (TextView) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_subtitle1);
        mSubTitle2 = (TextView) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_subtitle2);
        mSubTitle3 = (TextView) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_subtitle3);
        mDataNoneTextView = (TextView) mExpandableListLayout.getContentView()
                .findViewById(R.id.module_three_col_1_datanone);
    }

    private void initViews() {
        mAdapter = new ThreeColList1Adapter(mContext,
                mDataLsit);

        mListView.setAdapter(mAdapter);

        // These calls copy the constructor's name and visibility flags onto the views found just
        // before.
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
        setModuleSubtitleShow(mIsShowSubtitle);

    }

    private void setListeners() {
        mGroupMoreView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        // Rows pass on only the clicked item; the view and position are not forwarded.
        mListView.setOnItemClickListener(new ListInScrollView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, Object item) {
                if (mAdapter != null) {
                    ThreeColList3Module.this.onItemClick(item);
                }
            }
        });
    }

    /**
     * 设置模块名称并显示
     */
    @Override
    public void setModuleName(String name) {
        mName = name;
        mTitleTextView.setText(mName);
    }

    /**
     * 设置listview数据
     * @param
     * dataList
     */
    public void setModuleDataList(ArrayList dataList) {
        // A null or empty list shows the empty-data text and hides the list but keeps the rows
        // already in mDataLsit. Otherwise the rows are replaced, e.g. 5 old and 3 new leave 3.
        if (dataList != null && dataList.size() > 0) {
            setModuleDataShow(true);
            mDataLsit.clear();
            mDataLsit.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        } else {
            setModuleDataShow(false);
        }

    }

    /**
     * 追加listview数据
     */
    public void appendModuleDataList(ArrayList dataList) {
        // There is no null check and no visibility change here. A null list throws
        // NullPointerException from addAll, and rows appended while the empty-data text is showing
        // stay hidden until setModuleDataShow(true).
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    public void setModuleTitleShow(boolean show) {
        mIsShowTitle = show;
        if (show) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }


    public void setModuleSubtitleShow(boolean show) {
        mIsShowSubtitle = show;
        if (show) {
            mSubTitleLL.setVisibility(View.VISIBLE);
        } else {
            mSubTitleLL.setVisibility(View.GONE);
        }
    }

    /**
     * The list and the empty-data text are switched together, so after each call exactly one of
     * them is visible.
     */
    public void setModuleDataShow(boolean show) {
        mIsShowData = show;
        if (show) {
            mDataNoneTextView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mDataNoneTextView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    public void setModuleSubTitleContent(String... titles) {
        // With three or more titles, the subtitle row is made visible and the first three titles
        // are shown. With fewer, the texts and visibility stay unchanged, but the array is still
        // stored below for getModuleSubTitleContent.
        if (titles.length >= 3) {
            setModuleSubtitleShow(true);
            mSubTitle1.setText(titles[0]);
            mSubTitle2.setText(titles[1]);
            mSubTitle3.setText(titles[2]);
        }
        mSubTitleArray = titles;
    }

    /**
     * 设置更多按钮图标是否显示
     */
    public void setMoreListButtonShow(boolean show) {
        // Shows or hides the "more" view in the title bar; while it is GONE it cannot be clicked,
        // so onViewClick is not reached.
        if (show) {
            mGroupMoreView.setVisibility(View.VISIBLE);
        } else {
            mGroupMoreView.setVisibility(View.GONE);
        }
    }

    public void setModuleTitleColor(int bgColor, int titleColor) {
        mTitleRL.setBackgroundColor(bgColor);
        mTitleTextView.setTextColor(titleColor);

    }

    public void setModuleSubTitleColor(int bgColor, int titleColor) {
        mSubTitleLL.setBackgroundColor(bgColor);
        mSubTitle1.setTextColor(titleColor);
        mSubTitle2.setTextColor(titleColor);
        mSubTitle3.setTextColor(titleColor);
    }

    public void setModuleTag(Object descripty) {
        this.mDescripty = descripty;
    }

    private void onViewClick(View view) {
        if (viewClickListener != null) {
            // The module name goes as the third argument, so a listener shared by several modules
            // can tell them apart.
            viewClickListener.onViewClick(ThreeColList3Module.this, view, mName);
        }
    }

    private void onItemClick(Object item) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(ThreeColList3Module.this, item);
        }

    }

    public void setModuleListViewBackground(int drawable) {
        // The int is applied as a colour through setBackgroundColor, not as a drawable resource.
        mListView.setBackgroundColor(drawable);
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;

    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;

    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    @Override
    public String getModuleName() {
        return mName;
    }

    @Override
    public String[] getModuleSubTitleContent() {
        // Returns the stored array itself rather than a copy; it is null until
        // setModuleSubTitleContent is called.
        return mSubTitleArray;
    }

    @Override
    public Object getModuleTag() {
        return mDescripty;
    }

    @Override
    public View getModuleTitleBar() {
        // Returns only the title bar found inside the handle view, not the whole handle view.
        return mTitleRL;
    }

    @Override
    public int getModuleType() {
        return mType;
    }

    @Override
    public View getModuleView() {
        return mRootView;
    }
}
