package com.obdatro.imaster.business.search_interface;

import android.content.Context;
import android.os.Bundle;

/** Service (found through AutoServiceUtil) that opens the fuzzy search screen. */
public interface ISearch {

    void openSearch(Context context);

    /** The bundle's extras are handed to the search screen. */
    void openSearch(Context context, Bundle bundle);

    /** flag replaces the intent's flags. */
    void openSearch(Context context, int flag);
}
