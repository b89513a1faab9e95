/*
 * BaseAdapter over a replaceable list of PledgeBean. It inflates one row layout for each new view
 * and reuses recycled views through a holder. Each row shows the name, the code and the maximum
 * amount formatted by Arith.valueOfMoney. setData swaps the list and calls notifyDataSetChanged,
 * and a null list counts as empty.
 */
package com.torvotra.ui.loan.pledge;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.ui.loan.bean.PledgeBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.List;

/**
 * List adapter for the holdings that cannot be pledged: each row shows the stock's name, code and
 * the loan amount it would allow. The rows are for display only.
 */
public class NonPledgeAdapter extends BaseAdapter {
	private List<PledgeBean> data;
	private BasePledgeActivity basePledge;

	public NonPledgeAdapter(BasePledgeActivity pledge) {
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
		// A null list or a position past the end gives null instead of throwing.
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
			// Inflated with the activity as context and no parent. The holder is stored as the
			// view's tag, so recycled rows skip the findViewById lookups.
			convertView = View.inflate(basePledge, R.layout.item_non_pledge, null);
			vh = new ViewHolder(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		PledgeBean pledge = getItem(position);
		if (pledge != null) {
			vh.name.setText(pledge.getStkname());
			vh.code.setText(pledge.getStkcode());
			vh.maxLoan.setText(Arith.valueOfMoney(pledge.getMaxamt()));
		}
		return convertView;
	}

	/**
	 * Holds the three text views of one row, looked up once when the row is inflated.
	 */
	private static class ViewHolder {
		final TextView name;
		final TextView code;
		final TextView maxLoan;

		ViewHolder(View view) {
			name = (TextView) view.findViewById(R.id.non_pledge_name);
			code = (TextView) view.findViewById(R.id.non_pledge_code);
			maxLoan = (TextView) view.findViewById(R.id.non_pledge_max_loan);
		}
	}
}
