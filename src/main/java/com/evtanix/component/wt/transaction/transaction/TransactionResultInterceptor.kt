/*
 * A functional interface, so a lambda can intercept results of any type.
 */
package com.evtanix.component.wt.transaction.transaction

//使用Result后面的类型的值作为参数拦截委托下单结果，并在拦截后返回true
fun interface TransactionResultInterceptor<Result> {
    fun intercept(result: Result): Boolean
}
