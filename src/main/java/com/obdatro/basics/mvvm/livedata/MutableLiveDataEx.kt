/*
 * Extends MutableLiveData with extra mutable fields of several types, each with a non-null
 * default, that travel alongside the observed value.
 */
package com.obdatro.basics.mvvm.livedata

import androidx.lifecycle.MutableLiveData

import java.util.HashMap

class MutableLiveDataEx<T> : MutableLiveData<T>(){
    var paramBoolean : Boolean = false
    var paramInt1 : Int = 0
    var paramLong1 : Long = 0
    var param1 :String = ""
    var param2 : String = ""
    var paramMap : HashMap<String,String> = HashMap<String,String>()
    var obj = Any()
}
