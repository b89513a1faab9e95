/*
 * Binds the activity_set_about layout, whose root is a RelativeLayout, to eighteen typed fields:
 * rows, dividers, text labels, an image, a BaseTitle and the imported ToggleButton. Callers either
 * inflate the layout or pass an existing root; both paths reach bind. bind looks up every field's
 * id in a fixed order and calls the private constructor only after all eighteen lookups succeed.
 * The first id not found stops the chain and is reported in a NullPointerException, so a returned
 * binding never carries a null field, and ids after it are not looked up at all.
 */
package com.obdatro.imaster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.jalvirex.android.jiuzhou_invest.ui.views.ToggleButton;

public final class ActivitySetAboutBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
     * plain View.
     */
    private final RelativeLayout rootView;
    /**
     * The three dividers are typed as plain View, so a view of any class with that id satisfies
     * the lookup; only its presence is checked.
     */
    public final View clientDivider;
    public final LinearLayout imgLayout;
    public final ImageView ivHasNew;
    public final LinearLayout llClientInfo;
    public final LinearLayout llDisplaySetting;
    public final LinearLayout llSeedRecommend;
    public final LinearLayout llTomarket;
    public final LinearLayout llUnregister;
    public final LinearLayout llUpdate;
    public final View recommendDivider;
    /**
     * Bound under the id textView13 as it stands; it is required like every other field.
     */
    public final TextView textView13;
    public final BaseTitle title;
    public final ToggleButton togHoldings;
    public final View tomarketDivider;
    public final TextView tvServerName;
    public final TextView tvSetitemNewversion;
    public final TextView tvSetitemVersion;
    public final TextView tvUpdate;

    /**
     * Only bind calls this private constructor, after every argument has been checked non-null. It
     * stores references and does no checking of its own, so argument order must match the field
     * list exactly. Swapping two arguments of the same type, such as two LinearLayouts, would
     * compile and bind the wrong view.
     */
    private ActivitySetAboutBinding(RelativeLayout rootView, View clientDivider, LinearLayout imgLayout, ImageView ivHasNew, LinearLayout llClientInfo, LinearLayout llDisplaySetting, LinearLayout llSeedRecommend, LinearLayout llTomarket, LinearLayout llUnregister, LinearLayout llUpdate, View recommendDivider, TextView textView13, BaseTitle title, ToggleButton togHoldings, View tomarketDivider, TextView tvServerName, TextView tvSetitemNewversion, TextView tvSetitemVersion, TextView tvUpdate) {
        this.rootView = rootView;
        this.clientDivider = clientDivider;
        this.imgLayout = imgLayout;
        this.ivHasNew = ivHasNew;
        this.llClientInfo = llClientInfo;
        this.llDisplaySetting = llDisplaySetting;
        this.llSeedRecommend = llSeedRecommend;
        this.llTomarket = llTomarket;
        this.llUnregister = llUnregister;
        this.llUpdate = llUpdate;
        this.recommendDivider = recommendDivider;
        this.textView13 = textView13;
        this.title = title;
        this.togHoldings = togHoldings;
        this.tomarketDivider = tomarketDivider;
        this.tvServerName = tvServerName;
        this.tvSetitemNewversion = tvSetitemNewversion;
        this.tvSetitemVersion = tvSetitemVersion;
        this.tvUpdate = tvUpdate;
    }

    /**
     * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
     * layout-specific methods without casting.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent layout parameters and is not attached;
     * the caller must place it, for example by passing it to setContentView.
     */
    public static ActivitySetAboutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySetAboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is forced to false in the inflater call and handled by addView below. When
        // attaching, the inflater returns the parent, so this keeps bind always receiving the
        // inflated layout root instead.
        View root = inflater.inflate(R.layout.activity_set_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested checks make the lookups run strictly one after another. i is reassigned just
     * before each lookup, so at the throw it holds the id of the first view that came back null.
     */
    public static ActivitySetAboutBinding bind(View rootView) {
        int i = R.id.client_divider;
        // findChildViewById searches the views below rootView, not rootView itself, and returns
        // null when rootView is not a ViewGroup. In that case this first lookup fails and the
        // message names client_divider.
        View clientDivider = ViewBindings.findChildViewById(rootView, i);
        if (clientDivider != null) {
            i = R.id.img_layout;
            LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, i);
            if (imgLayout != null) {
                i = R.id.iv_has_new;
                ImageView ivHasNew = ViewBindings.findChildViewById(rootView, i);
                if (ivHasNew != null) {
                    i = R.id.ll_client_info;
                    LinearLayout llClientInfo = ViewBindings.findChildViewById(rootView, i);
                    if (llClientInfo != null) {
                        i = R.id.ll_display_setting;
                        LinearLayout llDisplaySetting = ViewBindings.findChildViewById(rootView, i);
                        if (llDisplaySetting != null) {
                            i = R.id.ll_seed_recommend;
                            LinearLayout llSeedRecommend = ViewBindings.findChildViewById(rootView, i);
                            if (llSeedRecommend != null) {
                                i = R.id.ll_tomarket;
                                LinearLayout llTomarket = ViewBindings.findChildViewById(rootView, i);
                                if (llTomarket != null) {
                                    i = R.id.ll_unregister;
                                    LinearLayout llUnregister = ViewBindings.findChildViewById(rootView, i);
                                    if (llUnregister != null) {
                                        i = R.id.ll_update;
                                        LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, i);
                                        if (llUpdate != null) {
                                            i = R.id.recommend_divider;
                                            View recommendDivider = ViewBindings.findChildViewById(rootView, i);
                                            if (recommendDivider != null) {
                                                i = R.id.textView13;
                                                TextView textView13 = ViewBindings.findChildViewById(rootView, i);
                                                if (textView13 != null) {
                                                    i = R.id.title;
                                                    BaseTitle title = ViewBindings.findChildViewById(rootView, i);
                                                    if (title != null) {
                                                        i = R.id.tog_holdings;
                                                        // ToggleButton is the imported jalvirex class, not
                                                        // android.widget.ToggleButton. The generic lookup
                                                        // casts on assignment, so a view of another type
                                                        // with this id fails with ClassCastException rather
                                                        // than returning null.
                                                        ToggleButton togHoldings = ViewBindings.findChildViewById(rootView, i);
                                                        if (togHoldings != null) {
                                                            i = R.id.tomarket_divider;
                                                            View tomarketDivider = ViewBindings.findChildViewById(rootView, i);
                                                            if (tomarketDivider != null) {
                                                                // For example, if the layout had every view except
                                                                // tv_server_name, lookups one to fourteen succeed
                                                                // and this fifteenth one returns null. Control then
                                                                // drops to the throw with i equal to
                                                                // R.id.tv_server_name, and the three remaining ids
                                                                // are never searched.
                                                                i = R.id.tv_server_name;
                                                                TextView tvServerName = ViewBindings.findChildViewById(rootView, i);
                                                                if (tvServerName != null) {
                                                                    i = R.id.tv_setitem_newversion;
                                                                    TextView tvSetitemNewversion = ViewBindings.findChildViewById(rootView, i);
                                                                    if (tvSetitemNewversion != null) {
                                                                        i = R.id.tv_setitem_version;
                                                                        TextView tvSetitemVersion = ViewBindings.findChildViewById(rootView, i);
                                                                        if (tvSetitemVersion != null) {
                                                                            i = R.id.tv_update;
                                                                            TextView tvUpdate = ViewBindings.findChildViewById(rootView, i);
                                                                            if (tvUpdate != null) {
                                                                                // rootView is cast only here, after all lookups, so
                                                                                // a root that is not a RelativeLayout passes every
                                                                                // check and then throws ClassCastException instead
                                                                                // of NullPointerException.
                                                                                return new ActivitySetAboutBinding((RelativeLayout) rootView, clientDivider, imgLayout, ivHasNew, llClientInfo, llDisplaySetting, llSeedRecommend, llTomarket, llUnregister, llUpdate, recommendDivider, textView13, title, togHoldings, tomarketDivider, tvServerName, tvSetitemNewversion, tvSetitemVersion, tvUpdate);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer in i into the id's full resource name of the form
        // package:id/entry, so the message names the missing view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
