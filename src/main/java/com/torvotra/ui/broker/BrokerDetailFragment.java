/*
 * Shows a broker's avatar, name and phone with a dial button, and hands the broker to a
 * BrokerInfoView for its extra rows. setBroker must be called before the view is created, because
 * onCreateView reads the broker directly. The dial button asks for CALL_PHONE and calls the
 * broker's mobile number when it is granted.
 */
package com.torvotra.ui.broker;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.obdatro.imaster.ui.RoundImageView;
import com.obdatro.imaster.utils.PermissionsCheckUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

/**
 * 客户经理详情
 */
public class BrokerDetailFragment extends Fragment {

    private View root;
    private BrokerInfoView brokerInfoView;
    private Broker broker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_broker_detail, container, false);
        TextView name = view.findViewById(R.id.act_broker_detail_tv_name);
        TextView phone = view.findViewById(R.id.act_broker_detail_tv_phone);
        ImageView imgPhone = view.findViewById(R.id.icon_phone);
        RoundImageView img = view.findViewById(R.id.act_broker_detail_img);
        img.setType(1);
        // With no avatar URL, the image keeps whatever the layout sets; the drawable is the image
        // loader's placeholder.
        if(!TextUtils.isEmpty(broker.avater)){
            QuotationApplication.getApp().loadImage(img, broker.avater, R.drawable.myagent_head_small);
        }

        name.setText(broker.name);
        phone.setText(broker.mobilephone);
        // Unlike the activity, no phone-format check is made before asking for the permission and
        // dialing.
        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                PermissionsCheckUtil.checkPermission(getActivity(), "授权我们开启电话权限进行沟通", new PermissionsCheckUtil.CheckPermissionCallback<Boolean>() {
                    @Override
                    public void onCheck(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + broker.mobilephone));
                            startActivity(intent);
                        } else {
                            try {
                                Toast.makeText(getActivity(), "请打开拨打电话权限", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, android.Manifest.permission.CALL_PHONE);
            }
        });
        brokerInfoView = (BrokerInfoView) view.findViewById(R.id.act_broker_detail_broker_info);
        // The info view appends its rows from this broker right away.
        brokerInfoView.setBroker(broker);
        return view;
    }

    /**
     * Only stores the reference; it must precede onCreateView to have any effect.
     */
    public void setBroker(Broker broker) {
        this.broker = broker;
    }


}
