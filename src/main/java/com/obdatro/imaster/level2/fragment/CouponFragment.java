/*
 * Lists the user's Level-2 trial coupons with paged loading and lets the user activate one.
 * Coupons, coupon details and purchase results come from the MyLvl2ViewModel scoped to the host
 * activity, shared with the header and the orders tab. Tapping a coupon requires a capital login,
 * then fetches the coupon's details and opens a CouponValidateWindow. Confirming in that window
 * calls activeCoupon, and the outcome returns through the purchase-result observer, which forwards
 * it to the window. Scrolling to the end calls loadMoreCoupons, whose result arrives through the
 * same coupon observer.
 */
package com.obdatro.imaster.level2.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.databinding.FragmentCouponsBinding;
import com.obdatro.imaster.databinding.ItemCouponLevel2Binding;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Coupon;
import com.obdatro.imaster.level2.model.PurchaseResult;
import com.obdatro.imaster.level2.view.CouponValidateWindow;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.widget.LoadMoreRecyclerView;
import com.torvotra.utils.AccountUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

/**
 * 体验券
 */
public class CouponFragment extends Fragment {

    private FragmentCouponsBinding binding;
    private CouponAdapter mAdapter;
    private MyLvl2ViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCouponsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerViewModel();

        initView();
    }

    private void registerViewModel() {
        // Scoped to the activity, so this fragment, the orders tab and the activity share one
        // instance.
        viewModel = new ViewModelProvider(Objects.requireNonNull(getActivity())).get(MyLvl2ViewModel.class);
        viewModel.getCoupons()
                .observe(Objects.requireNonNull(getActivity()), aList -> {
                    List<Coupon> couponList = viewModel.getCoupons().getValue();
                    LoadMoreRecyclerView recycleView = binding.recycleView;
                    // If this update ends a load-more, the footer row is removed and the loading
                    // state is cleared before the list is applied.
                    if (recycleView.isLoadingMore())
                        mAdapter.removeFooter();

                    recycleView.completeLoadMore();

                    // Pages hold 10 items. A size that is not a multiple of 10 means the last page
                    // came back short, so loading more is turned off. For example, 20 keeps it on
                    // and 23 turns it off. A later full page turns it back on.
                    if (couponList == null || couponList.size() % 10 != 0) {
                        recycleView.setLoadMoreEnable(false);
                    } else {
                        recycleView.setLoadMoreEnable(true);
                    }
                    // A null or empty list shows the empty view and leaves the adapter's earlier
                    // rows in place; a size of 0 passes the check above and keeps loading more
                    // enabled.
                    if (ObjectUtils.isNotEmpty(couponList)) {
                        mAdapter.setDataList(couponList);
                        mAdapter.notifyDataSetChanged();
                        binding.layoutEmptyView.setVisibility(View.GONE);
                    } else {
                        binding.layoutEmptyView.setVisibility(View.VISIBLE);
                    }
                });
        viewModel.getPurchaseResult().observe(Objects.requireNonNull(getActivity()), new Observer<PurchaseResult>() {
            @Override
            public void onChanged(PurchaseResult result) {
                // Paid purchases are ignored here; only coupon activations are passed on to the
                // window.
                if (result.isByMoney()) {
                    return;
                }

                // window stays null until a coupon has been opened; after that, the most recently
                // opened window gets the result.
                if (window != null) {
                    window.updateActivationResult(result.isSuccess());
                }
            }
        });
    }

    private void initView() {
        LoadMoreRecyclerView recycleView = binding.recycleView;
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter holds this fragment weakly and calls back into getCouponInfo on item taps.
        mAdapter = new CouponAdapter(this);
        recycleView.setAdapter(mAdapter);
        // Each load-more request goes to the view model, and the longer list comes back through
        // the coupon observer above.
        recycleView.setLoadMoreListener(() -> viewModel.loadMoreCoupons());
    }

    private void getCouponInfo(String couponId) {
        // Each tap adds an observer on the LiveData returned for that id, and opens a window
        // whenever that LiveData delivers a coupon.
        viewModel.getCouponInfo(couponId).observe(Objects.requireNonNull(getActivity()), this::showWindow);
    }

    /**
     * Most recent validation window; set by showWindow and read by the purchase-result observer.
     */
    CouponValidateWindow window;

    private void showWindow(Coupon coupon) {
        // The confirm listener captures this coupon, so activation targets the coupon the window
        // shows. initViews runs before the window is shown at the bottom of the fragment root.
        window = new CouponValidateWindow(getActivity(), coupon, v -> activeCoupon(coupon));
        window.initViews();
        window.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
    }

    private void activeCoupon(Coupon coupon) {
        // Sends the activation with the current customer id; the outcome arrives through
        // getPurchaseResult.
        viewModel.activeCoupon(coupon, AccountInfoUtil.getCustomerId(getContext()));
    }

    /**
     * Coupon rows use view type 0; view type 1 is the base class's load-more footer.
     */
    static class CouponAdapter extends LoadMoreRecyclerView.LoadMoreAdapter<Coupon> {

        private final WeakReference<CouponFragment> mFragment;

        public CouponAdapter(CouponFragment outer) {
            this.mFragment = new WeakReference<>(outer);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // 底部加载更多项
            if (viewType == 1) {
                return super.onCreateViewHolder(parent, viewType);
            }
            ItemCouponLevel2Binding bindingItem = ItemCouponLevel2Binding.inflate(mFragment.get().getLayoutInflater(), parent, false);
            return new ItemViewHolder(bindingItem);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Positions at or past the list size belong to the footer, which has no coupon to
            // bind.
            if (position >= mList.size())
                return;// 加载更多的分割线

            Coupon coupon = mList.get(position);
            if (coupon == null)
                return;

            int viewType = getItemViewType(position);
            // Keeps coupon data out of a footer holder.
            if (viewType != 0)
                return;

            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.untilTv.setText(String.format("请在 %s 前使用", coupon.getEndTime()));

            // The month count sits at the start of "%s个月", so the span from 0 to its length
            // enlarges and bolds only the number. For mn "12", characters 0 and 1 get 34dp and
            // bold.
            SpannableStringBuilder style = new SpannableStringBuilder(String.format("%s个月", coupon.getMn()));
            style.setSpan(new AbsoluteSizeSpan(PxDpUtils.dip2px(viewHolder.itemView.getContext(), 34)),
                    0, coupon.getMn().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            style.setSpan(new StyleSpan(Typeface.BOLD), 0, coupon.getMn().length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
            viewHolder.periodTv.setText(style);

            viewHolder.itemView.setOnClickListener(v -> {
                // Opening a coupon needs a capital login; without one, login starts and the tap
                // ends there.
                if (!AccountInfoUtil.isCapitalLogin(v.getContext())) {
                    AccountUtils.loginCapital(mFragment.get().getActivity(), null);
                    return;
                }
                mFragment.get().getCouponInfo(coupon.getId());
            });
        }

        @Override
        public int getItemCount() {
            // Reports no rows until setDataList has supplied a list.
            if (mList == null)
                return 0;
            return super.getItemCount();
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView activationTv;
        public TextView periodTv;
        private final TextView untilTv;

        public ItemViewHolder(ItemCouponLevel2Binding bindingItem) {
            super(bindingItem.getRoot());
            activationTv = bindingItem.tvActivation;
            periodTv = bindingItem.tvPeriodText;
            untilTv = bindingItem.tvUntilText;
        }
    }
}
