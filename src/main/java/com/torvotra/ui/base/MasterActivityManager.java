/*
 * Has no members; the private constructor stops other classes from creating instances.
 */
package com.torvotra.ui.base;

public class MasterActivityManager {

	private MasterActivityManager() {

	}

}
