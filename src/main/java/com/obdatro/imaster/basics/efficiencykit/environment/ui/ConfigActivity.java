/*
 * Lets the user pick an environment from a drop-down and previews five of its hosts in text
 * fields. On confirmation, it stores only the chosen environment's type in shared preferences.
 * onCreate must run initView before initUIByConfig, because initUIByConfig writes into the fields
 * that initView looks up. curEnv starts from EnvironmentConfig.getEnv() and is replaced on each
 * selection, and its last value is what saveHostToSP writes. Apply finishes with RESULT_OK so the
 * caller learns that a change needing a restart was saved; Cancel finishes without setting a
 * result.
 */
package com.obdatro.imaster.basics.efficiencykit.environment.ui;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.obdatro.imaster.basics.efficiencykit.R;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvType;
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig;
import com.obdatro.imaster.basics.efficiencykit.environment.config.HostFactory;
import com.obdatro.imaster.basics.environment.IHostConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConfigActivity extends AppCompatActivity {

    private EnvType curEnv;

    /**
     * Kept so a selected row position can be mapped back to an EnvType; the drop-down gets its
     * items in this same order.
     */
    private EnvType[] listData;

    private EditText editCappUrl;

    private EditText editLeanCloudUrl;

    private EditText editImUrl;

    private EditText editTradeUrl;

    private EditText editPledgeUrl;

    private IHostConfig selectConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
        initView();
        curEnv = EnvironmentConfig.getEnv();
        // HostFactory may hand back null here; initUIByConfig then leaves the fields as they are.
        selectConfig = HostFactory.getHostConfig(curEnv);
        initUIByConfig(selectConfig);
        initSpinner();
    }

    private void initView(){
        editCappUrl = (EditText) findViewById(R.id.edit_capp_url);
        editLeanCloudUrl = (EditText) findViewById(R.id.edit_lean_cloud_url);
        editImUrl = (EditText) findViewById(R.id.edit_im_url);
        editTradeUrl = (EditText) findViewById(R.id.edit_trade_url);
        editPledgeUrl = (EditText)findViewById(R.id.edit_pledge_url);
    }

    private void initSpinner() {
        listData = EnvType.values();
        DropDownListView ddl = findViewById(R.id.dropdown_list);
        // Shows the active environment in the label before any choice is made.
        ddl.initText(curEnv.toString());
        ddl.setData(new ArrayList<EnvType>(Arrays.asList(listData)));

        ddl.setOnItemSelectedListener(new DropDownListView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int id) {
                Log.e("config_test","onItemSelected");
                // The position indexes listData directly. This works because setData received
                // Arrays.asList(EnvType.values()), so row 2, for example, is values()[2].
                curEnv = listData[id];
                selectConfig = HostFactory.getHostConfig(curEnv);
                initUIByConfig(selectConfig);
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            finish();
        });
        findViewById(R.id.btn_apply).setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(ConfigActivity.this);
            // The message warns that applying needs an app restart and asks the user to confirm.
            builder.setMessage("应用设置需要重启APP，确定要应用吗？");
            builder.setNegativeButton("取消", (dialogInterface, i) -> {
            });
            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                // Only the environment type is saved; any text typed into the URL fields is never
                // read back.
                saveHostToSP();
                setResult(RESULT_OK);
                finish();
            });
            builder.create().show();
        });
    }

    /**
     * Removes PRODUCT and BETA from the given list in place and returns that same list; a null
     * input gives null.
     */
    private List<EnvType> removeProductEnv(List<EnvType> list) {
        if (list == null) {
            return null;
        }
        list.remove(EnvType.PRODUCT);
        list.remove(EnvType.BETA);
        return list;
    }


    private void initUIByConfig(IHostConfig config) {
        if (config != null) {
            editCappUrl.setText(config.getBaseUrl());
            editLeanCloudUrl.setText(config.getLeanCloudUrl());
            editImUrl.setText(config.getImUrl());
            editTradeUrl.setText(config.getTradeUrl());
            editPledgeUrl.setText(config.getPledgeUrl());
        }
    }

    private void saveHostToSP() {
        SharedPreferences.Editor editor = getSharedPreferences(
                EnvironmentConfig.SP_NAME,
                MODE_PRIVATE
        ).edit();
        editor.putInt(EnvironmentConfig.SP_KEY_CUR_ENV, curEnv.getType());
        // commit writes synchronously, so the value is stored before setResult and finish run.
        editor.commit();

    }
}
