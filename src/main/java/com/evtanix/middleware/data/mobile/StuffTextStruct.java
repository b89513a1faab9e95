package com.evtanix.middleware.data.mobile;

import com.evtanix.middleware.data.StuffBaseStruct;

/**
 * <b>展示类型对应的数据结构类。</b>
 */
public class StuffTextStruct extends StuffBaseStruct {

	/**
	 * <p>
	 * "未设置"的类标识。
	 * </p>
	 */
	public static final int TEXT_UNKNOW = 0x0000;

	/**
	 * <p>
	 * 静态文本展示类别的标识：标题栏（除Title）、底部文字、统计文字等。
	 * </p>
	 */
	public static final int TEXT_STATIC = 0x0001;

	/**
	 * <p>
	 * 对话框的显示类别标识
	 * </p>
	 */
	public static final int TEXT_DIALOG = 0x0002;

	/**
	 * <p>
	 * 业务中的提示框显示类别标识
	 * </p>
	 */
	public static final int TEXT_TIP = 0x0003;
	
	/**
	 * <p>
	 * 短信对话框显示类别的标识。
	 * </p>
	 * 
	 */
	public static final int TEXT_SMS = 0x0004;

	/**
	 * <p>
	 * 网址信息的标识</p>
	 * 
	 */
	public static final int TEXT_URL = 0x0005;


	/**
	 * 文本信息在页面的id
	 */
	protected int id;

	/**
	 * 标识文本的类型
	 */
	protected int type;

	/**
	 * 文本的标题，即名称
	 */
	protected String caption;

	/**
	 * 文本的内容
	 */
	protected String content;

	/**
	 * 反馈信息码
	 */
	protected int reCode;

	/**
	 * @param type
	 *            文本所属类型
	 */
	public StuffTextStruct(int type) {
		super();
		// Only the type is set here. id and reCode start at 0, and caption and content start at
		// null until their setters run.
		this.type = type;
	}

	/**
	 * 获取文本的标题
	 * 
	 * @return 文本的标题
	 */
	public String getCaption() {
		return caption;
	}

	/**
	 * 获取文本内容显示的内容
	 * 
	 * @return 文本内容显示的内容
	 */
	public String getContent() {
		return content;
	}

	/**
	 * 返回文本类的数据类型
	 * 
     */
	@Override
	public String getDataType() {
		// Always the fixed tag "text", whatever the type code holds.
		return "text";
	}

	/**
	 * 获取文本的标识
	 * 
	 * @return 文本标识
	 */
	public int getId() {
		return id;
	}

	/**
	 * 返回反馈信息码
	 * 
	 * @return 反馈信息码
	 */
	public int getReCode() {
		return reCode;
	}

	/**
	 * 获得当前文本所属类型
	 * 
	 * @see #TEXT_STATIC
	 * @see #TEXT_DIALOG
	 * 
	 * @return 文本所属类型
	 */
	public int getType() {
		return type;
	}

	/**
	 * 设置文本的标题
	 * 
	 * @param caption
	 *            文本的标题
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * 设置文本显示的内容
	 * 
	 * @param content
	 *            显示的内容
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 设置当前文本内容在所属页面的标识
	 * 
	 * @param id
	 *            文本内容标识
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * 设置反馈信息码
	 * 
	 * @param reCode
	 *            反馈信息码
	 */
	public void setReCode(int reCode) {
		this.reCode = reCode;
	}

	/**
	 * 设置所属的类型
	 * 
	 * @param type
	 *            所属的类型
	 */
	public void setType(int type) {
		// Any int is stored as given, not only the TEXT_ constants 0 to 5.
		this.type = type;
	}

}
