/*
 * Binds brokers from a list it holds by reference into rows showing avatar, name and phone,
 * securities id, role name and a label. Tapping a row opens BrokerDetailActivity through the
 * hosting activity's startActivityForResult with request code 100, so its result reaches that
 * activity's onActivityResult. The row's button instead passes the broker to
 * ChooseBrokerHelper.chooseBroker with the opening flag and role name. setDataList only swaps the
 * list, so the caller must notify the adapter afterwards.
 */
package com.torvotra.ui.broker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.beans.account.Broker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 选择客户经理 Adapter
 */

public class ChooseCustomerAdapter extends BaseAdapter
{

   private final int CHOOSE_REQ_C0DE = 100;
   private Activity           activity;
   private List<Broker>       brokerList;
   private ChooseBrokerHelper helper;
   private boolean isFromOpen;
   private String roleName;

   public ChooseCustomerAdapter(Activity activity, List<Broker> brokerList, boolean isFromOpen, String roleName)
   {
      this.activity = activity;
      this.brokerList = brokerList;
      this.isFromOpen = isFromOpen;
      this.roleName = roleName;
      helper = new ChooseBrokerHelper();
   }

   @Override
   public int getCount()
   {
      // A null list counts as empty, and getItem then returns null.
      if (brokerList != null) return brokerList.size();
      return 0;
   }

   @Override
   public Object getItem(int position)
   {
      if (brokerList != null) return brokerList.get(position);
      return null;
   }

   @Override
   public long getItemId(int position)
   {
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      // Row views are recycled. Both click listeners are replaced on every bind, so a recycled row
      // always acts on the broker at its current position.
      View view = convertView;
      if (view == null)
      {
         view = activity.getLayoutInflater().inflate(R.layout.act_choose_customer_list_item, null);
      }
      final Broker broker = brokerList.get(position);// 单个经纪人
      ImageView ivHeadImg = (ImageView) view.findViewById(R.id.iv_broker_photo);// 经纪人头像
      TextView tvName = (TextView) view.findViewById(R.id.act_choose_broker_listview_item_tv_name_phone);// 经纪人名字加电话
      TextView tvAddress = (TextView) view.findViewById(R.id.act_choose_broker_listview_item_tv_address);// 经纪人营业部
      TextView tvSacid = (TextView) view.findViewById(R.id.act_choose_broker_listview_item_sacid);//经纪人证券ID
      ImageView imgLabel = (ImageView) view.findViewById(R.id.act_choose_broker_img_label);// 已联系或推荐标签
      Button btnChoose = (Button) view.findViewById(R.id.act_choose_broker_listview_item_btn_choose);// 选取按钮.
      btnChoose.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            helper.chooseBroker(activity, isFromOpen, broker, roleName);
         }
      });
      view.setOnClickListener(new View.OnClickListener()
      {
         @Override
         public void onClick(View v)
         {
            Intent intent = new Intent(activity, BrokerDetailActivity.class);
            intent.putExtra("broker", (Serializable) broker);
            intent.putExtra("roleName",roleName);
            intent.putExtra("broker_choose", true);
            intent.putExtra("isFromOpen",isFromOpen);
            activity.startActivityForResult(intent,CHOOSE_REQ_C0DE);
         }
      });
      // Rebuilt on each bind. It sets rounded corners of radius 5, RGB_565 bitmaps, memory and
      // disk caching, and the default avatar while loading, for an empty URI and on failure.
      DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).showImageOnFail(R.drawable.default_avatar).cacheInMemory(true).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).displayer(new RoundedBitmapDisplayer(5)).build();
      // A null avatar is written back to the broker as an empty string, so the loader takes the
      // empty-URI path and shows the default avatar.
      if (broker.avater == null)
      {
         broker.avater = "";
      }
      ImageLoader.getInstance().displayImage(broker.avater, ivHeadImg, displayImageOptions);
      // Example: name A with phone 123 shows A(123). A name without a phone shows only the name,
      // and a missing name blanks the text even when a phone exists. Every branch here sets text
      // or visibility, so a recycled row never keeps the previous broker's values.
      if (broker.name != null)
      {
         if (broker.mobilephone != null)
         {
            tvName.setText(broker.name + "(" + broker.mobilephone + ")");
         }
         else
         {
            tvName.setText(broker.name);
         }
      }
      else
      {
         tvName.setText("");
      }
      if (broker.sacid!=null){
         tvSacid.setText(broker.sacid);
      }else {
         tvSacid.setText("");
      }
      if (broker.roleName != null)
      {
         tvAddress.setText(broker.roleName);
      }
      else
      {
         tvAddress.setText("");
      }
      // The contacted label wins over the recommend label when both flags are 1. With neither flag
      // set, the label is removed from the layout.
      if (broker.isContacted == 1)
      {
         imgLabel.setVisibility(View.VISIBLE);
         imgLabel.setImageResource(R.drawable.label_customer_call);
      }
      else if (broker.isRecommand == 1)
      {
         imgLabel.setVisibility(View.VISIBLE);
         imgLabel.setImageResource(R.drawable.label_customer_recommend);
      }
      else
      {
         imgLabel.setVisibility(View.GONE);
      }
      return view;
   }

   public void setDataList(List<Broker> brokerList)
   {
      this.brokerList = brokerList;
   }
}
