/*
 * Full-screen dialog that lists every available right, each row showing its name and description.
 * The array is supplied at construction and the content view is built right away, so the list is
 * already filled before show is called.
 */
package com.obdatro.imaster.strade;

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

    public RightInfoDlg(Context context, JSONArray jArray) {
        super(context, R.style.full_screen_dialog);
        allRights = jArray;
        inflateViews();
    }

    private void inflateViews(){
        // Content is set in the constructor, not in onCreate, so findViewById returns the views
        // immediately.
        setContentView(R.layout.dlg_xsb_right_info);
        ImageView ivClose = findViewById(R.id.btn_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        ListContainerLayout layout =  findViewById(R.id.list_view_layout);
        layout.setItemViewCreator(new ItemViewCreater());
        // The dimension is in pixels; the int cast drops any fraction.
        layout.setDividerPadding((int) getContext().getResources().getDimension(R.dimen.margin_large));
        // A null or empty array leaves the list unfilled, which happens when
        // AccountInfoFragement's arguments failed to parse.
        if (allRights != null && allRights.length() > 0){
            layout.setDataList(allRights);
        }
    }

    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<JSONObject> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_xsb_right_dlg, parent, false);
        }

        @Override
        protected void setData(JSONObject data) {
            setText(R.id.tv_right, data.optString("name"));
            setText(R.id.tv_desc, data.optString("desc"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
