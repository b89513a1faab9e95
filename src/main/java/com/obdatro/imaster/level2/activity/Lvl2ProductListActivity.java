/*
 * Lists level-2 products for selection and forwards the chosen one's id to the purchase screen.
 * The list observer only toggles the empty view and notifies the adapter; the adapter reads the
 * product list straight from the ViewModel in getItemCount and tracks the selected position
 * itself. The checkbox handler flips the confirm button when a product is selected, and the
 * adapter enables it when a row is picked while the box is ticked. Confirming requires capital
 * login and then master login, and a login-success event for either closes this screen.
 */
package com.obdatro.imaster.level2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.thinkive.framework.util.ResourceUtil;
import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActivityLvl2ProductsBinding;
import com.obdatro.imaster.databinding.ItemProductLevel2Binding;
import com.obdatro.imaster.event.CapitalLoginSuccess;
import com.obdatro.imaster.event.MasterLoginSuccess;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.ObjectUtils;
import com.obdatro.imaster.utils.PreferencesUtils;
import com.torvotra.ui.common.WebViewActivity;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class Lvl2ProductListActivity extends SupportActivity implements View.OnClickListener {

    private MyLvl2ViewModel viewModel;
    private ActivityLvl2ProductsBinding binding;
    private ProductAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLvl2ProductsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Subscribes the two onEvent login handlers; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Runs before initViews, so viewModel exists by the time the adapter's getItemCount reads
        // it.
        initViewModel();
        initViews();
    }

    private void initViewModel(){
        viewModel = new ViewModelProvider(this).get(MyLvl2ViewModel.class);

        viewModel.getProducts().observe(this, products -> {
            // Products are not passed to the adapter here; notifyDataSetChanged makes it re-read
            // them from the ViewModel in getItemCount.
            binding.recyclerView.setVisibility(ObjectUtils.isNotEmpty(products)?View.VISIBLE:View.GONE);
            binding.layoutEmptyView.setVisibility(ObjectUtils.isNotEmpty(products)?View.GONE:View.VISIBLE);
            // Guards against the adapter not having been created yet.
            if (mAdapter != null) mAdapter.notifyDataSetChanged();
        });

    }
    
    private void initViews(){

        //标题栏
        binding.title.setTitleContent("level-2\u884c\u60c5\u9009\u8d2d");
        binding.title.setOnClickListener(v -> onBackPressed());

        binding.tvAccount.setText( AccountInfoUtil.getCustomerId(this) );
        binding.tvPhonenum.setText( AccountInfoUtil.getMobile(this) );

        //显示协议文字的多样化
        SpannableStringBuilder spannable = new SpannableStringBuilder("\u6211\u5df2\u9605\u8bfb\u5e76\u77e5\u6653\u300alevel-2\u884c\u60c5\u7528\u6237\u534f\u8bae\u300b");
        // The span starts at index 7 and runs to the end, so the text after the seven-character
        // lead-in acts as the link.
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The agreement URL is read from preferences under sp_level2_agreement, and an
                // empty string is passed when none is stored.
                String url = PreferencesUtils.getString(Lvl2ProductListActivity.this, "sp_level2_agreement", "");
                WebViewActivity.start(Lvl2ProductListActivity.this, url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Link styling: no underline, and a fixed blue colour resource.
                ds.setColor(ResourceUtil.getColor(Lvl2ProductListActivity.this, R.color.bg_color_blue_007dff));
            }
        }, 7, spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvConfidentialText.setText(spannable);
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        binding.tvConfidentialText.setMovementMethod(LinkMovementMethod.getInstance());
        
        //设置RecyclerView
        mAdapter = new ProductAdapter(this);
        binding.recyclerView.setLayoutManager( new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mAdapter);


        binding.ivConfidentialCheckbox.setOnClickListener(this);
        binding.tvConfirmBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_confidential_checkbox) {
            // The confirm button flips only when a product is already selected. For example, with
            // a product chosen, the box unticked and the button disabled, a tap ticks the box and
            // enables the button.
            if (isProductSelected()) { //是否已经存在选中的
                boolean isEnabled = binding.tvConfirmBtn.isEnabled();
                binding.tvConfirmBtn.setEnabled( !isEnabled );
            }

            // Reads the selected state before flipping it, then stores the inverse.
            boolean isChecked = isConfidentialSelected();
            binding.ivConfidentialCheckbox.setSelected( !isChecked );
        } else if (view.getId() == R.id.tv_confirm_btn) {
            if (!AccountInfoUtil.isCapitalLogin(this)) {
                //资金账号未登录
                AccountUtils.loginCapital(this,null);
                return;
            }

            if (!AccountInfoUtil.isMasterlLogin(this)) {
                //神奇账号未登录
                AccountUtils.loginMaster(this, null);
                return;
            }

            // When no valid position is selected, getCheckedProduct returns a new empty Product
            // rather than null.
            Product selected = mAdapter.getCheckedProduct();

            Intent intent = new Intent(this, Level2PurchaseActivity.class);
            intent.putExtra(Level2PurchaseActivity.KEY_PRODUCT_ID, selected.getId());
            startActivity(intent);
        }
    }

    /**
     * 是否选中复选框
     */
    public boolean isConfidentialSelected(){
        return binding.ivConfidentialCheckbox.isSelected();
    }

    /**
     * 是否选中哪个产品
     */
    public boolean isProductSelected(){
        if (mAdapter == null) return  false;
        return mAdapter.isChecked();
    }



    /**
     * 登录资金账号 成功后 关闭当前页面
     */
    public void onEvent(CapitalLoginSuccess event){
        finish();
    }

    /**
     * 神奇账号登录成功后, 关闭该页面
     */
    public void onEvent(MasterLoginSuccess event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.dispose();
        EventBus.getDefault().unregister(this);
    }

    private static class ProductAdapter extends RecyclerView.Adapter<ItemViewHolder> implements View.OnClickListener {

        /**
         * Held weakly; the adapter reaches the activity's inflater, viewModel and binding through
         * get().
         */
        private final WeakReference<Lvl2ProductListActivity> mReference;
        /**
         * Refreshed from the ViewModel on every getItemCount call, and used by onBindViewHolder
         * and getCheckedProduct.
         */
        private List<Product> productList;
        /**
         * -1 means nothing is selected; otherwise this is an adapter position.
         */
        private int checkedPos = -1;  //选中的位置

        public ProductAdapter(Lvl2ProductListActivity activity) { mReference = new WeakReference<>(activity); }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemProductLevel2Binding binding = ItemProductLevel2Binding.inflate(mReference.get().getLayoutInflater(), parent, false);
            // One adapter-level listener serves every row, and the row's position is read back
            // from the tag set in onBindViewHolder.
            binding.getRoot().setOnClickListener( this );

            return new ItemViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            holder.checkbox.setImageResource(position== checkedPos ? R.drawable.ic_round_checkbox_selected : R.drawable.ic_round_checkbox_unselected);
            holder.itemView.setBackgroundResource(position== checkedPos ? R.drawable.bg_blue_border_shape_12dp : R.drawable.bg_white_shape_oval_12dp);

            holder.itemView.setTag(position);
            Product product = productList.get(position);
            holder.priceTv.setText( product.getPrice() );
            // Unlike the other screens, any product that is not isDays gets the month suffix.
            StringBuilder builder = new StringBuilder(product.getMn()).append(product.isDays()?"\u5929":"\u4e2a\u6708");
            holder.periodTv.setText( builder.toString() );
        }

        @Override
        public int getItemCount() {
            // Re-reading here keeps productList in step with the latest LiveData value each time
            // RecyclerView asks for the count.
            productList = mReference.get().viewModel.getProducts().getValue();
            if (productList == null) return 0;
            return productList.size();
        }

        void refreshCheckedState(int pos){
            notifyItemChanged(pos);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.view_root) {
                int pos = (int) view.getTag();

                // Tapping the already-checked row does nothing. Otherwise both the old row and the
                // new row are rebound so their checkbox and background update; the rebind runs in
                // a later layout pass and so sees the new checkedPos.
                if (checkedPos == pos) return;
                refreshCheckedState( checkedPos );
                refreshCheckedState( pos );
                checkedPos = pos;

                // Picking a product enables confirm only when the agreement box is already ticked,
                // and never disables it.
                if (mReference.get().isConfidentialSelected()) {  //已选择
                    mReference.get().binding.tvConfirmBtn.setEnabled(true);
                }
            }
        }

        public Product getCheckedProduct(){
            // Returns the product at checkedPos only when the list is loaded and the position is
            // inside its bounds.
            if (productList != null && checkedPos>=0 && checkedPos < productList.size())
                return productList.get(checkedPos);
            return new Product();
        }

        public int getCheckedPos(){
            return checkedPos;
        }

        public boolean isChecked(){
            return checkedPos >= 0;
        }
    }

    /**
     * Caches the row's checkbox, period and price views taken from the item binding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView checkbox;
        TextView periodTv;    //期限
        TextView priceTv;    //价格


        public ItemViewHolder(ItemProductLevel2Binding binding) {
            super(binding.getRoot());

            checkbox = binding.ivProductCheckbox;
            periodTv = binding.tvPeriod;
            priceTv = binding.tvPrice;
        }
    }
}
