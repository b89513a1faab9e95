/*
 * Carries one selected portfolio search result.
 */
package com.obdatro.imaster.business.search.event

import com.obdatro.imaster.business.search.bean.SearchPortfolioBean

data class PortfolioEvent(val bean: SearchPortfolioBean)
