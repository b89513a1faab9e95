// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.contract;

/** Loads the address text and hands the parsed provinces to a receiver. */
public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
