// Stand-in for Chromium base (org.chromium.base, shipped inside Cronet/WebView builds; no registry serves it): only the members this app calls.
package org.chromium.base.task;

/** Runs its tasks one after another. */
public interface SequencedTaskRunner extends TaskRunner {
}
