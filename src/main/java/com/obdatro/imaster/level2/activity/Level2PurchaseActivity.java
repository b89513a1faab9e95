/*
 * Payment screen for one level-2 product, whose id arrives in the intent under KEY_PRODUCT_ID.
 * onCreate inflates the views, attaches the purchase-result observer, wires the buttons, and then
 * observes the product and the balance. Whichever of those two arrives last decides, through
 * showBalance, whether the main button pays or opens a bank transfer. Paying opens a password
 * window; the password is RSA-encrypted and submitted with the customer id. A purchase result
 * either shows a password-error dialog or opens the result screen, and a kick-out event received
 * through EventBus closes the activity.
 */
package com.obdatro.imaster.level2.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.avoscloud.leanchatlib.event.KickOutEvent;
import com.obdatro.imaster.databinding.ActivityLvl2PurchaseBinding;
import com.obdatro.imaster.databinding.AlertdialogPasswordWrongBinding;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Product;
import com.obdatro.imaster.level2.view.PwdInputWindow;
import com.obdatro.imaster.trade.banking.BankingTransferActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.PxDpUtils;
import com.obdatro.imaster.utils.SecureUtil;
import com.torvotra.utils.AccountUtils;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import me.yokeyword.fragmentation.SupportActivity;

public class Level2PurchaseActivity extends SupportActivity {

    public static final String KEY_PRODUCT_ID = "key_product_id";
    private ActivityLvl2PurchaseBinding binding;
    private MyLvl2ViewModel viewModel;
    /**
     * Set only by showBalance; the main button reads it to choose between the password window and
     * the transfer screen.
     */
    private boolean isSufficient;   //余额是否充足
    /**
     * Null until the product observer fires; showBalance treats null as insufficient.
     */
    private Product mProduct;
    /**
     * Last balance received, kept so the product observer can rerun showBalance when the balance
     * arrived before the product.
     */
    private Float mBalance;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLvl2PurchaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registered here and unregistered in onDestroy; onEvent(KickOutEvent) is the handler.
        EventBus.getDefault().register(this);

        initViews();
        // Must run before fetchData, which dereferences viewModel.
        initViewModel();
        setListener();
        fetchData();
    }


    private void setListener(){
        binding.tvTransferBuy.setOnClickListener(view -> {
            // Capital login is checked first; without it, the tap only starts the login and does
            // nothing else.
            if (!AccountInfoUtil.isCapitalLogin(this)) {
                AccountUtils.loginCapital(this,null);
                return;
            }
            if (isSufficient) {   //账户内余额已足够支付,则弹出密码输入框
                showInputWindow();
            } else {  //跳入银证转账界面
                if (AccountInfoUtil.isCapitalLogin(this)) {
                    startActivity(new Intent(this, BankingTransferActivity.class));
                } else {
                    //非资金，先进行资金账号登录
                    AccountUtils.loginJumpPage(this, null, true);
                }
            }
        });
        binding.tvBackBtn.setOnClickListener(view ->{
            finish();
        });
    }

    private void initViewModel(){
        viewModel = new ViewModelProvider(this).get(MyLvl2ViewModel.class);

        // Attached before any purchase can be submitted, so results from purchaseLvl2Member reach
        // it. Results paid by coupon share this stream and are skipped here.
        viewModel.getPurchaseResult().observe(this, purchaseResult -> {
            //通过优惠码支付 直接返回不处理
            if (purchaseResult.isByCoupon()) {
                return;
            }
            //密码错误
            if (purchaseResult.isPwdWrong()) {
                showPwdErrAlertDialog(purchaseResult.getErrMsg());
            } else {
                Intent intent = new Intent(this, Level2PurchaseResultActivity.class);
                intent.putExtra(Level2PurchaseResultActivity.KEY_SUCCESS, purchaseResult.isSuccess());
                intent.putExtra(Level2PurchaseResultActivity.KEY_ORDER, purchaseResult.getOrder());
                // The period text shown here is passed along; the result screen shows it and
                // replaces it only when it also receives an order.
                intent.putExtra(Level2PurchaseResultActivity.KEY_PERIOD, binding.tvPeriod.getText());
                startActivity(intent);
            }
        });

    }

    private void showPwdErrAlertDialog(String errMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertdialogPasswordWrongBinding dialogBinding = AlertdialogPasswordWrongBinding.inflate(getLayoutInflater());
        if(errMsg!=null){
            dialogBinding.tvTitleText.setText(errMsg);
        }
        builder.setView(dialogBinding.getRoot());

        AlertDialog dialog = builder.create();
        // A transparent window background, so only the inflated layout's own background shows.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));

        dialogBinding.tvOk.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }


    private void fetchData() {
        // Null when the extra is missing; it is passed to the ViewModel unchanged.
        String productId = getIntent().getStringExtra(KEY_PRODUCT_ID);
        //请求产品详情
        viewModel.getProductInfo(productId).observe(this, product -> {
            mProduct = product;
            // The period is the count from getMn plus a unit suffix for "days" or "month"; any
            // other time type leaves just the count.
            StringBuilder periodBuilder = new StringBuilder(product.getMn());
            switch (product.getTimeType()) {
                case "days":
                    periodBuilder.append("\u5929");
                    break;
                case "month":
                    periodBuilder.append("\u4e2a\u6708");
                    break;
            }
            binding.tvPeriod.setText(periodBuilder.toString());
            binding.tvValidationDate.setText(product.getStartTime()); //生效日期
            binding.tvExpiredDate.setText(product.getEndTime());   //失效日期

            //设置总价格带色彩的文字
            SpannableStringBuilder builder = new SpannableStringBuilder(String.format("\u4ed8\u6b3e\u603b\u989d \u00a5%s", product.getPrice()));
            // Index 6 is the length of the fixed prefix in the format string, so the colour span
            // and the size span cover only the price text inserted by %s.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff433c")), 6, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(PxDpUtils.dip2px(this, 28)), 6, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvInstructionText.setText(builder);
            if (mBalance != null) {
                showBalance(mBalance);
            }
        });

        //请求账户余额
        viewModel.getBalance().observe(this, aFloat -> {
            // Each balance emission re-evaluates sufficiency; with no product yet it always shows
            // the insufficient state.
            mBalance = aFloat;
            showBalance(aFloat);
        });
    }

    private void showBalance(Float aFloat) {
            // Treated as insufficient while the product is not loaded, when its price is empty, or
            // when the balance is below the price, e.g. balance 99.5 against price "100". This is
            // evaluated when the balance or the product emits. A non-numeric price makes parseFloat throw.
            if (mProduct == null || TextUtils.isEmpty(mProduct.getPrice()) ||
                    !(aFloat >= Float.parseFloat(mProduct.getPrice()))) {
                isSufficient = false;
                binding.tvTransferBuy.setText("\u94f6\u8bc1\u8f6c\u8d26");
                binding.tvBackBtn.setVisibility(View.VISIBLE);
                binding.tvBalanceDeficiency.setVisibility(View.VISIBLE);
                // The number shown is the balance itself as Float formats it, for example 99.5,
                // not the shortfall.
                binding.tvBalanceDeficiency.setText(String.format("\u8d26\u6237\u5185\u53ef\u7528\u8d44\u91d1\u4f59\u989d\u4e0d\u8db3\u5269\u4f59\u00a5 %s", aFloat));
            } else {  //余额充足
                binding.tvTransferBuy.setText("\u786e\u8ba4\u4ed8\u6b3e");
                // The back button is hidden when payment is possible and shown next to the
                // transfer button otherwise.
                binding.tvBackBtn.setVisibility(View.GONE);
                binding.tvBalanceDeficiency.setVisibility(View.GONE);
                isSufficient = true;
            }
    }

    /**
     * 收到踢出account事件, 则退出当前activity
     */
    public void onEvent(KickOutEvent event){
        finish();
    }

    private void showInputWindow(){
        // The second argument is 20dp converted to pixels for this screen's density.
        PwdInputWindow inputWindow = new PwdInputWindow(this,PxDpUtils.dip2px(this,20));
        // mProduct is non-null here, because the pay path runs only once isSufficient is true,
        // which requires a loaded product. Only the RSA-encrypted password is handed to the
        // ViewModel, and the outcome returns through the purchase-result observer.
        inputWindow.updateViews(mProduct);
        inputWindow.showAtLocation(binding.getRoot(), Gravity.CENTER, 0, 0);
        //密码输入完毕后的监听处理
        inputWindow.setOnConfirmListener(pwd -> {
                //RSA加密密码
                String encryptedPwd = SecureUtil.rsaEncrypt(pwd);
                //提交购买请求
            viewModel.purchaseLvl2Member(mProduct, encryptedPwd, AccountInfoUtil.getCustomerId(this));
        });
    }


    private void initViews(){
        binding.tvAccount.setText(AccountInfoUtil.getCustomerId(this));
        binding.tvPhonenum.setText(AccountInfoUtil.getMobile(this));

        //标题栏
        binding.title.setTitleContent("level-2 \u8d2d\u4e70\u4ed8\u6b3e");
        // A tap anywhere on the title bar behaves as back.
        binding.title.setOnClickListener(v -> onBackPressed());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the repository with the screen, and unregisters from EventBus to match the
        // register in onCreate.
        viewModel.dispose();
        EventBus.getDefault().unregister(this);
    }
}
