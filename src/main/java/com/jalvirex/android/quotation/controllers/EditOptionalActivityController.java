/*
 * Connects listeners for the screen that edits optional stocks. register makes this controller the
 * ListView item-click listener for id 7974916, the click listener for id 7974913 and the swipe
 * listener for ON_SWIPE_BACK, and ignores other ids. A swipe finishes the activity.
 * generateCodeMarket joins OptionalBean code and market pairs into one delimited string.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.activities.EditOptionalActivity;
import com.jalvirex.android.quotation.views.swipeback.SwipeBackLinearLayout;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.services.EditOptionalServiceImpl;

import java.util.ArrayList;

public class EditOptionalActivityController extends ListenerControllerAdapter implements AdapterView.OnItemClickListener, SwipeBackLinearLayout.OnSwipeListener, View.OnClickListener {
    /**
     * Used as the register id for the swipe-back layout, so the caller must pass this constant
     * when it registers that view.
     */
    public static final int ON_SWIPE_BACK = 1001;
    private EditOptionalActivity mEditZXGActivity = null;
    private EditOptionalServiceImpl mEditOptionalService = null;

    public EditOptionalActivityController(EditOptionalActivity editZXGActivity, EditOptionalServiceImpl editOptionalService) {
        this.mEditZXGActivity = editZXGActivity;
        this.mEditOptionalService = editOptionalService;
    }

    @Override
    public void register(int id, View view) {
        switch (id) {
            case 7974916:
                ((ListView) view).setOnItemClickListener(this);
                return;
            case 7974913:
                view.setOnClickListener(this);
                return;
            case ON_SWIPE_BACK /*1001*/:
                ((SwipeBackLinearLayout) view).setOnSwipeListener(this);
                return;
            default:
                return;
        }
    }

    public void onClick(View v) {
    }

    /**
     * Finishing the activity is the only response to a swipe, so the swipe gesture closes the edit
     * screen.
     */
    public void onSwip() {
        this.mEditZXGActivity.finish();
    }

    // Joins entries as "code;market|code;market" without a trailing separator
    private String generateCodeMarket(ArrayList<OptionalBean> list) {
        // Example: beans (A, 1) and (B, 2) build "A;1|B;2|", and the trim below gives "A;1|B;2".
        // An empty list builds "".
        StringBuilder sb = new StringBuilder();
        for (OptionalBean optionalBean : list) {
            sb.append(optionalBean.getCode()).append(";").append(optionalBean.getMarket()).append("|");
        }
        String codeMarket = sb.toString();
        // Trims only when a "|" was appended; on an empty list substring(0, -1) would throw
        // StringIndexOutOfBoundsException.
        if (codeMarket.indexOf("|") != -1) {
            codeMarket = codeMarket.substring(0, codeMarket.length() - 1);
        }
        return codeMarket;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
