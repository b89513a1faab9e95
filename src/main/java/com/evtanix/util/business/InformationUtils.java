/*
 * Runs news data requests on a scheduled task and reports their progress to registered listeners.
 * requestByPolicy filters repeat calls through currentKey and pendingKey under lock. It then
 * schedules a task that downloads the URL, parses the bytes with the given processor and moves
 * status through LOADING to a final state. Status changes and parsed structs from a request reach
 * every listener on the task's thread. cancel acts only while loading, and the task drops its
 * parsed result when it sees the cancelled status.
 */
package com.evtanix.util.business;

import android.content.Context;

import com.evtanix.android.HXNetworkManager;
import com.evtanix.android.view.HXProgressDialog;
import com.evtanix.lib.http.OkRequest;
import com.evtanix.lib.http.cache.CacheMode;
import com.evtanix.lib.http.convert.ByteConvert;
import com.evtanix.lib.http.model.Response;
import com.evtanix.middleware.data.news.NewsDataBaseProcessor;
import com.evtanix.middleware.data.news.NewsDataProcessor;
import com.evtanix.middleware.data.news.StuffBaseNewsStruct;
import com.evtanix.lib.http.compat.HexinHeaderCompat;
import com.evtanix.util.HexinThreadPool;
import com.evtanix.util.HqCoreUtils;
import com.evtanix.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class InformationUtils{
    public static final int STATUS_IDLE = 0;//闲置状态
	public static final int STATUS_LOADING = 1;//正在加载
	public static final int STATUS_SUCCESS = 2;//加载成功
	public static final int STATUS_CANCELLED = 3;//被人为取消
	public static final int STATUS_ERROR = 4;//出错
	public static final int STATUS_RETRY = 5;//要重试
	public static final int STATUS_NO_NETWORK = 6;//没有网络
	public static final int STATUS_EMPTY = 7;//请求的数据为空
	public Context context;
	/**
	 * Guards the key assignment below, the checks that follow it, and the clearing in
	 * finally.
	 */
	public byte[] lock = new byte[0];
	/**
	 * Created as a copy-on-write list on the first addListener, so the task thread can iterate it
	 * while other threads add or remove listeners.
	 */
	public List<InformationListener> listeners;
	public HXProgressDialog progressDialog;
	/**
	 * currentKey is the URL being handled and pendingKey a later one. The task's finally clears
	 * both, so the next call is treated as fresh.
	 */
	public String currentKey = null;
	public String pendingKey = null;
	public ScheduledFuture<?> scheduledTask = null;
    /**
     * Volatile because the task thread writes it, while callers of isLoading, getStatus and cancel
     * may read it from other threads.
     */
    public volatile int status;

	/**
	 * Status is set before any listener can be added, so this first IDLE reaches nobody.
	 */
	public InformationUtils(Context context, String defaultMsg) {
		this.context = context;
		setStatus(STATUS_IDLE);
	}
	
	public void addListener(InformationListener listener){
		if (listeners == null) {
			listeners = new CopyOnWriteArrayList<InformationListener>();
		}
		listeners.add(listener);
	}
	
	public void removeListener(InformationListener listener){
		if (listeners == null) {
			return;
		}
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
	
	/**设置请求状态**/
	public final void setStatus(int status){
		// The field is written before the callbacks run, so a listener that calls getStatus sees
		// the new value.
		this.status = status;
		if (listeners != null) {
			for(InformationListener listener : listeners){
				listener.changeInfoStatus(status);
			}
		}
	}

	/**关闭进度条**/
	public final void dismissDialog(){
		if (progressDialog != null) {
			try {
				// Exceptions from cancel are printed and swallowed, so they never escape into the
				// task's finally.
				progressDialog.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**回调**/
	public final void dispatchStruct(StuffBaseNewsStruct struct){
		if (listeners != null) {
			for(InformationListener listener : listeners){
				listener.handleStruct(struct);
			}
		}
	}
	
	public void request(String url, NewsDataBaseProcessor structItem){
		// A plain request with no explicit compression or encoding and no forced server fetch.
		requestByPolicy(url, structItem,null,null,false);
	}
	
	/**请求url获取数据**/
	public void requestByPolicy(final String url, final NewsDataBaseProcessor structItem, final String compressType, final String strEncoding,final boolean forceRequestFromServer){
		Log.debug("AM_NEWS", "entry requestByPolicy "+url+",forceRequestFromServer="+forceRequestFromServer);
		synchronized(lock){
			// Example from idle: a call with A sets currentKey to A and proceeds. A second call
			// with A before the task sets LOADING puts A in pendingKey, matches currentKey and
			// returns. A call with B instead proceeds and schedules a new task while currentKey
			// stays A. Any call made during LOADING returns after recording its key.
			if(currentKey ==null ||"".equals(currentKey)){
				currentKey = url;
			}else{
				pendingKey = url;
			}
		if(status ==STATUS_LOADING||pendingKey!=null){
			if(status ==STATUS_LOADING){
				return;
			}
			if(pendingKey==null||pendingKey.equals(currentKey)){
				return;
			}
		}
		}
		HexinThreadPool.a(scheduledTask, true);
		scheduledTask = HexinThreadPool.b().schedule(new Runnable(){
			@Override
			public void run() {
				ByteArrayInputStream is = null;
				try { 
					// LOADING is set only once the task runs, so between scheduling and this point
					// only the key comparison blocks repeats.
					setStatus(STATUS_LOADING);
					Response response = OkRequest.get(url).converter(new ByteConvert())
							.removeHeader("Accept")
							.headers(HexinHeaderCompat.a())
							.cacheMode(CacheMode.NO_CACHE)
							.headerIfTrue(forceRequestFromServer,"Cache-Control","max-age=0")
							.execute();
					if (!response.isSuccessful()) {
						Log.error("AM_NEWS", "InformationUtils_requestByPolicy:msg.contentStream=null,responseCode="+response.code());
						// A failed response becomes RETRY when HXNetworkManager.k() is true and
						// NO_NETWORK otherwise; in both cases no struct is dispatched.
						if(HXNetworkManager.k()){
							setStatus(STATUS_RETRY);
							HexinThreadPool.a(scheduledTask, true);
						}else{
							setStatus(STATUS_NO_NETWORK);
						}
					}else{
						is = new ByteArrayInputStream((byte[]) response.body());
						StuffBaseNewsStruct struct;
						// The explicit compressType and strEncoding are used only when both are
						// non-empty; otherwise the response's Content-Encoding header is passed.
						if(compressType!=null&&!"".equals(compressType)&&strEncoding!=null&&!"".equals(strEncoding)){
                            struct = NewsDataProcessor.parseWithProcessorArgs(is, structItem,compressType,strEncoding);
                        }else{
                            struct = NewsDataProcessor.parseWithProcessor(is, structItem,response.headers().get("Content-Encoding"));
                        }
						Log.debug("AM_NEWS", "InformationUtils_requestByPolicy:is="+is+",responseStruct="+struct);
						// A cancel during download or parse leaves status at CANCELLED and drops
						// the struct, and a null struct is reported as EMPTY.
						if (status == STATUS_CANCELLED) {
							Log.debug("AM_NEWS", "InformationUtils_requestByPolicy:cancelled");
						} else if (struct == null) {
							setStatus(STATUS_EMPTY);
						} else {
							// Listeners get the struct before status changes to SUCCESS.
							dispatchStruct(struct);
							setStatus(STATUS_SUCCESS);
						}
					}
				}catch (Exception e) {
					Log.error("AM_NEWS", "InformationUtils_requestByPolicy:Exception="+e.getMessage());
					// An exception does not overwrite a RETRY or CANCELLED status that is already
					// set.
					if (status != STATUS_RETRY && status != STATUS_CANCELLED) {
						setStatus(STATUS_ERROR);
					}
				}finally{
					Log.debug("AM_NEWS", "InformationUtils_requestByPolicy:finally");
					if(is!=null){
						try {
	                        is.close();
	                    } catch (IOException e) {
	                        e.printStackTrace();
	                    }
					}
					// The keys are cleared under the same lock as the checks in requestByPolicy,
					// and the dialog is then dismissed whatever the outcome.
					synchronized(lock){
						pendingKey = null;
						currentKey = null;
					}
					dismissDialog();
				}
			}
		}, 0, TimeUnit.SECONDS);
	}
	
	/**从服务器取数据并弹出进度条**/
	public void requestWithDialog(String url, NewsDataBaseProcessor structItem,String message){
		// A null message means no dialog. The dialog is reused and is shown only when
		// the top activity is not finishing.
		if (message != null) {
			dismissDialog();
			if (progressDialog == null) {
				progressDialog = new HXProgressDialog(context);
			}
			progressDialog.setMessage(message);
			if (!HqCoreUtils.isTopActivityFinishing()) {
				progressDialog.show();
			}
		}
		request(url, structItem);
	}
	
	/**取消网络请求**/
	public void cancel(){
		// Has no effect unless loading. The task sees CANCELLED when it checks status after
		// parsing.
		if (status == STATUS_LOADING) {
			HexinThreadPool.a(scheduledTask, true);
			setStatus(STATUS_CANCELLED);
		}
	}
	
	public int getStatus(){
		return status;
	}
	
	/**是否正在加载**/
	public boolean isLoading(){
		return status == STATUS_LOADING;
	}
	
	/***
	 * <b>Description:</b>&nbsp;&nbsp;&nbsp;<br>
	 * 新闻数据监听器<br>
	 */
	public interface InformationListener{
		/**
		 * Called for every status change, on the thread that made it.
		 */
		void changeInfoStatus(int state);
		/**
		 * Called once for each successful non-null parse, before the SUCCESS status.
		 */
		void handleStruct(StuffBaseNewsStruct struct);
	}
}
