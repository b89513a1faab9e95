/*
 * Read-only record of an interaction: an id, a type, a caption, content, and confirm and cancel
 * texts that default to X and Y. Nothing here assigns the other fields, so they keep Java defaults
 * unless a subclass or same-package code sets them.
 */
package com.evtanix.middleware.data.mobile;

import com.evtanix.middleware.data.StuffBaseStruct;

/*
 * 交互信息数据
 */
@Deprecated
public class StuffInteractStruct extends StuffBaseStruct {
	public static final String X = "确定";
	public static final String Y = "取消";

	protected int id;
	protected int type;
	protected String caption;
	protected String content;
	protected String confirmText = X;
	protected String cancelText = Y;

	public String getCancelText() {
		return cancelText;
	}

	public String getCaption() {
		return caption;
	}

	public String getConfirmText() {
		return confirmText;
	}

	public String getContent() {
		return content;
	}

	@Override
	public String getDataType() {
		return "inter";
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}
}
