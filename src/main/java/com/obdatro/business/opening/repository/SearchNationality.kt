/*
 * Searches nationalities by name and returns the matches as a list.
 */
package com.obdatro.business.opening.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.business.opening.Constants
import com.obdatro.business.opening.bean.NationalityBean
import com.obdatro.imaster.basics.network.IMasterApi

internal suspend fun searchNationality(searchName: String): NetResponse<List<NationalityBean>> {
    return IMasterApi.post(Constants.SEARCH_NATIONALITY)
        .body("searchName", searchName)
        .observable<List<NationalityBean>>(object : TypeToken<List<NationalityBean>>() {}.type).await()
}
