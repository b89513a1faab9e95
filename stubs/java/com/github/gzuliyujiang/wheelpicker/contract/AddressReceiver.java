// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

/** Receives the parsed provinces (on the main thread). */
public interface AddressReceiver {
    void onAddressReceived(List<ProvinceEntity> data);
}
