package com.ixdato.safekeyboard.jsonparse.keymodel;

import java.io.Serializable;

/**
 * Function key of the keyboard header: a toggle that jumps to targetID, or to targetID_Turn
 * while switched.
 */
public class CommonFunKeyInfo extends FunKeyInfo implements Serializable {
}
