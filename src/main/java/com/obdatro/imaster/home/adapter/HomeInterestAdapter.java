/*
 * Fills horizontal cards for investment posts, each showing the post title, author and time, a
 * category label, an avatar, a paid tag, the linked portfolio's name and its total gain as a
 * colored percentage. setList swaps in the rows, and onBindViewHolder reads the row at each
 * position and hands that bean to the holder. The holder's click listeners, set once in its
 * constructor, read that bean when tapped. Tapping the post text opens the news page or a login
 * jump, and tapping the portfolio area opens the portfolio page by symbol.
 */
package com.obdatro.imaster.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.home.bean.HomeInvestmentBean;
import com.obdatro.imaster.portfolio.PortfolioDetailActivity;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.GlideUtil;
import com.obdatro.imaster.utils.JumpUtils;
import com.obdatro.imaster.utils.MeasuredUtils;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeInterestAdapter extends RecyclerView.Adapter<HomeInterestAdapter.HomeInterestViewHolder>{

    /**
     * Starts as an empty list and is replaced wholesale by setList; every bind indexes it directly
     * by adapter position.
     */
    List<HomeInvestmentBean> list;
    private Context context;

    public HomeInterestAdapter(Context context){
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public HomeInterestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item's root element in XML are not
        // applied; RecyclerView gives the view its own default layout params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_interest_item,null);
        return new HomeInterestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeInterestViewHolder holder, int position) {
        // The position must be below list.size(), which getItemCount guarantees for positions
        // RecyclerView asks for.
        HomeInvestmentBean homeRecommendBean = list.get(position);

        holder.home_fragment_interest_instruction_tv.setText(homeRecommendBean.getPost_title());

        // Author name and create time are joined with two spaces; a null on either side is
        // concatenated as the text "null".
        holder.home_fragment_interest_name_tv.setText(homeRecommendBean.getAuthor_name() + "  " + homeRecommendBean.getCreate_time());

        //类型
        holder.home_fragment_interest_type_tv.setText(getType(homeRecommendBean.getType()));

        //头像
        GlideUtil.loadCircleImage(homeRecommendBean.getAvater(), R.drawable.icon_home_corner_avatar, holder.home_fragment_interest_icon_iv);

        //标签
        try {
            // A price above zero shows the paid tag, and zero or a negative price hides it. If the
            // price is null or not a number, the exception is logged and the tag is hidden.
            double payMoney = Double.parseDouble(homeRecommendBean.getPrice());
            holder.home_fragment_interest_pay_tv.setVisibility(payMoney > 0 ? View.VISIBLE : View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            holder.home_fragment_interest_pay_tv.setVisibility(View.GONE);
        }

        //标题
        holder.home_fragment_interest_title_tv.setText(homeRecommendBean.getPortfolio().name);

        // total_gain is a fraction turned into a percent before formatting, e.g. 0.0525 becomes
        // 5.25; getPortfolio() is dereferenced without a check, so each bound item needs a
        // portfolio.
        double hsgtQuoInfoZdf = homeRecommendBean.getPortfolio().total_gain * 100;

        String format = NumberUtils.format(hsgtQuoInfoZdf, 2, true);

        // The sign of the raw gain picks the style: red HTML text above zero, green below, plain
        // text at exactly zero; a NaN gain matches no branch and the view keeps its previous text.
        if (homeRecommendBean.getPortfolio().total_gain > 0) {
            holder.home_fragment_interest_rate_tv.setText(Html.fromHtml( "<FONT COLOR=\"#ff443c\"> " + format + "%</FONT>"));
        } else if (homeRecommendBean.getPortfolio().total_gain < 0) {
            holder.home_fragment_interest_rate_tv.setText(Html.fromHtml("<FONT COLOR=\"#1dbf60\"> " + format + "%</FONT>"));
        } else if (homeRecommendBean.getPortfolio().total_gain == 0) {
            holder.home_fragment_interest_rate_tv.setText(format + "%");
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.linearLayoutParent.getLayoutParams();
        // Only the last card gets a 15dp right margin and the rest 1dp; with 5 items, position 4
        // gets 15. The cast requires linearLayoutParent to sit in a FrameLayout.
        int marginRight = position == list.size() - 1 ? 15 : 1;
        layoutParams.rightMargin = MeasuredUtils.dip2px(holder.linearLayoutParent.getContext(), marginRight);
        holder.linearLayoutParent.setLayoutParams(layoutParams);

        //其他信息
        holder.setBean(homeRecommendBean);

    }

    /**
     * Maps the type code to a label: "1" gives industry, "2" gives stocks, and anything else, null
     * included, keeps the macro label. Calling equalsIgnoreCase on the literal keeps a null type
     * from throwing.
     */
    private String getType(String type){
        String macro = context.getString(R.string.macro);
        if ("1".equalsIgnoreCase(type)){
            macro = context.getString(R.string.industry);
        }
        if ("2".equalsIgnoreCase(type)){
            macro = context.getString(R.string.stocks);
        }
        return macro;

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    //设置数据
    public void setList(List<HomeInvestmentBean> list){
        // A null or empty list is ignored, so the old rows stay on screen; otherwise the caller's
        // list is kept by reference and the whole adapter is redrawn.
        if (list == null || list.isEmpty())
            return;
        this.list = list;
        notifyDataSetChanged();
    }




    /**
     * Caches the card's views once and keeps the bound bean so the listeners act on whatever row
     * the holder was last bound to.
     */
    public class HomeInterestViewHolder extends RecyclerView.ViewHolder{
        private TextView home_fragment_interest_instruction_tv;
        private LinearLayout linearLayoutParent;
        private TextView home_fragment_interest_name_tv;
        private ImageView home_fragment_interest_icon_iv;
        private TextView home_fragment_interest_type_tv;
        private TextView home_fragment_interest_pay_tv;
        private TextView home_fragment_interest_rate_tv;
        private TextView home_fragment_interest_title_tv;
        private View home_fragment_interest_ll;

        private HomeInvestmentBean bean;

        public HomeInterestViewHolder(View itemView) {
            super(itemView);
            home_fragment_interest_instruction_tv = itemView.findViewById(R.id.home_fragment_interest_instruction_tv);
            linearLayoutParent = itemView.findViewById(R.id.linear_layout_parent);
            home_fragment_interest_name_tv = itemView.findViewById(R.id.home_fragment_interest_name_tv);
            home_fragment_interest_icon_iv = itemView.findViewById(R.id.home_fragment_interest_icon_iv);
            home_fragment_interest_type_tv = itemView.findViewById(R.id.home_fragment_interest_type_tv);
            home_fragment_interest_pay_tv = itemView.findViewById(R.id.home_fragment_interest_pay_tv);
            home_fragment_interest_rate_tv = itemView.findViewById(R.id.home_fragment_interest_rate_tv);
            home_fragment_interest_title_tv = itemView.findViewById(R.id.home_fragment_interest_title_tv);
            home_fragment_interest_ll = itemView.findViewById(R.id.home_fragment_interest_ll);

            // If the user is logged in, the post id goes straight to the news page. If not, the
            // login jump gets DETAIL_INDEX followed by that id. A holder with no bean yet does
            // nothing.
            home_fragment_interest_instruction_tv.setOnClickListener( v ->{
                //跳转到资讯详情页
                if (bean != null){
                    if (AccountInfoUtil.isMasterlLogin(v.getContext())){
                        JumpUtils.startNewsActivity(v.getContext(), bean.getPosts_id());
                    }else {
                        JumpUtils.startLoginMasterAddUrl(v.getContext(), JumpUtils.DETAIL_INDEX + bean.getPosts_id());
                    }
                }
            });

            // Both the bean and its portfolio must be present; then the portfolio's symbol alone
            // selects the detail page.
            home_fragment_interest_ll.setOnClickListener( v ->{
                //模拟持仓
                if (bean != null && bean.getPortfolio() != null)
                    PortfolioDetailActivity.startMe(v.getContext(), bean.getPortfolio().symbol);
            });
        }

        /**
         * Called at the end of every bind, so clicks always see the current row.
         */
        public void setBean(HomeInvestmentBean bean) {
            this.bean = bean;
        }
    }
}
