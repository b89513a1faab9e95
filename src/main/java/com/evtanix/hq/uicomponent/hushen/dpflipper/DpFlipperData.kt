/*
 * Holds one flipper item parsed from JSON, or built locally, together with the image it shows.
 */
package com.evtanix.hq.uicomponent.hushen.dpflipper

import com.google.gson.annotations.SerializedName
import com.evtanix.plat.android.R

data class DpFlipperData(
        @SerializedName("title")
        val tittle: String,
        @SerializedName("isAbstract")
        val content: String,
        @SerializedName("detailUrl")
        val url: String
) {
    /**
     * This is not a constructor parameter, so equals, hashCode, toString and copy leave it out.
     * The presenter sets it after creating the item.
     */
    var imageResId: Int = R.drawable.hx_hanging_hushen_dpflipper
}
