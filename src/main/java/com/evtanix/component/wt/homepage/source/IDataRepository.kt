/*
 * Marker interface with no members, implemented by HomePageRepository.
 */
package com.evtanix.component.wt.homepage.source

interface IDataRepository
