/*
 * Shows a dismissable list of large-redemption choices and reports the tapped one.
 * onCreatePopupView inflates the layout and caches the list and backdrop views, and initView
 * relies on those fields, so it can only work after that inflation. initView then wires an adapter
 * whose rows render each LargeRedemptionBean and sets the click handlers. refreshView pushes a
 * non-empty list into that adapter or dismisses when there is nothing to show, and a row tap hands
 * its bean to the listener before closing. Each row's highlight follows that bean's own select
 * flag.
 */
package com.obdatro.imaster.fund;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.utils.StringUtils;
import com.obdatro.imaster.widget.ZPopupWindow;

import java.util.List;

public class LargeRedemptionPopupWin extends ZPopupWindow<List<LargeRedemptionPopupWin.LargeRedemptionBean>> {

    private RecycleBaseAdapter<LargeRedemptionBean> mAdapter;
    /**
     * Display text paired with the status code STATUS_EXTENDED; STATUS_CANCEL_TEXT pairs with
     * STATUS_CANCEL in the same way.
     */
    public static final String STATUS_EXTENDED_TEXT = "顺延赎回";
    public static final String STATUS_EXTENDED = "1";
    public static final String STATUS_CANCEL_TEXT = "取消赎回";
    public static final String STATUS_CANCEL = "0";
    onSelectFundListener listener;
    ListView mListView;
    View mBlackView;
    String selectedFundCode;

    public LargeRedemptionPopupWin(Activity context, onSelectFundListener onSelectFundListener) {
        super(context);
        listener = onSelectFundListener;
    }

    @Override
    protected View onCreatePopupView(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against any
        // container here.
        View content = inflater.inflate(R.layout.popup_select_holding_fund, null, false);
        mListView = (ListView) content.findViewById(R.id.list_view_fund_holdings);
        // Backdrop area outside the list; initView makes a tap on it close the popup.
        mBlackView = content.findViewById(R.id.list_fund_black_view);
        return content;

    }

    @Override
    protected void initView() {
        setFocusable(true);
        setOutsideTouchable(true);
        // Gives the window a background, which PopupWindow uses together with setOutsideTouchable
        // when handling touches outside the content.
        setBackgroundDrawable(new BitmapDrawable());
        // A style of 0 turns off the show and dismiss animations.
        setAnimationStyle(0);
        mAdapter = new RecycleBaseAdapter<LargeRedemptionBean>() {
            @Override
            protected RecycleBaseAdapter.RecycleViewHolder onCreateViewHolder(ViewGroup viewGroup) {
                // Rows are inflated against the list as parent but not attached, so their layout
                // params come from the list.
                View contentView = LayoutInflater.from(LargeRedemptionPopupWin.this.getContext()).inflate(R.layout.item_view_popwin_select_fund, viewGroup, false);
                return new ViewHolder(contentView);
            }
        };
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean at the tapped position goes to the constructor's listener first, then
                // the popup closes; the listener is called without a check, so one must be
                // supplied.
                listener.onSelectFund(mAdapter.getItem(position));
                dismiss();
            }
        });
        mBlackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    @Override
    public void refreshView(List<LargeRedemptionBean> bean) {
        // A null or empty list closes the popup instead of showing an empty list; for example a
        // list of two beans replaces the adapter's data and leaves the popup open.
        if (bean != null && bean.size() > 0) {
            mAdapter.setDataList(bean);

        } else {
            dismiss();
        }
    }

    private class ViewHolder extends RecycleBaseAdapter.RecycleViewHolder<LargeRedemptionBean> {

        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) findView(R.id.tv_fund_info);
        }

        @Override
        protected void update(LargeRedemptionBean bean, int index) {
            tvName.setText(bean.getText());
            // Selection comes only from the bean's flag: true gives blue text with the check
            // drawable at the right, false sets gray text and clears the drawable, which also
            // resets a recycled holder.
            if (bean.isSelect()){
                tvName.setTextColor(LargeRedemptionPopupWin.this.getContext().getResources().getColor(R.color.text_color_blue));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_select, 0);
            }else {
                tvName.setTextColor(LargeRedemptionPopupWin.this.getContext().getResources().getColor(R.color.text_color_gray_3));
                tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    public void selected(String fundCode) {
        selectedFundCode = fundCode;
    }

    public interface onSelectFundListener {
        void onSelectFund(LargeRedemptionBean bean);
    }

    /**
     * Parcelable row model. The parcel holds status, text and then the select flag, and the Parcel
     * constructor reads them in that same order.
     */
    public static class LargeRedemptionBean implements Parcelable {
        public String status;
        public String text;
        public boolean select;

        protected LargeRedemptionBean(Parcel in) {
            status = in.readString();
            text = in.readString();
            // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            select = in.readByte() != 0;
        }

        public LargeRedemptionBean(String status ,String text,boolean select){
            this.status = status;
            this.text = text;
            this.select = select;

        }

        /**
         * Parcelable unmarshalling looks up this public static field by the name CREATOR, so it
         * must keep that name.
         */
        public final static Parcelable.Creator<LargeRedemptionBean> CREATOR = new Creator<LargeRedemptionBean>() {
            @Override
            public LargeRedemptionBean createFromParcel(Parcel in) {
                return new LargeRedemptionBean(in);
            }

            @Override
            public LargeRedemptionBean[] newArray(int size) {
                return new LargeRedemptionBean[size];
            }
        };

        public String getText() {
            // Returns "" when StringUtils.isEmpty reports the text empty, otherwise the stored
            // text; getStatus does the same for status.
            return StringUtils.isEmpty(text)?"":text;
        }

        public String getStatus() {
            return StringUtils.isEmpty(status)?"":status;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(status);
            parcel.writeString(text);
            parcel.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            // 0 means the parcel carries no special objects such as file descriptors.
            return 0;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
