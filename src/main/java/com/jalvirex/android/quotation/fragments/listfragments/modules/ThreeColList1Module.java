/*
 * Shows rows in a three-column list inside an expandable section: a handle holds the title bar, an
 * expand button and a 'more' icon, and the content holds a subtitle row, the list and a no-data
 * message. The constructor stores the name and visibility flags, looks up every view, binds an
 * adapter over the module's item list, applies the flags through the public setters and then wires
 * clicks, so setters only work once findViews has run. Data setters switch between the list and
 * the no-data text; taps on rows and on the 'more' icon go to the item and view listeners.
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
import com.jalvirex.android.quotation.adapters.ThreeColList1Adapter;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;
import com.jalvirex.android.quotation.views.ListInScrollView;

import java.util.ArrayList;

/**
 *
 * <p>链表模块一</p>
 * ====================
 * |  T  |  T  |  T  |
 * |  T  |  T  |  T  |
 * |  T  |  T  |  T  |
 * |  T  |  T  |  T  |
 * ====================
 * 默认:显示Adapter 中所有Item
 */
public class ThreeColList1Module implements IModule {

    private final int mType = THREE_COL_LIST_1_TYPE;
    private String mName = "";
    private boolean mIsShowTitle = false;
    private boolean mIsShowSubtitle = false;
    private String[] mSubTitleArray = null;

    private Context mContext = null;
    /**
     * Supplies two subtrees: getHandleView() for the title bar parts and getContentView() for the
     * subtitle row, list and no-data text.
     */
    private HQListExpandableLayout mExpandableListLayout=null;
    private View mRootView = null;
    private Object mDescripty = null;
    /**
     * The adapter receives this list once in initViews; data calls clear, add and append to it in
     * place.
     */
    private ArrayList mDataLsit = new ArrayList();
    private ThreeColList1Adapter mAdapter = null;
    private boolean mIsShowData = false;

    private OnItemClickListener itemClickListener = null;
    private OnViewClickListener viewClickListener = null;

    private RelativeLayout mTitleRL = null;
    private LinearLayout mExpand=null;
    private ImageView mExpandimg=null;
    private LinearLayout mSubTitleLL = null;
    private TextView mSubTitle1 = null;
    private TextView mSubTitle2 = null;
    private TextView mSubTitle3 = null;
    private TextView mTitleTextView = null;
    private ImageView mGroupMoreView = null;
    private TextView mDataNoneTextView = null;
    private ListInScrollView mListView = null;

    /**
     * Flags are stored first because initViews reads them to set the title and subtitle
     * visibility.
     */
    protected ThreeColList1Module(Context mContext,String name,boolean  isShowTitle,boolean isShowSubtitle) {
        this.mContext = mContext;
        this.mName = name;
        this.mIsShowSubtitle = isShowSubtitle;
        this.mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews(){
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_three_col_list_1_layout,null);
        mExpandableListLayout=(HQListExpandableLayout) mRootView.findViewById(R.id.module_three_col_1_expand);
        // The expandable layout must be found first; every other view is searched inside its
        // handle or content view.
        mTitleRL =(RelativeLayout)  mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_layout);
        mExpandimg=(ImageView)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_expandimg);
        mTitleTextView = (TextView)  mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_title);
        mExpand= (LinearLayout)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_expand);
        mGroupMoreView = (ImageView)  mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_more);
        mListView = (ListInScrollView) mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_listview);
        mSubTitleLL = (LinearLayout)  mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_subtitle_layout);
        mSubTitle1 = (TextView)  mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_subtitle1);
        mSubTitle2 = (TextView)  mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_subtitle2);
        mSubTitle3 = (TextView)  mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_subtitle3);
        mDataNoneTextView = (TextView)  mExpandableListLayout.getContentView().findViewById(R.id.module_three_col_1_datanone);
    }

    private void initViews(){
        mAdapter = new ThreeColList1Adapter(mContext,mDataLsit);
        mListView.setAdapter(mAdapter);
        // Routing through the setters puts the name text and both visibilities on screen, not just
        // in the fields.
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
        setModuleSubtitleShow(mIsShowSubtitle);
    }

    private void setListeners(){
        mExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow follows expandble()'s result: true shows arrow_down, false
                // arrow_right.
                if(mExpandableListLayout.expandble()){
                    mExpandimg.setImageResource(R.drawable.arrow_down);
                }else {
                    mExpandimg.setImageResource(R.drawable.arrow_right);
                }
            }
        });
        mGroupMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });
        mListView.setOnItemClickListener(new ListInScrollView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The row listener delivers the row's data itself, so no adapter lookup happens
                // here.
                if (null != mAdapter){
                    ThreeColList1Module.this.onItemClick(data);
                }
            }
        });
    }

    @Override
    public void setModuleName(String name) {
        this.mName = name;
        this.mTitleTextView.setText(name);
    }

    @Override
    public void setModuleTitleShow(boolean isShow) {
        this.mIsShowTitle = isShow;
        if (isShow){
            this.mTitleRL.setVisibility(View.VISIBLE);
        }else {
            this.mTitleRL.setVisibility(View.GONE);
        }
    }

    @Override
    public void setModuleSubtitleShow(boolean isShow) {
        this.mIsShowSubtitle = isShow;
        // GONE rather than INVISIBLE removes the subtitle row from layout, so the list moves up
        // into its space.
        if (isShow){
            this.mSubTitleLL.setVisibility(View.VISIBLE);
        }else {
            this.mSubTitleLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void setModuleDataShow(boolean isShow) {
        this.mIsShowData = isShow;
        if (isShow){
            this.mDataNoneTextView.setVisibility(View.GONE);
            this.mListView.setVisibility(View.VISIBLE);
        }else {
            this.mDataNoneTextView.setVisibility(View.VISIBLE);
            this.mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setModuleDataList(ArrayList dataList) {
        // An empty list only switches to the no-data text and hides the list; old items stay in
        // mDataLsit and the adapter. A null list throws here.
        if (dataList.size() <= 0){
            setModuleDataShow(false);
        }else {
            setModuleDataShow(true);
            mDataLsit.clear();
            mDataLsit.addAll(dataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendModuleDataList(ArrayList dataList) {
        // Leaves visibility alone, so after an empty setModuleDataList the appended rows stay
        // hidden behind the no-data text.
        mDataLsit.addAll(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setModuleTag(Object descrop) {
        this.mDescripty = descrop;
    }

    @Override
    public void setModuleSubTitleContent(String... titles) {
        // Needs at least three titles: ("A","B","C","D") shows A, B and C and ignores D; ("A","B")
        // changes no text or visibility.
        if (titles.length >= 3){
            setModuleSubtitleShow(true);
            this.mSubTitle1.setText(titles[0]);
            this.mSubTitle2.setText(titles[1]);
            this.mSubTitle3.setText(titles[2]);
        }
        // Stored whatever its length, so getModuleSubTitleContent can return titles that are not
        // shown.
        this.mSubTitleArray = titles;
    }

    @Override
    public void setMoreListButtonShow(boolean isShwo) {
        // GONE rather than INVISIBLE, so the hidden icon takes no space in the title bar.
        if (isShwo){
            mGroupMoreView.setVisibility(View.VISIBLE);
        }else {
            mGroupMoreView.setVisibility(View.GONE);
        }
    }

    public void setModuleTitleColor(int background_color_resid,int text_color_resid) {
        // Both arguments go straight to setBackgroundColor and setTextColor, which take packed
        // ARGB color values.
        mTitleRL.setBackgroundColor(background_color_resid);
        mTitleTextView.setTextColor(text_color_resid);
    }

    public void setModuleSubTitleColor(int background_color_resid,int text_color_resid) {
        mSubTitleLL.setBackgroundColor(background_color_resid);
        // One text color is shared by all three subtitle cells.
        mSubTitle1.setTextColor(text_color_resid);
        mSubTitle2.setTextColor(text_color_resid);
        mSubTitle3.setTextColor(text_color_resid);
    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    @Override
    public String getModuleName() {
        return this.mName;
    }

    @Override
    public int getModuleType() {
        return this.mType;
    }

    @Override
    public String[] getModuleSubTitleContent() {
        return this.mSubTitleArray;
    }

    @Override
    public View getModuleTitleBar() {
        // Returns the title bar inside the expandable handle, whose visibility setModuleTitleShow
        // controls.
        return mTitleRL;
    }

    @Override
    public View getModuleView() {
        return this.mRootView;
    }

    @Override
    public Object getModuleTag() {
        return this.mDescripty;
    }

    private void onViewClick(View v){
        // The 'more' icon's click comes here and carries the current module name; nothing happens
        // without a listener.
        if (null != this.viewClickListener){
            this.viewClickListener.onViewClick(this,v,mName);
        }
    }

    private void onItemClick(Object data){
        if (null != this.itemClickListener){
            this.itemClickListener.onItemClick(this,data);
        }
    }

    public void setModuleListViewBackground(int background_color_resid){
        // Colors only the list view, not the subtitle row or the no-data text.
        this.mListView.setBackgroundColor(background_color_resid);
    }
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }



}
