/*
 * Implements the ISearch entry points by starting HomeSearchActivity from the given context in one
 * of three ways: plainly, with extras from a bundle, or with intent flags.
 */
package com.obdatro.imaster.business.search.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obdatro.imaster.business.search.HomeSearchActivity;
import com.obdatro.imaster.business.search_interface.ISearch;

public class SearchImpl implements ISearch {
    @Override //打开搜索页
    public void openSearch(Context context) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void openSearch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        // A null bundle is allowed and just leaves the intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void openSearch(Context context, int flag) {
        Intent intent = new Intent(context, HomeSearchActivity.class);
        // setFlags replaces the intent's flags with exactly this value rather than adding to them.
        intent.setFlags(flag);
        context.startActivity(intent);
    }

}
