/*
 * CAPITAL_2 row with no bottom gap, since dimenRes stays 0.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

class Capital2Entity : ViewEntity(
    type = ViewType.CAPITAL_2,
) {
}
