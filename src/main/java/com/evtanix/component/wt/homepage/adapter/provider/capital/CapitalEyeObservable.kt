/*
 * A single shared Observable whose notifyObservers marks itself changed first, because
 * java.util.Observable otherwise notifies nobody.
 */
package com.evtanix.component.wt.homepage.adapter.provider.capital

import java.util.Observable

/**
 * @describe 资产眼睛观察者
 *
 */
class CapitalEyeObservable : Observable() {
    companion object {
        val instance: CapitalEyeObservable = CapitalEyeObservable()
    }

    override fun notifyObservers(args: Any?) {
        setChanged()
        super.notifyObservers(args)
    }
}
