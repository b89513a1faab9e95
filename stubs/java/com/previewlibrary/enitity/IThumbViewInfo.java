// Stand-in for the image preview library com.previewlibrary (JCenter, not served by any registry): only the members this app calls.
package com.previewlibrary.enitity;

/** One image of a preview: its address (URL or local path). */
public interface IThumbViewInfo {
    String getUrl();
}
