/*
 * Collects a portfolio's charging rules from a free-trial checkbox and five pairs, each a checkbox
 * with a price field. Each pair shares a category key. Checking the box stores the key in
 * selectChargePortfolioMap with the field's current text, and typing updates the value only while
 * the key is present. Focusing the field checks its box, while unchecking removes the key and
 * clears the field. Callers can validate with isNotSetCharge, getNoInputPrice, hasNotIntegerPrice
 * and isAccordWithCommission, then read the rules from chargeRuleToJsonOjb.
 */
package com.obdatro.imaster.portfolio.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obdatro.imaster.R;
import com.torvotra.utils.StringUtils;
import com.jalvirex.aqf.utils.Arith;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargePortfolioRuleView extends FrameLayout{

    private static final String TAG = "ChargePortfolioRuleView";
    /**
     * Maps each checked category key to its raw entered text. A value may be empty or non-numeric
     * until it is validated.
     */
    private Map<String,String> selectChargePortfolioMap = new HashMap<>();
    private EditText etScavenger;
    /**
     * Mirrors the free-trial checkbox; it is added to the JSON under KEY_FREE only when true.
     */
    private boolean isCheckFree = false;
    private final static String KEY_FREE = "free_7days";
    private final static String KEY_COMMISSION ="commission";
    /**
     * Whole-string match of one or more digits, so "12" passes while "-1", "1.5" and "" do not.
     */
    private Pattern pattern = Pattern.compile("\\d+");
    public ChargePortfolioRuleView(Context context) {
        super(context);
        init(context);
    }

    public ChargePortfolioRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChargePortfolioRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // The layout is inflated detached and then added as a child, so the lookups below search
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_charge_portfolio_rule,null,false);
        addView(view);
        CheckBox cbFreeExperience = view.findViewById(R.id.cb_free_experience);
        cbFreeExperience.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isCheckFree = b;
            }
        });
        // This field is looked up on the view itself. It receives focus whenever a category is
        // unchecked, pulling focus away from the cleared price field.
        etScavenger = (EditText) findViewById(R.id.et_scavenger);
        // The category keys given here become the JSON keys in chargeRuleToJsonOjb and are the
        // cases that toChargeName translates.
        initView(view,R.id.cb_1month,R.id.et_1month_price,"month_1");
        initView(view,R.id.cb_3month,R.id.et_3month_price,"month_3");
        initView(view,R.id.cb_6month,R.id.et_6month_price,"month_6");
        initView(view,R.id.cb_12month,R.id.et_12month_price,"month_12");
        initView(view,R.id.cb_commission,R.id.et_commission,KEY_COMMISSION);
    }

    /**
     * Wires one pair. Both views carry the category as their tag, and each listener holds the
     * opposite view so the check state and the text stay linked.
     */
    private void initView(View v,int checkId,int editId,String category){
        CheckBox cbValue= v.findViewById(checkId);
        EditText etValue= v.findViewById(editId);
        cbValue.setTag(category);
        cbValue.setOnCheckedChangeListener(new InnerCheckChanger(etValue));
        etValue.setTag(category);
        etValue.addTextChangedListener(new InnerTextWatcher(cbValue));
        etValue.setOnFocusChangeListener(new InnerFocusChangeListener(cbValue));
    }
    /**
     * Does nothing if either argument is null.
     */
    public static void hideSoftKeyboard(final EditText editText, Context context){
        if (editText != null && context != null){
            final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Builds the rule object, with prices kept as the strings typed. For example, with free
     * checked, month_1 = "30" and month_3 = "", the result is {"free_7days":1,"month_1":"30"},
     * because blank values are skipped.
     */
    public JSONObject chargeRuleToJsonOjb(){
        JSONObject charge =  new JSONObject();
        try{
            if(isCheckFree){
                charge.put(KEY_FREE,1);
            }
            if(!selectChargePortfolioMap.isEmpty()){
                for(Map.Entry<String,String> e:selectChargePortfolioMap.entrySet()){
                    if(!StringUtils.isTrimEmpty(e.getValue())){
                        charge.put(e.getKey(),e.getValue());
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return charge;
    }
    /**
     * 判断是否输入计费标准
     */
    public boolean isNotSetCharge(){
        // True when no category is checked; the free-trial flag does not count.
        return selectChargePortfolioMap.isEmpty();
    }

    /**
     * Returns true as soon as a non-blank value fails isInt. Blank values are ignored here and are
     * reported by getNoInputPrice instead.
     */
    public boolean hasNotIntegerPrice(){
        if (!selectChargePortfolioMap.isEmpty()){
            for (Map.Entry<String, String> e: selectChargePortfolioMap.entrySet()){
                String temp = e.getValue();
                if (!StringUtils.isTrimEmpty(temp)){
                    if (!isInt(temp)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the label of a checked category whose field is blank, or "" when all are filled.
     * With several blanks, which one comes back depends on HashMap iteration order.
     */
    public String getNoInputPrice(){
        if (!selectChargePortfolioMap.isEmpty()){
            for (Map.Entry<String, String> e: selectChargePortfolioMap.entrySet()){
                String temp = e.getValue();
                if (StringUtils.isTrimEmpty(temp)){
                    return toChargeName(e.getKey());
                }
            }
        }
        return "";
    }


    /**
     * Maps each category key to its display label; an unknown key gives an empty string.
     */
    public String toChargeName(String key){
        String name = "";
        switch (key){
            case "month_1":
                name = "30天";
                break;
            case "month_3":
                name = "90天";
                break;
            case "month_6":
                name = "180天";
                break;
            case "month_12":
                name = "365天";
                break;
            case KEY_COMMISSION:
                name = "佣金签约";
                break;
        }
        return name;
    }

    // 佣金需在 1 到 10 之间
    public boolean isAccordWithCommission(){
        // An unchecked commission always passes. A checked one goes through toInt, so blank text
        // gives 0 and fails; for example, "5" passes and "11" fails.
        if(selectChargePortfolioMap.containsKey(KEY_COMMISSION)){
            int commission = toInt(selectChargePortfolioMap.get(KEY_COMMISSION));
            if(commission<= 0 || commission >10){
                return false;
            }else{
                return true;
            }
        }else{
            return true;
        }
    }


    public boolean isInt(String num){
        if(!StringUtils.isTrimEmpty(num)){
            // The value is trimmed first, so " 30 " counts as an integer.
            return pattern.matcher(num.trim()).matches();
        }
        return false;
    }

    private int toInt(String num){
        if (!StringUtils.isTrimEmpty(num)){
            // 0 is passed to Arith.toInteger as its default value.
            return Arith.toInteger(num.trim(),0);
        }
        return 0;
    }

    private class InnerCheckChanger implements CompoundButton.OnCheckedChangeListener {

        private EditText etBase;

        public InnerCheckChanger(EditText etBase) {
            this.etBase=etBase;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            // The category comes from the field's tag, set in initView.
            String category = etBase.getTag().toString();
            if(b){
                // Checking stores whatever the field already holds, possibly empty, so an empty
                // entry still makes isNotSetCharge false.
                selectChargePortfolioMap.put(category,etBase.getText().toString());
                etBase.setTextColor(getResources().getColor(R.color.text_color_gray_3));
            }else{
                // The key is removed before setText(""), so the text watcher finds no key and does
                // not put it back.
                selectChargePortfolioMap.remove(category);
                etBase.setText("");
                etBase.clearFocus();
                // Focus moves to etScavenger and the keyboard is hidden, so the cleared field does
                // not keep focus. Focusing the field again later re-checks the box through the
                // focus listener.
                etScavenger.requestFocus();
                hideSoftKeyboard(etScavenger,getContext());
                etBase.setTextColor(getResources().getColor(R.color.text_color_gray_9));
            }
        }
    }

    private class InnerTextWatcher implements TextWatcher {
        private CheckBox checkBox;

        public InnerTextWatcher(CheckBox checkBox) {
            this.checkBox=checkBox;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String category = checkBox.getTag().toString();
            // Only checked categories are updated, so text typed into an unchecked field is not
            // recorded.
            if(selectChargePortfolioMap.containsKey(category)){
                selectChargePortfolioMap.put(category,editable.toString());
            }
        }
    }

    private class InnerFocusChangeListener implements OnFocusChangeListener {

        private CheckBox checkBox;

        public InnerFocusChangeListener(CheckBox checkBox) {
            this.checkBox=checkBox;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus checks the box, which through InnerCheckChanger adds the category with
            // the field's current text.
            if(hasFocus){
                if(!checkBox.isChecked()){
                    checkBox.setChecked(true);
                }
            }
        }
    }
}
