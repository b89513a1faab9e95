package unnamed;

import java.util.ArrayList;

/**
 * The parameter page of one tech indicator: its editable fields, whether more moving-average rows
 * may be added, whether it can be restored to defaults, and its explanation text.
 */
public class IndexParamInfo {
    /** Editable parameter rows; null when the indicator has none. */
    public ArrayList<IndexParamField> paramFields;
    /** The add-row button is shown while the row count is below the indicator's cap. */
    public boolean showAddButton;
    /** The indicator's parameters were found (false for description-only indicators). */
    public boolean hasParams;
    /** The title bar offers "restore default"; only the description-only pages turn it off. */
    public boolean canRestoreDefault = true;
    /** The indicator's explanation text. */
    public String description;
}
