// Stand-in for the video meeting SDK (not served by any registry): only the members this app calls.
package com.soltetra.evsavel.record.recordtag;

/**
 * Asked when a recording tag is written: the analysis status of the step and, if not null, the
 * text that replaces the recognised result.
 */
public interface AnalyzeResultEvent {

    int analyzeResult();

    String replaceResult();
}
