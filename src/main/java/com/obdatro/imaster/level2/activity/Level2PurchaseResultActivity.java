/*
 * Shows the outcome of a level-2 purchase from intent extras: a success flag, an optional
 * serialized Order and a period string. All views are filled once in initViews. On failure the
 * dates, order number and trial button are hidden. When an order is present, its period, dates and
 * id replace the passed period text. The ViewModel is obtained only so it can be disposed in
 * onDestroy.
 */
package com.obdatro.imaster.level2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.obdatro.imaster.R;
import com.obdatro.imaster.databinding.ActivityLvl2PurchaseResultBinding;
import com.obdatro.imaster.level2.MyLvl2ViewModel;
import com.obdatro.imaster.level2.model.Order;
import com.obdatro.imaster.utils.AccountInfoUtil;

import me.yokeyword.fragmentation.SupportActivity;

public class Level2PurchaseResultActivity extends SupportActivity {

    public static final String KEY_SUCCESS = "key_success";
    public static final String KEY_ORDER = "key_order";
    public static final String KEY_PERIOD = "key_period";

    private MyLvl2ViewModel viewModel;
    private ActivityLvl2PurchaseResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLvl2PurchaseResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViews();
        initViewModel();
        setListener();
    }


    private void initViewModel(){
        viewModel = new ViewModelProvider(this).get(MyLvl2ViewModel.class);
    }

    private void setListener(){
        // Back navigates through MyLevel2Activity.show rather than finishing this screen.
        binding.tvBackBtn.setOnClickListener(view -> MyLevel2Activity.show(this));
        binding.tvGiveATrial.setOnClickListener(view -> {
        });
    }

    private void initViews(){
        Intent intent = getIntent();
        // A missing extra defaults to true, so the success layout appears unless false is passed
        // explicitly.
        boolean isSuccess = intent.getBooleanExtra(KEY_SUCCESS, true);
        // Null when the sender put no order, which the early return below handles.
        Order order = (Order) intent.getSerializableExtra(KEY_ORDER);

        //标题栏
        binding.title.setTitleContent("level-2 \u8d2d\u4e70\u7ed3\u679c");
        binding.title.setOnClickListener(v -> onBackPressed());

        binding.tvIconLevel2.setText(isSuccess ? "level-2\u884c\u60c5\u8d2d\u4e70\u6210\u529f" : "level-2\u884c\u60c5\u8d2d\u4e70\u5931\u8d25");
        // Period text from the purchase screen; it is overwritten below when an order is
        // available.
        binding.tvPeriod.setText(intent.getStringExtra(KEY_PERIOD));
        binding.tvAccount.setText(AccountInfoUtil.getCustomerId(this));
        binding.tvPhonenum.setText(AccountInfoUtil.getMobile(this));
        binding.ivIconResult.setImageResource(isSuccess ? R.drawable.ic_alert_success : R.drawable.ic_alert_failed);
        binding.tvGiveATrial.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvExpiredDateText.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvExpiredDate.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvValidationDateText.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvValidationDate.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvOrderNumberText.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
        binding.tvOrderNumber.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

        // Without an order, the date and order-number views keep whatever text the layout gives
        // them.
        if (order == null) return;
        StringBuilder builder = new StringBuilder(order.getMn());
        // Same suffix rule as the purchase screen: only "days" and "month" append a unit after the
        // count.
        switch (order.getTimeType()) {
            case "days":
                builder.append("\u5929");
                break;
            case "month":
                builder.append("\u4e2a\u6708");
                break;
        }
        binding.tvPeriod.setText(builder.toString());
        binding.tvValidationDate.setText( order.getStartTime() ); //生效日期
        binding.tvExpiredDate.setText( order.getEndTime() );   //失效日期
        binding.tvOrderNumber.setText(order.getId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.dispose();
    }

}
