/*
 * LOGGED_IN row with no bottom gap, since dimenRes stays 0.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

class LoggedInEntity : ViewEntity(
    type = ViewType.LOGGED_IN,
) {
}
