/*
 * Empty interface with no members for data sources.
 */
package com.evtanix.component.wt.afterhours.data.source

interface IDataSource {

}
