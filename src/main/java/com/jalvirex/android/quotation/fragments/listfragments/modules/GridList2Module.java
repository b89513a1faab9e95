/*
 * Builds a collapsible grid module from an HQListExpandableLayout. Its handle view holds the title
 * bar, the more icon and the expand arrow, its content view holds a GridView fed by
 * GridList2Adapter, and a no-data text sits in the root layout. The constructor inflates the
 * layout and finds the views, attaches the adapter, applies the name and title flag, then wires
 * the more icon, the expand control and grid item clicks. Rows that are set or appended refresh
 * the adapter and size the grid to twice a cached item height. The subtitle values are only
 * stored, and the constructor never uses its isShowSubtitle argument.
 */
package com.jalvirex.android.quotation.fragments.listfragments.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.adapters.GridList2Adapter;
import com.jalvirex.android.quotation.views.HQListExpandableLayout;

import java.util.ArrayList;

public class GridList2Module implements IModule {
    //默认名称
    private String                        mName             = "";
    private final int                     mType             = 5001;
    private Context                       mContext;
    private View                          mRootView         = null;
    private Object                        mDescripty        = null;
    //模板的数据源
    private ArrayList                     mDataLsit         = new ArrayList();
    private GridList2Adapter mAdapter          = null;
    //模板中部分布局
    private RelativeLayout                mTitleRL          = null;
    private TextView                      mTitleTextView    = null;
    private ImageView                     mGroupMoreView    = null;
    private TextView                      mDataNoneTextView = null;
    private GridView                      mGridView         = null;
    private HQListExpandableLayout        mExpandableListLayout;
    //布局是否显示
    private boolean mIsShowTitle, mIsShowData = false;
    private String[] mSubTitleArray = null;

    private IModule.OnViewClickListener viewClickListener;
    private IModule.OnItemClickListener itemClickListener = null;
    private LinearLayout                  mExpand;
    private ImageView                     mExpandimg;
    /**
     * Average item height cached by setListViewHeightBasedOnChildren. A value of 0 means it has
     * not been computed yet; once it is nonzero it is never recomputed for this instance.
     */
    private int viewHight =0;

    protected GridList2Module(Context context, String moduleName, boolean isShowTitle, boolean isShowSubtitle) {
        mContext = context;
        mName = moduleName;
        mIsShowTitle = isShowTitle;
        findViews();
        initViews();
        setListeners();
    }

    private void findViews() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.module_grid_list_2_layout, null);
        mExpandableListLayout = (HQListExpandableLayout) mRootView.findViewById(R.id.module_grid_list_2_expandLayout);
        // The title, arrow, expand and more views are looked up inside the expandable layout's
        // handle view rather than in the root.
        mExpandimg = (ImageView)mExpandableListLayout.getHandleView()
                .findViewById(R.id.module_expand_list_title_expandimg);
        mExpand = (LinearLayout)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_expand);
        mTitleRL = (RelativeLayout)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_layout);
        mTitleTextView = (TextView)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_title);
        mGroupMoreView = (ImageView)mExpandableListLayout.getHandleView().findViewById(R.id.module_expand_list_title_more);

        mDataNoneTextView = (TextView) mRootView.findViewById(R.id.module_grid_list_2_datanone);
        // The grid lives inside the content view, while the no-data text above sits directly in
        // the root, outside the expandable part.
        mGridView = (GridView)mExpandableListLayout.getContentView().findViewById(R.id.module_grid_list_2_gridview);
    }

    private void initViews() {
        mAdapter = new GridList2Adapter(mContext, mDataLsit);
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
        mExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean returned by expandble() picks the arrow icon: true shows arrow_down
                // and false shows arrow_right.
                if (mExpandableListLayout.expandble()) {
                    mExpandimg.setImageResource(R.drawable.arrow_down);
                } else {
                    mExpandimg.setImageResource(R.drawable.arrow_right);
                }
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridList2Module.this.onItemClick(mAdapter.getItem(position));
            }
        });
    }

    /**
     * Does nothing, because no subtitle views are looked up in this module.
     */
    @Deprecated
    public void setModuleSubtitleShow(boolean isShow) {
    }

    public void setModuleSubTitleContent(String... subTitleContent) {
        mSubTitleArray = subTitleContent;
    }

    /**
     * Does nothing, although the more icon's clicks are wired to the view-click listener.
     */
    public void setMoreListButtonShow(boolean isShow) {
    }

    public void setModuleName(String moduleName) {
        mName = moduleName;
        mTitleTextView.setText(mName);
    }

    /**
     * Passing null throws NullPointerException at size(). An empty list only shows the no-data
     * text and keeps the previous rows in the adapter. A non-empty list replaces every row and
     * then resizes the grid.
     */
    public void setModuleDataList(ArrayList datalist) {
        if (datalist.size() <= 0) {
            setModuleDataShow(false);
        } else {
            setModuleDataShow(true);
            mDataLsit.clear();
            mDataLsit.addAll(datalist);
            mAdapter.notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    /**
     * Appends without changing visibility, then reapplies the cached height.
     */
    public void appendModuleDataList(ArrayList lists) {
        mDataLsit.addAll(lists);
        mAdapter.notifyDataSetChanged();
        setListViewHeightBasedOnChildren();
    }

    public void setModuleTitleShow(boolean isShow) {
        mIsShowTitle = isShow;
        if (isShow) {
            mTitleRL.setVisibility(View.VISIBLE);
        } else {
            mTitleRL.setVisibility(View.GONE);
        }
    }

    public void setModuleDataShow(boolean isShow) {
        mIsShowData = isShow;
        if (isShow) {
            mDataNoneTextView.setVisibility(View.GONE);
            mGridView.setVisibility(View.VISIBLE);
        } else {
            mDataNoneTextView.setVisibility(View.VISIBLE);
            mGridView.setVisibility(View.GONE);
        }
    }

    /**
     * 动态测量GridView的高度
     */
    private void setListViewHeightBasedOnChildren() {
        if (mAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each item gets a fresh view measured with a zero spec, which is MeasureSpec
            // UNSPECIFIED, so it reports its preferred height.
            View listItem = mAdapter.getView(i, null, mGridView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        int counts = mAdapter.getCount() != 0 ? mAdapter.getCount() : 3;
        // The average is stored only while the cache is 0, so the first nonzero result fixes the
        // size for later calls. Four items of 80 px give 320 / 4 = 80, and the grid is set to 160
        // even if later items are taller. An average of 0 is recomputed on the next call, and the
        // count falls back to 3 when there are no items, which avoids division by zero.
        if (viewHight==0){
            viewHight = totalHeight / counts;
        }
        params.height = viewHight*2;
        mGridView.setLayoutParams(params);
    }

    private void onItemClick(Object obj) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(GridList2Module.this, obj);
        }
    }
    /**
     * Passes the module name with the clicked view, so one listener can serve several modules. If
     * no listener is set, the click is ignored.
     */
    private void onViewClick(View view) {
        if (viewClickListener != null) {
            viewClickListener.onViewClick(GridList2Module.this, view, mName);
        }
    }
    public void setOnItemClickListener(IModule.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnViewClickListener(IModule.OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    public View getModuleView() {
        return mRootView;
    }

    public String getModuleName() {
        return mName;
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

    public String[] getModuleSubTitleContent() {
        return mSubTitleArray;
    }

    public void setModuleTag(Object descripty) {
        mDescripty = descripty;
    }

    public Object getModuleTag() {
        return mDescripty;
    }

}
