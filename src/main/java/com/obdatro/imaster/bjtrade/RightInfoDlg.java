/*
 * Shows a full-screen dialog that lists permission entries from a JSONArray, one row per object
 * with its name and description. The constructor stores the array and then builds the views at
 * once, so the content is in place before the dialog is shown. The close button only dismisses the
 * dialog.
 */
package com.obdatro.imaster.bjtrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.widget.ListContainerLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class RightInfoDlg extends Dialog {

    JSONArray allRights;

    public RightInfoDlg(Context context, JSONArray allRights) {
        super(context, R.style.full_screen_dialog);
        // This assignment has to come before inflateViews, which reads allRights.
        this.allRights = allRights;
        inflateViews();
    }

    private void inflateViews() {
        setContentView(R.layout.dlg_xsb_right_info);
        ((ImageView) findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ListContainerLayout mListContainerLayout = findViewById(R.id.list_view_layout);
        mListContainerLayout.setItemViewCreator(new ItemViewCreater());
        // getDimension returns pixels as a float, and the cast drops any fraction.
        mListContainerLayout.setDividerPadding((int)getContext().getResources().getDimension(R.dimen.margin_large));
        // A null or empty array leaves the list with no data set.
        if(allRights!=null&&allRights.length()>0){
            mListContainerLayout.setDataList(allRights);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Each row is inflated from item_xsb_right_dlg and filled from one JSONObject of the array.
     */
    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<JSONObject> {
        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_xsb_right_dlg, parent, false);
        }

        @Override
        protected void setData(JSONObject beanData) {
            // optString gives an empty string when name or desc is missing, so such rows show
            // blank text.
            setText(R.id.tv_right, beanData.optString("name"));
            setText(R.id.tv_desc, beanData.optString("desc"));
        }
    }
}
