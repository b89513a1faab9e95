/*
 * Shows which sectors one stock belongs to. On lazy load it posts the stock's market-plus-code
 * identifier to the portfolio/stocksectors endpoint. From the response it puts the first
 * industry's name and change rate in a header row and lays the concept sectors out two per list
 * row. The request callbacks use the views and adapter set in onBindView, and the request reads
 * the arguments kept in mBundle. Tapping the concept header folds or unfolds the list, and tapping
 * the industry row or either half of a concept row opens a sector list screen for that name and
 * code.
 */
package com.obdatro.imaster.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.quotation.activities.MultiTypeListActivity;
import com.obdatro.imaster.quotation.utils.HSDataFactory;
import com.obdatro.imaster.ui.BaseLazyFragment;
import com.obdatro.imaster.ui.RecycleBaseAdapter;
import com.obdatro.imaster.widget.InScrollViewListView;
import com.torvotra.net.listener.BaseRequestListener;
import com.jalvirex.android.quotation.R;
import com.jalvirex.android.quotation.databinding.FragmentStockBlockBinding;
import com.jalvirex.android.quotation_bz.QuotationApplication;
import com.jalvirex.aqf.services.HSListServiceImpl;
import com.jalvirex.aqf.utils.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;

import me.yokeyword.fragmentation.SupportFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketBlockFragment extends BaseLazyFragment implements View.OnClickListener{
    private FragmentStockBlockBinding binding;
    private TextView industryNameText;//行业名称
    private TextView industryRateText;//行业涨跌幅
    private LinearLayout conceptLayout;//概念板块部分
    private LinearLayout industryLayout;//行业板块部分
    private ImageView pulldownImg;//下拉或上拉的图标
    private TextView noDataText;//无数据

    private InScrollViewListView conceptListView;//概念板块列表
    private RecycleBaseAdapter<MarketConceptBean> conceptAdapter;
    /**
     * Replaced by a new list on each response that has a concepts object; each element pairs two
     * concepts for one list row.
     */
    private ArrayList<MarketConceptBean> conceptList;

    /**
     * Arguments built by newInstance; when null, the request sends an empty string as stocknames
     * instead of an array.
     */
    private Bundle mBundle;
    private String industryName;//行业名称
    /**
     * Both stay null until a response carries an industry entry, and the industry row click does
     * nothing while either is null.
     */
    private String industryCode;//行业代码

    /**
     * Copies into a fresh bundle whatever MarketHelper.transferMarketParam moves from the given
     * one; a null bundle leaves the arguments empty.
     */
    public static SupportFragment newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        if (bundle != null) {
            MarketHelper.transferMarketParam(args, bundle);
        }
        SupportFragment fragment = new MarketBlockFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the binding is kept so initViews can pull
        // the child views from it.
        binding = FragmentStockBlockBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        // Views must be bound first, because the adapter and the click listeners below use
        // conceptListView, conceptLayout and industryLayout.
        initViews();
        mBundle = getArguments();
        // Each row inflates item_stock_block and is bound by ConceptViewHolder, which shows two
        // concepts side by side.
        conceptAdapter = new RecycleBaseAdapter<MarketConceptBean>() {
            @Override
            protected RecycleViewHolder onCreateViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(MarketBlockFragment.this.getActivity()).inflate(R.layout.item_stock_block, parent, false);
                return new ConceptViewHolder(view, this);
            }
        };
        conceptListView.setAdapter(conceptAdapter);
        conceptLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
    }

    private void initViews(){
        industryNameText=binding.tvIndustryName;
        industryRateText=binding.tvIndustryRate;
        conceptLayout=binding.llConceptLayout;
        industryLayout=binding.llIndustryLayout;
        pulldownImg=binding.ivPulldownImg;
        conceptListView=binding.listConceptListview;
        noDataText=binding.tvNoData;
    }

    @Override
    protected void initLazyView(Bundle savedInstanceState) {
        queryConceptBlockData();
    }

    //拼装数据源
    private JSONArray composeJSON() {
        try {
            JSONArray jsonArray = new JSONArray();
            String code = mBundle.getString("stockCode");
            String market = mBundle.getString("stockMarket");
            jsonArray.put(market + code);
            return jsonArray;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 查询概念板块数据
     */
    private void queryConceptBlockData(){
        // The token and stocknames go in first; an exception inside the try is swallowed, so the
        // request still goes out with whatever was added before it.
        String url=NetUtils.getBaseUrl()+"portfolio/stocksectors";
        JSONObject jsonObject = new JSONObject();
        try {
            NetUtils.addToken(jsonObject,getContext());
            if (mBundle != null) {
                jsonObject.put("stocknames", composeJSON());
            } else {
                jsonObject.put("stocknames", "");
            }
        }catch (Exception e ){

        }
        // Extra stock parameters are added outside the try, after stocknames, so they are added
        // even when the try failed.
        NetUtils.addNewStockParmas(jsonObject,getActivity());
        QuotationApplication.doVolleyRequest(url, jsonObject, new BaseRequestListener() {
            @Override
            public void onRequestSuc(int errcode, String errmsg, org.json.JSONObject data) {
                // Responses arriving after isAlive() returns false are dropped, so no view is
                // touched.
                if(!isAlive()){
                    return;
                }
                // Every path that misses the return further down ends in loadError: a nonzero
                // errcode, null data, no attached activity, a missing data object or one with no
                // keys.
                if(errcode==0&&data!=null&&_mActivity!=null){
                    JSONObject resultObject=data.optJSONObject("data");
                    if(resultObject!=null){
                        // Only the first key of the data object is read, and its value must be an
                        // object holding industries and concepts.
                        Iterator<String> keys=resultObject.keys();
                        if(keys!=null&&keys.hasNext()){
                            String key=keys.next();
                            if(key!=null){
                                JSONObject whObject=resultObject.optJSONObject(key);
                                if(whObject!=null){
                                    //行业信息
                                    JSONObject industryObject=whObject.optJSONObject("industries");
                                    if(industryObject!=null){
                                        Iterator<String> keys2=industryObject.keys();
                                        if(keys2!=null&&keys2.hasNext()){
                                            String key2=keys2.next();
                                            if(key2!=null){
                                                JSONArray itemArray=industryObject.optJSONArray(key2);
                                                if(itemArray!=null&&itemArray.length()>0){
                                                    industryName = itemArray.optString(0);
                                                    //改变行业名称
                                                    if(industryNameText==null){
                                                        return;
                                                    }
                                                    if(industryName!=null){
                                                        industryNameText.setText(industryName);
                                                    }
                                                    industryCode = itemArray.optString(1);

                                                    // optDouble returns NaN when index 12 is missing or
                                                    // not numeric; NaN fails both comparisons and lands
                                                    // in the gray branch.
                                                    double rate=itemArray.optDouble(12);
                                                    // The sign picks the color and prefix. A rate of
                                                    // 0.0123 is scaled to 1.23 before formatting and
                                                    // shown red with a leading "+". Negatives get no
                                                    // added "+" and show green, and zero shows gray.
                                                    if(rate>0){
                                                        industryRateText.setTextColor(getActivity().getResources().getColor(R.color.text_color_red));
                                                        industryRateText.setText("+"+NumberUtils.format(rate*100,2,true)+"%");
                                                    }else if(rate<0) {
                                                        industryRateText.setTextColor(getActivity().getResources().getColor(R.color.text_color_green));
                                                        industryRateText.setText(NumberUtils.format(rate*100,2,true)+"%");
                                                    }else{
                                                        industryRateText.setTextColor(getActivity().getResources().getColor(R.color.text_color_gray_9));
                                                        industryRateText.setText(NumberUtils.format(rate*100,2,true)+"%");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    //概念板块
                                    JSONObject conceptObject=whObject.optJSONObject("concepts");
                                    if(conceptObject!=null){
                                        conceptList=new ArrayList<>();
                                        Iterator<String> keys2=conceptObject.keys();
                                        ArrayList<MarketConceptBean> tempList=new ArrayList<>();
                                        while (keys2.hasNext()){
                                            String key2=keys2.next();
                                            if(key2!=null) {
                                                JSONArray itemArray = conceptObject.optJSONArray(key2);
                                                if (itemArray != null && itemArray.length() > 0) {
                                                    MarketConceptBean conceptBean = new MarketConceptBean();
                                                    String firstName = itemArray.optString(0);
                                                    String firstCode = itemArray.optString(1);
                                                    double firstRate = itemArray.optDouble(12);
                                                    conceptBean.setFirstConceptName(firstName);
                                                    conceptBean.setFirstConceptCode(firstCode);
                                                    conceptBean.setFirstConceptRate(firstRate);
                                                    tempList.add(conceptBean);
                                                }
                                            }
                                        }
                                        if(tempList.size()>0){
                                            // Merges the flat list two at a time. Five concepts
                                            // give the pairs (0,1), (2,3) and (4), so three rows,
                                            // and the last row has no second name, so update hides
                                            // its right half.
                                            for(int i=0;i<tempList.size();i+=2){
                                                MarketConceptBean firstBean=tempList.get(i);
                                                MarketConceptBean newBean=new MarketConceptBean();
                                                if(firstBean!=null){
                                                    newBean.setFirstConceptName(firstBean.getFirstConceptName());
                                                    newBean.setFirstConceptCode(firstBean.getFirstConceptCode());
                                                    newBean.setFirstConceptRate(firstBean.getFirstConceptRate());
                                                }
                                                if(tempList.size()>i+1){
                                                    MarketConceptBean secondBean=tempList.get(i+1);
                                                    if(secondBean!=null){
                                                        newBean.setSecondConceptName(secondBean.getFirstConceptName());
                                                        newBean.setSecondConceptCode(secondBean.getFirstConceptCode());
                                                        newBean.setSecondConceptRate(secondBean.getFirstConceptRate());
                                                    }
                                                }
                                                conceptList.add(newBean);
                                            }
                                            //列表数据
                                            loadSuccess();
                                            conceptAdapter.setDataList(conceptList);
                                        }else{
                                            // A concepts object with no usable arrays counts as no
                                            // data and shows the no-data text.
                                            loadError();
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
                loadError();
            }

            @Override
            public void onRequestFail(String reason) {
                if(isAlive()){
                    loadError();
                }
            }
        });
    }

    /**
     * Shows the concept header and the arrow and hides the no-data text; the list's own visibility
     * is left to the toggle in onClick.
     */
    private void loadSuccess(){
        pulldownImg.setVisibility(View.VISIBLE);
        conceptLayout.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
    }

    /**
     * Hides the concept header and the arrow and shows the no-data text.
     */
    private void loadError(){
        pulldownImg.setVisibility(View.GONE);
        conceptLayout.setVisibility(View.GONE);
        noDataText.setVisibility(View.VISIBLE);
    }

    /**
     * Binds one row of two concepts; the views are looked up once in the constructor and reused on
     * each update.
     */
    private class ConceptViewHolder extends RecycleBaseAdapter.RecycleViewHolder<MarketConceptBean> {
        TextView firstNameTV;//第一个板块名称
        TextView firstRateTV;//第一个板块的涨跌幅
        TextView secondNameTV;//第二个板块名称
        TextView secondRateTV;//第二个板块的涨跌幅

        RelativeLayout firstLayout;
        RelativeLayout secondLayout;

        public ConceptViewHolder(View itemView, RecycleBaseAdapter<MarketConceptBean> adapter) {
            super(itemView, adapter);
            firstNameTV = (TextView) findView(R.id.tv_first_industry_name);
            firstRateTV = (TextView) findView(R.id.tv_first_industry_rate);
            secondNameTV = (TextView) findView(R.id.tv_second_industry_name);
            secondRateTV = (TextView) findView(R.id.tv_second_industry_rate);

            firstLayout=(RelativeLayout)findView(R.id.rl_first_layout);
            secondLayout=(RelativeLayout)findView(R.id.rl_second_layout);
        }

        @Override
        protected void update(final MarketConceptBean concepteBean, int position) {
            if(concepteBean!=null){
                final String fName=concepteBean.getFirstConceptName();
                if(fName!=null){
                    firstNameTV.setText(fName);
                }else{
                    firstNameTV.setText("");
                }
                double frank=concepteBean.getFirstConceptRate();
                if(frank>0){
                    firstRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_red));
                    firstRateTV.setText("+"+NumberUtils.format(frank*100,2,true)+"%");
                }else if(frank<0) {
                    firstRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_green));
                    firstRateTV.setText(NumberUtils.format(frank*100,2,true)+"%");
                }else{
                    firstRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_gray_9));
                    firstRateTV.setText(NumberUtils.format(frank*100,2,true)+"%");
                }
                // Listeners are replaced on every bind and capture this bean, so a recycled row
                // opens the concept it now shows.
                firstLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectBlock(fName,concepteBean.getFirstConceptCode());
                    }
                });
                final String sName=concepteBean.getSecondConceptName();
                if(sName!=null){
                    secondLayout.setVisibility(View.VISIBLE);
                    secondNameTV.setText(sName);
                    double srank=concepteBean.getSecondConceptRate();
                    if(srank>0){
                        secondRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_red));
                        secondRateTV.setText("+"+NumberUtils.format(srank*100,2,true)+"%");
                    }else if(srank<0) {
                        secondRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_green));
                        secondRateTV.setText(NumberUtils.format(srank*100,2,true)+"%");
                    }else{
                        secondRateTV.setTextColor(MarketBlockFragment.this.getActivity().getResources().getColor(R.color.text_color_gray_9));
                        secondRateTV.setText(NumberUtils.format(srank*100,2,true)+"%");
                    }
                    // Set only when a second concept exists, using its own name and code.
                    secondLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            redirectBlock(sName,concepteBean.getSecondConceptCode());
                        }
                    });
                }else{
                    secondLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        /**
         * Opens the sector list with the same fixed arguments that onClick uses for the industry
         * row, differing only in the name and code passed.
         */
        private void redirectBlock(String name,String code){
            MultiTypeListActivity.openMultiTypeListActivityByPlate(MarketBlockFragment.this.getContext(),
                    HSListServiceImpl.class,
                    HSDataFactory.class,
                    name,
                    code,
                    "",
                    9,
                    1,
                    0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_concept_layout) {
            if (conceptListView.getVisibility()== View.GONE) {
                pulldownImg.setImageResource(R.drawable.r_uparrow);
                conceptListView.setVisibility(View.VISIBLE);
            } else {
                pulldownImg.setImageResource(R.drawable.r_downarrow);
                conceptListView.setVisibility(View.GONE);
            }
        } else if (id == R.id.ll_industry_layout) {
            if(industryName!=null&&industryCode!=null){
                MultiTypeListActivity.openMultiTypeListActivityByPlate(getContext(),
                        HSListServiceImpl.class,
                        HSDataFactory.class,
                        industryName,
                        industryCode,
                        "",
                        9,
                        1,
                        0);
            }
        }
    }
}
