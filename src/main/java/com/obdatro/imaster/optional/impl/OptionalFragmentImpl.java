/*
 * Creates the watch-list fragment and hands it a group id under the argument key "key_group_id",
 * which the receiving fragment must read under that same key; a null groupId is stored as is.
 */
package com.obdatro.imaster.optional.impl;

import android.os.Bundle;

import com.obdatro.imaster.business.quotation_interface.IOptionalFragment;
import com.obdatro.imaster.optional.OptionalListFragment;

import me.yokeyword.fragmentation.SupportFragment;

public class OptionalFragmentImpl implements IOptionalFragment {
    @Override
    public SupportFragment createOptionalFragment(String groupId) {
        SupportFragment fragment = OptionalListFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("key_group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }
}
