/*
 * Builds a self-contained list block: a title bar with a more icon, a subtitle row of up to four
 * columns, a ListInScrollView fed by FourColList1Adapter, and a text shown in place of the list
 * when there is no data. The constructor inflates the layout, looks up its views, wires the
 * adapter and the starting visibility, then attaches the click handlers. Callers read the root
 * through getModuleView, push rows through setModuleDataList or appendModuleDataList, and receive
 * clicks through the IModule listeners, each of which reports this module as the source.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.FourColList1Adapter;
import com.jalvirex.android.quotation.views.ListInScrollView;

import java.util.ArrayList;

public class FourColList1Module implements IModule {
    //默认名称
    private String                        mName             = "";
    private final int                     mType             = 1003;
    private Context                       mContext;
    private View                          mRootView         = null;
    private Object                        mDescripty        = null;
    //模板的数据源
    private ArrayList                     mDataLsit         = new ArrayList();
    private FourColList1Adapter           mAdapter          = null;
    //模板中部分布局
    private RelativeLayout                mTitleRL          = null;
    private LinearLayout                  mSubTitleLL       = null;
    private TextView                      mSubTitle1        = null;
    private TextView                      mSubTitle2        = null;
    private TextView                      mSubTitle3        = null;
    private TextView                      mSubTitle4        = null;
    private TextView                      mTitleTextView    = null;
    private ImageView                     mGroupMoreView    = null;
    private TextView                      mDataNoneTextView = null;
    private ListInScrollView              mListView         = null;
    //布局是否显示
    private boolean mIsShowTitle, mIsShowSubtitle, mIsShowData = false;
    private String[] mSubTitleArray = null;
    //接口：Item点击和View点击
    private IModule.OnItemClickListener itemClickListener = null;
    private IModule.OnViewClickListener viewClickListener = null;

    /**
     * Order matters: findViews must run first because initViews and setListeners dereference the
     * views it finds. initViews then applies the constructor's name and flags to those views.
     */
    protected FourColList1Module(Context context, String moduleName, boolean isShowTitle, boolean isShowSubtitle) {
        mContext = context;
        mName = moduleName;
        mIsShowSubtitle = isShowSubtitle;
        mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_four_col_list_1_layout, null);
        mTitleRL = (RelativeLayout) mRootView.findViewById(R.id.module_four_col_1_title_layout);
        mTitleTextView = (TextView) mRootView.findViewById(R.id.module_four_col_1_title);
        mGroupMoreView = (ImageView) mRootView.findViewById(R.id.module_four_col_1_more);
        mListView = (ListInScrollView) mRootView.findViewById(R.id.module_four_col_1_listview);
        mSubTitleLL = (LinearLayout) mRootView.findViewById(R.id.module_four_col_1_subtitle_layout);
        mSubTitle1 = (TextView) mRootView.findViewById(R.id.module_four_col_1_subtitle1);
        mSubTitle2 = (TextView) mRootView.findViewById(R.id.module_four_col_1_subtitle2);
        mSubTitle3 = (TextView) mRootView.findViewById(R.id.module_four_col_1_subtitle3);
        mSubTitle4 = (TextView) mRootView.findViewById(R.id.module_four_col_1_subtitle4);
        mDataNoneTextView = (TextView) mRootView.findViewById(R.id.module_four_col_1_datanone);
    }

    private void initViews() {
        // The adapter receives mDataLsit itself, and every later change goes through that same
        // object followed by notifyDataSetChanged.
        mAdapter = new FourColList1Adapter(mContext, mDataLsit);
        mListView.setAdapter(mAdapter);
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
        // Only the third argument reaches the item listener; the view and position that
        // ListInScrollView supplies are dropped.
        mListView.setOnItemClickListener(new ListInScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positon, Object indexObj) {
                FourColList1Module.this.onItemClick(indexObj);
            }
        });
    }

    /**
     * 设置布局名称
     *
     * @param name
     */
    public void setModuleName(String name) {
        mName = name;
        mTitleTextView.setText(mName);
    }

    /**
     * Passing null throws NullPointerException at size(). An empty list shows the no-data text,
     * hides the list, and still clears the old rows. A non-empty list shows the list and replaces
     * every row, so 2 old rows followed by 5 new ones leave 5.
     */
    public void setModuleDataList(ArrayList lists) {
        if (lists.size() <= 0) {
            setModuleDataShow(false);
        } else {
            setModuleDataShow(true);
        }
        mDataLsit.clear();
        mDataLsit.addAll(lists);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds rows after the current ones without touching visibility. After an empty
     * setModuleDataList the list therefore stays hidden until setModuleDataShow(true) is called.
     */
    public void appendModuleDataList(ArrayList lists) {
        mDataLsit.addAll(lists);
        mAdapter.notifyDataSetChanged();
    }

    public void setModuleTitleShow(boolean isShow) {
        mIsShowTitle = isShow;
        if (isShow) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }

    public void setModuleSubtitleShow(boolean isShow) {
        mIsShowSubtitle = isShow;
        if (isShow) {
            mSubTitleLL.setVisibility(View.VISIBLE);
        } else {
            mSubTitleLL.setVisibility(View.GONE);
        }
    }

    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        if (isShow) {
            mDataNoneTextView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mDataNoneTextView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }
    /**
     * With fewer than three values nothing on screen changes, yet the array is still stored for
     * getModuleSubTitleContent. Three values fill the first three columns and leave the fourth
     * with its previous text. Four or more fill all four columns and ignore any extras. Any call
     * with at least three values also makes the subtitle row visible.
     */
    public void setModuleSubTitleContent(String... subTitleContent) {
        if (subTitleContent.length >= 3) {
            setModuleSubtitleShow(true);
            mSubTitle1.setText(subTitleContent[0]);
            mSubTitle2.setText(subTitleContent[1]);
            mSubTitle3.setText(subTitleContent[2]);
            if (subTitleContent.length >= 4) {
                mSubTitle4.setText(subTitleContent[3]);
            }
        }
        mSubTitleArray = subTitleContent;
    }

    public void setMoreListButtonShow(boolean isShow) {
        if (isShow) {
            mGroupMoreView.setVisibility(View.VISIBLE);
        } else {
            mGroupMoreView.setVisibility(View.GONE);
        }
    }

    public void setModuleTitleColor(int bgColor, int textColor) {
        mTitleRL.setBackgroundColor(bgColor);
        mTitleTextView.setTextColor(textColor);
    }

    public void setModuleSubTitleColor(int bgColor, int textColor) {
        mSubTitleLL.setBackgroundColor(bgColor);
        mSubTitle1.setTextColor(textColor);
        mSubTitle2.setTextColor(textColor);
        mSubTitle3.setTextColor(textColor);
        mSubTitle4.setTextColor(textColor);
    }
    /**
     * Passes the module name along with the clicked view, so one listener can tell modules apart.
     * If no listener is set, the click is ignored.
     */
    private void onViewClick(View v) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(FourColList1Module.this, v, mName);
        }
    }

    private void onItemClick(Object obj) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(FourColList1Module.this, obj);
        }
    }

    public void setModuleListViewBackground(int color) {
        mListView.setBackgroundColor(color);
    }

    public View getModuleView() {
        return mRootView;
    }

    public void setOnItemClickListener(IModule.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnViewClickListener(IModule.OnViewClickListener listener) {
        viewClickListener = listener;
    }

    public String getModuleName() {
        return mName;
    }

    public String[] getModuleSubTitleContent() {
        return mSubTitleArray;
    }

    public int getModuleType() {
        return mType;
    }

    public View getModuleTitleBar() {
        return mTitleRL;
    }

    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    public void setModuleTag(Object descripty) {
        mDescripty = descripty;
    }

    public Object getModuleTag() {
        return mDescripty;
    }
}
