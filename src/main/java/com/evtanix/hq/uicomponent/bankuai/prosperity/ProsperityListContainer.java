/*
 * Hosts a scrollable table of sector rows and connects an adapter to a presenter that fetches
 * sorted pages of data. initView must run first, because it passes the scroll mode and frame id to
 * the presenter and creates the adapter that the sort, click and refresh paths depend on. During
 * vertical scrolling an optional position counter is shown and updated; when scrolling stops, the
 * presenter decides whether to fetch a new window of rows. Horizontal scrolling shows or hides a
 * more view. Tab switches and header sort clicks jump back to the top, re-request data and send
 * tracking events.
 */
package com.evtanix.hq.uicomponent.bankuai.prosperity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanix.android.collect.HqCollectUtils;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.hq.uicomponent.bankuai.SectorDataModel;
import com.evtanix.hq.uicomponent.view.CommonDivider;
import com.evtanix.lib.hxui.font.ignore.HXUIIgnoreFontSettingContextWrapper;
import com.evtanix.plat.android.R;
import com.zenvivo.android.b2c.libandroid.HXTableView;
import com.zenvivo.android.b2c.libandroid.listener.OnTableScrollWithRangeListener;
import com.zenvivo.android.b2c.libandroid.view.content.HXTableContentRecyclerView;

import java.util.List;

public class ProsperityListContainer extends HXTableView implements IProsperityListContract.IProsperityListView {

    private TextView mListCounter;
    /**
     * The presenter is built with this view in a field initializer, so it holds the view reference
     * from construction onward.
     */
    private IProsperityListContract.IProsperityListPresenter mPresenter = new ProsperityListPresenter(this);
    private CommonDivider mCommonDivider;
    private ProsperityItemAdapter mAdapter;

    /**
     * Set to true the first time a scroll ends with the list unable to scroll further down, and
     * never reset afterwards.
     */
    private boolean mHasSendBottomCBAS = false;//是否发送过底部的CBAS统计点
    /**
     * Starts at -1 so the first tab selection always counts as a change.
     */
    private int lastTabIndex = -1;

    public ProsperityListContainer(Context context) {
        this(context, null);
    }

    public ProsperityListContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProsperityListContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initTableView();
    }

    /**
     * Convenience overload that defaults the sort header to JQD and the sort type to 0.
     */
    public void initView(boolean isElder, boolean isHorizontalScroll, int frameId) {
        initView(isElder, isHorizontalScroll, Header.JQD.getHeaderId(), 0, frameId);
    }

    private void initTableView() {
        setShowCompleteTitleWhenScroll(true);
        setOnVerticalScrollListener(new OnTableScrollWithRangeListener() {
            @Override
            public void onScrollStart() {
                // The counter is optional; it stays null until setListCounter is called.
                if (null != mListCounter) {
                    mListCounter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScrolled(int dScrollValue, int scrollValue) {
                // The counter shows the last visible data row over the total count, and only when
                // the recycler uses a LinearLayoutManager and an adapter exists.
                RecyclerView.LayoutManager layoutManager = getRecycler().getLayoutManager();
                if (mListCounter != null && layoutManager instanceof LinearLayoutManager) {
                    if (null == mAdapter) {
                        return;
                    }
                    int lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int headerCount = mAdapter.getHeaderCount();
                    // Only the header count is subtracted from the position; the data count holds
                    // no header or footer rows. Example: 1 header, last visible position 10 and
                    // data count 50 give 10-1+1 = 10, shown as "10/50".
                    mListCounter.setText((lastPosition - headerCount + 1) + "/" + mAdapter.getDataCount());
                }
            }

            @Override
            public void onScrollEnd(boolean isDataRangeChanged, List<Integer> visibleRanges) {
                // canScrollVertically(1) is false once the list is at its bottom edge.
                if (!getRecyclerView().canScrollVertically(1) && !mHasSendBottomCBAS) {
                    mHasSendBottomCBAS = true;
                }
                if (null != mListCounter) {
                    mListCounter.setVisibility(View.GONE);
                }
                // Once scrolling settles, the presenter compares the new visible range with its
                // current row window and may request a different window.
                mPresenter.doAfterScrollEnd();
            }
        });
        setOnHorizontalScrollListener(new OnTableScrollWithRangeListener() {
            @Override
            public void onScrolled(int dScrollValue, int scrollValue) {
                // Any rightward horizontal offset hides the more view, and returning to offset 0
                // shows it again.
                if (getCurrentHorizontalScrollX() > 0) {
                    hideMoreView();
                } else {
                    showMoreView();
                }
            }

            @Override
            public void onScrollStart() {
            }

            @Override
            public void onScrollEnd(boolean isDataRangeChanged, List<Integer> visibleRanges) {
            }
        });
    }

    /**
     * Picks one tracking event by tab (0 to 2) and header (ZHANGFU, JQD or JQD_PER); any other tab
     * or header sends nothing.
     */
    public void handleHeaderSortClickUmsEvent(Header header, int sortOrder) {
        if (mPresenter.getTabPosition() == 0) {
            if (header.getHeaderId() == Header.ZHANGFU.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_4", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_5", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD_PER.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_6", "sort_status", sortOrder);
            }
        } else if (mPresenter.getTabPosition() == 1) {
            if (header.getHeaderId() == Header.ZHANGFU.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_9", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_10", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD_PER.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_11", "sort_status", sortOrder);
            }
        } else if (mPresenter.getTabPosition() == 2) {
            if (header.getHeaderId() == Header.ZHANGFU.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_14", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_15", "sort_status", sortOrder);
            } else if (header.getHeaderId() == Header.JQD_PER.getHeaderId()) {
                HqCollectUtils.INSTANCE.trackIntParam("hq_3_2_4_16", "sort_status", sortOrder);
            }
        }
    }

    /**
     * Tracking runs first so open and close events use the previous lastTabIndex, then the list
     * jumps to the top and the row window restarts at 0 before onTabClick stores the tab and sends
     * the request.
     */
    public void onTabSelect(int tab) {
        handleTabClickUmsOpenEvent(tab);
        getRecyclerView().scrollToPosition(0);
        mPresenter.initStartRow();
        mPresenter.onTabClick(tab);
    }

    public void onChangeSortOrder() {
        if (null != mAdapter) {
            mAdapter.onTabClick();
        }
    }

    @Override
    public HXTableContentRecyclerView getRecycler() {
        return getRecyclerView();
    }

    @Override
    public int getSortId() {
        // Before initView creates the adapter, the sort falls back to JQD with order 0, which is
        // also what the presenter's request text uses.
        return mAdapter == null ? Header.JQD.getHeaderId() : mAdapter.getSortId();
    }

    @Override
    public int getSortOrder() {
        return mAdapter == null ? 0 : mAdapter.getSortOrder();
    }

    public void onBackground() {
        mPresenter.onBackground();
    }

    public void onForeground() {
        mPresenter.onForeground();
    }

    @Override
    public void refreshList(SectorDataModel model) {
        // Results with no rows are ignored, so whatever the list already shows stays on screen.
        if (mAdapter == null || model.totalSize <= 0) {
            return;
        }
        showContentView();
        mAdapter.setHqDataModel(model);
        notifyDataChanged();
    }

    public void initView(boolean isElder, boolean isHorizontalScroll, int headerId, int sortType, int frameId) {
        // These must be set before onForeground, because the presenter builds its network clients
        // from frameId.
        mPresenter.initHorizontalScroll(isHorizontalScroll);
        mPresenter.initFrameId(frameId);
        // In elder mode only the adapter's context ignores system font settings; the view's own
        // context is left as it is.
        Context context = isElder ? new HXUIIgnoreFontSettingContextWrapper(getContext()) : getContext();
        mAdapter = new ProsperityItemAdapter(context, isElder, isHorizontalScroll, headerId, sortType);
        mAdapter.setSortListener((header, i) -> {
            // A new sort order invalidates the current window, so the list returns to row 0 and
            // fetches from there.
            getRecyclerView().scrollToPosition(0);
            mPresenter.initStartRow();
            mPresenter.sendRequest();
            handleHeaderSortClickUmsEvent(header, i);
        });
        // The item click passes the current tab along so the adapter can handle the row for that
        // tab.
        setItemOnClickListener(index -> mAdapter.onItemClick(index, mPresenter.getTabPosition()));
        setAdapter(mAdapter);
        // The empty layout depends on elder mode, and its height is taken from the dimension
        // resource.
        showEmptyView(isElder ? R.layout.hx_hangqing_bankuai_item_empty_data_elder : R.layout.hx_hangqing_bankuai_item_empty_data, getResources().getDimensionPixelSize(R.dimen.hxui_dp_160));
    }

    public void setListCounter(TextView counter) {
        mListCounter = counter;
    }

    public void refreshDivider() {
        // Colours are read again from ThemeManager on each call, so calling this after a theme
        // change updates both the title line and the row dividers.
        setTitleLineViewColor(ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
        if (mCommonDivider != null) {
            // The previous decoration is removed first; otherwise each call would stack another
            // divider on the RecyclerView.
            getRecyclerView().removeItemDecoration(mCommonDivider);
        }
        mCommonDivider = new CommonDivider(LinearLayoutManager.VERTICAL, ThemeManager.getColor(getContext(), R.color.hxui_common_color_divider));
        // setIsNeedLast(false) is passed so the final row is drawn without a trailing divider.
        mCommonDivider.setIsNeedLast(false);
        getRecyclerView().addItemDecoration(mCommonDivider);
    }

    private void handleTabClickUmsOpenEvent(int tab) {
        // page_open is sent only when the tab differs from lastTabIndex.
        // handleTabClickUmsCloseEvent runs only when the tab changes, and sends nothing for -1.
        if (tab == 0 && lastTabIndex != 0) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_aibankuaijingqidu_quanbu", "行情-板块-AI板块景气度-全部板块tab页");
        } else if (tab == 1 && lastTabIndex != 1) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_aibankuaijingqidu_hangye", "行情-板块-AI板块景气度-行业板块tab页");
        } else if (tab == 2 && lastTabIndex != 2) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_open", "hangqing_bankuai_aibankuaijingqidu_gainian", "行情-板块-AI板块景气度-概念板块tab页");
        }
        if (tab != lastTabIndex) {
            handleTabClickUmsCloseEvent(lastTabIndex);
        }
        // Updated after the close event so the next call compares against the tab that is now
        // open.
        lastTabIndex = tab;
    }

    /**
     * Sends page_close for tabs 0 to 2 only, so the -1 start value and unknown tabs produce no
     * event.
     */
    private void handleTabClickUmsCloseEvent(int tab) {
        if (tab == 0) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_aibankuaijingqidu_quanbu", "行情-板块-AI板块景气度-全部板块tab页");
        } else if (tab == 1) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_aibankuaijingqidu_hangye", "行情-板块-AI板块景气度-行业板块tab页");
        } else if (tab == 2) {
            HqCollectUtils.INSTANCE.trackPageWithName("page_close", "hangqing_bankuai_aibankuaijingqidu_gainian", "行情-板块-AI板块景气度-概念板块tab页");
        }
    }
}
