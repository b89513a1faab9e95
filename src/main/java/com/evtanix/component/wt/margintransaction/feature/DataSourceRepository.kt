/*
 * Empty marker type; RepositoryViewModelFactory requires its type argument to be a concrete
 * implementation of it.
 */
package com.evtanix.component.wt.margintransaction.feature

interface DataSourceRepository {

}
