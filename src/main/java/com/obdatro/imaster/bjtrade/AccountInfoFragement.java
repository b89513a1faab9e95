/*
 * Shows the rights an account holds as a list and offers a dialog with all rights. Both lists
 * arrive as JSON array strings in the fragment arguments. onCreateView wires the list container to
 * an item creator that binds each entry's name and desc. initViews then parses the arguments and
 * feeds the held rights into that container.
 */
package com.obdatro.imaster.bjtrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.widget.ListContainerLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountInfoFragement extends BaseTradeFragment {

    public static final String KEY_HAS_RIGHTS = "has_rights";
    public static final String KEY_ALL_RIGHTS = "all_rights";

    private View mView;
    private ListContainerLayout lvContainerLayout;
    private ListContainerLayout.ItemViewCreator itemViewCreator;

    private JSONArray allRights;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated once and reused if the view is recreated, but the list
        // container and item creator are fetched and attached again each time.
        if (mView == null)
            mView = inflater.inflate(R.layout.fm_xsb_account_info, container, false);
        lvContainerLayout = mView.findViewById(R.id.list_view_layout);
        itemViewCreator = new ItemViewCreater();
        lvContainerLayout.setItemViewCreator(itemViewCreator);
        return mView;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        findView(R.id.btn_all_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // allRights is read at click time, so the dialog gets whatever initViews parsed;
                // if the arguments lacked either key it is still null here.
                RightInfoDlg dlg = new RightInfoDlg(getActivity(), allRights);
                dlg.show();
            }
        });
        Bundle bundle = getArguments();
        // This step uses lvContainerLayout, so onCreateView must have run first. The strings are
        // parsed in order: if has_rights fails to parse, allRights is never assigned, and an empty
        // held list such as "[]" leaves the container without data.
        if(bundle != null && bundle.containsKey(KEY_HAS_RIGHTS) && bundle.containsKey(KEY_ALL_RIGHTS)) {
            try {
                JSONArray array = new JSONArray(bundle.getString(KEY_HAS_RIGHTS));
                allRights = new JSONArray(bundle.getString(KEY_ALL_RIGHTS));
                if(array.length() > 0) {
                    lvContainerLayout.setDataList(array);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<JSONObject> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_xsb_right, parent, false);
        }

        @Override
        protected void setData(JSONObject jsonObject) {
            // optString returns an empty string for an absent key, so a missing name or desc shows
            // as blank.
            setText(R.id.tv_right, jsonObject.optString("name"));
            setText(R.id.tv_desc, jsonObject.optString("desc"));
        }
    }
}
