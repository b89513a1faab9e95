/*
 * Holds one parsed company notice: CompanyNoticeNodeProcess.parseJson stores the model through
 * setNoticeContent and adds nothing to the inherited values table.
 */
package com.evtanix.middleware.data.news;

import com.evtanix.android.component.CompanyNoticeContentModel;

/**
 * <b> 通用公告的公告实体数据结构</b> <p>
 * 
 */
public class StuffCompanyNoticeNodeStuct extends StuffBaseNewsStruct {

	public CompanyNoticeContentModel noticeContent;


	/**
	 * <p>设置公告内容</p>
	 * @param noticeContent
	 */
	public void setNoticeContent(CompanyNoticeContentModel noticeContent) {
		this.noticeContent = noticeContent;
	}

	/**
	 * <p>获取公告内容</p>
	 * @return noticeContent
	 */
	public CompanyNoticeContentModel getNoticeContent() {
		return noticeContent;
	}
}
