/*
 * An empty event class with no fields; only its type carries meaning.
 */
package com.obdatro.imaster.market;

public class NestedScrollViewStartEvent {
}
