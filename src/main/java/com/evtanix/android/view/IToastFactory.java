/*
 * Creates IToast handles; HXToast holds one factory and passes gravity and vertical offset at
 * creation.
 */
package com.evtanix.android.view;

import android.content.Context;

public interface IToastFactory {

    IToast createToast(Context context, int gravity,int yOffset);

}
