package com.ixdato.safekeyboard.interfaces;

/**
 * Told after each entered or deleted character, with the validation policy type the input now
 * matches (see KeyboardHelper.getMatchedPolicyType).
 */
public interface EnterCharacterListener {
    void onEnterCharacter(int policyType);
}
