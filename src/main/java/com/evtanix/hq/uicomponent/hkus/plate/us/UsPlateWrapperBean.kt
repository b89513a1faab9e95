/*
 * Holds one JSON-mapped HTTP reply: the sector_list entries and a total, both nullable when keys
 * are missing.
 */
package com.evtanix.hq.uicomponent.hkus.plate.us

import com.google.gson.annotations.SerializedName

data class UsPlateWrapperBean(@SerializedName("sector_list")
                              var sectorList: ArrayList<UsPlateBean>?,

                              @SerializedName("total")
                              var total: Int?)
