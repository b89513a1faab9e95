/*
 * Carries one selected topic search result.
 */
package com.obdatro.imaster.business.search.event

import com.obdatro.imaster.business.search.bean.SearchTopicBean

data class TopicEvent(val bean: SearchTopicBean)
