/*
 * Shows the outcome of a new-share subscription and sends the user onward. onCreate picks one of
 * three layouts from the launching Intent. If resultPage is true, it shows an entrust-submitted
 * screen with a single button. Otherwise resultCode 0 means success, and any other value means
 * failure with the optional resultMsg reason; this includes the -1 default when the extra is
 * missing. onClick reads the same isStockPage and resultCode fields, so each button's target
 * matches the screen shown. Leaving through back or the title back button opens
 * NewStockHomeActivity.
 */
package com.obdatro.imaster.trade.newStock;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.torvotra.utils.StringUtils;

public class NewStockApplyResultActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ImageView applyImg;
    private TextView mainText, subText;
    private Button firstButton, secondButton;
    private boolean isStockPage;
    private int resultCode;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_apply_result);

        registerTitleBack();
        ((BaseTitle) findViewById(R.id.title)).setTitleContent("申购结果");
        registerTitleBack(this);

        applyImg = (ImageView) findViewById(R.id.iv_apply_icon);
        mainText = (TextView) findViewById(R.id.tv_apply_main_content);
        subText = (TextView) findViewById(R.id.tv_apply_sub_content);
        firstButton = (Button) findViewById(R.id.btn_apply_back);
        secondButton = (Button) findViewById(R.id.btn_apply_look);

        //设置展示UI
        Intent intent = getIntent();
        // In this branch resultCode is never read from the Intent and keeps its field default of
        // 0, which onClick treats like success.
        isStockPage = intent.getBooleanExtra("resultPage", false);

        if (isStockPage) {
            applyImg.setImageResource(R.drawable.complete);
            mainText.setText("委托提交完成");
            subText.setText("您可在申购记录中查看委托结果");
            firstButton.setText("返回新股申购");
            secondButton.setVisibility(View.GONE);
        } else {
            resultCode = intent.getIntExtra("resultCode", -1);

            if (resultCode == 0) {
                applyImg.setImageResource(R.drawable.complete);
                mainText.setText("申购申请提交完成");
                firstButton.setText("返回新股申购");
                secondButton.setText("查看申购记录");

            } else {
                applyImg.setImageResource(R.drawable.failure);
                mainText.setText("申购申请提交失败");

                String msg =  intent.getStringExtra("resultMsg");
                // With no message, the sub text keeps whatever the layout defines.
                if (StringUtils.isNotEmpty(msg)) {
                    subText.setText("失败原因：" + msg);
                }

                firstButton.setText("重新申购");
                secondButton.setText("返回新股申购");
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;

            case R.id.btn_apply_back:
                // On the submitted or success screen this button goes home. On failure it reopens
                // the one-key buy flow to try again.
                if (isStockPage || resultCode == 0) {
                    //返回新股申购首页
                    intent = new Intent(this, NewStockHomeActivity.class);
                    startActivity(intent);
                } else {
                    // A static instance is null once its screen is destroyed. Finishing the live
                    // ones and then starting a new buy screen avoids stacking a second copy.
                    if (NewStockOneKeyConfirmActivity.instance != null) {
                        NewStockOneKeyConfirmActivity.instance.finish();
                    }
                    if (NewStockOneKeyBuyActivity.instance != null) {
                        NewStockOneKeyBuyActivity.instance.finish();
                    }
                    intent = new Intent(this, NewStockOneKeyBuyActivity.class);
                    startActivity(intent);
                }
                NewStockApplyResultActivity.this.finish();
                break;

            case R.id.btn_apply_look:
                // Success opens the history screen and leaves this one in the stack. Failure goes
                // home and finishes. This button is hidden on the submitted screen.
                if (resultCode == 0) {
                    intent = new Intent(this, NewStockHistoryActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(this, NewStockHomeActivity.class);
                    startActivity(intent);
                    NewStockApplyResultActivity.this.finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the base back handling, then opens the new-stock home screen; the title back button
        // also ends up here.
        super.onBackPressed();
        startActivity(new Intent(this, NewStockHomeActivity.class));
    }
}
