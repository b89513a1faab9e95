/*
 * Gson-mapped record of one disclosure entry. Several JSON keys differ from the property names:
 * turnover maps to drcje, inflow to drjmr and icon to tagArray. The amounts are kept as strings so
 * the dialog can show text that is not a number. equals, hashCode and toString are overridden
 * because generated data class members would treat the array by reference.
 */
package com.evtanix.android.component.curve.klinedisclosure

import com.google.gson.annotations.SerializedName
import java.util.Arrays

data class KlineDisclosureItemDataModel(
    @SerializedName("code") var code: String? = null,
    @SerializedName("date") var date: String? = null,
    @SerializedName("turnover") var drcje: String? = null,
    @SerializedName("inflow") var drjmr: String? = null,
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("icon") var tagArray: Array<String>? = null
) {

    // Compares the tag array by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KlineDisclosureItemDataModel

        if (code != other.code) return false
        if (date != other.date) return false
        if (drcje != other.drcje) return false
        if (drjmr != other.drjmr) return false
        if (reason != other.reason) return false
        // Two null arrays are equal. A null array never equals a non-null one.
        if (tagArray != null) {
            if (other.tagArray == null) return false
            if (!tagArray.contentEquals(other.tagArray)) return false
        } else if (other.tagArray != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (drcje?.hashCode() ?: 0)
        result = 31 * result + (drjmr?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        // contentHashCode keeps hashCode consistent with the content-based equals, so equal
        // records hash alike in sets and maps.
        result = 31 * result + (tagArray?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the elements rather than the array reference. A null array prints
        // as "null".
        return "KlineDisclosureItemDataModel(code=$code, date=$date, drcje=$drcje, drjmr=$drjmr, reason=$reason, tagArray=${tagArray?.let { Arrays.toString(it) }})"
    }


}
