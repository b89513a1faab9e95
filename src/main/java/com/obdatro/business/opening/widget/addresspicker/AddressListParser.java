/*
 * Turns a province list already held in memory into the wheel picker's province, city and county
 * entities, and ignores the text that parseData receives. The Builder stores the list and build()
 * hands it to the parser. parseData walks provinces and then cities; for each city, counties()
 * chooses between area names and plain county names, and county() makes each leaf entry. Null
 * provinces, cities and areas are skipped, and a null list gives an empty result.
 */
package com.obdatro.business.opening.widget.addresspicker;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.obdatro.business.opening.bean.AreaBean;
import com.obdatro.business.opening.bean.CityBean;
import com.obdatro.business.opening.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Address parser for the picker that works on the province list already fetched from the server
 * (not on the loaded text): each province becomes a wheel entry with its cities and counties.
 */
public class AddressListParser implements AddressParser {

    private final List<ProvinceBean> addressList;

    private AddressListParser(Builder builder) {
        this.addressList = builder.addressList;
    }

    @Override
    public List<ProvinceEntity> parseData(String text) {
        List<ProvinceEntity> provinces = new ArrayList<>();
        // Builder.addressList(null) can leave this null; the picker then gets an empty province
        // list and no exception is thrown.
        if (addressList == null) {
            return provinces;
        }
        for (ProvinceBean provinceBean : addressList) {
            if (provinceBean == null) {
                continue;
            }
            ProvinceEntity province = new ProvinceEntity();
            province.setName(provinceBean.getProv());
            List<CityEntity> cities = new ArrayList<>();
            // A province whose city list is null is still added, with an empty city list.
            if (provinceBean.getCity() != null) {
                for (CityBean cityBean : provinceBean.getCity()) {
                    if (cityBean == null) {
                        continue;
                    }
                    CityEntity city = new CityEntity();
                    city.setName(cityBean.getCityName());
                    city.setCountyList(counties(cityBean));
                    cities.add(city);
                }
            }
            province.setCityList(cities);
            provinces.add(province);
        }
        return provinces;
    }

    /** The city's areas; the plain county names are the fallback when no areas are given. */
    private static List<CountyEntity> counties(CityBean cityBean) {
        List<CountyEntity> counties = new ArrayList<>();
        // An empty area list counts as absent: a city with areaList [] and coun ["A", "B"] gets
        // counties A and B.
        if (cityBean.getAreaList() != null && !cityBean.getAreaList().isEmpty()) {
            for (AreaBean area : cityBean.getAreaList()) {
                // A null area is skipped, but an area with a null name still adds an entry, named
                // "" by county().
                if (area != null) {
                    counties.add(county(area.getAreaName()));
                }
            }
        } else if (cityBean.getCoun() != null) {
            for (String name : cityBean.getCoun()) {
                counties.add(county(name));
            }
        }
        return counties;
    }

    private static CountyEntity county(String name) {
        CountyEntity county = new CountyEntity();
        // A null name becomes "", so every county entity built here has a non-null name.
        county.setName(name == null ? "" : name);
        return county;
    }

    public static class Builder {
        /**
         * Defaults to an empty list, so build() without addressList() gives a parser that returns
         * an empty list.
         */
        private List<ProvinceBean> addressList = new ArrayList<>();

        public Builder addressList(List<ProvinceBean> addressList) {
            this.addressList = addressList;
            return this;
        }

        public AddressListParser build() {
            return new AddressListParser(this);
        }
    }
}
