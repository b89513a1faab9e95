/*
 * Screen for managing followed topics, laid out as three three-column grids: the user's followed
 * topics, hot topics, and one of four topic categories picked by tab. Data comes from
 * TopicViewModel LiveData. onResume asks for my and hot topics, and the observers copy each list
 * into an adapter while keeping the isFocus flags and the id list mFavList in step. Taps on grid
 * items go through addToFav, and every follow-toggle result is applied in the favBean observer:
 * the bean is added to or removed from the my-topic list, and its flag is copied into the hot and
 * category lists. mState switches the my-topic grid between opening a topic and removing it.
 */
package com.obdatro.imaster.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActTopicManagementBinding;
import com.obdatro.imaster.databinding.TopicItemViewBinding;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.ResourceUtil;
import com.jalvirex.aqf.bean.SearchTopicBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class TopicManagementActivity extends BaseFragmentActivity {
    public static void show(Context context) {
        Intent intent = new Intent(context, TopicManagementActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plate ids of followed topics. It is the membership set used to mark category items, to
     * decide when the my-topic section appears or hides (size 1 or 0), and to enforce the 30-topic
     * cap in the adapter.
     */
    private List<String> mFavList = new ArrayList<>();

    private TopicViewModel mViewModel;
    private RecyclerView mMyTopicRecyclerView;
    private RecyclerView mHotTopicRecyclerView;
    private RecyclerView mAllTopicRecyclerView;

    private MyTopicAdapter mMyTopicAdapter;
    private MyTopicAdapter mHotTopicAdapter;
    private MyTopicAdapter mAllTopicAdapter;

    private ActTopicManagementBinding binding;

    /**
     * These values are only compared for equality, so they just need to differ.
     */
    private static final int STATE_IDLE = 0x10;
    private static final int STATE_EDIT = 0x11;

    private int mState = STATE_IDLE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActTopicManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        binding.title.getTitleTv().setTextSize(18);
        binding.title.setTitleContent("主题管理");
        binding.title.getRightBtn().setTextSize(16);
        binding.title.setRightText("关闭");
        binding.title.setRightOnClickListener(v -> onBackPressed());
        binding.title.getBackBtn().setVisibility(View.GONE);
        mMyTopicRecyclerView = binding.recyclerViewMyTopic;
        mHotTopicRecyclerView = binding.recyclerViewHotTopic;
        mAllTopicRecyclerView = binding.recyclerViewAllTopic;
        // The field is not focusable, so a tap reaches the click listener and opens the search
        // screen instead of taking text input.
        binding.etSearchHome.setIsLeft(true);
        binding.etSearchHome.setFocusable(false);
        binding.etSearchHome.setOnClickListener(v -> goSearch());
        binding.tvEdit.setOnClickListener(view -> toggleState());
        // These lambdas read mViewModel, which is assigned further down. They run only on a later
        // tap, after initViews has finished. getValue is null until a category loads, and
        // changeTabData then shows an empty grid.
        binding.tvIndustry.setOnClickListener(view -> changeTabData(binding.tvIndustry, mViewModel.get1stAllTopics().getValue()));
        binding.tvRegion.setOnClickListener(view -> changeTabData(binding.tvRegion, mViewModel.get2ndAllTopics().getValue()));
        binding.tvConcept.setOnClickListener(view -> changeTabData(binding.tvConcept, mViewModel.get3rdAllTopics().getValue()));
        binding.tvQuotation.setOnClickListener(view -> changeTabData(binding.tvQuotation, mViewModel.get4thAllTopics().getValue()));
        mMyTopicRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mHotTopicRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAllTopicRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The provider is scoped to this activity, so the same view model and its LiveData values
        // survive a configuration change.
        mViewModel = new ViewModelProvider(this).get(TopicViewModel.class);
        mMyTopicAdapter = new MyTopicAdapter(this);
        mHotTopicAdapter = new MyTopicAdapter(this);
        mAllTopicAdapter = new MyTopicAdapter(this);
        // Only the my-topic adapter uses the idle/edit mode; the other two show add buttons and
        // grey out followed items.
        mMyTopicAdapter.setMyTopicArea(true);
        mHotTopicAdapter.setMyTopicArea(false);
        mAllTopicAdapter.setMyTopicArea(false);

        // Rebuilds mFavList from the fetched list and flags every followed bean as focused. It
        // also marks matching beans in the category list the all-topics grid currently holds, then
        // shows either the grid with its edit controls or the empty view. Example: fetched ids A
        // and B with a shown category list of A and C gives mFavList [A, B] and marks A in the
        // category list.
        mViewModel.getMyTopics().observe(this, myFavList -> {
            List<SearchTopicBean> allTopicList = mAllTopicAdapter.getList();
            boolean isAllTopicPrepared = ObjectUtils.isNotEmpty(allTopicList);
            // the list is refetched on every resume, so rebuild the ids instead of appending
            mFavList.clear();
            for (SearchTopicBean favTopicBean : myFavList) {
                favTopicBean.setIsFocus(1);
                mFavList.add(favTopicBean.getPlateId());
                // Only the category list already in the adapter is updated here; the other
                // categories are marked when their own observers run.
                if (isAllTopicPrepared) {
                    for (SearchTopicBean preparedTopicBean : allTopicList) {
                        if (preparedTopicBean.getPlateId().equals(favTopicBean.getPlateId())) {
                            preparedTopicBean.setIsFocus(1);
                        }
                    }
                }
            }
            binding.tvEdit.setVisibility(ObjectUtils.isNotEmpty(myFavList) ? View.VISIBLE : View.GONE);
            binding.tvMyTopicHint.setVisibility(ObjectUtils.isNotEmpty(myFavList) ? View.VISIBLE : View.GONE);
            binding.viewEmptyMyTopic.setVisibility(ObjectUtils.isNotEmpty(myFavList) ? View.GONE : View.VISIBLE);
            mMyTopicRecyclerView.setVisibility(ObjectUtils.isNotEmpty(myFavList) ? View.VISIBLE : View.GONE);
            mMyTopicAdapter.setList(myFavList);
            // Setting the adapter again makes the grid rebind every row against the new list.
            mMyTopicRecyclerView.setAdapter(mMyTopicAdapter);
        });
        // Hot items are marked from mFavList, so they are marked correctly only if the my-topic
        // list has already been applied.
        mViewModel.getHotTopics().observe(this, hotTopicList -> {
            setFocusState(hotTopicList);
            mHotTopicAdapter.setList(hotTopicList);
            mHotTopicRecyclerView.setAdapter(mHotTopicAdapter);
        });

        // An error ends the loading dialog shown for a follow toggle, and the message appears as a
        // toast.
        mViewModel.getErrMsg().observe(this, errMsg -> {
            dismissLoadingDialog();
            ToastUtils.showCusToast(this, errMsg);
        });
        // Receives a bean whose isFocus already holds its new state after a follow toggle. A
        // followed bean is appended to the list the my-topic adapter holds and only that slot is
        // animated in; an unfollowed bean is removed at its old index. The my-topic section
        // changes visibility only on the transitions from zero to one and from one to zero.
        // Finally, the new flag is copied into every list that contains the same plate id.
        mViewModel.getFavBean().observe(this, favBean -> {
            dismissLoadingDialog();
            List<SearchTopicBean> myTopics = mMyTopicAdapter.getList();
            List<SearchTopicBean> hotTopics = mHotTopicAdapter.getList();
            List<SearchTopicBean> industryTopics = mViewModel.get1stAllTopics().getValue();
            List<SearchTopicBean> regionTopics = mViewModel.get2ndAllTopics().getValue();
            List<SearchTopicBean> conceptTopics = mViewModel.get3rdAllTopics().getValue();
            List<SearchTopicBean> quotationTopics = mViewModel.get4thAllTopics().getValue();
            if (favBean.isFocus()) {
                mFavList.add(favBean.getPlateId());
                myTopics.add(favBean);
                int index = myTopics.size() - 1;
                mMyTopicAdapter.notifyItemInserted(index);
                // A size of 1 right after adding means the list was empty before, so the empty
                // view is swapped for the grid.
                if (mFavList.size() == 1) {
                    binding.tvEdit.setVisibility(View.VISIBLE);
                    binding.tvMyTopicHint.setVisibility(View.VISIBLE);
                    binding.viewEmptyMyTopic.setVisibility(View.GONE);
                    mMyTopicRecyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                // The index is read before removal so notifyItemRemoved gets the slot the item
                // occupied. indexOf relies on SearchTopicBean equality; a bean tapped in the
                // my-topic grid is the list's own object.
                int index = myTopics.indexOf(favBean);
                myTopics.remove(favBean);
                mFavList.remove(favBean.getPlateId());
                mMyTopicAdapter.notifyItemRemoved(index);
                if (mFavList.size() == 0) {
                    binding.tvEdit.setVisibility(View.GONE);
                    binding.tvMyTopicHint.setVisibility(View.GONE);
                    binding.viewEmptyMyTopic.setVisibility(View.VISIBLE);
                    mMyTopicRecyclerView.setVisibility(View.GONE);
                }
            }
            // The hot list and all four category lists are updated whichever tab is shown.
            setFocusState(favBean, hotTopics, mHotTopicAdapter);
            setFocusState(favBean, industryTopics, mAllTopicAdapter);
            setFocusState(favBean, regionTopics, mAllTopicAdapter);
            setFocusState(favBean, conceptTopics, mAllTopicAdapter);
            setFocusState(favBean, quotationTopics, mAllTopicAdapter);

        });


        // The first category also becomes the selected tab when it first arrives. Later refetches
        // only replace the list of the tab that is shown, and every category gets its followed
        // items marked.
        mViewModel.get1stAllTopics().observe(this, industryTopics -> {
            if (mAllTopicAdapter.getList() == null) {
                changeTabData(binding.tvIndustry, industryTopics);
            } else {
                refreshTabData(binding.tvIndustry, industryTopics);
            }
            // Marking is skipped when nothing is followed, because setFocusState only ever sets
            // flags to 1.
            if (ObjectUtils.isNotEmpty(mFavList)) {
                setFocusState(industryTopics);
            }
        });
        mViewModel.get2ndAllTopics().observe(this, regionTopics -> {
            refreshTabData(binding.tvRegion, regionTopics);
            if (ObjectUtils.isNotEmpty(mFavList)) {
                setFocusState(regionTopics);
            }

        });
        mViewModel.get3rdAllTopics().observe(this, conceptTopics -> {
            refreshTabData(binding.tvConcept, conceptTopics);
            if (ObjectUtils.isNotEmpty(mFavList)) {
                setFocusState(conceptTopics);
            }

        });
        mViewModel.get4thAllTopics().observe(this, quotationTopics -> {
            refreshTabData(binding.tvQuotation, quotationTopics);
            if (ObjectUtils.isNotEmpty(mFavList)) {
                setFocusState(quotationTopics);
            }

        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lists are reloaded each time the screen returns to the
        // foreground, including after the search screen opened from here.
        mViewModel.fetchMyAndHotTopics();
    }

    /**
     * Copies srcTopicBean's focus flag to every bean in destTopicList with the same plate id and
     * notifies the given adapter at that index. A null list, such as a category that has not
     * loaded, is skipped.
     */
    private void setFocusState(SearchTopicBean srcTopicBean, List<SearchTopicBean> destTopicList, MyTopicAdapter adapterWillNotify) {
        if (destTopicList == null) {
            return;
        }
        for (int i = 0; i < destTopicList.size(); i++) {
            SearchTopicBean destTopicBean = destTopicList.get(i);
            if (srcTopicBean.getPlateId().equals(destTopicBean.getPlateId())) {
                destTopicBean.setIsFocus(srcTopicBean.getIsFocus());
                adapterWillNotify.notifyItemChanged(i);
            }
        }
    }

    /**
     * Marks every bean whose plate id is in mFavList as followed. It only sets flags to 1, never
     * clears them, and notifies no adapter, so rows pick up the flags the next time they are
     * bound.
     */
    private void setFocusState(List<SearchTopicBean> destTopicList) {
        for (SearchTopicBean topicBean : destTopicList) {
            if (mFavList.contains(topicBean.getPlateId())) {
                topicBean.setIsFocus(1);
            }
        }
    }

    /**
     * Highlights tv and points the all-topics grid at allTopics, which may be null before that
     * category loads. Selection is flipped from tv's previous state after all tabs are cleared.
     * Tapping an unselected tab selects it. Tapping the selected tab leaves every tab unselected,
     * while tv stays bold and coloured and its list stays shown.
     */
    private void changeTabData(TextView tv, List<SearchTopicBean> allTopics) {
        boolean wasSelected = tv.isSelected();
        clearTabStatus();
        tv.setSelected(!wasSelected);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextColor(ResourceUtil.getColor(getBaseContext(), R.color.color_eb4a38));
        mAllTopicAdapter.setList(allTopics);
        mAllTopicRecyclerView.setAdapter(mAllTopicAdapter);
    }

    /**
     * Used when a category list is refetched. The grid changes only if this category's tab is
     * selected, so an update to another category never replaces what is on screen.
     */
    private void refreshTabData(TextView tv, List<SearchTopicBean> allTopics) {
        if (tv.isSelected()) {
            mAllTopicAdapter.setList(allTopics);
            mAllTopicRecyclerView.setAdapter(mAllTopicAdapter);
        }
    }

    /**
     * Resets all four tabs to unselected, grey and regular weight before one is highlighted.
     */
    private void clearTabStatus() {
        binding.tvIndustry.setSelected(false);
        binding.tvRegion.setSelected(false);
        binding.tvConcept.setSelected(false);
        binding.tvQuotation.setSelected(false);
        binding.tvIndustry.setTextColor(ResourceUtil.getColor(getBaseContext(), R.color.color_666666));
        binding.tvRegion.setTextColor(ResourceUtil.getColor(getBaseContext(), R.color.color_666666));
        binding.tvConcept.setTextColor(ResourceUtil.getColor(getBaseContext(), R.color.color_666666));
        binding.tvQuotation.setTextColor(ResourceUtil.getColor(getBaseContext(), R.color.color_666666));
        binding.tvIndustry.setTypeface(Typeface.DEFAULT);
        binding.tvRegion.setTypeface(Typeface.DEFAULT);
        binding.tvConcept.setTypeface(Typeface.DEFAULT);
        binding.tvQuotation.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Setting the same adapter again makes the grid rebind every row so the remove icons
     * disappear; changeToEditState does the same so they appear.
     */
    private void changeToIdleState() {
        mState = STATE_IDLE;
        binding.tvMyTopicHint.setText("点击进入主题");
        binding.tvEdit.setText("编辑");
        mMyTopicRecyclerView.setAdapter(mMyTopicAdapter);
    }

    private void changeToEditState() {
        mState = STATE_EDIT;
        binding.tvMyTopicHint.setText("点击删除主题");
        binding.tvEdit.setText("完成");
        mMyTopicRecyclerView.setAdapter(mMyTopicAdapter);
    }

    /**
     * Driven by the edit text and the long-press handler; any other mState value leaves the state
     * unchanged.
     */
    private void toggleState() {
        if (isIdleState()) {
            changeToEditState();
        } else if (isEditState()) {
            changeToIdleState();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Holds one grid cell's name, action icon and clickable container, taken from the inflated
     * item binding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final ImageView ivBtn;
        private final FrameLayout viewItem;

        public ItemViewHolder(TopicItemViewBinding itemViewBinding) {
            super(itemViewBinding.getRoot());
            this.tvName = itemViewBinding.tvTopicName;
            this.ivBtn = itemViewBinding.ivBtn;
            this.viewItem = itemViewBinding.layoutTopicItem;
        }
    }


    /**
     * One adapter class serves all three grids. isMyTopicArea picks between the my-topic behaviour
     * (open or remove) and the hot/category behaviour (add). The activity is held through a
     * WeakReference and read at each inflation and bind.
     */
    static class MyTopicAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private List<SearchTopicBean> mList;
        private final WeakReference<TopicManagementActivity> mAct;
        private boolean isMyTopicArea;

        public MyTopicAdapter(TopicManagementActivity act) {
            mAct = new WeakReference<>(act);
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TopicItemViewBinding itemViewBinding = TopicItemViewBinding.inflate(mAct.get().getLayoutInflater(), parent, false);
            return new ItemViewHolder(itemViewBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            TopicManagementActivity act = mAct.get();
            SearchTopicBean topicBean = mList.get(position);
            holder.tvName.setText(topicBean.getName());
            if (isMyTopicArea()) {
                // Resource 0 clears the icon: in idle mode my topics show no button, and in edit
                // mode they show a remove button.
                holder.ivBtn.setImageResource(act.isIdleState() ? 0 : R.drawable.topic_btn_remove);
            } else {
                holder.ivBtn.setImageResource(topicBean.isFocus() ? 0 : R.drawable.topic_btn_add);
                holder.tvName.setTextColor(ResourceUtil.getColor(act, topicBean.isFocus() ? R.color.text_color_cccccc : R.color.text_color_333333));
            }
            // In the my-topic grid, idle mode opens the topic, and edit mode falls through to a
            // toggle request for a bean already marked followed. In the other grids, a followed
            // bean only shows a toast and a full list shows a limit toast; any other bean goes on
            // to the toggle. The loading dialog is closed by the favBean or errMsg observer.
            holder.viewItem.setOnClickListener(view -> {
                if (isMyTopicArea()) {
                    if (act.isIdleState()) {
                        JumpUtils.startTopicActivity(view.getContext(), topicBean);
                        return;
                    }
                } else {
                    if (topicBean.isFocus()) {
                        ToastUtils.showCusToast(act, "您已添加该主题");
                        return;
                    }
                    // The cap is checked against mFavList, so a 31st topic is refused before any
                    // request is sent.
                    if (mAct.get().mFavList.size() == 30) {
                        ToastUtils.showCusToast(act, "您最多可添加30个主题");
                        return;
                    }
                }
                act.showLoadingDialog();
                act.addToFav(topicBean);
            });
            if (isMyTopicArea()) {
                // A long press is the other way into edit mode, besides the edit text.
                holder.viewItem.setOnLongClickListener(view -> {
                    act.changeToEditState();
                    return true;
                });
            } else {
                holder.viewItem.setOnLongClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            // A null list, before setList or while a category has not loaded, counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        private boolean isMyTopicArea() {
            return isMyTopicArea;
        }

        public List<SearchTopicBean> getList() {
            return mList;
        }

        /**
         * Stores the list object as given, so callers that add to or remove from getList() change
         * what the adapter shows.
         */
        public void setList(List<SearchTopicBean> topicBeans) {
            this.mList = topicBeans;
        }

        public void setMyTopicArea(boolean myTopicArea) {
            isMyTopicArea = myTopicArea;
        }

    }

    /**
     * The adapter's click handler calls this, and the result comes back through the favBean and
     * errMsg observers.
     */
    private void addToFav(SearchTopicBean topicBean) {
        mViewModel.addToFav(topicBean);
    }

    private void goSearch() {
        startActivity(new Intent(this, HomeSearchTopicActivity.class));
    }

    private boolean isEditState() {
        return mState == STATE_EDIT;
    }

    private boolean isIdleState() {
        return mState == STATE_IDLE;
    }
}
