/*
 * Captures the generic type ArrayList of ProvinceBean so Gson can deserialize that list.
 */
package com.obdatro.business.opening.ui

import com.google.gson.reflect.TypeToken
import com.obdatro.business.opening.bean.ProvinceBean

class ProvinceListTypeToken : TypeToken<ArrayList<ProvinceBean>>()
