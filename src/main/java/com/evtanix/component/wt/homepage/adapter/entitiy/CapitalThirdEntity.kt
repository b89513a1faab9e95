/*
 * Also uses type CAPITAL, like CapitalEntity, but leaves no bottom gap.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

class CapitalThirdEntity : ViewEntity(
    type = ViewType.CAPITAL
) {
}
