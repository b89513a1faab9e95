/*
 * Declares the voting page as an injectable page entry point.
 */
package com.evtanix.component.wt.onlinevoting.vote

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
internal class VotingPage @Inject constructor() : Hilt_VotingPage()
