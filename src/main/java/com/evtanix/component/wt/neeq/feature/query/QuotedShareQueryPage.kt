/*
 * Declares the quoted share query page with only its base page's behaviour.
 */
package com.evtanix.component.wt.neeq.feature.query

class QuotedShareQueryPage : BaseQuotedShareQueryPage()
