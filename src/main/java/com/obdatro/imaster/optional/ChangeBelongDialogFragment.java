/*
 * Presents a bottom sheet listing groups with a check mark each, so the user can change which
 * groups one stock belongs to. From the arguments it keeps the stock, the full group list and, as
 * mBelongList, only the ids of the groups the stock was in when the sheet opened. On OK it
 * compares each bean's selected flag with that baseline, sends one batched add request and one
 * batched remove request through OptionalViewModel, and records the ids in mToAddList and
 * mToRemoveList. The LiveData observers apply each successful change to the local cache through
 * SidiOptionalServiceImpl and close the sheet once neither list is pending. A caller registered
 * through setCalledFragment receives the create-group action.
 */
package com.obdatro.imaster.optional;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.imaster.optional.bean.GroupTabBean;
import com.obdatro.imaster.optional.bean.OptionalStockBean;
import com.obdatro.imaster.optional.fragments.OptionalStockFragment;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.StringUtils;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.OptionalChangeBelongDialogBinding;
import com.jalvirex.aqf.services.SidiOptionalServiceImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChangeBelongDialogFragment extends DialogFragment {
    /**
     * These three keys are also used by AddToFavHintDialogFragment, which builds its bundle with
     * the same layout.
     */
    public static final String KEY_STOCK_BEAN = "key_optional_stock";
    public static final String KEY_SELECTED_GROUP_BEAN_LIST = "key_selected_group_bean_list";
    public static final String KEY_GROUP_BEAN_LIST = "key_group_bean_list";
    private OptionalChangeBelongDialogBinding binding;
    private OptionalViewModel mViewModel;
    private OptionalStockBean mStockBean;
    private List<GroupTabBean> mList;
    private RecyclerView mRecyclerView;
    private AddToFavHintDialogFragment mHintFrag;
    private OptionalStockFragment mListFragment;
    /**
     * Ids of the groups the stock was in when the sheet opened. This is the fixed baseline the OK
     * handler compares against.
     */
    private List<String> mBelongList = new ArrayList<>();
    /**
     * Group ids sent in the last add request, filled on OK and emptied by the add-success
     * observer. The remove observer closes the sheet only once this list is empty.
     */
    private List<String> mToAddList = new ArrayList<>();
    /**
     * Group ids sent in the last remove request, emptied by the remove-success observer. The add
     * observer closes the sheet only once this list is empty.
     */
    private List<String> mToRemoveList = new ArrayList<>();


    public static ChangeBelongDialogFragment open(FragmentManager fm, OptionalStockBean stockBean, ArrayList<GroupTabBean> selectedList, ArrayList<GroupTabBean> list) {
        ChangeBelongDialogFragment instance = getInstance(stockBean, selectedList, list);
        instance.show(fm, null);
        return instance;
    }

    private static ChangeBelongDialogFragment getInstance(OptionalStockBean stockBean, ArrayList<GroupTabBean> selectedList, ArrayList<GroupTabBean> list) {
        ChangeBelongDialogFragment instance = new ChangeBelongDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_STOCK_BEAN, stockBean);
        args.putParcelableArrayList(KEY_GROUP_BEAN_LIST, list);
        args.putParcelableArrayList(KEY_SELECTED_GROUP_BEAN_LIST, selectedList);
        instance.setArguments(args);
        return instance;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.bottom_in_out_dialog);
        IntentFilter netFilter = new IntentFilter();
        netFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // initData runs before initViewModel, so the observers find mStockBean already set when a
        // response arrives.
        initData();
        initViewModel();
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(OptionalViewModel.class);
        // Each pending id is written to the cache and then taken off the list, so a repeated
        // emission applies nothing twice. For example, if OK sends add [A,B] and remove [C], the
        // first response to arrive leaves the other list non-empty, so the sheet stays open, and
        // the second response finds both lists empty and dismisses.
        mViewModel.getAddToFav().observe(this, s -> {
            for (Iterator<String> iterator = mToAddList.iterator(); iterator.hasNext(); ) {
                String id = iterator.next();
                SidiOptionalServiceImpl.addFavToCacheGroup(mStockBean, id);
                iterator.remove();
            }
            if (mToRemoveList.isEmpty()) {
                dismiss();
            }
        });

        // Asks the registered list fragment to reload its stocks before updating the cache. An
        // empty id is taken off the pending list without any cache removal.
        mViewModel.getRemoveFromFav().observe(this, s -> {
            if (mListFragment != null) {
                mListFragment.getServerOptionalStocks();
            }
            for (Iterator<String> iterator = mToRemoveList.iterator(); iterator.hasNext(); ) {
                String id = iterator.next();
                if (!"".equals(id)) {
                    SidiOptionalServiceImpl.removeFromFavCacheGroup(mStockBean, id);
                }
                iterator.remove();
            }
            if (mToAddList.isEmpty()) {
                dismiss();
            }
        });

        // Failures only show a toast when there is a message. The pending lists are kept and the
        // sheet stays open, and the next OK click clears the lists and rebuilds them.
        mViewModel.getAddToFavErr().observe(this, apiError -> {
            if (!StringUtils.isEmpty(apiError.getMsg())) {
                ToastUtils.showCusToast(getContext(), apiError.getMsg());
            }
        });
        mViewModel.getRemoveFromFavErr().observe(this, apiError -> {
            if (!StringUtils.isEmpty(apiError.getMsg())) {
                ToastUtils.showCusToast(getContext(), apiError.getMsg());
            }
        });

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager wm = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This WRAP_CONTENT is replaced below, so the final height is 90% of the display height: a
        // 2400 px tall display gives 2160 px.
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        windowParams.height = (int) (point.y * 0.9f);
        window.setAttributes(windowParams);
    }

    /**
     * Only the ids of the selected groups are kept. A missing selected list leaves the baseline
     * empty, so on OK every selected bean becomes an addition.
     */
    private void initData() {
        if (getArguments() != null) {
            mStockBean = getArguments().getParcelable(KEY_STOCK_BEAN);
            mList = getArguments().getParcelableArrayList(KEY_GROUP_BEAN_LIST);
            ArrayList<GroupTabBean> tabList = getArguments().getParcelableArrayList(KEY_SELECTED_GROUP_BEAN_LIST);
            if (tabList != null) {
                for (GroupTabBean bean : tabList) {
                    mBelongList.add(bean.getId());
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OptionalChangeBelongDialogBinding.inflate(inflater, container, false);
        RelativeLayout view = binding.getRoot();
        initView(view);
        return view;
    }

    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        MyGroupsAdapter adapter = new MyGroupsAdapter(this);
        // The adapter gets the same list object the OK handler walks, so row clicks that toggle a
        // bean's selected flag are exactly what OK reads.
        adapter.setList(mList);
        mRecyclerView.setAdapter(adapter);
        binding.btnClose.setOnClickListener(v -> dismiss());
        // Hands the action to whichever caller is registered, or to both if both are, and then
        // closes the sheet.
        binding.tvCreateGroup.setOnClickListener(v -> {
            if (mListFragment != null) {
                mListFragment.showCreateGroupAlert();
            }
            if (mHintFrag != null) {
                mHintFrag.showCreateGroupAlert(v.getContext());
            }
            dismiss();
        });

        binding.tvOk.setOnClickListener(v -> {
            String cuserId = AccountInfoUtil.getCuserId();
            // Both pending lists are cleared first, so ids left over from a failed earlier attempt
            // are not counted again.
            mToAddList.clear();
            mToRemoveList.clear();

            JSONArray addList = new JSONArray();
            JSONArray removeList = new JSONArray();
            Iterator<GroupTabBean> iterator = mList.iterator();
            int addAry = 0;
            int removeAry = 0;
            while (iterator.hasNext()) {
                GroupTabBean next = iterator.next();
                // Selected but not in the baseline means add, unselected but in the baseline means
                // remove, and anything else is unchanged. For example, baseline {g1,g2} with g2
                // and g3 checked gives add [g3] and remove [g1].
                if (next.isSelected()) {
                    if (!mBelongList.contains(next.getId())) {
                        JSONObject jsonObject = OptionalStockBean.getJsonObject(mStockBean, next.getId());
                        addList.put(jsonObject);
                        mToAddList.add(next.getId());
                        addAry++;
                    }

                } else {
                    if (mBelongList.contains(next.getId())) {
                        JSONObject jsonObject = OptionalStockBean.getJsonObject(mStockBean, next.getId());
                        removeList.put(jsonObject);
                        mToRemoveList.add(next.getId());
                        removeAry++;
                    }
                }
            }
            if (addAry > 0) {
                // The org.json array is turned into text and parsed again into a Gson JsonElement,
                // the form the view model takes. Each request is sent only if its batch has
                // entries.
                mViewModel.addToFav(cuserId, JsonParser.parseString(addList.toString()));
            }
            if (removeAry > 0) {
                mViewModel.removeFromFav(cuserId, JsonParser.parseString(removeList.toString()));
            }
            // With nothing changed the dialog closes at once. Otherwise it closes once every sent
            // request has succeeded.
            if (addAry == 0 && removeAry == 0) {
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Used by AddToFavHintDialogFragment so the create-group button reaches its
     * showCreateGroupAlert.
     */
    public void setCalledFragment(AddToFavHintDialogFragment frag) {
        mHintFrag = frag;
    }

    /**
     * Used by OptionalStockFragment. It also lets the remove observer ask that fragment to reload
     * its stocks.
     */
    public void setCalledFragment(OptionalStockFragment frag) {
        mListFragment = frag;
    }

    /**
     * The row click reads the bean from the check image's tag, so it depends on onBindViewHolder
     * having set that tag. It flips the view state and the bean together so they stay in step.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private ImageView mCheckBox;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mName = itemView.findViewById(R.id.tv_name);
            mCheckBox = itemView.findViewById(R.id.iv_check);
            itemView.setOnClickListener(v -> {
                GroupTabBean tag = (GroupTabBean) mCheckBox.getTag();
                boolean isSelected = tag.isSelected();
                mCheckBox.setSelected(!isSelected);
                tag.setSelected(!isSelected);
            });
        }
    }

    static class MyGroupsAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        private List<GroupTabBean> mList;

        final private ChangeBelongDialogFragment mFrag;

        public MyGroupsAdapter(ChangeBelongDialogFragment frag) {
            mFrag = new WeakReference<>(frag).get();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.optional_item_change_group, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            GroupTabBean bean = mList.get(position);
            holder.mName.setText(bean.getGroupName());
            // Only row 0 has its check image disabled, and its selected state is still bound from
            // the bean.
            holder.mCheckBox.setEnabled(position != 0);
            holder.mCheckBox.setSelected(bean.isSelected());
            // The tag links the recycled view to its current bean. Rebinding replaces the tag, so
            // a click always changes the bean shown in that row.
            holder.mCheckBox.setTag(bean);
        }

        @Override
        public int getItemCount() {
            // A null list shows an empty RecyclerView instead of failing.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Stores the reference without calling notifyDataSetChanged, so it must be called before
         * the adapter is attached, as initView does.
         */
        public void setList(List<GroupTabBean> list) {
            mList = list;
        }
    }
}
