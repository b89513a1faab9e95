package com.jalvirex.aqf.services;

import com.obdatro.imaster.ui.interfaces.ICallBack;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;

/**
 * 报价类列表服务 .
 */
public abstract class BasicListService extends BasicQuntationService{
		
	/**
	 * 获取缓存中的数据
	 * @param parameter 服务参数对象
	 * @param callBack
	 */
	public abstract void getDataCache(BasicServiceParameter parameter , ICallBack callBack) ;
	
	/**
	 * 注册观察类之后 , 再调用详情 . 
	 * @param parameter
	 * @param callBack
	 */
	public abstract void getDataList(BasicServiceParameter parameter , ICallBack callBack) ;
	

	/**
	 * 缓存数据获取 .
	 * 这里传入的是类别 ,而不是服务参数 . 
	 * @param dataType
	 * @param callBack
	 */
	public abstract void getDataCache(int dataType, ICallBack callBack);
	
	/**
	 * 注册观察类之后 , 再调用详情 . 
	 * 这里传入的是类别 ,而不是服务参数 . 
	 * @param dataType
	 * @param callBack
	 */
	public abstract void getDataList(int dataType, ICallBack callBack) ;
	/**
	 * 刷新数据 . 
	 * @param dataType
	 * @param callBack
	 */
	public abstract void refreshData(int dataType,ICallBack callBack) ;
	
	/**
	 * 用户手动刷新。
	 *@param callBack
	 */
	public abstract void refreshData(ICallBack callBack) ;
	
}
