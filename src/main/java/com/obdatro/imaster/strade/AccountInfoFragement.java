/*
 * Lists the rights an account already holds and offers a dialog with all available rights. Both
 * lists arrive as JSON-array strings in the fragment arguments. onCreateView prepares the list
 * container, and initViews parses the arguments and feeds the held rights into that container.
 */
package com.obdatro.imaster.strade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.BaseTradeFragment;
import com.obdatro.imaster.widget.ListContainerLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountInfoFragement extends BaseTradeFragment{
    public static final String KEY_HAS_RIGHTS = "has_rights";
    public static final String KEY_ALL_RIGHTS = "all_rights";

    /**
     * Kept across onCreateView calls, so the same view hierarchy is returned instead of being
     * inflated again.
     */
    private View mView;
    private ListContainerLayout.ItemViewCreator itemViewCreator;
    private ListContainerLayout lvContainerLayout;
    private JSONArray allRights;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(R.layout.fm_xsb_account_info, container, false);
        }
        lvContainerLayout =  mView.findViewById(R.id.list_view_layout);
        itemViewCreator = new ItemViewCreater();
        lvContainerLayout.setItemViewCreator(itemViewCreator);
        return mView;
    }

    /**
     * Builds one row per right object and fills in its name and description; optString gives an
     * empty string for a missing key.
     */
    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<JSONObject> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_xsb_right, parent, false);
        }

        @Override
        protected void setData(JSONObject data) {
            setText(R.id.tv_right, data.optString("name"));
            setText(R.id.tv_desc, data.optString("desc"));
        }
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        findView(R.id.btn_all_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // allRights is still null if the arguments were absent or failed to parse;
               // RightInfoDlg then shows an empty list.
               new RightInfoDlg(getActivity(), allRights).show();
            }
        });
        Bundle bundle = getArguments();
        // Both keys must be present. A malformed string throws JSONException, which the catch only
        // logs, so the list stays empty.
        if (bundle != null && bundle.containsKey(KEY_HAS_RIGHTS)
                && bundle.containsKey(KEY_ALL_RIGHTS)){
            try {
                JSONArray hasRights = new JSONArray(bundle.getString(KEY_HAS_RIGHTS));
                allRights = new JSONArray(bundle.getString(KEY_ALL_RIGHTS));
                // An empty held-rights array leaves the container without data.
                if (hasRights.length() > 0){
                    lvContainerLayout.setDataList(hasRights);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
