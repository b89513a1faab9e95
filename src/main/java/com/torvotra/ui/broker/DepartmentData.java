/*
 * Serializable model of one province with its list of cities, each city listing its departments
 * with id, name, address, district and description text. The lists stay null when the source gives
 * no value.
 */
package com.torvotra.ui.broker;

import java.io.Serializable;
import java.util.List;

public class DepartmentData implements Serializable {

    public String province;
    public String province_name;
    public List<Cities> cities;

    public static class Cities {
        public String city;
        public String city_name;
        public List<Departments> departments;

        public static class Departments {
            public String id;
            public String name;
            public String sidi_id;
            public String address;
            public String district;
            public String district_name;
            public String description;
        }
    }
}
