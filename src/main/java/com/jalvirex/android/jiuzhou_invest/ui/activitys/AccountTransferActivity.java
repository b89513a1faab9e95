package com.jalvirex.android.jiuzhou_invest.ui.activitys;

import android.os.Bundle;

import com.obdatro.imaster.databinding.ActAccountTransferBinding;
import com.torvotra.ui.base.BaseActivity;

/**
 * The account-transfer notice, opened from the transfer entries of the login-redirect and
 * open-prepare screens; its close button leaves it.
 */
public class AccountTransferActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActAccountTransferBinding binding = ActAccountTransferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnClose.setOnClickListener(v -> finish());
    }
}
