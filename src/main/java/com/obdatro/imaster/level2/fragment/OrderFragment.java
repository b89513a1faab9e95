/*
 * Shows the user's Level-2 orders, both purchases and coupon activations, as a paged list. Each
 * row can expand to show details and can copy its order number. Orders and purchase results come
 * from the MyLvl2ViewModel scoped to the host activity, observed with this fragment as lifecycle
 * owner. Any purchase result triggers refreshOrders, and the refreshed list returns through the
 * orders observer, which uses the ten-per-page size check to decide whether loading more stays on.
 * Each row's expanded state is stored on its Order, so it survives view recycling; the adapter's
 * click handler flips it and rebinds the row.
 */
package com.obdatro.imaster.level2.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.FragmentOrdersBinding;
import com.obdatro.imaster.databinding.ItemOrderLevel2Binding;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Order;
import com.obdatro.imaster.level2.model.PurchaseResult;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.widget.LoadMoreRecyclerView;
import com.jalvirex.aqf.info.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * 我的订单
 */
public class OrderFragment extends Fragment {

    private FragmentOrdersBinding binding;
    private OrderAdapter mAdapter;
    private MyLvl2ViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentOrdersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is set before the adapter is attached in initView.
        binding.recycleView.setLayoutManager(new LinearLayoutManager(getContext()));

        registerViewModel();

        initView();
    }

    private void registerViewModel() {
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(MyLvl2ViewModel.class);
        // Same flow as the coupon tab: clear the load-more footer and state, then decide paging
        // from the list size. A size of 10 keeps loading more enabled, and a size of 7 disables
        // it.
        viewModel.getOrders().observe(this, aList -> {
            LoadMoreRecyclerView recycleView = binding.recycleView;
            if (recycleView.isLoadingMore())
                mAdapter.removeFooter();

            recycleView.completeLoadMore();

            List<Order> orderList = viewModel.getOrders().getValue();
            if (orderList == null || orderList.size() % 10 != 0) {
                recycleView.setLoadMoreEnable(false);
            } else {
                recycleView.setLoadMoreEnable(true);
            }
            // A null or empty list shows the empty view and keeps the adapter's earlier rows; a
            // size of 0 still leaves loading more enabled.
            if (ObjectUtils.isNotEmpty(orderList)) {
                mAdapter.setDataList(orderList);
                mAdapter.notifyDataSetChanged();

                binding.layoutEmptyView.setVisibility(View.GONE);
            } else {
                binding.layoutEmptyView.setVisibility(View.VISIBLE);
            }

        });
        // Every purchase result, paid or by coupon, refreshes the order list so the new order
        // shows up.
        viewModel.getPurchaseResult().observe(this, new Observer<PurchaseResult>() {
            @Override
            public void onChanged(PurchaseResult result) {
                viewModel.refreshOrders();
            }
        });
    }

    private void initView() {
        mAdapter = new OrderAdapter(this);
        binding.recycleView.setAdapter(mAdapter);
        // Load-more requests go to the view model, and the longer list arrives through the orders
        // observer.
        binding.recycleView.setLoadMoreListener(() -> viewModel.loadMoreOrders());
    }

    /**
     * Puts the text on the clipboard as a plain-text clip and shows a toast; requireNonNull throws
     * if the fragment has no activity.
     */
    private void copyText(String text) {
        ClipboardManager systemService = (ClipboardManager) Objects
                .requireNonNull(getActivity())
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", text);
        systemService.setPrimaryClip(mClipData);
        ToastUtils.Toast(getContext(), "复制成功");
    }


    /**
     * Adapter for order rows; it also acts as the click listener for every row's expand arrow.
     */
    static class OrderAdapter extends LoadMoreRecyclerView.LoadMoreAdapter<Order>
            implements View.OnClickListener {
        private final WeakReference<OrderFragment> mFragment;

        public OrderAdapter(OrderFragment outer) {
            this.mFragment = new WeakReference<>(outer);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 底部加载更多项
            if (viewType == 1) {
                // View type 1 is the base class's load-more footer.
                return super.onCreateViewHolder(parent, viewType);
            }
            ItemOrderLevel2Binding bindingItem = ItemOrderLevel2Binding.inflate(mFragment.get().getLayoutInflater(),
                    parent, false);

            ItemViewHolder viewHolder = new ItemViewHolder(bindingItem);
            // The holder needs the fragment to reach copyText from its copy button.
            viewHolder.setOuterInstance(mFragment.get());
            // This replaces the listener the holder set on the arrow in its constructor, so arrow
            // taps are handled by onClick below rather than by the holder.
            viewHolder.expandBtn.setOnClickListener(this);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions past the list are the footer row and have nothing to bind.
            if (position >= mList.size())
                return;

            Order order = mList.get(position);
            if (order == null)
                return;

            int viewType = getItemViewType(position);
            if (viewType == 1)
                return;

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.periodTv.setText(String.format("%s 个月", order.getMn()));
            viewHolder.purchaseDateTv.setText(order.getTime());
            viewHolder.validationTv.setText(String.format("%s 至 %s", order.getStartTime(), order.getEndTime()));
            viewHolder.orderNumberTv.setText(String.format("订单号：%s", order.getId()));

            // Coupon orders get the trial labels, and paid orders get the purchase labels.
            viewHolder.titleTv.setText(order.isCoupon() ? "体验" : "购买");
            viewHolder.periodTxtTv.setText(order.isCoupon() ? "体验时长" : "购买时长");
            viewHolder.purchaseDateTxtTv.setText(order.isCoupon() ? "使用时间" : "购买时间");

            // Coupon orders have no price, so both price views are hidden; the price text is still
            // set.
            if (order.isCoupon()) {
                viewHolder.priceTxtTv.setVisibility(View.GONE);
                viewHolder.priceTv.setVisibility(View.GONE);
            } else {
                viewHolder.priceTxtTv.setVisibility(View.VISIBLE);
                viewHolder.priceTv.setVisibility(View.VISIBLE);
            }
            viewHolder.priceTv.setText(order.getPrice());

            // Expansion is read from the model, not the holder, so a recycled holder shows the
            // state of the order it now binds.
            boolean isExpand = order.getIsExpand();
            // The tag stores the current position for onClick; it is rewritten on every bind, so
            // recycled views point at the right order.
            viewHolder.expandBtn.setTag(position);
            viewHolder.showExpandState(isExpand);
        }

        @Override
        public int getItemCount() {
            if (mList == null)
                return 0;
            return super.getItemCount();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_expand_btn) {
                // The bounds check skips taps whose stored position no longer fits the list.
                int position = (int) v.getTag();
                if (position < mList.size()) {
                    Order curData = mList.get(position);
                    // Flips the order's flag and rebinds only that row, which calls
                    // showExpandState with the new value.
                    curData.setIsExpand(!curData.getIsExpand());
                    notifyItemChanged(position);
                }
            }
        }
    }

    /**
     * Holds the views of one order row and handles its copy button.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView titleTv;
        public TextView priceTv;
        public TextView priceTxtTv;
        public TextView periodTv;
        public TextView periodTxtTv;
        public TextView purchaseDateTv;
        public TextView purchaseDateTxtTv;
        public TextView validationTv;
        public TextView validationTxtTv;
        public TextView orderNumberTv;
        public TextView copyTv;
        public ImageView expandBtn;

        View expandLayout;
        private OrderFragment mFragment;

        public ItemViewHolder(ItemOrderLevel2Binding bindingItem) {
            super(bindingItem.getRoot());
            titleTv = bindingItem.tvTitleText;
            priceTv = bindingItem.tvPrice;
            priceTxtTv = bindingItem.tvPriceText;
            periodTv = bindingItem.tvPeriod;
            periodTxtTv = bindingItem.tvPeriodText;
            purchaseDateTv = bindingItem.tvPurchaseDate;
            purchaseDateTxtTv = bindingItem.tvPurchaseDateText;
            validationTv = bindingItem.tvValidationDate;
            validationTxtTv = bindingItem.tvValidationDateText;
            orderNumberTv = bindingItem.tvOrderNumber;
            copyTv = bindingItem.tvCopyBtn;

            expandBtn = bindingItem.ivExpandBtn;
            expandLayout = bindingItem.layoutExpand;
            // Details start hidden until a bind applies the order's state.
            expandLayout.setVisibility(View.GONE);

            expandBtn.setOnClickListener(this);
            // Copy taps come to onClick here; arrow taps are taken over by the adapter's listener.
            copyTv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_expand_btn) {
                toggleState();
            } else if (v.getId() == R.id.tv_copy_btn) {
                copyOrderNumber();
            }
        }

        private void copyOrderNumber() {
            // Copies the order number view's text as displayed, including the label prefix set in
            // onBindViewHolder.
            mFragment.copyText(orderNumberTv.getText().toString());
        }

        private void toggleState() {
            showExpandState(false);
        }


        /**
         * Expanded shows the details with an up arrow; collapsed hides them and shows a down
         * arrow.
         */
        private void showExpandState(boolean isExpand) {
            int visibility = isExpand ? View.VISIBLE : View.GONE;
            int imageRes = isExpand ? R.drawable.svg_arrow_up :
                    R.drawable.svg_arrow_down;
            expandBtn.setImageResource(imageRes);
            expandLayout.setVisibility(visibility);
        }

        /**
         * Must be set before a copy tap; the adapter sets it right after creating the holder.
         */
        public void setOuterInstance(OrderFragment outer) {
            mFragment = outer;
        }
    }
}
