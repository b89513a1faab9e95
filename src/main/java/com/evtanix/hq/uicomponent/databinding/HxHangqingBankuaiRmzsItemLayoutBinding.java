/*
 * Keeps typed references to the four HXUIDigitalTextView children of the
 * hx_hangqing_bankuai_rmzs_item_layout layout under its LinearLayout root. Both inflate overloads
 * read the layout and call bind. bind looks up zhishu_lzg_name, zhishu_lzg_zf, zhishu_name and
 * zhishu_zf in that order, and builds the binding only when all four are found. Otherwise it
 * throws a NullPointerException naming the first missing id, so a binding never holds a null
 * field.
 */
package com.evtanix.hq.uicomponent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evtanix.lib.hxui.widget.HXUIDigitalTextView;
import com.evtanix.plat.android.R;

public final class HxHangqingBankuaiRmzsItemLayoutBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final HXUIDigitalTextView zhishuLzgName;
    public final HXUIDigitalTextView zhishuLzgZf;
    public final HXUIDigitalTextView zhishuName;
    public final HXUIDigitalTextView zhishuZf;

    private HxHangqingBankuaiRmzsItemLayoutBinding(LinearLayout rootView, HXUIDigitalTextView zhishuLzgName, HXUIDigitalTextView zhishuLzgZf, HXUIDigitalTextView zhishuName, HXUIDigitalTextView zhishuZf) {
        this.rootView = rootView;
        this.zhishuLzgName = zhishuLzgName;
        this.zhishuLzgZf = zhishuLzgZf;
        this.zhishuName = zhishuName;
        this.zhishuZf = zhishuZf;
    }

    /**
     * rootView must be the inflated root: each of the four ids is searched for beneath it, and the
     * root is then cast to LinearLayout.
     */
    public static HxHangqingBankuaiRmzsItemLayoutBinding bind(View rootView) {
        // Records the id of the first lookup that returned null; every else branch below sets it
        // to the id it just tried.
        int missingId;
        // All four lookups are cast to HXUIDigitalTextView, so a view with a matching id but
        // another class throws ClassCastException instead of being reported as missing.
        HXUIDigitalTextView zhishuLzgName = (HXUIDigitalTextView) rootView.findViewById(R.id.zhishu_lzg_name);
        if (zhishuLzgName != null) {
            int zhishuLzgZfId = R.id.zhishu_lzg_zf;
            HXUIDigitalTextView zhishuLzgZf = (HXUIDigitalTextView) rootView.findViewById(zhishuLzgZfId);
            if (zhishuLzgZf != null) {
                int zhishuNameId = R.id.zhishu_name;
                HXUIDigitalTextView zhishuName = (HXUIDigitalTextView) rootView.findViewById(zhishuNameId);
                if (zhishuName != null) {
                    int zhishuZfId = R.id.zhishu_zf;
                    HXUIDigitalTextView zhishuZf = (HXUIDigitalTextView) rootView.findViewById(zhishuZfId);
                    if (zhishuZf != null) {
                        // Reached only when all four views exist; the order of the constructor
                        // arguments matches the order of the fields.
                        return new HxHangqingBankuaiRmzsItemLayoutBinding((LinearLayout) rootView, zhishuLzgName, zhishuLzgZf, zhishuName, zhishuZf);
                    }
                    missingId = zhishuZfId;
                } else {
                    missingId = zhishuNameId;
                }
            } else {
                missingId = zhishuLzgZfId;
            }
        } else {
            // The first lookup failed, so none of the other three was tried; for example, a layout
            // lacking both zhishu_lzg_name and zhishu_zf reports only zhishu_lzg_name.
            missingId = R.id.zhishu_lzg_name;
        }
        // Single throw for all four failures; getResourceName gives the package:type/entry name of
        // missingId for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    public static HxHangqingBankuaiRmzsItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HxHangqingBankuaiRmzsItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the LinearLayout root for bind; adding it
        // to parent, when requested, is done separately below.
        View view = inflater.inflate(R.layout.hx_hangqing_bankuai_rmzs_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
