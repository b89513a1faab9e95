/*
 * Abstract base that leaves createCurveView to subclasses.
 */
package com.evtanix.component.wt.transaction.service

abstract class SimpleTransactionCurveService : ITransactionCurveService
