/*
 * Shows a text field and a button; on tap, non-empty text is opened as a web page through the
 * IBrowserPage implementation that AutoServiceUtil resolves, and nothing happens if the text is
 * empty or no implementation is found.
 */
package com.obdatro.imaster.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdatro.imaster.R;
import com.obdatro.imaster.autoservice.AutoServiceUtil;
import com.obdatro.imaster.business.browser_interface.IBrowserPage;
import com.obdatro.imaster.ui.BaseFragmentActivity;

public class TJDActivity extends BaseFragmentActivity{
    private EditText etTjd;
    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.tjd_activity);
        etTjd=(EditText)findViewById(R.id.et_tjd);

        Button btnJump=(Button)findViewById(R.id.btn_jump);
        btnJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(etTjd==null)
                    return;
                String url=etTjd.getText().toString();
                // The service is looked up on each tap rather than once in onCreate, so the result
                // reflects whatever is registered at click time.
                IBrowserPage serviceImpl = AutoServiceUtil.getServiceImpl(IBrowserPage.class);
                if(!TextUtils.isEmpty(url)&&serviceImpl!=null){
                    serviceImpl.openHideBarWeb(TJDActivity.this,url);
                }
            }
        });


    }
}
