package unnamed;

/**
 * One editable parameter row of a tech indicator's setting page (IndexSettingParamItem).
 */
public class IndexParamField {
    /** Position of the row; also the moving-average line colour index. */
    public int index;
    /** The current value shown in the edit box. */
    public String value;
    /** Text after the edit box, e.g. "日均线". */
    public String unit;
    /** Label before the edit box. */
    public String name;
    /** Allowed range text such as "(2-120)"; its two numbers bound the seek bar. */
    public String scope;
    /** Explanation line above the row. */
    public String declare;
    /** Formula label beside the edit box, e.g. "DPO:  M3". */
    public String editLabel;
    /** The row draws a moving-average line sample. */
    public boolean showLine;
    /** The name label uses the width given by ems. */
    public boolean customWidth;
    public int ems;
    /** Key of the indicator the row belongs to (KLINE, VOL ...). */
    public String indexKey;
    /** Display name of the indicator, for rows added by the user. */
    public String techName;
    /** The row was added with the add button, not loaded from the stored parameters. */
    public boolean userAdded;
}
