/*
 * Captures List<OpeningProtocolBean> as a reusable Gson TypeToken type.
 */
package com.obdatro.business.opening.repository

import com.google.gson.reflect.TypeToken
import com.obdatro.business.opening.bean.OpeningProtocolBean

class GetProtocolTypeToken : TypeToken<List<OpeningProtocolBean>>() {

}
