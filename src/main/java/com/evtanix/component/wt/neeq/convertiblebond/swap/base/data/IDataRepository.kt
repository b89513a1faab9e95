/*
 * Joins the holding and withdrawal repository contracts into one interface and declares no members
 * of its own.
 */
package com.evtanix.component.wt.neeq.convertiblebond.swap.base.data

import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryHolding
import com.evtanix.component.wt.neeq.convertiblebond.base.data.IDataRepositoryWithdrawal

interface IDataRepository : IDataRepositoryHolding, IDataRepositoryWithdrawal
