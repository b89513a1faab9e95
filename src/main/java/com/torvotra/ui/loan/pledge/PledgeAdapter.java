/*
 * Backs a single-choice list of pledgeable stocks. Each row's checkbox, its layout and its pledge
 * edit field all lead to onCheckedChanged in the row's ViewHolder, which keeps at most one
 * PledgeBean in curSelected. Selecting a row clears the previous pledge, sets the new count to its
 * available stock, reports the loan amount to the owning BasePledgeActivity and redraws the list.
 * getView then rebuilds every row from each bean's isCheck flag, and getSelectedPledges and
 * getTotalLoan read the selection back.
 */
package com.torvotra.ui.loan.pledge;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.torvotra.utils.BigDecimalUtil;
import com.jalvirex.android.jiuzhou_invest.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class PledgeAdapter extends BaseAdapter {
	private List<PledgeBean> data;
	private BasePledgeActivity basePledge;
	/**
	 * The one chosen pledge, or null; only the ViewHolder callback changes it.
	 */
	private PledgeBean curSelected;
	
	public PledgeAdapter(BasePledgeActivity pledge) {
		curSelected = null;
		selectColorRed = false;
		basePledge = pledge;
	}
	public void setData(List<PledgeBean> pledges) {
		data = pledges;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return (data == null) ? 0 : data.size();
	}
	
	@Override
	public PledgeBean getItem(int position) {
		// Positions at or past the end give null, which getView treats as a row with nothing
		// bound.
		return (data == null || data.size() <= position) ? null : data.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@SuppressLint("InflateParams") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder vh;
		if (convertView == null) {
			// Rows are recycled through the tag, so every listener and check state below is set
			// again on each bind.
			convertView = View.inflate(basePledge, R.layout.item_pledge_select, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder)convertView.getTag();
		}
		PledgeBean pledge = getItem(position);
		if (pledge != null) {
			// The holder must point at the new bean before setChecked, because setChecked can fire
			// onCheckedChanged, which acts on vh.pledge; a recycled row going from checked to
			// unchecked then finds pledge != curSelected and changes nothing.
			vh.setPledge(pledge);
			if(pledge.getIsCheck()){
				vh.check.setChecked(true);
				vh.pledgeV.init(pledge, basePledge,selectColorRed);
			}else{
				vh.check.setChecked(false);
				vh.pledgeV.init(pledge, basePledge,false);
				vh.pledgeLayout.setClickable(true);
			}
			// Tapping the row only ever checks the box, hiding the keyboard first; unchecking is
			// left to the checkbox.
			vh.pledgeLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(!vh.check.isChecked()){
						DisplayUtil.hideKeyboard(vh.pledgeV);
						vh.check.setChecked(true);
					}
				}
			});
			// Focusing the pledge edit field also selects the row.
			vh.pledgeV.getEditPledge().setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus && !vh.check.isChecked()){
						vh.check.setChecked(true);
					}
				}
			});
		}
		return convertView;
	}
	
	// 获取选中的股票质押列表
	public List<PledgeBean> getSelectedPledges() {
		// Holds zero or one element, since the adapter keeps a single selection.
		List<PledgeBean> ret = new ArrayList<>();
		if (curSelected != null) {
			ret.add(curSelected);
		}
		return ret;
	}
	// 获取选中股票的额度
	public double getTotalLoan() {
		List<PledgeBean> pledges = getSelectedPledges();
		int count = pledges.size();
		double ret = 0;
		for (int index = 0; index < count; index++) {
			// With no selection the total is 0; otherwise it is the selected pledge's maxamt
			// passed through BigDecimalUtil.getDoubleDecimal2.
			ret += BigDecimalUtil.getDoubleDecimal2(pledges.get(index).getMaxamt());
		}
		return ret;
	}
	/**
	 * Only a checked row is drawn with this flag; getView passes false for every unchecked row.
	 */
	private boolean selectColorRed;
	
	public boolean getSelectedColorRed() {
		return selectColorRed;
	}
	
	public void setSelectedColorRed(boolean b) {
		selectColorRed=b;
	}

	private class ViewHolder implements CompoundButton.OnCheckedChangeListener {
		CheckBox check;
		LinearLayout pledgeLayout;
		PledgeBean pledge;
		PledgeSelectView pledgeV;
		ViewHolder(View v) {
			check = (CheckBox)v.findViewById(R.id.pledge_check);
			pledgeV = (PledgeSelectView)v.findViewById(R.id.pledge);
			pledgeLayout=(LinearLayout) v.findViewById(R.id.ll_pledge_layout);
			check.setOnCheckedChangeListener(this);
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				// Switching from pledge A to B resets A's count and check flag; only B's maxamt is
				// then reported through onLoanChanged.
				if (curSelected != null && curSelected != pledge) {
					curSelected.setSelectedCount(0);
					curSelected.setIsCheck(false);
				}
				// Re-checking the pledge already selected does nothing, so the redraw in getView
				// cannot loop back here.
				if (curSelected != pledge) {
					pledge.setSelectedCount(pledge.getStkavl());
					curSelected = pledge;
					basePledge.onLoanChanged(pledge.getMaxamt());
					pledge.setIsCheck(isChecked);
					// Redraws all rows so the previous selection's box shows unchecked from its
					// cleared isCheck flag.
					notifyDataSetChanged();
				}
			} else {
				// Only the selected pledge reacts to unchecking; it reports the negative maxamt,
				// so select then deselect nets 0.
				if (curSelected == pledge) {
					pledge.setSelectedCount(0);
					curSelected = null;
					basePledge.onLoanChanged(-pledge.getMaxamt());
					pledge.setIsCheck(isChecked);
					notifyDataSetChanged();
				}
			}
		}

		public void setPledge(PledgeBean p) {
			pledge = p;
		}
	}
}
