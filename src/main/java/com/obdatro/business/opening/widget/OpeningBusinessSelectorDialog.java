/*
 * Shows a bottom dialog where the user picks an account-opening region in three steps, province,
 * city and then business department, using one RecyclerView and one adapter whose list is swapped
 * as the step changes. Three tab labels, each with an underline view, mark the current step, which
 * is tracked in type; tapping a tab reloads the province list (roleLists), the chosen province's
 * cities or the chosen city's departments. Adapter clicks come back through the three
 * onItemClickListener overloads, which update the tabs and then pass the choice to the listener
 * given at construction. setDefaultData or setData preselect the default company's first city and
 * first department, and they must run after initView has created the views and adapter.
 */
package com.obdatro.business.opening.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.basics.uikit.widget.SimpleBottomDialog;
import com.obdatro.business.opening.R;
import com.obdatro.business.opening.adapter.OpeningBusinessDepartmentAdapter;
import com.obdatro.business.opening.bean.OpeningBusinessJson;
import com.obdatro.business.opening.bean.OpeningCityListBean;
import com.obdatro.business.opening.bean.OpeningDepartmentListBean;
import com.obdatro.business.opening.bean.OpeningProvinceListBean;
import com.obdatro.imaster.utils.DisplayUtils;
import com.obdatro.imaster.utils.ListUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * @desc 选择营业部弹窗
 */
public class OpeningBusinessSelectorDialog extends SimpleBottomDialog implements OpeningBusinessDepartmentAdapter.ItemClickListener, View.OnClickListener {
    /**
     * Source of the province list shown on the province tab; while it is null the province tab
     * ignores taps.
     */
    private OpeningBusinessJson openingBusinessJson;// 开户用户信息
    private OpeningBusinessDepartmentAdapter departmentAdapter;// 营业部

    private RecyclerView recyclerView;
    /**
     * Index of the selected province within roleLists, set by findProvinceListBean or by a
     * province click, and used to scroll back to it when the province tab is reopened.
     */
    private int provincePosition = 0;
    /**
     * Current province and city choice; each one gates a tab, since the city tab needs
     * provinceListBean and the business tab needs cityListBean.
     */
    private OpeningProvinceListBean provinceListBean;
    private OpeningCityListBean cityListBean;

    private TextView provinceTv;
    private TextView cityTv;
    private TextView businessTv;
    private View provinceV;
    private View cityV;
    private View businessV;

    private final int PROVINCE_TYPE = 1;
    private final int CITY_TYPE = 2;
    private final int BUSINESS_TYPE = 3;
    /**
     * Which tab's list the adapter holds; it starts at 0, which matches none of the three
     * constants, so the first tap on any tab passes its same-tab check.
     */
    private int type;// 省份、城市、营业部类型
    /**
     * Outer listener that receives every province, city and department pick after the dialog has
     * updated its own tabs.
     */
    private OpeningBusinessDepartmentAdapter.ItemClickListener itemClickListener;


    public OpeningBusinessSelectorDialog(Context context, OpeningBusinessDepartmentAdapter.ItemClickListener itemClickListener) {
        super(context);

        // 最大高度为屏幕高度减去220dp
        int actionBarHeight = DisplayUtils.dip2px(context, 220);
        // Caps the dialog height: on a 2000px screen where 220dp comes to 660px, the dialog may
        // grow to at most 1340px.
        int maxHeight = DisplayUtils.getScreenHeight(context) - actionBarHeight;
        setMaxHeight(maxHeight);

        this.itemClickListener = itemClickListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.opening_dialog_business_selector_layout;
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("请选择开户地区以及营业部");

        provinceTv = (TextView) findViewById(R.id.province_tv);
        cityTv = (TextView) findViewById(R.id.city_tv);
        businessTv = (TextView) findViewById(R.id.business_tv);
        provinceV = findViewById(R.id.province_v);
        cityV = findViewById(R.id.city_v);
        businessV = findViewById(R.id.business_v);


        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        departmentAdapter = new OpeningBusinessDepartmentAdapter();
        // The dialog listens to its own adapter so that each pick updates the tabs before it
        // reaches the outer listener.
        departmentAdapter.setItemClickListener(this);
        recyclerView.setAdapter(departmentAdapter);

        provinceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        businessTv.setOnClickListener(this);
    }

    /**
     * Preselects the default company's first city and that city's first department, without the
     * special case that setData handles. It returns without changes when openingBusinessJson is
     * null or when a department bean is passed in. It also resolves the matching province and city
     * beans from roleLists, so the city and business tabs can be reopened later.
     */
    public void setDefaultData(OpeningBusinessJson openingBusinessJson, OpeningDepartmentListBean openingDepartmentListBean) {
        if (openingBusinessJson == null) {
            return;
        }

        if (openingDepartmentListBean != null) {
            return;
        }

        this.openingBusinessJson = openingBusinessJson;

        String province = "";
        String city = "";
        String departmentId = "";
        if (openingBusinessJson.getDefaultCompany() != null) {
            province = openingBusinessJson.getDefaultCompany().getProvince();
        }
        // Only the first city of the default company and that city's first department are used for
        // the preselection.
        if (openingBusinessJson.getDefaultCompany() != null && ListUtils.isNotEmpty(openingBusinessJson.getDefaultCompany().getCities())) {
            OpeningCityListBean openingCityListBean = openingBusinessJson.getDefaultCompany().getCities().get(0);
            if (openingCityListBean != null) {
                city = openingCityListBean.getCity();
                cityTv.setText(openingCityListBean.getCityName());

                if (ListUtils.isNotEmpty(openingCityListBean.getDepartments())) {
                    OpeningDepartmentListBean openingDepartmentListBeans = openingCityListBean.getDepartments().get(0);
                    if (openingDepartmentListBeans != null) {
                        departmentId = openingDepartmentListBeans.getId();
                        // type becomes BUSINESS_TYPE only when a first department exists;
                        // otherwise it keeps its earlier value.
                        type = BUSINESS_TYPE;
                        businessTv.setText(openingDepartmentListBeans.getName());
                        setTextUI(businessTv, businessV, true);
                    }
                }
                if (ListUtils.isNotEmpty(openingBusinessJson.getRoleLists())) {
                    // Looks up the province bean with the same code; the lookup also sets
                    // provincePosition.
                    provinceListBean = findProvinceListBean(province, openingBusinessJson.getRoleLists());
                }

                if (provinceListBean != null && ListUtils.isNotEmpty(provinceListBean.getCities())) {
                    cityListBean = findCityListBean(city, provinceListBean.getCities());
                }
            }
        }
        if (openingBusinessJson.getDefaultCompany() != null) {
            provinceTv.setText(openingBusinessJson.getDefaultCompany().getProvinceName());
        }
        // Marks the chosen province, city and department in the adapter; with no default company,
        // all three are empty strings.
        setSelector(province, city, departmentId);

        // 默认选中营业部列表
        if (cityListBean != null && departmentAdapter != null) {
            // The department list replaces the adapter's content only when the city bean was found
            // inside roleLists.
            departmentAdapter.setList(cityListBean.getDepartments());
        }
    }

    /**
     * Does the same preselection as setDefaultData, plus one case: when the first city code and
     * department id equal the two literals checked below, nothing is preselected and the dialog
     * opens on the province list.
     */
    public void setData(OpeningBusinessJson openingBusinessJson,
                        OpeningDepartmentListBean openingDepartmentListBean) {
        if (openingBusinessJson == null) {
            return;
        }

        if (openingDepartmentListBean != null) {
            return;
        }
        this.openingBusinessJson = openingBusinessJson;

        String province = "";
        String city = "";
        String departmentId = "";
        if (openingBusinessJson.getDefaultCompany() != null) {
            province = openingBusinessJson.getDefaultCompany().getProvince();
        }
        if (openingBusinessJson.getDefaultCompany() != null && ListUtils.isNotEmpty(openingBusinessJson.getDefaultCompany().getCities())) {
            OpeningCityListBean openingCityListBean = openingBusinessJson.getDefaultCompany().getCities().get(0);
            if (openingCityListBean != null) {
                city = openingCityListBean.getCity();
                cityTv.setText(openingCityListBean.getCityName());

                if (ListUtils.isNotEmpty(openingCityListBean.getDepartments())) {
                    OpeningDepartmentListBean openingDepartmentListBeans = openingCityListBean.getDepartments().get(0);
                    if (openingDepartmentListBeans != null) {
                        departmentId = openingDepartmentListBeans.getId();
                        type = BUSINESS_TYPE;
                        businessTv.setText(openingDepartmentListBeans.getName());
                        setTextUI(businessTv, businessV, true);
                    }
                }
                if (ListUtils.isNotEmpty(openingBusinessJson.getRoleLists())) {
                    provinceListBean = findProvinceListBean(province, openingBusinessJson.getRoleLists());
                }

                if (provinceListBean != null && ListUtils.isNotEmpty(provinceListBean.getCities())) {
                    cityListBean = findCityListBean(city, provinceListBean.getCities());
                }
            }
        }
        if (openingBusinessJson.getDefaultCompany() != null) {
            provinceTv.setText(openingBusinessJson.getDefaultCompany().getProvinceName());
        }
        // In this case the tabs reset to the province step and both beans are dropped, so the city
        // and business tabs ignore taps until a new province and city are picked.
        if (city.equals("205") && departmentId.equals("-1")) {

            cityTv.setText("");
            businessTv.setText("");
            provinceTv.setText("请选择");
            setTextUI(businessTv, businessV, false);
            setTextUI(cityTv, cityV, false);
            setTextUI(provinceTv, provinceV, true);

            departmentAdapter.setList(this.openingBusinessJson.getRoleLists());
            cityListBean = null;
            provinceListBean = null;
        } else {
            setSelector(province, city, departmentId);

            // 默认选中营业部列表
            if (cityListBean != null && departmentAdapter != null) {
                departmentAdapter.setList(cityListBean.getDepartments());
            }
        }
    }

    /**
     * Needs initView to have run first, because the adapter is created there.
     */
    public void setSelector(String province, String city, String departmentId) {
        departmentAdapter.setSelector(province, city, departmentId);
    }

    @Override
    public void onItemClickListener(OpeningProvinceListBean provinceListBean, int provincePosition) {
        this.provinceListBean = provinceListBean;
        cityListBean = null;
        this.type = CITY_TYPE;
        this.provincePosition = provincePosition;
        provinceTv.setText(provinceListBean.getProvinceName());
        setTextUI(provinceTv, provinceV, false);
        cityTv.setText("请选择");
        setTextUI(cityTv, cityV, true);
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(provinceListBean, provincePosition);
        }
        businessTv.setText("");
        setTextUI(businessTv, businessV, false);
    }

    @Override
    public void onItemClickListener(OpeningCityListBean cityListBean) {
        this.cityListBean = cityListBean;
        type = BUSINESS_TYPE;
        cityTv.setText(cityListBean.getCityName());
        setTextUI(cityTv, cityV, false);
        businessTv.setText("请选择");
        setTextUI(businessTv, businessV, true);
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(cityListBean);
        }
    }

    @Override
    public void onItemClickListener(OpeningDepartmentListBean departmentListBean) {
        businessTv.setText(departmentListBean.getName());
        if (itemClickListener != null) {
            itemClickListener.onItemClickListener(departmentListBean);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.province_tv) {
            if (openingBusinessJson == null) {
                return;
            }
            if (type == PROVINCE_TYPE) {
                return;
            }
            type = PROVINCE_TYPE;
            setTextUI(provinceTv, provinceV, true);
            setTextUI(cityTv, cityV, false);
            setTextUI(businessTv, businessV, false);
            departmentAdapter.setList(openingBusinessJson.getRoleLists());
            // The layout manager is set in initView, so requireNonNull passes once the view is
            // built; the scroll brings the chosen province back into view.
            Objects.requireNonNull(recyclerView.getLayoutManager()).scrollToPosition(provincePosition);
        } else if (v.getId() == R.id.city_tv) {
            if (provinceListBean == null) {
                return;
            }

            if (type == CITY_TYPE) {
                return;
            }

            type = CITY_TYPE;
            setTextUI(provinceTv, provinceV, false);
            setTextUI(cityTv, cityV, true);
            setTextUI(businessTv, businessV, false);
            departmentAdapter.setList(provinceListBean.getCities());
        } else if (v.getId() == R.id.business_tv) {
            if (cityListBean == null) {
                return;
            }

            if (type == BUSINESS_TYPE) {
                return;
            }

            type = BUSINESS_TYPE;
            setTextUI(provinceTv, provinceV, false);
            setTextUI(cityTv, cityV, false);
            setTextUI(businessTv, businessV, true);
            departmentAdapter.setList(cityListBean.getDepartments());
        }
    }

    /**
     * Marks a tab as current by selecting its label and showing its underline; otherwise it
     * deselects the label and hides the underline with GONE.
     */
    private void setTextUI(TextView tv, View v, boolean isSelected) {
        tv.setSelected(isSelected);
        v.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first province whose code matches ignoring case, or null when none matches or
     * the list is empty; on a match it also stores that province's index in provincePosition.
     */
    private OpeningProvinceListBean findProvinceListBean(String province, ArrayList<OpeningProvinceListBean> dialogRoleLists) {
        for (OpeningProvinceListBean openingProvinceListBean : dialogRoleLists) {
            if (province.equalsIgnoreCase(openingProvinceListBean.getProvince())) {
                provincePosition = dialogRoleLists.indexOf(openingProvinceListBean);
                return openingProvinceListBean;
            }
        }

        return null;
    }

    /**
     * Returns the first city whose code matches ignoring case, or null; unlike
     * findProvinceListBean, it records no position.
     */
    private OpeningCityListBean findCityListBean(String city, ArrayList<OpeningCityListBean> openingCityListBeans) {
        for (OpeningCityListBean cityListBean : openingCityListBeans) {
            if (city.equalsIgnoreCase(cityListBean.getCity())) {
                return cityListBean;
            }
        }

        return null;
    }
}
