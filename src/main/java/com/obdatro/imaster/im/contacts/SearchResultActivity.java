/*
 * Shows the users found by a phone search. onCreate reads the searchPhone extra, sets up a list
 * with a recycling adapter and posts to the IM server's friend/sfbyphone endpoint. On success the
 * JSON data array becomes Contact objects, which are sorted and handed to the adapter. On an error
 * code, a failure or no rows, the list is hidden and the empty-result layout is shown, with a
 * toast for errors. Tapping a row, through either the list's item listener or the row root's own
 * click listener, opens FriendDetailActivity for that contact's client ID.
 */
package com.obdatro.imaster.im.contacts;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.im.contacts.beans.Contact;
import com.obdatro.imaster.im.friends.FriendDetailActivity;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.ui.BaseFragmentActivity;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvirex.android.jiuzhou_invest.utils.NetUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseFragmentActivity {

	/**
	 * Its holders are built by the anonymous subclass in onCreate, and it is filled with
	 * contactList after a search that returns rows.
	 */
	private RecycleBaseAdapter<Contact> phoneAdapter;
	private ListView resultListView;
	private LinearLayout noResultLayout;
	/**
	 * Comes from the searchPhone extra and is sent as the searchphone request parameter.
	 */
	private String phoneNumber;
	/**
	 * Stays null until a response carries at least one row; the item click listener indexes into
	 * it by list position.
	 */
	private ArrayList<Contact> contactList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_search_result);
		registerTitleBack();
		setScreenTitle(getString(R.string.search_result));
		resultListView = (ListView) findViewById(R.id.list_result_listview);
		noResultLayout = (LinearLayout) findViewById(R.id.no_contact_layout);
		// The shared empty-contact layout is reused here, so its title text is replaced and its
		// subtitle hidden.
		TextView txtTitle = (TextView) findViewById(R.id.no_contact_title);
		txtTitle.setText(getString(R.string.no_search_result));
		TextView txtSubTitle = (TextView) findViewById(R.id.no_contact_subtitle);
		txtSubTitle.setVisibility(View.GONE);
		phoneNumber = getIntent().getStringExtra("searchPhone");
		
		// Only holder creation is overridden; each holder inflates the friend-contact row without
		// attaching it to the parent, because the list attaches rows itself.
		phoneAdapter = new RecycleBaseAdapter<Contact>() {
			@Override
			protected RecycleViewHolder<Contact> onCreateViewHolder(ViewGroup parent) {
				LayoutInflater inflater = LayoutInflater.from(SearchResultActivity.this);
				View itemView = inflater.inflate(R.layout.item_new_friends_contact_list, parent, false);
				return new ViewHolder(itemView, this);
			}

		};
		resultListView.setAdapter(phoneAdapter);
		// Entries with a null contact or null client ID are ignored; the position indexes
		// contactList, the same sorted list given to the adapter.
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(contactList.get(position) != null){
					Contact contact = contactList.get(position);
					if(contact.getClientID() != null){
						FriendDetailActivity.open(SearchResultActivity.this, contact.getClientID());
					}
				}
			}
        });
		
		// One search runs each time the activity is created.
		requestData();
	}
	
	private void requestData(){
		// Both callbacks dismiss this dialog before doing anything else.
		showLoadingDialog();
		JSONObject paramsObj = new JSONObject();
		// NetUtil adds its base parameters first; if putting the search number fails it is only
		// logged, and the request is still sent.
		NetUtil.addLoanAgreementParam(paramsObj);
		try {
			paramsObj.put("searchphone", phoneNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		QuotationApplication.doVolleyRequest(NetUtils.getIMUrl()+"friend/sfbyphone", paramsObj, new BaseRequestListener() {
			@Override
			public void onRequestSuc(int code,String info,JSONObject repNone) {
				dismissLoadingDialog();
				// Only code 0 counts as success; any other code is handled like a failed request.
				if (code == 0){
					try {
						if(repNone != null){
							// Null entries are skipped, optString gives "" for a missing key, and
							// addPhoneNumber drops any number that StringUtil.isPhone rejects.
							JSONArray data = repNone.optJSONArray("data");
							if(data != null && data.length() > 0){
								contactList = new ArrayList<Contact>();
								for(int i=0;i<data.length();i++){
									JSONObject ele = data.optJSONObject(i);
									if(ele != null){
										Contact contact = new Contact();
										contact.addPhoneNumber(ele.optString("mobilephone"));
										contact.setDisplayName(ele.optString("nickname"));
										contact.setPhotoData(ele.optString("avater"));
										contact.setType(ele.optInt("type"));//4：我的券商经纪人
										contact.setClientID(ele.optString("client_id"));
										contactList.add(contact);
									}
								}
							}
						}
						// Also reached when the response or its data array is null or empty;
						// contactList then stays null and the empty layout is shown.
						if(contactList != null && contactList.size() > 0){
							resultListView.setVisibility(View.VISIBLE);
							noResultLayout.setVisibility(View.GONE);
							// Contact.compareTo puts higher inviteType first, but none is set
							// here, so all rows keep -2, and the stable sort keeps the server's
							// order.
							Collections.sort(contactList);
							phoneAdapter.setDataList(contactList);
							phoneAdapter.notifyDataSetChanged();
						}else{
							resultListView.setVisibility(View.GONE);
							noResultLayout.setVisibility(View.VISIBLE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					// Error code path: hide the list and toast the server's info, or the generic
					// network error when info is empty.
					resultListView.setVisibility(View.GONE);
					noResultLayout.setVisibility(View.VISIBLE);
					if(StringUtils.isNotEmpty(info)){
						ToastUtils.Toast(SearchResultActivity.this, info);
					}else{
						ToastUtils.Toast(SearchResultActivity.this, getString(R.string.network_net_error));
					}
				}
			}

			@Override
			public void onRequestFail(String reason) {
				// A transport failure follows the same steps as the error-code branch.
				resultListView.setVisibility(View.GONE);
				noResultLayout.setVisibility(View.VISIBLE);
				dismissLoadingDialog();
				if(StringUtils.isNotEmpty(reason)){
					ToastUtils.Toast(SearchResultActivity.this, reason);
				}else{
					ToastUtils.Toast(SearchResultActivity.this, getString(R.string.network_net_error));
				}
			}
		});
	}
	
	/**
	 * Binds one Contact to a recycled row of the friend-contact layout.
	 */
	private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<Contact> {

		/**
		 * Field initializers run after super(itemView, adapter) returns, so each findView runs
		 * once the base holder is constructed.
		 */
		View root = findView(R.id.item_root);
		ImageView imgHeadIcon = findView(R.id.iv_contact_avatar);
		TextView tvName = findView(R.id.tv_contact_name);
		TextView tvStatus = findView(R.id.text_contact_status);
		TextView tvPhone = findView(R.id.tv_contact_phone);
		TextView tvSource = findView(R.id.tv_broker_user);

		public ViewHolder(View itemView,
				 RecycleBaseAdapter<Contact> adapter) {
			super(itemView, adapter);
		}

		@Override
		protected void update(final Contact record,int position) {
			String displayName = record.getDisplayName();
			if (StringUtils.isNotEmpty(displayName)) {
				tvName.setText(displayName);
			} else {
				tvName.setText("");
			}
			
			// The broker label is shown only for type 4.
			if(record.getType() == 4){
				tvSource.setVisibility(View.VISIBLE);
			}else{
				tvSource.setVisibility(View.GONE);
			}
			
			if( StringUtils.isNotEmpty(record.getPhoneNumbers())){
				tvPhone.setText(record.getPhoneNumbers());
			}else{
				tvPhone.setText("");
			}

			imgHeadIcon.setVisibility(View.VISIBLE);
			String photoDataString = record.getPhotoData();
			// A non-empty photoData is loaded by ImageLoader with the shared personal-image
			// options; otherwise the default avatar is used.
			if (StringUtils.isNotEmpty(photoDataString)) {
				ImageLoader.getInstance().displayImage(photoDataString,imgHeadIcon,StringUtils.personalImageOptions);
			} else {
				imgHeadIcon.setImageResource(R.drawable.default_avatar);
			}
			
			// A new listener on each bind ties the click to this record; a row with an empty
			// client ID does nothing.
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!TextUtils.isEmpty(record.getClientID())){
						FriendDetailActivity.open(SearchResultActivity.this, record.getClientID());
					}
				}
			});
		}

	}
	
}
