/*
 * Abstract fragment base that makes each subclass supply a getData method.
 */
package com.obdatro.imaster.base;

import androidx.fragment.app.Fragment;

public abstract class BaseHomeFragment extends Fragment {

    public abstract void getData();
}
