/*
 * Drives a three-level drill-down list in a RecyclerView. The same adapter shows provinces first,
 * then the chosen province's cities, then the chosen city's departments, and it gets there by
 * swapping its backing list on each click. Each row's runtime type decides which bean getters fill
 * it and what its click does. Three selector strings remember the chosen code at each level so the
 * matching row is marked selected. A click clears the lower selectors before loading the next
 * level, then reports the clicked bean to the optional listener.
 */
package com.obdatro.business.opening.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obdatro.business.opening.bean.OpeningCityListBean;
import com.obdatro.business.opening.bean.OpeningDepartmentListBean;
import com.obdatro.business.opening.bean.OpeningProvinceListBean;
import com.obdatro.business.opening.viewholder.OpeningBusinessDepartmentViewHolder;

import java.util.List;

public class OpeningBusinessDepartmentAdapter extends RecyclerView.Adapter<OpeningBusinessDepartmentViewHolder> {
    /**
     * Holds whichever level is current. Elements are expected to be province, city or department
     * beans, and an element of any other type binds nothing.
     */
    private List<?> list;
    /**
     * Each selector holds the chosen code for one level and is compared with TextUtils.equals, so
     * null matches only null. The selector setters do not redraw rows on their own.
     */
    private String departmentSelector;
    private String provinceSelector;
    private String citySelector;

    private ItemClickListener itemClickListener;

    /**
     * Replaces the whole level and redraws every row, which also applies any selector changed just
     * before. A null list shows zero rows.
     */
    public void setList(List<?> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public OpeningBusinessDepartmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OpeningBusinessDepartmentViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull OpeningBusinessDepartmentViewHolder holder, int position) {
        Object object = list.get(position);
        if (object == null) return;

        if (object instanceof OpeningProvinceListBean) {
            OpeningProvinceListBean bean = (OpeningProvinceListBean) object;

            // The row is marked selected when its province code equals provinceSelector. For
            // example, after setSelector(p, c, d) and a redraw, the row with code p shows as
            // selected.
            holder.bindViewData(bean.getProvinceName(), TextUtils.equals(bean.getProvince(), provinceSelector));
            holder.itemView.setOnClickListener(v -> {
                // Selectors are updated before setList so that the redraw it triggers already sees
                // them. Clearing city and department keeps an earlier choice from carrying into
                // the new province.
                setProvinceSelector(bean.getProvince());
                setCitySelector("");
                setDepartmentSelector("");

                setList(bean.getCities());

                if (itemClickListener != null) {
                    // Only the province callback also passes position, the index this row was
                    // bound at.
                    itemClickListener.onItemClickListener(bean, position);
                }
            });

        } else if (object instanceof OpeningCityListBean) {
            OpeningCityListBean bean = (OpeningCityListBean) object;

            holder.bindViewData(bean.getCityName(), TextUtils.equals(bean.getCity(), citySelector));
            holder.itemView.setOnClickListener(v -> {
                // Same order as for provinces: record the city, clear the department, then swap in
                // the city's departments.
                setCitySelector(bean.getCity());
                setDepartmentSelector("");

                setList(bean.getDepartments());

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(bean);
                }
            });

        } else if (object instanceof OpeningDepartmentListBean) {
            OpeningDepartmentListBean bean = (OpeningDepartmentListBean) object;

            holder.bindViewData(bean.getName(), TextUtils.equals(bean.getId(), departmentSelector));
            holder.itemView.setOnClickListener(v -> {
                // Departments are the last level, so the list stays as it is, and
                // notifyDataSetChanged is what moves the selected mark to this row.
                setDepartmentSelector(bean.getId());
                notifyDataSetChanged();

                if (itemClickListener != null) {
                    itemClickListener.onItemClickListener(bean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero until a list is set, so no row is bound before setList.
        return list != null ? list.size() : 0;
    }

    public void setCitySelector(String citySelector) {
        this.citySelector = citySelector;
    }

    public void setDepartmentSelector(String departmentSelector) {
        this.departmentSelector = departmentSelector;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setProvinceSelector(String provinceSelector) {
        this.provinceSelector = provinceSelector;
    }

    /**
     * Sets all three levels at once without redrawing. Call it before setList, or notify
     * afterwards, for the marks to show.
     */
    public void setSelector(String provinceSelector, String citySelector, String departmentSelector) {
        this.provinceSelector = provinceSelector;
        this.citySelector = citySelector;
        this.departmentSelector = departmentSelector;
    }

    /**
     * Implementers must provide all three overloads, and the adapter calls one according to the
     * clicked bean's type.
     */
    public interface ItemClickListener {
        void onItemClickListener(OpeningProvinceListBean bean, int position);
        void onItemClickListener(OpeningCityListBean bean);
        void onItemClickListener(OpeningDepartmentListBean bean);
    }
}
