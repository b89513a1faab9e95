package com.evtanix.android.view;

import android.content.Context;

/**
 * Creates each toast as a TimedToast from the given context, resource id and duration.
 */
public class SupportToastFactory implements IToastFactory {

	@Override
	public IToast createToast(Context context, int resourceId, int duration) {
		return new TimedToast(context, resourceId, duration);
	}
	

}
