// Stand-in for AndroidPicker (not served by any registry): only the members this app calls.
package com.github.gzuliyujiang.wheelpicker.entity;

/** A county (district). */
public class CountyEntity extends AddressEntity {
}
