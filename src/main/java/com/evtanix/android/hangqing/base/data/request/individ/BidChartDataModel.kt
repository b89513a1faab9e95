/*
 * Declares an empty class with no fields, used as a response payload.
 */
package com.evtanix.android.hangqing.base.data.request.individ

class BidChartDataModel
