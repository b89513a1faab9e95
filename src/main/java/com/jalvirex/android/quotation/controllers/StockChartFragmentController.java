/*
 * Turns taps on the stock chart screen into calls on its StockChartFragment. register attaches
 * this object to a view according to a numeric code: ON_CHANGE makes it a RadioGroup's
 * checked-change listener and 7974913 makes it a click listener. onClick then dispatches by view
 * id. The six chart tabs switch the fragment to pages 0 to 5, the minute tab opens a period popup
 * whose four choices come back here through selectMin, and the more tab opens another popup.
 */
package com.jalvirex.android.quotation.controllers;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.thinkive.framework.compatible.ListenerControllerAdapter;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.fragments.chartfragments.StockChartFragment;

public class StockChartFragmentController extends ListenerControllerAdapter
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Registration code passed to register for a RadioGroup; codes other than this and 7974913 are
     * ignored.
     */
    public static final int ON_CHANGE = 10066321;

    private StockChartFragment mFragment;

    public StockChartFragmentController(StockChartFragment fragment, FragmentActivity activity) {
        super();
        mFragment = fragment;
    }

    @Override
    public void register(int which, View view) {
        switch (which) {

            case ON_CHANGE:
                ((RadioGroup) view).setOnCheckedChangeListener(this);
                break;
            case 7974913:
                view.setOnClickListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch below fall through, and the click does nothing.
        int i = view.getId();
        if (i == R.id.fragment_chart_radio_fenshi) {
            // Each tab branch clears the refresh flag before switching pages. It then shows the
            // page whose index matches its place in this chain, 0 for the first branch up to 5 for
            // the monthk branch, and passes false with the 分钟 label to the minute button.
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(0);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_pankou) {
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(1);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_five_fenshi) {
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(2);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_dayk) {
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(3);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_weekk) {
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(4);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_monthk) {
            mFragment.setIsNeedRefrsh(false);
            mFragment.showFragment(5);
            mFragment.changRadioButtonLive(false, "分钟");

        } else if (i == R.id.fragment_chart_radio_minutesk) {
            mFragment.showMinPOP();

        }else if (i == R.id.fragment_hq_min_select_five) {
            // Each period choice sends a code from 9 to 12 with its label; for example, the
            // fifteen-minute choice sends 10 and 15分.
            mFragment.selectMin(9, "5分");
        }else if (i == R.id.fragment_hq_min_select_fifteen) {
            mFragment.selectMin(10, "15分");
        }else if (i == R.id.fragment_hq_min_select_thirty) {
            mFragment.selectMin(11, "30分");
        }else if (i == R.id.fragment_hq_min_select_sixty) {
            mFragment.selectMin(12, "60分");

        }else if (i == R.id.fragment_chart_radio_more) {//更多
            mFragment.showMorePopWindow();
        }
    }
}
