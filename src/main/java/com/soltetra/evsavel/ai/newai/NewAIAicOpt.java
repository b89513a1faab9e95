/*
 * Declares no members of its own; everything comes from NewAIBaseOpt.
 */
package com.soltetra.evsavel.ai.newai;

public class NewAIAicOpt extends NewAIBaseOpt
{
}
