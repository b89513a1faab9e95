/*
 * Binds a list of ArticleBean items to rows of the item_article layout. setDataList swaps the
 * backing list and triggers a redraw, and getCount treats a null list as empty. getView reuses
 * rows through a ViewHolder kept in the view tag. It clears every field, then fills the title, the
 * time, a colored type badge and a paid-content icon.
 */
package com.obdatro.imaster.portfolio.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.portfolio.beans.ArticleBean;
import com.jalvirex.aqf.utils.Arith;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    private Context mContext;
    private List<ArticleBean> dataList;

    private LayoutInflater mInflater = null;

    public ArticleAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setDataList(List<ArticleBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows, so the list shows nothing.
        return null != dataList && dataList.size() > 0 ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the article's string id parsed as a long. A null entry, a non-numeric id such
        // as "abc", or any other exception, including a null list, falls through to 0, so ids need
        // not be unique.
        try {
            ArticleBean article = dataList.get(position);
            if (article != null) {
                return Long.parseLong(article.getId());
            }
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // On first use, a row inflates the layout and caches its four child views in a ViewHolder
        // stored as the view's tag. Recycled rows read the holder back instead of searching again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_article, null);
            holder.titleTv = (TextView) convertView.findViewById(R.id.item_article_title_tv);
            holder.timeTv = (TextView) convertView.findViewById(R.id.item_article_time_tv);
            holder.typeTextTv = (TextView) convertView.findViewById(R.id.item_article_type_text_tv);
            holder.moneyIcon = (ImageView) convertView.findViewById(R.id.item_article_money_icon_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything is reset first because a recycled row may still show the previous article's
        // text, badge or icon.
        holder.timeTv.setText("");
        holder.titleTv.setText("");
        holder.typeTextTv.setText("");
        holder.typeTextTv.setVisibility(View.GONE);
        holder.moneyIcon.setVisibility(View.GONE);
        // With no list, the blank row is returned as is.
        if (dataList == null) {
            return convertView;
        }
        final ArticleBean article = dataList.get(position);
        if (article != null) {
            holder.titleTv.setText(article.getPostTitle());
            holder.timeTv.setText(article.getTimeText());
            String typeText = article.getTypeText();
            String type = article.getType();
            // The badge appears only when typeText is non-empty and type is "2" (orange), "1"
            // (blue) or "0" (red). Any other type leaves it hidden from the reset above.
            if (!TextUtils.isEmpty(typeText)) {
                if (type.equals("2")) {
                    holder.typeTextTv.setText(typeText);
                    holder.typeTextTv.setTextColor(mContext.getResources().getColor(R.color.orange_article_text_color));
                    holder.typeTextTv.setBackgroundResource(R.drawable.shape_oval_orange);
                    holder.typeTextTv.setVisibility(View.VISIBLE);
                } else if (type.equals("1")) {
                    holder.typeTextTv.setText(typeText);
                    holder.typeTextTv.setTextColor(mContext.getResources().getColor(R.color.blue_article_text_color));
                    holder.typeTextTv.setBackgroundResource(R.drawable.shape_oval_blue);
                    holder.typeTextTv.setVisibility(View.VISIBLE);
                } else if (type.equals("0")) {
                    holder.typeTextTv.setText(typeText);
                    holder.typeTextTv.setTextColor(mContext.getResources().getColor(R.color.text_color_red));
                    holder.typeTextTv.setBackgroundResource(R.drawable.shape_oval_red);
                    holder.typeTextTv.setVisibility(View.VISIBLE);
                }
            }
            String price = article.getPrice();
            try {
                Double p = Arith.toDouble(price);
                if (p > 0) {
                    holder.moneyIcon.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }
        return convertView;
    }

    /**
     * Holds the child views of one row so getView can rebind them without calling findViewById
     * again.
     */
    public class ViewHolder {
        public TextView titleTv;
        public TextView timeTv;
        public TextView typeTextTv;
        public ImageView moneyIcon;
    }
}
