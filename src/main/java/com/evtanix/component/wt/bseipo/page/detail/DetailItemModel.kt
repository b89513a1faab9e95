package com.evtanix.component.wt.bseipo.page.detail

/**
 * One label/value row of the stock detail list. value stays mutable so a row can be refreshed in
 * place (the issue status arrives later than the rest).
 */
class DetailItemModel(val label: String, var value: String?)
