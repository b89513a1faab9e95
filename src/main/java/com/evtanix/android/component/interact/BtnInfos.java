/*
 * Mutable holder for a button's label, target URL and icon URL. The values are set by the
 * constructor and can be changed through the public fields or the setters.
 */
package com.evtanix.android.component.interact;

public class BtnInfos {
	public String label;
	public String url;
	public String iconUrl;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The three values are stored unchecked, so nulls are kept.
	 */
	public BtnInfos(String label, String url, String iconUrl) {
		this.label = label;
		this.url = url;
		this.iconUrl = iconUrl;
	}
}
