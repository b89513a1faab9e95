/*
 * Concrete page that takes all its behaviour from BaseHomePage unchanged.
 */
package com.evtanix.component.wt.neeq.feature.home

class HomePage : BaseHomePage()
