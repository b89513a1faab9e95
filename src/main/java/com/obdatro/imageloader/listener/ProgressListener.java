/*
 * A single callback that reports loading progress as an integer.
 */
package com.obdatro.imageloader.listener;

public interface ProgressListener {
	/**
	 * 控制进度的监听
	 */
	void onProgress(int progress);
}
