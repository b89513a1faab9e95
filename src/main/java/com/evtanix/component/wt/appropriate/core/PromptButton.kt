/*
 * Describes one prompt button: its label, an action code and an optional jump link.
 */
package com.evtanix.component.wt.appropriate.core

data class PromptButton(
    val name: String? = null,
    val promptAction: String? = null,
    val jumpLink: String? = null
)
