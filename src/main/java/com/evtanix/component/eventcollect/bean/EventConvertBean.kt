/*
 * Gson-mapped holder whose JSON keys source, extParam and mapParam fill these collections; each
 * collection stays empty when its key is absent.
 */
package com.evtanix.component.eventcollect.bean

import com.google.gson.annotations.SerializedName

class EventConvertBean {

    @SerializedName("source")
    var sources = mutableListOf<String>()

    @SerializedName("extParam")
    var extParams: HashMap<String, String> = hashMapOf()

    @SerializedName("mapParam")
    var mappingParams = mutableListOf<MappingParam>()

}
