/*
 * Gson type token for reading a JSON array into an ArrayList of FundIndexOtherListBean.
 */
package com.obdatro.business.fund.ui

import com.google.gson.reflect.TypeToken
import com.obdatro.business.fund.bean.FundIndexOtherListBean

class FundIndexOtherListTypeToken : TypeToken<ArrayList<FundIndexOtherListBean>>() {

}
