/*
 * Maps clicks from the newer self-selected stock fragment's toolbar to that fragment's refresh,
 * edit, delete and finish-edit actions. The back button closes the hosting activity. Only the
 * click type code attaches a listener, and module registration does nothing.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;

import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.TNewOptionalFragment;
import com.jalvirex.android.quotation.fragments.listfragments.modules.IModule;

public class TnewOptionalFragmentController extends BasicFragmentController implements View.OnClickListener {
    private TNewOptionalFragment tNewOptionalFragment;

    public TnewOptionalFragmentController(TNewOptionalFragment fragment){
        this.tNewOptionalFragment = fragment;
    }
    @Override
    public void register(int type, IModule module) {

    }

    @Override
    public void register(int type, View view) {
        // Only this literal type code attaches the click listener; views registered with any other
        // type get no listener.
        switch (type) {
            // click listener registration
            case 7974913:
                view.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if(itemId == R.id.t_ibtn_refresh){
            //刷新
            tNewOptionalFragment.fresh();
        }else if(itemId == R.id.t_iv_search){
            //搜索
        }else if(itemId == R.id.t_btn_edit_zxg){
            //编辑
            tNewOptionalFragment.showEdit();
        }else if(itemId == R.id.t_iv_delete_zxgs){
            //删除
            tNewOptionalFragment.deleteOptional();
        }else if(itemId == R.id.t_btn_finish_edit){
            //编辑完成
            tNewOptionalFragment.closeEdit();
        }if(itemId == R.id.t_img_back){
            //返回
            tNewOptionalFragment.getActivity().finish();
        }
    }
}
