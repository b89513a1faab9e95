/*
 * Builds a new portfolio from a name, a list of stock holdings and, for accounts whose user type
 * is "2", up to two tags plus charge settings, then posts it to the portfolio service. initView
 * wires the views, starts the tag request and hands the holdings list to HoldingsBuildManager,
 * whose change callback keeps the remaining-cash progress bar and the add-stock button in step.
 * The title's right button runs createPortfolio, which checks the inputs in a fixed order, builds
 * the JSON body and, on a success code, opens StatusAndShareFriendActivity and finishes. Tag rows
 * and the custom-tag input share the tagList set, and the input is disabled once two tags are
 * chosen.
 */
package com.obdatro.imaster.portfolio;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.obdatro.imaster.net.NetUtils;
import com.obdatro.imaster.portfolio.beans.Portfolio;
import com.obdatro.imaster.portfolio.beans.PortfolioDetailParser;
import com.obdatro.imaster.portfolio.beans.PortfolioStockBean;
import com.obdatro.imaster.portfolio.views.ChargePortfolioRuleView;
import com.obdatro.imaster.portfolio.views.HoldingsBuildManager;
import com.obdatro.imaster.ui.views.BaseTitle;
import com.obdatro.imaster.ui.widget.LifeProgress;
import com.obdatro.imaster.utils.AccountInfoUtil;
import com.obdatro.imaster.utils.UIUtil;
import com.obdatro.imaster.utils.Zlog;
import com.obdatro.imaster.widget.CustomAlertDialog;
import com.obdatro.imaster.widget.ListContainerLayout;
import com.torvotra.net.listener.BaseRequestListener;
import com.torvotra.ui.base.BaseActivity;
import com.torvotra.utils.StringUtils;
import com.jalvirex.android.base.download.util.StringUtil;
import com.jalvirex.android.quotation_bz.QuotationApplication;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建组合
 */
public class CreatePortfolioActivity extends BaseActivity {
    private EditText etName;
    private TextView tvAddStock;
    private ListContainerLayout stockListLayout;
    private LifeProgress lifeProgress;
    private HoldingsBuildManager mHoldingsBuildManager;

    /**
     * Limit on chosen tags; reaching it disables the custom-tag input and stops a typed tag from
     * being sent. tagList is a HashSet of TagBean, which has no equals or hashCode of its own, so
     * entries are matched by instance; each row's RadioGroup holds that same instance as its view
     * tag, which is what lets setTag remove it again.
     */
    private static final int MAX_TAG_NUM = 2; // 最多支持2个

    LinearLayout adviserLayout;//投顾的布局

    /**
     * 收费设置
     */
    ChargePortfolioRuleView chargePortfolioRuleView;

    ListContainerLayout flagListLayout;

    ListContainerLayout.ItemViewCreator itemViewCreator;

    /**
     * 设置收费方式
     */
    RadioGroup rgSelectCostWay;
    RadioButton rbCostFree, rbSetPrice;
    EditText etInputPrice;

    TextView tvFlagLabel;
    EditText etInputFlag;

    /**
     * 选中的标签
     */
    Set<TagBean> tagList = new HashSet<>();

    String minPrice = "1";//最小价格默认1
    String maxPrice = "200";//最大价格默认200

    /**
     * Starts the screen with no extras; all of its state is built in initView.
     */
    public static void startMe(Context context) {
        Intent intent = new Intent(context, CreatePortfolioActivity.class);
        context.startActivity(intent);
    }

    /**
     * The left button asks before leaving, and only the dialog's right button goes back. The right
     * text button runs createPortfolio, first through a confirmation when the holdings manager
     * reports a stock with a zero position; that dialog's left button leaves the user on the
     * screen to edit.
     */
    @Override
    public void initTitle() {
        BaseTitle title = findView(R.id.title);
        title.setTitleContent("新建组合");
        title.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.buildBy(CreatePortfolioActivity.this, "放弃新建组合?", new CustomAlertDialog.CustomAlertDialogCallback() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        onBackPressed();
                    }
                }).setBtnTextColor(R.color.color_blue_main).show();
            }
        });
        setScreenRightText("创建", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHoldingsBuildManager.isExist0HoldingsStock()) {
                    CustomAlertDialog.buildBy(CreatePortfolioActivity.this, "组合中仓位为0的股票将被移除, 是否继续?",
                            new CustomAlertDialog.CustomAlertDialogCallback() {
                        @Override
                        public void onLeftClick() {
                        }

                        @Override
                        public void onRightClick() {
                            createPortfolio();
                        }
                    }).setLeftButton("返回修改").setRightButton("继续").setBtnTextColor(R.color.color_blue_main).show();
                } else {
                    createPortfolio();
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_create_portfolio);
        etName = (EditText) findView(R.id.et_portfolio_name);
        tvAddStock = (TextView) findView(R.id.tv_add_stock);
        stockListLayout = (ListContainerLayout) findView(R.id.holdings_stock_list);
        lifeProgress = findView(R.id.life_progressbar);
        // Starts full because no holdings are set yet; OnHoldingsChanged later shows getLeftLife,
        // the same value createPortfolio sends as cash.
        lifeProgress.setProgress(100d);


        adviserLayout = findView(R.id.layout_adviser);
        // The adviser-only section (tags and charge) is hidden for other user types, and
        // createPortfolio also skips its checks and body fields for them.
        adviserLayout.setVisibility(isAdviser() ? View.VISIBLE : View.GONE);

        chargePortfolioRuleView = findView(R.id.view_set_charge_portfolio);

        flagListLayout = findView(R.id.layout_flag_list);
        rgSelectCostWay = findView(R.id.rg_select_cost_way);
        rbCostFree = findView(R.id.rb_cost_free);
        rbSetPrice = findView(R.id.rb_set_price);

        etInputPrice = findView(R.id.et_input_price);
        etInputPrice.setFocusable(true);
        etInputPrice.setFocusableInTouchMode(true);

        tvFlagLabel = findView(R.id.tv_flag_label);
        etInputFlag = findView(R.id.et_input_flag);
        etInputFlag.setFocusable(true);
        etInputFlag.setFocusableInTouchMode(true);

        // Must be set before the tag request, since its response adds one row per tag group
        // through this creator.
        itemViewCreator = new ItemViewCreater();
        getPortfolioFlags(); //标签列表

        // The listener is registered before the check below, so selecting the free option runs it
        // and hides the charge view at start.
        rgSelectCostWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_cost_free:
                        chargePortfolioRuleView.setVisibility(View.GONE);
                        break;
                    case R.id.rb_set_price:
                        chargePortfolioRuleView.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        rgSelectCostWay.check(rbCostFree.getId());
        etInputPrice.setEnabled(false);

        mHoldingsBuildManager = new HoldingsBuildManager(this);
        mHoldingsBuildManager.initHoldingsList(stockListLayout, null);
        // Each holdings change refreshes the progress bar and re-evaluates whether more stocks may
        // be added.
        mHoldingsBuildManager.setHoldingsChangedListener(new HoldingsBuildManager.OnHoldingsChangedListener() {
            @Override
            public void OnHoldingsChanged() {
                lifeProgress.setProgress(mHoldingsBuildManager.getLeftLife());
                toShowAddStockBtn();
            }
        });

        tvAddStock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the limit reported by the manager (twenty, per the message) a dialog is shown
                // instead of opening the search; otherwise the current holdings list is passed to
                // the search screen.
                if (mHoldingsBuildManager.isLimitUpHoldings()) {
                    UIUtil.showToastDialog(CreatePortfolioActivity.this, "一个组合最多可添加20只股票");
                } else {
                    SearchStockActivity.startMe(CreatePortfolioActivity.this, mHoldingsBuildManager.getHoldingsStockList(), 1);
                }
            }
        });
        // Sets the button's initial look from the still empty holdings list.
        toShowAddStockBtn();
    }

    /**
     * 是否是投顾
     */
    private boolean isAdviser() {
        // The user type is read from AccountInfoUtil on every call, not cached, so each check
        // reflects the stored account.
        return "2".equals(AccountInfoUtil.getUserType(this));
    }

    /**
     * 获取标签列表
     */
    private void getPortfolioFlags() {
        // Only type "2" accounts use tags, so other accounts send no request and keep the default
        // price bounds.
        if (!isAdviser()) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        NetUtils.addToken(jsonObject, this);
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio" + "/gettags",
                jsonObject, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject response) {
                        if (code == 0) {
                            JSONObject data = response.optJSONObject("data");
                            if (data != null) {
                                // The bounds replace the defaults only when a "prices" object is
                                // present; a missing "min" or "max" key then yields an empty
                                // string from optString.
                                JSONObject prices = data.optJSONObject("prices");
                                if (prices != null) {
                                    minPrice = prices.optString("min");
                                    maxPrice = prices.optString("max");
                                }
                                // "tags" is an array of arrays; each inner array with at least
                                // three entries becomes one row of three radio buttons, and
                                // shorter ones are skipped. For example, [[a,b,c],[d,e]] adds one
                                // row.
                                JSONArray tagArray = data.optJSONArray("tags");
                                if(tagArray != null && tagArray.length()>0){
                                    for(int i=0;i < tagArray.length();i ++){
                                        JSONArray jArr = tagArray.optJSONArray(i);
                                        if(jArr != null && jArr.length() >=3) {
                                            flagListLayout.addItemView(itemViewCreator, TagBean.format(jArr));
                                        }
                                    }
                                }
                            }
                        } else {
                            UIUtil.showToastDialog(CreatePortfolioActivity.this, msg);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        toast(msg);
                    }
                });
    }

    /**
     * Validates in order: name, tags, charge, then holdings. The first failure shows a dialog and
     * returns without sending anything.
     */
    private void createPortfolio() {
        //组合名称
        String name = etName.getText().toString();

        if (StringUtils.isTrimEmpty(name)) {
            UIUtil.showToastDialog(this, "请设置组合名称");
            return;
        }
        // Length is checked on the untrimmed text, so surrounding spaces count: "  abcdefg" has
        // nine characters and is rejected here, although only seven would be sent after trim.
        if (name.length() > 8) {
            UIUtil.showToastDialog(this, "组合名字过长");
            return;
        }
        if (!StringUtils.isMatchName1(name)) {
            UIUtil.showToastDialog(this, "组合名称仅可使用中英文字、数值和_、-");
            return;
        }

        //是否收费
        boolean isChange = false;
        //当前输入框中的文字
        String tagName = "";
        if(isAdviser()) {
            tagName = etInputFlag.getText().toString();
            // A typed custom tag alone is enough, and the field may stay empty when at least one
            // row tag is chosen.
            if (StringUtil.isTrimEmpty(tagName) && tagList.isEmpty()) {
                UIUtil.showToastDialog(this, "请至少选择一个组合标签");
                return;
            }
        }

        // Charge checks run only when the set-price option is chosen. getNoInputPrice returns the
        // name of an item still lacking a price, which is put into the message; an empty result
        // means all prices are filled.
        if (isAdviser() && rbSetPrice.isChecked()) {
            if(chargePortfolioRuleView.isNotSetCharge()){
                UIUtil.showToastDialog(CreatePortfolioActivity.this,"组合价格不可为空");
                return;
            }
            String noInputPrice = chargePortfolioRuleView.getNoInputPrice();
            if(!StringUtils.isTrimEmpty(noInputPrice)){
                UIUtil.showToastDialog(CreatePortfolioActivity.this,"请输入该组合"+noInputPrice+"的收费价格");
                return;
            }
            // isChange drives free_flag below: it is 1 when the set-price option passed these
            // checks and 0 otherwise.
            isChange = true;
        }


        // Checked last, so name, tag and charge errors are reported before a holdings error.
        if (mHoldingsBuildManager.isNotSetAllNewHoldingsStock()) {
            UIUtil.showToastDialog(this, "请至少添加一只持仓数大于0的股票");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("owner", AccountInfoUtil.getMyChatId(this));
            jsonObject.put("name", name.trim());
            // Cash is the same remaining value the progress bar shows.
            jsonObject.put("cash", mHoldingsBuildManager.getLeftLife());
            if(isAdviser()) {
                JSONArray tagsJArr = TagBean.toJsonArr(tagList);
                // A typed tag is added with id 0 only while fewer than two row tags are chosen.
                // One chosen tag plus typed text sends two entries; two chosen tags plus typed
                // text send just the two chosen ones, which the row click warns about.
                if(!StringUtil.isTrimEmpty(tagName) && tagList.size() < MAX_TAG_NUM){
                    tagsJArr.put(new TagBean(tagName).toJsonObj());
                }
                jsonObject.put("tags", tagsJArr);
                jsonObject.put("free_flag", isChange ? 1 : 0);
                // Charge rules are sent for every adviser portfolio, free ones included; free_flag
                // tells which case applies.
                jsonObject.put("prices", chargePortfolioRuleView.chargeRuleToJsonOjb());
            }


            JSONArray holdingsArray = new JSONArray();
            // Every stock in the manager's list is serialised; the zero-position prompt in
            // initTitle has already run by this point.
            for (PortfolioStockBean portfolioStockBean : mHoldingsBuildManager.getHoldingsStockList()) {
                holdingsArray.put(portfolioStockBean.toReallocateHoldingsJSONObject());
            }
            jsonObject.put("rbs", holdingsArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 在加入令牌之前记录请求内容
        loge(jsonObject.toString());
        NetUtils.addToken(jsonObject, this);
        showLoadingDialog();
        QuotationApplication.doVolleyRequest(NetUtils.getPortfolioUrl() + "portfolio" + "/createv320",
                jsonObject, new BaseRequestListener() {
                    @Override
                    public void onRequestSuc(int code, String msg, JSONObject response) {
                        // Responses that arrive after the activity has started finishing are
                        // dropped, so no dialog or new screen is opened from a closing activity.
                        if (isFinishing()) return;
                        // Code -5 also counts as created; it only sets a cause, taken from
                        // resources, on the status passed to the next screen.
                        if (code == 0 || code == -5) {
                            PortfolioDetailParser portfolioDetailParser = new PortfolioDetailParser();
                            portfolioDetailParser.parse(response.toString());
                            Portfolio portfolio = portfolioDetailParser.getPortfolio();
                            ArrayList<PortfolioStockBean> holdingStocks = portfolioDetailParser.getHoldingStocks();
                            StatusAndShareFriendActivity.Status createSuccess = StatusAndShareFriendActivity.Status.CreateSuccess;
                            // CreateSuccess is reached statically, so setCause changes shared
                            // state. Clearing it on code 0 keeps a cause from an earlier -5 result
                            // from carrying over.
                            if (code == -5) {
                                createSuccess.setCause(StringUtils.getString(R.string.portfolio_holdings_changed_cause_when_not_trade));
                            } else {
                                createSuccess.setCause("");
                            }
                            boolean isAdvisor = isAdviser();
                            StatusAndShareFriendActivity.startMe(CreatePortfolioActivity.this, createSuccess, portfolio, holdingStocks, isAdvisor);
                            finish();
                        } else if (-110 == code) {
                            UIUtil.showToastDialog(CreatePortfolioActivity.this, msg);
                        } else if (code == -16) {
                            UIUtil.showToastDialog(CreatePortfolioActivity.this, msg);
                        } else if (code == -17) {
                            UIUtil.showToastDialog(CreatePortfolioActivity.this, msg);
                        } else {
                            UIUtil.showToastDialog(CreatePortfolioActivity.this, msg);
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // Same finishing guard as above; the loading dialog is closed here too.
                        if (isFinishing()) return;
                        toast(msg);
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != data && RESULT_OK == resultCode) {
            // Because of the &&, toShowAddStockBtn runs only for request 1001. It refreshes the
            // button and lets results be appended only while the list is under its limit.
            if (requestCode == 1001 && toShowAddStockBtn()) {
                ArrayList<PortfolioStockBean> results = data.getParcelableArrayListExtra("intent_extra_stock_bean");
                mHoldingsBuildManager.appendHoldings(results);
            }
        }
    }

    /**
     * 股票数量不超过20只显示 可添加的按钮， 否则 显示不可添加按钮
     */
    private boolean toShowAddStockBtn() {
        // Returns true when more stocks may be added, which is why onActivityResult also uses it
        // as a guard. At the limit the button turns grey and unclickable.
        if (mHoldingsBuildManager.isLimitUpHoldings()) {
            tvAddStock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_gray, 0, 0, 0);
            tvAddStock.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            tvAddStock.setClickable(false);
            return false;
        } else {
            tvAddStock.setCompoundDrawablesWithIntrinsicBounds(R.drawable.add_blue, 0, 0, 0);
            tvAddStock.setTextColor(getResources().getColor(R.color.color_blue_main));
            tvAddStock.setClickable(true);
            return true;
        }
    }

    /**
     * 组合标签
     */
    public static class TagBean {
        /**
         * Defaults to 0, which is the id a custom tag built from typed text carries in toJsonObj.
         */
        private int id = 0;

        private String name;
        /**
         * color and bgColor hold colour strings that Color.parseColor reads when a tag is drawn as
         * selected.
         */
        private String color = "";
        private String bgColor = "";

        /**
         * Shared by every unselected button and created once by getDefaultBgDrawable.
         */
        public static GradientDrawable defaultBgDrawable;  // 默认标签圆角drawable

        private GradientDrawable selectedBgDrawable;  // 选中标签圆角drawable

        /**
         * Reads one tag. Missing keys fall back to the optInt and optString defaults (0 and an
         * empty string), and a null object gives null.
         */
        public static TagBean format(JSONObject jObj) {
            if (jObj != null) {
                TagBean tagBean = new TagBean();
                tagBean.id = jObj.optInt("id");
                tagBean.name = jObj.optString("name");
                tagBean.color = jObj.optString("color");
                tagBean.bgColor = jObj.optString("bg_color");
                return tagBean;
            }
            return null;
        }

        /**
         * Returns null for a null or empty array; otherwise it returns a list that drops entries
         * that are not objects, so the list may hold fewer items than the array.
         */
        public static List<TagBean> format(JSONArray jArr) {
            if(jArr != null && jArr.length() > 0){
                List<TagBean> tags = new ArrayList<>();
                for(int i = 0; i < jArr.length(); i++){
                    TagBean bean = format(jArr.optJSONObject(i));
                    if(bean != null){
                        tags.add(bean);
                    }
                }
                return tags;
            }
            return null;
        }

        /**
         * The name is written under "remark"; only id and name are sent, and the colours are not.
         */
        public JSONObject toJsonObj(){
            JSONObject jObj = new JSONObject();
            try {
                jObj.put("id",id);
                jObj.put("remark", name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jObj;
        }

        /**
         * Null or empty input gives an empty array, so createPortfolio can always append a typed
         * tag to the result.
         */
        public static JSONArray toJsonArr(Collection<TagBean> datas){
            JSONArray jArr = new JSONArray();
            if(datas != null && !datas.isEmpty()){
                for(TagBean tagBean : datas){
                    jArr.put(tagBean.toJsonObj());
                }
            }
            return jArr;
        }

        /**
         * Builds a new rounded drawable on each call, so selected buttons never share one; the
         * corner radius is 10 pixels.
         */
        public GradientDrawable getBackground() {
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(Color.parseColor(this.getBgColor()));
            gd.setCornerRadius(10.0f);
            return gd;
        }

        public static GradientDrawable getDefaultBgDrawable() {
            if (defaultBgDrawable == null) {
                defaultBgDrawable = new GradientDrawable();//创建drawable
                defaultBgDrawable.setColor(Color.parseColor("#F0F0F0"));
                defaultBgDrawable.setCornerRadius(10.0f);
            }
            return defaultBgDrawable;
        }

        public TagBean() {
            name = "";
        }

        public TagBean(String name) {
            this.name = name;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getColor() {
            return color;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

    /**
     * Binds one row. The inflated layout is a RadioGroup of three buttons, each holding its
     * TagBean as its view tag, while the group's own tag holds the row's chosen TagBean.
     */
    private class ItemViewCreater extends ListContainerLayout.ItemViewCreator<List<TagBean>> {

        @Override
        protected View onCreateItemView(LayoutInflater inflater, ViewGroup parent) {
            return inflater.inflate(R.layout.item_portfolio_flag_list, parent, false);
        }

        @Override
        protected void setData(List<TagBean> datas) {
            // A row with fewer than three tags stays unbound, since format may have dropped
            // non-object entries.
            if(datas != null && datas.size() >= 3) {
                final RadioGroup rg = (RadioGroup) getItemView();
                final RadioButton rb1 = findView(R.id.rb_flag_1);
                final RadioButton rb2 = findView(R.id.rb_flag_2);
                final RadioButton rb3 = findView(R.id.rb_flag_3);

                initRadioButton(rg, rb1, datas.get(0));
                initRadioButton(rg, rb2, datas.get(1));
                initRadioButton(rg, rb3, datas.get(2));

                rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
                        // All three buttons are reset first, then only the checked one gets its
                        // tag colours. clearCheck arrives with -1 and takes the default branch,
                        // which removes the row's tag from tagList.
                        setRadioButtonStyle(false, rb1, rb2, rb3);
                        switch (selectedId) {
                            case R.id.rb_flag_1:
                                setRadioButtonStyle(true, rb1);
                                break;
                            case R.id.rb_flag_2:
                                setRadioButtonStyle(true, rb2);
                                break;
                            case R.id.rb_flag_3:
                                setRadioButtonStyle(true, rb3);
                                break;
                            default:
                                setTag(rg, null);
                                break;
                        }
                    }
                });
            }
        }

        /**
         * Text is reapplied from the TagBean on each call. Checked buttons use the tag's own
         * colours; the others get grey text on the shared default background.
         */
        private void setRadioButtonStyle(boolean isChecked, RadioButton... radioButtons) {
            if (radioButtons != null && radioButtons.length > 0) {
                for (RadioButton actRb : radioButtons) {
                    TagBean tag = (TagBean) actRb.getTag();
                    actRb.setText(tag.getName());
                    if (isChecked) {
                        actRb.setTextColor(Color.parseColor(tag.getColor()));
                        actRb.setBackgroundDrawable(tag.getBackground());
                    } else {
                        actRb.setTextColor(getResources().getColor(R.color.text_color_gray_3));
                        actRb.setBackgroundDrawable(TagBean.getDefaultBgDrawable());
                    }
                }
            }
        }

        private void initRadioButton(final RadioGroup rg, final RadioButton rb, TagBean tag) {
            rb.setTag(tag);
            setRadioButtonStyle(false, rb);
            rb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time this runs, the click has already checked the button. Clicking
                    // the row's chosen tag again clears the row, because the group tag is the same
                    // instance; clicking a different one makes it the row's choice.
                    if (rb.isChecked()) {
                        // 取消选中
                        if (rg.getTag() == rb.getTag()) {
                            rg.clearCheck();
                        } else {
                            setTag(rg, rb.getTag());
                        }
                    }
                    // Warns that a typed tag will not be sent once two row tags are chosen,
                    // matching the rule in createPortfolio.
                    if (tagList.size() >= MAX_TAG_NUM && !StringUtil.isTrimEmpty(etInputFlag.getText().toString())){
                        UIUtil.showToastDialog(CreatePortfolioActivity.this,"选择标签达到2个会导致自定义标签无效");
                    }
                }
            });
        }

        /**
         * Each row contributes at most one entry: its old choice is removed before the new one is
         * added, so tagList never holds more than one tag per row.
         */
        private void setTag(RadioGroup rg, Object tag) {
            tagList.remove(rg.getTag());                   // 从tagList中移除原tag
            rg.setTag(tag);                                // 设置新的 tag 到容器RadioGroup
            if (tag != null) {
                tagList.add((TagBean) tag);                // 新tag非空则添加到tagList中
            }
            notifyTagSelectChangeEvent();
        }
    }

    /**
     * 通知标签选择事件
     */
    private void notifyTagSelectChangeEvent() {
        // At two or more tags the custom input is greyed out and disabled; below that it is
        // enabled again and takes focus after every selection change.
        if (tagList.size() >= MAX_TAG_NUM) {
            tvFlagLabel.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            etInputFlag.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            etInputFlag.setEnabled(false);
        } else {
            tvFlagLabel.setTextColor(getResources().getColor(R.color.text_color_gray_3));
            etInputFlag.setTextColor(getResources().getColor(R.color.text_color_gray_3));
            etInputFlag.setEnabled(true);
            etInputFlag.requestFocus();
        }
    }


    /**
     * Log tag used by loge and log.
     */
    private static final String TAG = "CreatePortfolioActivity";
    private static final boolean DEBUG = true;

    private void loge(String msg) {
        Zlog.et(TAG, msg);
    }

    private void log(String msg) {
        Zlog.dt(TAG, msg);
    }
}
