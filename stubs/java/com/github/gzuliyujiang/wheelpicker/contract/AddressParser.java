// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/** Turns loaded address text into provinces with their cities and counties. */
public interface AddressParser {
    List<ProvinceEntity> parseData(String text);
}
