/*
 * Shows a sortable, paged list of quotation rows. Its columns come from a data factory and its
 * rows from a list service, both created by reflection from the fragment arguments. onCreateView
 * builds the header row, then sends a first-page request of 100 rows and a request of up to 8000
 * rows. The large request sets the page count and, when it returns more than 100 rows, replaces
 * the list outright. Later loads (scrolling to a new page, timer refreshes, header taps) fetch the
 * current page and its neighbours into cacheList, counted down by a fresh latch, then sort the
 * cache and write it into mList at the matching offset.
 */
package com.obdatro.imaster.quotation.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.adapter.MultiTypeAdapter;
import com.obdatro.basics.uikit.common.ViewHolderBinderHelper;
import com.obdatro.basics.uikit.widget.SimpleSwipeRefreshLayout;
import com.obdatro.imaster.quotation.holders.MultiTypeSimpleHolder;
import com.obdatro.imaster.quotation.utils.CalculateUtils;
import com.obdatro.imaster.quotation.utils.IDataFactory;
import com.obdatro.imaster.quotation.utils.PlateDataFactory;
import com.obdatro.imaster.quotation.utils.QuotationAlarmManager;
import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.IRefresh;
import com.jalvirex.aqf.bean.MultiTypeBean;
import com.jalvirex.aqf.bean.MultiTypeListBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.services.BasicListService;
import com.jalvirex.aqf.services.BasicQuntationService;
import com.jalvirex.aqf.services.TimerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class MultiTypeSimpleListFragment extends Fragment implements IRefresh, QuotationAlarmManager.IStartTimer {

    private final String simpleType = "MultiTypeSimpleListFragment";
    private Class<BasicQuntationService> mClz = null;
    private List<MultiTypeListBean> mList = new ArrayList<>();
    private BasicListService mService;
    private View rootView;
    /**
     * 1-based page the viewport is on; scroll handling updates it and loads from the top reset it
     * to 1.
     */
    private int mCurrentPage = 1;
    private int mSortBy ;
    /**
     * Index into each row's data list of the sorted column; also the header index to unhighlight
     * when another column is tapped.
     */
    private int mSortByPosition;
    /**
     * 1 sorts ascending and anything else descending; 0 shows the down arrow.
     */
    private int mOrder ;
    private SimpleSwipeRefreshLayout refreshLayout;
    private View emptyView;
    /**
     * True while the list is dragging or settling; it blocks timer refreshes.
     */
    private boolean isScroll = false;
    private String key;
    private LinearLayout titleLayout;
    private int mType;
    private List<MultiTypeBean> mSubtitle;
    private final int PAGE_SIZE = 50;
    /**
     * Total page count from the large request; it stays 0 until that request returns, so isEndPage
     * is false before then.
     */
    private int endPage;
    /**
     * Positive values override getPageSize; -1 leaves the 50/100 rule in place.
     */
    private int mPageSize = -1;
    private static final int MAX_PAGE_SIZE = 8000;
    /**
     * Column ids of the header, in header order; sent with every request and handed to each new
     * view holder.
     */
    private int[] ids = new int[0];
    private IDataFactory mDataFactory;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Time of the last successful response, shown by the refresh layout and persisted per type in
     * onStop.
     */
    private long lastTime;
    /**
     * Last vertical scroll delta; its sign picks which edge of the viewport decides the page.
     */
    private int mDistanceY;
    private MultiTypeAdapter adapter;
    /*下拉刷新时或者自动刷新时，加载最多接口请求*/
    private volatile AtomicInteger latch ;
    private boolean isGetAll = false;

    /**
     * Rows gathered from the requests of the current load, deduplicated, then sorted and shown
     * once all requests have answered.
     */
    private ArrayList<MultiTypeListBean> cacheList = new ArrayList<>();

    /**
     * Inclusive adapter range whose rows bind real values; the rest show "--". The range 0..99
     * matches the first 100-row load.
     */
    private int startPos = 0;
    private int endPos = 99;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_multi_type_simple_list_layout,container,false);
        // Order matters: setData fills ids before the first request sends them, and initLoadData
        // creates the latch before loadAllData's request captures it.
        initData();
        initView();
        setData();
        initLoadData();
        loadAllData();
        return rootView;
    }

    /**
     * True while the next page-1 request should be the 100-row initial load. isInitLoad clears it
     * on every call, so the first getPageSize call after it is set ends it.
     */
    private boolean firstTime = true;
    private void initLoadData() {

        // Drops rows of any earlier load so only this load's responses reach the adapter.
        cacheList.clear();
        mCurrentPage = 1;

        //设置起始位置
        calRangePos();

        //获取第一页的数据
        latch = new AtomicInteger(1);
        // The latch of 1 counts this single request; isGetData stays true until it completes,
        // holding off onRefresh.
        isGetData = true;
        getData(mCurrentPage);
    }

    private void getData(int curPage){

        // getPageSize also clears firstTime, so only the first call after it is set gets 100 rows.
        getData(curPage,getPageSize(curPage));
    }

    private void getData(int curPage,int pageSize){
        BasicServiceParameter mParameter = getParameter(curPage,pageSize);
        // Snapshot of the latch at request time. A later load replaces the field, and the identity
        // check below then ignores this response.
        final AtomicInteger requestLatch = latch;
        if(mService!=null){
            mService.getDataList(mParameter, new ICallBack() {
                @Override
                public void successCallBack(Object o) {
                    ArrayList<MultiTypeListBean> data = (ArrayList<MultiTypeListBean>) o;
                    boolean isFinishAll = false;
                    lastTime = System.currentTimeMillis();
                    // Each success advances the shown refresh time, including responses later
                    // dropped as stale.
                    refreshLayout.setLastRefreshTime(lastTime);
                    // The loadAllData response (up to MAX_PAGE_SIZE rows) sets the page count.
                    // Longer than 2*PAGE_SIZE, it replaces the whole list and bypasses the latch;
                    // shorter, it holds the first page's rows and is cached and sorted like them.
                    //设置总的页数
                    if(pageSize == MAX_PAGE_SIZE) endPage = (data.size()-1)/PAGE_SIZE + 1;
                    // With the page count set above, 230 rows give 229/50+1 = 5 pages and an empty
                    // response gives 1. Only a response above 100 rows takes this branch; with
                    // mPageSize left at -1, paged requests ask for 50 or 100 rows.
                    if(data.size()>2*PAGE_SIZE){//无需缓存，直接请求全局

                        mList.clear();
                        mList.addAll(data);
                        adapter.notifyDataSetChanged();

                        // Returning here leaves the latch, isGetData and the refresh spinner
                        // untouched.
                        return;

                    }else{//再次缓存

                        // Responses of an earlier load, e.g. before a sort change, are dropped.
                        if (latch != null && latch == requestLatch){
                            addDataToCache(data);

                            // The load is complete when the last counted response arrives; with
                            // three requests, the third success triggers the update whatever the
                            // arrival order.
                            if(latch.decrementAndGet() == 0){
                                isFinishAll = true;
                            }

                            //所有请求完成，更新数据
                            if(isFinishAll){
                                sortByPositionList();
                                upServiceData(new ArrayList<>(cacheList));
                            }
                        }
                    }

                    //刷新状态变更
                    refreshLayout.setRefreshing(false);
                    // isGetData is cleared only once the whole load finishes, while a failure
                    // clears it at once.
                    if(isFinishAll) isGetData = false;
                }

                private boolean noMoreData(ArrayList<MultiTypeListBean> data) {
                    return data.size() < PAGE_SIZE;
                }

                private void addDataToCache(ArrayList<MultiTypeListBean> data) {
                    for(MultiTypeListBean bean:data){
                        // Duplicates are detected by the bean's equals, so a row returned by two
                        // overlapping requests is kept once, in first-arrival order.
                        if(!cacheList.contains(bean)){
                            cacheList.add(bean);
                        }
                    }
                }

                @Override
                public void failCallBack(String s, String s1) {
                    // Any failed request ends the guard, even while sibling requests are still
                    // pending.
                    refreshLayout.setRefreshing(false);
                    isGetData = false;
                }
            });
        }
    }

    private boolean isGetData = false;

    private BasicServiceParameter getParameter(int curPage,int pageSize) {

        BasicServiceParameter mParameter = new BasicServiceParameter();
        mParameter.setSortBy(mSortBy);
        mParameter.setOrder(mOrder);
        mParameter.setServiceType(mType);//行情类型
        mParameter.setIds(ids);
        mParameter.setCurPage(curPage);
        mParameter.setRowOfPage(pageSize);

        // Positions are 1-based and inclusive: page 3 with 50 rows gives 101..150, and page 1 with
        // 8000 rows gives 1..8000.
        int startPosition = (curPage-1)*pageSize + 1;
        mParameter.setStartPosition(startPosition);

        int endPosition = curPage*pageSize;
        mParameter.setEndPosition(endPosition);
        return mParameter;
    }

    private void loadAllData(){
        getData(1,MAX_PAGE_SIZE);
    }

    private int getPageSize(int page) {
        int pageSize = PAGE_SIZE;

        // The first page of an initial load gets 100 rows so one request fills the first screen;
        // every other request gets 50.
        if(isInitLoad(page)) pageSize = 2*PAGE_SIZE;

        if(mPageSize >0) pageSize = mPageSize;
        return pageSize;
    }

    private void upServiceData(ArrayList<MultiTypeListBean> data) {

        // An empty result leaves the empty view as it was.
        if(data.size()>0){
            emptyView.setVisibility(View.GONE);
        }
        setNewData(data,false);
    }

    private void setNewData(ArrayList<MultiTypeListBean> newList,boolean isScrollPage) {
        // A first fill appends everything and reports it as an insertion.
        if(ObjectUtils.isEmpty(mList) && mList != null){
            mList.addAll(newList);
            adapter.notifyItemRangeInserted(0,newList.size());
        }else{

            int curSize = newList.size();
            int curPos = 0;

            if(isEndPage()){
                //最后一页，则从最后一页开始修改数据
                int size = mList.size();
                // On the last page the new rows overwrite the tail: with 240 rows and 100 new
                // rows, writing starts at 140.
                curPos = size - curSize;
            }else{
                int pos = mCurrentPage - 2;
                if(pos < 0){
                    pos = 0;
                }
                // Elsewhere the write starts at the page before the current one. Page 4 gives
                // (4-2)*50 = 100, so pages 3, 4 and 5 fill rows 100..249; pages 1 and 2 start at
                // 0.
                curPos = pos * PAGE_SIZE;
            }

            // Rows past the end of mList are appended.
            for(int i = 0;i<curSize;i++){
                if(curPos+i < mList.size()){
                    mList.set(curPos+i,newList.get(i));
                }else{
                    mList.add(newList.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setData() {
        // Rebuilds the header from scratch: a fixed name column, then one tappable column per
        // subtitle entry.
        titleLayout.removeAllViews();
        //初始化名称列
        TextView tvTitle = new TextView(getContext());
        // Vertical padding of 8dp, converted to pixels.
        int scale = (int) (getResources().getDisplayMetrics().density * 8);
        tvTitle.setWidth(CalculateUtils.getMultiTitleWidth(titleLayout.getContext())*1);
        tvTitle.setText("名称");

        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setTextSize(12);

        tvTitle.setPadding(CalculateUtils.dp(tvTitle.getContext(), 12), scale, 0, scale);
        titleLayout.addView(tvTitle);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);

        if(mSubtitle == null||mSubtitle.size() == 0){
            return;
        }

        LinearLayout[] lls = new LinearLayout[mSubtitle.size()];
        // Replaces ids with the current column ids; holders created afterwards read the new array
        // through the adapter's creator lambda.
        ids = new int[mSubtitle.size()];
        for (int i = 0; i < mSubtitle.size(); i++) {
            lls[i] = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_multi_type_content_title_layout, null);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(CalculateUtils.getMultiContentAloneWidth(titleLayout.getContext(),mSubtitle.size()),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            lls[i].setLayoutParams(layoutParams);
            TextView ll = lls[i].findViewById(R.id.tvContentTitle);
            ImageView iv = lls[i].findViewById(R.id.ivContentSort);
            ll.setText(mSubtitle.get(i).getName());
            ll.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            ll.setPadding(0, scale, 0, scale);

            ll.setTextColor(ContextCompat.getColor(tvTitle.getContext(),R.color.color_999999));

            lls[i].setPadding(0,0,CalculateUtils.dp(tvTitle.getContext(),12),0);

            int id = mSubtitle.get(i).getId();
            ids[i] = id;
            // Copies of the loop index and id for the click lambda, which needs effectively final
            // values.
            int position = i;
            lls[i].setOnClickListener(v ->
                    upData(ll,iv,id,position,lls));

            // If no column matches mSortBy, mSortByPosition keeps its previous value.
            if(mSortBy == id){
                //默认排序汉字高亮显示
                mSortByPosition = i;
                upIvAndTv(iv,ll);
            }else{
                //设置其他不选中修改样式
                upIvAndTvNo(iv,ll);
            }
            titleLayout.addView(lls[i]);
        }
        refreshLayout.setLastRefreshTime(lastTime);
    }

    private void upIvAndTv(ImageView iv, TextView ll) {
        // Down arrow for order 0, up arrow otherwise, plus highlighted text.
        iv.setImageResource(mOrder == 0? R.drawable.market_sort_down_icon : R.drawable.market_sort_up_icon);
        ll.setTextColor(ContextCompat.getColor(iv.getContext(),R.color.btn_red));
    }

    private void upIvAndTvNo(ImageView iv, TextView ll) {
        iv.setImageResource(R.drawable.market_sort_un_icon);
        ll.setTextColor(ContextCompat.getColor(iv.getContext(),R.color.global_dislable_fontcolor));
    }

    private void upData(TextView ll, ImageView iv, int id, int position, LinearLayout[] lls) {

        // Tapping the sorted column flips the order. Tapping another column sorts it in order 0
        // and unhighlights the old header found through mSortByPosition.
        if(mSortBy == id){
            mCurrentPage = 1;
            mOrder = mOrder == 0?1:0;
        }else{
            mOrder = 0;
            mCurrentPage = 1;
            ImageView lastSortImage = lls[mSortByPosition].findViewById(R.id.ivContentSort);
            TextView lastTitle = lls[mSortByPosition].findViewById(R.id.tvContentTitle);
            upIvAndTvNo(lastSortImage,lastTitle);
            mSortByPosition = position;
            mSortBy = id;
        }
        upIvAndTv(iv,ll);

        // Resetting firstTime makes the reload fetch 100 rows and show the range 0..99.
        // showNothing blanks rows until the new sorted data arrives, and initLoadData's new latch
        // drops responses of the old sort.
        firstTime = true;
        showNothing();
        scrollToTop();
        initLoadData();
    }

    private void showNothing() {

        //使所有条目都显示占位内容
        startPos = Integer.MAX_VALUE;
        // An empty range, with start above end, makes every holder take the placeholder branch.
        endPos = Integer.MIN_VALUE;
        adapter.notifyDataSetChanged();
    }

    private void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    private void initData() {
        Bundle mBundle = getArguments();
        if(mBundle != null){
            // Missing keys leave the service, factory, sort and type at their defaults.
            mClz = (Class<BasicQuntationService>) mBundle.getSerializable("TYPE_CLAZZ_KEY");
            Class<IDataFactory> mDataClz = (Class<IDataFactory>) mBundle.getSerializable("TYPE_CLAZZ_KEY_DATA");

            mSortBy = mBundle.getInt("SORT_BY_KEY",0);
            mOrder = mBundle.getInt("SORT_ORDER_KEY",0);
            mType = mBundle.getInt("TYPE_KEY", 0);

            if(mDataClz != null){
                try {
                    // The factory needs an accessible no-argument constructor; on failure the
                    // error is printed and mDataFactory stays null.
                    mDataFactory = mDataClz.getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Without a factory there are no data columns.
            if(mDataFactory != null){
                mSubtitle = mDataFactory.getDataByType(mType);
            }
        }

        try {
            //通过反射创建服务实例
            if(mClz != null){
                // The service class needs a constructor taking a Context; on any failure mService
                // stays null and getData sends nothing.
                mService = (BasicListService) mClz.getDeclaredConstructor(Context.class).newInstance(getContext());
                mService.setIsCacheData(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //重置当前数据
        mCurrentPage = 1;
        // The shown refresh time is restored per quotation type, defaulting to now.
        lastTime = PreferencesUtils.getLong(getContext(), simpleType + mType, System.currentTimeMillis());
    }

    private void initView() {
        titleLayout = rootView.findViewById(R.id.title_layout);
        emptyView = rootView.findViewById(R.id.empty_ll);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // Pull-to-refresh is off; the layout still shows the refresh time and spinner.
        refreshLayout.setEnabled(false); //禁用自定义下拉刷新

        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter(ViewHolderBinderHelper.getViewHolderBinder()
                .addViewHolderCreateHelper(MultiTypeListBean.class, parent
                        -> new MyViewHolder(parent,ids,mDataFactory)),mList);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(v -> {

        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if(layoutManager == null){
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }

                // Tracked before the early return so canRefresh sees every state change.
                isScroll = newState != RecyclerView.SCROLL_STATE_IDLE;

                if(newState != RecyclerView.SCROLL_STATE_IDLE
                        || recyclerView.getLayoutManager() == null
                        || (LinearLayoutManager) recyclerView.getLayoutManager() == null){
                    return;
                }

                if(isFirstPage() && firstTime) {//首次进入，禁止本地刷新
                    return;
                }

                // hasPageChange also moves mCurrentPage and the shown range to the new page.
                if(hasPageChange()){
                    if(isFirstPage()){
                        initLoadData();
                    }else{
                        load3PagesData();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mDistanceY = dy;
            }
        });
    }

    //获取三个页面的数据
    private void load3PagesData() {

        cacheList.clear();

        // An empty list fetches nothing and leaves the latch as it was.
        if(ObjectUtils.isEmpty(mList)) return;

        //设置计数器的数量
        if(isEndPage()){//最后一页
            // The latch counts the requests sent below. On the last page that is the previous and
            // current pages; otherwise it also includes the next page. Both callers reach this
            // only off the first page, so the previous page always exists.
            latch = new AtomicInteger(2);
        }else{
            latch = new AtomicInteger(3);
        }
        isGetData = true;

        if(mCurrentPage>1) getData(mCurrentPage-1);//获取之前的页码数据
        getData(mCurrentPage);//获取当前页数据
        if(!isEndPage()) getData(mCurrentPage+1);//获取之后页数的数据
    }

    private int getCurPos() {

        int pos = 1;

        if(isScrollUp()){//上滑
            int firstItemPos = layoutManager.findFirstVisibleItemPosition();
            // Scrolling up uses the first visible row: row 120 gives 120/50+1 = 3.
            pos = firstItemPos/PAGE_SIZE + 1;

            pos = Math.max(1,pos);

        }else if(isScrollDown()){//下滑
            // Scrolling down uses the last visible row: row 137 gives page 3, and with no rows -1
            // gives page 1. With no scroll delta the page is 1.
            int lastItemPos = layoutManager.findLastVisibleItemPosition();
            pos = lastItemPos/PAGE_SIZE + 1;
        }

        return pos;
    }

    //判断是否改变页码
    private boolean hasPageChange() {

        int curPos = getCurPos();
        boolean hasPageChange = mCurrentPage != curPos;
        mCurrentPage = curPos;

        calRangePos();
        return hasPageChange;
    }

    private void calRangePos() {
        //设置起始位置和结束位置
        if(firstTime){
            // Before an initial load, the range is the first 100 rows.
            startPos = 0;
            endPos = 99;
            return;
        }
        // Otherwise the range spans the previous, current and next pages: page 4 with 50 rows
        // gives 100..249, and page 1 gives 0..99.
        int pageSize = getPageSize(mCurrentPage);
        startPos = (mCurrentPage-2)*pageSize;
        startPos = Math.max(0,startPos);

        endPos = (mCurrentPage+1)*pageSize-1;


    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the last refresh time under the same key initData reads.
        PreferencesUtils.putLong(getContext(), simpleType + mType,lastTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        key = getClass().getSimpleName() + mType;

        // If TimerService returns false, the alarm manager is asked to call onStartTimer later,
        // which retries addTask.
        if(!addTask()){
            QuotationAlarmManager.getInstance().registerTimer(key,this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both registrations are undone so no refresh arrives while paused.
        TimerService.getInstance().removeTask(key);
        QuotationAlarmManager.getInstance().unregisterTimer(key);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mService!=null) mService.onDestory();
        // Clearing the field makes any later getData send nothing.
        mService = null;
    }


    @Override
    public void onStartTimer() {
        addTask();
    }

    /*注册计时器定时任务*/
    private boolean addTask(){
        return TimerService.getInstance().addTask(getContext(),key,this);
    }

    @Override
    public void onRefresh() {
        // Skips the periodic refresh while scrolling, while a load is pending, or when the refresh
        // layout is missing or scrolled.
        if(!canRefresh()) return;
        refreshData();
    }

    private void refreshData(){
        if(ObjectUtils.isEmpty(mList)) return;

        if(isFirstPage()){
            initLoadData();
        }else{
            // Fewer than 100 rows fit in the initial load, so reloading from the top is enough.
            if(mList.size()<PAGE_SIZE*2){
                initLoadData();//当页数据总数小于2页时
            }else{
                load3PagesData();
            }
        }
    }

    private void upRefreshListData(List<MultiTypeListBean> mList, ArrayList<MultiTypeListBean> data) {
        // Copies fresh data into existing rows by index while codes match ignoring case. It stops
        // at the first mismatch, null row or end of either list, so rows [A,B,C] with data [A,X]
        // update only A.
        for(int i = 0;i<data.size();i++){
            MultiTypeListBean mlItem = data.get(i);
            if(i<mList.size()){
                MultiTypeListBean listItem = mList.get(i);
                if(listItem != null && mlItem != null && listItem.getCode().equalsIgnoreCase(mlItem.getCode())){
                    listItem.setData(mlItem.getData());
                }else{
                    break;
                }
            }else{
                break;
            }
        }
    }

    private boolean canRefresh(){
        if(isScroll || isGetData || refreshLayout == null || refreshLayout.getScrollY() !=0) return false;
        return true;
    }

    private void sortByPositionList(){
        Collections.sort(cacheList, (o1, o2) -> {

            int ret =0 ;
            try{

                String key1 ;
                String key2 ;
                // Only this factory with sort id 39 reads the last data element; every other case
                // reads the sorted column's index.
                if(mDataFactory instanceof PlateDataFactory && mSortBy == 39){//涨速暂定
                    key1 = String.valueOf(o1.getData().get(o1.getData().size()-1));
                    key2 = String.valueOf(o2.getData().get(o2.getData().size()-1));
                }else{
                    key1 = String.valueOf(o1.getData().get(mSortByPosition));
                    key2 = String.valueOf(o2.getData().get(mSortByPosition));
                }

                //mOrder为1时升序，否则降序
                double k1 = parseSortValue(mOrder == 1?key1:key2);
                // Swapping the operands turns the ascending compare into descending.
                // Double.compare puts NaN above every number, so unparsable values sort last in
                // ascending order and first in descending order.
                double k2 = parseSortValue(mOrder == 1?key2:key1);
                ret = Double.compare(k1, k2);

            }catch (Exception e){
                // Any error, such as a short data list, makes the pair compare equal; the stable
                // sort then keeps their cache order.
                e.printStackTrace();
            }
            return ret;
        });
    }

    private double parseSortValue(String value){
        try{
            return Double.parseDouble(value);
        }catch (NumberFormatException e){
            return Double.NaN;
        }
    }

    private boolean isEndPage() {
        return mCurrentPage == endPage;
    }

    //从第一页开始
    private boolean isFirstPage(){
        return mCurrentPage == 1;
    }

    private boolean isInitLoad(int page) {
        boolean initLoad = false;
        if(page == 1){
            if(firstTime) initLoad = true;
        }
        // Clears firstTime on every call, whatever the page, so only one request sees it set.
        firstTime = false;
        return initLoad;
    }

    private boolean isScrollDown(){
        return mDistanceY>0;
    }

    private boolean isScrollUp(){
        return mDistanceY<0;
    }

    //定义viewholder
    private class MyViewHolder extends MultiTypeSimpleHolder {
        public MyViewHolder(ViewGroup parent, int[] ids,IDataFactory factory) {
            super(parent, ids,factory);
        }

        @Override
        protected void bindViewHolder(int position, MultiTypeListBean data) {
            // Rows outside startPos..endPos show a gray "--" in every column, keeping stale values
            // off screen while their pages load.
            if(position >= startPos && position <= endPos){
                super.bindViewHolder(position, data);
            }else{
                TextView[] textViews = getTextViews();
                Context context = MultiTypeSimpleListFragment.this.getContext();
                // A detached fragment has no context, so the placeholder is not drawn.
                if(context == null) return;
                for(TextView tv:textViews){
                    tv.setText("--");
                    tv.setTextColor(ContextCompat.getColor(context,R.color.text_color_gray_3));
                }
            }
        }
    }
}
