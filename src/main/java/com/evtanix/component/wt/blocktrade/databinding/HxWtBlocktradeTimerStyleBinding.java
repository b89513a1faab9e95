/*
 * Binds a date-range query row: a LinearLayout root holding a query button, start and end time
 * texts in their own relative layouts, two date-picker icons and a text between them. inflate
 * loads the layout detached, optionally adds it to a parent, and passes the root to bind. bind
 * looks up all eight children by id, in a fixed order, and builds the binding only if every one is
 * present.
 */
package com.evtanix.component.wt.blocktrade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtanix.lib.hxui.widget.basic.HXUIButton;
import com.evtanix.lib.hxui.widget.basic.HXUIImageView;
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout;
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout;
import com.evtanix.lib.hxui.widget.basic.HXUITextView;
import com.evtanix.plat.android.R;

public final class HxWtBlocktradeTimerStyleBinding implements ViewBinding {

    private final HXUILinearLayout rootView;
    public final HXUIButton btnQuery;
    public final HXUIImageView date2SelectEndDateIv;
    public final HXUIImageView date2SelectStartDateIv;
    public final HXUIRelativeLayout rlEndTime;
    public final HXUIRelativeLayout rlStartTime;
    /**
     * The name is kept exactly as the view id tv_connent, so it matches the layout.
     */
    public final HXUITextView tvConnent;
    public final HXUITextView tvEndTime;
    public final HXUITextView tvStartTime;

    /**
     * Private, so instances come only from bind or inflate, after every required child has been
     * found.
     */
    private HxWtBlocktradeTimerStyleBinding(HXUILinearLayout rootView, HXUIButton btnQuery, HXUIImageView date2SelectEndDateIv, HXUIImageView date2SelectStartDateIv, HXUIRelativeLayout rlEndTime, HXUIRelativeLayout rlStartTime, HXUITextView tvConnent, HXUITextView tvEndTime, HXUITextView tvStartTime) {
        this.rootView = rootView;
        this.btnQuery = btnQuery;
        this.date2SelectEndDateIv = date2SelectEndDateIv;
        this.date2SelectStartDateIv = date2SelectStartDateIv;
        this.rlEndTime = rlEndTime;
        this.rlStartTime = rlStartTime;
        this.tvConnent = tvConnent;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
    }

    public static HxWtBlocktradeTimerStyleBinding bind(View rootView) {
        // Each step of the nested lookups first sets myId and then searches, so when a search
        // returns null the exception names that view and the later views are not searched. For
        // example, if the button and both icons are found but rl_end_time is missing, myId holds
        // rl_end_time's id when the throw runs. The order here also decides which missing view is
        // reported when several are absent.
        int myId = R.id.btn_query;
        HXUIButton btnQuery = (HXUIButton) ViewBindings.findChildViewById(rootView, myId);
        if (btnQuery != null) {
            myId = R.id.date2_select_end_date_iv;
            HXUIImageView date2SelectEndDateIv = (HXUIImageView) ViewBindings.findChildViewById(rootView, myId);
            if (date2SelectEndDateIv != null) {
                myId = R.id.date2_select_start_date_iv;
                HXUIImageView date2SelectStartDateIv = (HXUIImageView) ViewBindings.findChildViewById(rootView, myId);
                if (date2SelectStartDateIv != null) {
                    myId = R.id.rl_end_time;
                    HXUIRelativeLayout rlEndTime = (HXUIRelativeLayout) ViewBindings.findChildViewById(rootView, myId);
                    if (rlEndTime != null) {
                        myId = R.id.rl_start_time;
                        HXUIRelativeLayout rlStartTime = (HXUIRelativeLayout) ViewBindings.findChildViewById(rootView, myId);
                        if (rlStartTime != null) {
                            myId = R.id.tv_connent;
                            HXUITextView tvConnent = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
                            if (tvConnent != null) {
                                myId = R.id.tv_end_time;
                                HXUITextView tvEndTime = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
                                if (tvEndTime != null) {
                                    myId = R.id.tv_start_time;
                                    HXUITextView tvStartTime = (HXUITextView) ViewBindings.findChildViewById(rootView, myId);
                                    if (tvStartTime != null) {
                                        // The root is cast to HXUILinearLayout only after all
                                        // eight children are found, so a missing child is reported
                                        // ahead of a wrong root type. The constructor arguments
                                        // follow field order, with the end-time views before the
                                        // start-time views.
                                        return new HxWtBlocktradeTimerStyleBinding((HXUILinearLayout) rootView, btnQuery, date2SelectEndDateIv, date2SelectStartDateIv, rlEndTime, rlStartTime, tvConnent, tvEndTime, tvStartTime);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. A child found with the wrong type fails
        // earlier, at its cast, with ClassCastException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(myId)));
    }

    public static HxWtBlocktradeTimerStyleBinding inflate(LayoutInflater inflater) {
        // Never attaches, since parent is null and attachToParent is false.
        return inflate(inflater, null, false);
    }

    public static HxWtBlocktradeTimerStyleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and joined to the parent only through addView,
        // so the binding's root is this row rather than the parent. Passing true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.hx_wt_blocktrade_timer_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    public HXUILinearLayout getRoot() {
        return this.rootView;
    }
}
