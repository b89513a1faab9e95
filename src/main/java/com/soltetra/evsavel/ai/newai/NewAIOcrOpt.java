/*
 * Declares no members of its own; everything comes from NewAIBaseOpt.
 */
package com.soltetra.evsavel.ai.newai;

public class NewAIOcrOpt extends NewAIBaseOpt
{
}
