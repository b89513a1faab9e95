/*
 * Two fixed levels: status changes match on name, and the start of authentication matches on the
 * level code.
 */
package com.evtanix.logaly.level2

sealed class Level {
    open var name: String = ""
    open var level: String = ""

    object Level1 : Level(){
        override var name = "level1"
        override var level = "1"

    }

    object Level2 : Level(){
        override var name = "level2"
        override var level = "2"
    }

}
