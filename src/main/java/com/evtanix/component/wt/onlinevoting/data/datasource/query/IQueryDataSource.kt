/*
 * Declares an empty query data source interface with no members.
 */
package com.evtanix.component.wt.onlinevoting.data.datasource.query

interface IQueryDataSource
