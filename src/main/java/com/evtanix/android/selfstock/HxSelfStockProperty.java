package com.evtanix.android.selfstock;

/**
 * Switches of the self-stock module; all off until a properties file turns them on.
 */
public class HxSelfStockProperty {

    /** Stores the self stocks locally (non-guest users). */
    public boolean localEnabled;

    /** Syncs groups with the server. */
    public boolean syncEnabled;

    /** Shows the add-stock view under the landscape self-stock table. */
    public boolean property;

    /** Shows the load-stock entry in the add-stock view. */
    public boolean loadStockEnabled;

    /** Hides the capital-flow tab. */
    public boolean hideZijin;

    /** Shows the information pages of the self-stock tab. */
    public boolean isInfoPageEnabled;

    /** Sorts only the visible stocks. */
    public boolean sortVisibleOnly;

    /** Syncs single add/remove operations instead of whole lists. */
    public boolean useOperationSync;

    /** Switch "g" of the properties file, read by StockGroupManager.isPropertyG. */
    public boolean g;

    /** Switch "h": adds the holdings group (sn 33) beside the self-stock group (StockGroupManager.isPropertyH). */
    public boolean h;

    /** Switch "i" of the properties file, read by StockGroupManager.isPropertyI. */
    public boolean i;

    /** Shows the floating bid button layout on the self-stock table (HangQingSelfCodeTableContainer). */
    public boolean supportBidFloat;
}
