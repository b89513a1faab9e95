/*
 * Common Serializable supertype, so every subclass bean can be serialized.
 */
package com.obdatro.imaster.beans;

import java.io.Serializable;

public abstract class BaseBean implements Serializable {
}
