/*
 * Builds a collapsible grid module from one inflated layout: a title bar with a check-box arrow, a
 * "more" icon, an empty-state text and a GridView fed by a GridList3Adapter. The constructor must
 * run findViews, initViews and setListeners in that order, since each step uses views or the
 * adapter created by the one before. The host pushes items in through setModuleDataList or
 * appendModuleDataList; both refresh the adapter and then resize the grid into a single row. Taps
 * on the "more" icon and on grid items go out through the two listener fields, with the module
 * itself as the source.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList3Adapter;

import java.util.ArrayList;

/**
 * 行情列表，图片文字的九宫格模块3<br>
 * 有更多操作按钮<br>
 * 可伸缩<br>
 */
public class GridList3Module implements IModule {

    // Attributes
    private final int mType = 5001;

    private View mRootView = null;

    private String mName = "";

    /**
     * Opaque tag for the host; only setModuleTag writes it and only getModuleTag returns it.
     */
    private Object mDescripty = null;

    private String[] mSubTitleArray = null;

    /**
     * Backing list handed to the adapter at construction; it is never reassigned, only cleared and
     * refilled or appended to.
     */
    private ArrayList mDataLsit = new ArrayList();

    private GridList3Adapter mAdapter = null;

    private Context mContext = null;

    private boolean mIsShowTitle = false;

    private boolean mIsShowData = false;

    // Logic Components
    private OnViewClickListener viewClickListener = null;

    private OnItemClickListener itemClickListener = null;

    // UI Components

    private RelativeLayout mTitleRL = null;
    /**
     * Checked means collapsed: the check-change listener in findViews hides the grid while this
     * box is checked.
     */
    private CheckBox mTitleArrow = null;
    private TextView mTitleTextView = null;
    private ImageView mGroupMoreView = null;
    private TextView mDataNoneTextView = null;
    private GridView mGridView = null;

    // Constructor

    protected GridList3Module(Context context, String moduleName,
            boolean isShowTitle, boolean isShowData) {
        // Context and name are stored before findViews and initViews run, because inflation reads
        // mContext and initViews writes mName into the title view.
        mContext = context;
        mName = moduleName;
        mIsShowTitle = isShowTitle;

        findViews();
        initViews();
        setListeners();
    }

    // Methods

    private void findViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null parent, so the root's own layout_ attributes take effect only once
        // the host adds getModuleView() to a container.
        mRootView = layoutInflater.inflate(
                R.layout.module_grid_list_3_layout, null);
        mTitleRL = (RelativeLayout) mRootView
                .findViewById(R.id.module_grid_list_2_title_layout);
        mTitleArrow = (CheckBox) mRootView
                .findViewById((R.id.module_grid_list_2_arrow));
        mTitleTextView = (TextView) mRootView
                .findViewById(R.id.module_grid_list_2_title);
        mGroupMoreView = (ImageView) mRootView
                .findViewById(R.id.module_grid_list_2_more);
        mDataNoneTextView = (TextView) mRootView
                .findViewById(R.id.module_grid_list_2_datanone);
        mGridView = (GridView) mRootView
                .findViewById(R.id.module_grid_list_2_gridview);

        //整个标题条
        mTitleRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the title bar flips the arrow, which fires the check-change
                // listener below; bar and arrow share one collapse toggle.
                if(mTitleArrow!=null){
                    mTitleArrow.setChecked(!mTitleArrow.isChecked());
                }
            }
        });
        //向下的箭头
        mTitleArrow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                // GONE rather than INVISIBLE, so a collapsed grid takes no space; the empty-state
                // text is not touched here.
                if(isChecked){
                    mGridView.setVisibility(View.GONE);
                }else{
                    mGridView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initViews() {
        // The adapter is attached before the title is set so that any later data call finds it
        // ready.
        mAdapter = new GridList3Adapter(mContext, mDataLsit);
        mGridView.setAdapter(mAdapter);
        setModuleName(mName);
        setModuleTitleShow(mIsShowTitle);
    }

    private void setListeners() {

        mGroupMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClick(v);
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The tapped position is turned into a data item through the adapter, and the
                // module forwards that item to its own dispatcher.
                GridList3Module.this.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    @Override
    public String getModuleName() {
        return mName;
    }

    @Override
    public void setModuleName(String moduleName) {
        mName = moduleName;
        mTitleTextView.setText(mName);
    }

    @Override
    public void setModuleTitleShow(boolean isShow) {
        mIsShowTitle = isShow;
        if (isShow) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }

    @Override
    @Deprecated
    public void setModuleSubtitleShow(boolean isShow) {
    }

    @Override
    public BaseAdapter getModuleAdapter() {
        return mAdapter;
    }

    @Override
    public void setModuleDataList(ArrayList datalist) {
        // datalist must not be null, since size() is called on it; an empty list only switches to
        // the empty-state view and leaves the held items and the adapter as they were.
        if (datalist.size() <= 0) {
            setModuleDataShow(false);
        }else{
            // While collapsed, visibility is left alone so that a data refresh does not reopen the
            // grid; the contents are still replaced below.
            if(mTitleArrow.isChecked()){
            }else{
                setModuleDataShow(true);
            }
            // Clearing and refilling keeps the same list object, so the reference given to the
            // adapter stays valid.
            mDataLsit.clear();
            mDataLsit.addAll(datalist);
            mAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    @Override
    public void appendModuleDataList(ArrayList datalist) {
        // Appending changes no visibility: if the empty-state view is showing, the new items stay
        // hidden until setModuleDataShow(true) is called.
        mDataLsit.addAll(datalist);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren();
    }

    @Override
    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        // Grid and empty-state text are always set to opposite visibilities.
        mDataNoneTextView.setVisibility(isShow ? View.GONE : View.VISIBLE);
        mGridView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setMoreListButtonShow(boolean isShow) {
    }

    @Override
    public int getModuleType() {
        return mType;
    }

    @Override
    public String[] getModuleSubTitleContent() {
        return mSubTitleArray;
    }

    @Override
    public void setModuleSubTitleContent(String... content) {
        mSubTitleArray = content;
    }

    @Override
    public View getModuleTitleBar() {
        return mTitleRL;
    }

    @Override
    public Object getModuleTag() {
        return mDescripty;
    }

    @Override
    public void setModuleTag(Object obj) {
        mDescripty = obj;
    }

    @Override
    public View getModuleView() {
        return mRootView;
    }

    /**
     * Lays all items in one row: the column count becomes the item count and the grid height
     * becomes the mean of the items' measured heights.
     */
    private void setListViewHeightBasedOnChildren() {
        // With zero items it returns early, which also keeps the division by getCount() below from
        // dividing by zero.
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, mGridView);
            // A spec of 0 is UNSPECIFIED mode with size 0 in both directions, so each item reports
            // its natural size.
            listItem.measure(0, 0);
            // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();
            // 计算所有子项View的宽高
        }

        ViewGroup.LayoutParams layoutParams = mGridView.getLayoutParams();
        // Example: three items of 100, 120 and 140 px give a total of 360, so the height is 120
        // and setNumColumns below sets 3.
        layoutParams.height = totalHeight / mAdapter.getCount();
        mGridView.setLayoutParams(layoutParams);
        mGridView.setNumColumns(mAdapter.getCount());
        mTitleRL.requestFocus();
    }

    /**
     * With no item listener set, the tap is dropped.
     */
    private void onItemClick(Object obj) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, obj);
        }
    }

    private void onViewClick(View view) {
        if (viewClickListener != null) {
            // The listener receives this module, the tapped view and the current module name.
            viewClickListener.onViewClick(this, view, mName);
        }
    }

    @Override
    public void setOnViewClickListener(OnViewClickListener listener) {
        viewClickListener = listener;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
