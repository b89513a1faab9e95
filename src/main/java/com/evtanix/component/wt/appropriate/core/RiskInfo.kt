/*
 * Pairs previous and current risk assessments, each a level, score, investments and horizon; every
 * field must be passed.
 */
package com.evtanix.component.wt.appropriate.core

data class RiskInfo(
    val lastLevel: String,
    val lastScore: Double,
    val lastInvestments: String,
    val lastInvestmentHorizon: String,
    val currentLevel: String,
    val currentScore: Double,
    val currentInvestments: String,
    val currentInvestmentHorizon: String
)
