/*
 * Sends network requests through one shared enum instance and hands the results back to callers.
 * It takes the strategies it needs from the engineHelper set by setEngineHelper, so that call must
 * come before any request method. For domain-bean requests the flow is the same in both forms:
 * find the strategy by the request bean's class name, build the URL, merge the bean's parameters
 * with the public parameters, package them, and send them through
 * HttpEngineFactoryMethodSingleton. The raw response is then unpacked, checked for a server error
 * and parsed into a response bean. The synchronous form blocks on a SynchronousQueue until a
 * callback delivers the result, while the asynchronous, download and upload forms return a cancel
 * handle. Results reach listeners through the static main-looper handler or directly on the
 * engine's callback thread, depending on the method.
 */
package com.beldelin.sns.net_engine.my_network_engine;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.IDomainBeanHelper;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetRequestBeanToDataDictionary;
import com.beldelin.sns.net_engine.my_network_engine.engine_helper.IEngineHelper;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.HttpEngineFactoryMethodSingleton;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.IDomainBeanRequestAsyncHttpResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.IFileRequestAsyncHttpResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.INetRequestIsCancelled;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.beldelin.sns.net_engine.toolutils.JSONTools;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.SynchronousQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	网络请求引擎.<br>
 *  要使用此引擎，必须持有一个  ! IEngineHelper !  引用对象. <br>
 *  <br>
 *	由于IEngineHelper抽象类对网络请求处理相关的策略(对象) ----> ISpliceFullUrlByDomainBeanSpecialPathFunction | INetRequestParamsPackageFunction
 *  IDomainBeanRequestPublicParamsFunction | INetRespondEntityDataUnpackFunction
 *  IServerRespondDataTestFunction | INetWorkRequestBeanAndStrategyMapping
 *  进行统一的设计.  所以此引擎就是一个通用的网络请求引擎, 什么场景都可以使用这个引擎发起网络请求.
 *  <br><br>
 *
 */
public enum SimpleNetworkEngineSingleton {
	
	/** 唯一实例对象. */
	getInstance;
	
	/** 
	 * 创建UIHandler对象.(用于在子线程处理完数据后, 返回主线程更新UI)<br>
	 * 可以直接拿来在主线程中使用<br>
	 */
	public static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Resolves to the enum's simple class name, because the single constant has no body of its
	 * own. It is used as the log tag and as the prefix of the null-bean exception message.
	 */
	private final String TAG = this.getClass().getSimpleName();
	
	/** 网络请求引擎辅助类抽象对象. */
	private IEngineHelper engineHelper;
	
	/**
	 * 设置 网络请求引擎辅助类对象.
	 * @param engineHelper 
	 */
	public void setEngineHelper(IEngineHelper engineHelper) {
		// Stored without a null check. Every request method dereferences this field, so a request
		// made before this call fails with a NullPointerException.
		this.engineHelper = engineHelper;
	}
	
	/**
	 *  以 同步的方式 请求一个 返回值是DomainBean 的网络请求.<br>
	 *  同步请求最好不要放在主线程中使用. 否则会阻塞调用线程, 造成界面卡顿或者ANR.<br>
	 * 	<br>
	 * 
	 * @param requestBean 业务请求实体Bean抽象父类的子类(也就是各种具体的业务Bean)
	 * @param errorBeanOUT 输出参数, 在失败的情况下使用. 入参自己实例化. 会把网络底层的一些错误codeOUT, msgOUT封装到 BeldelinSNSErrorBean 对象中
	 * @return 具体的服务器返回实体Bean对象
	 */
	public <K,V> V synchronousRequestDomainBean(K requestBean, final BeldelinSNSErrorBean errorBeanOUT){
		
		// Stays null on every failure path, so callers tell success from failure by a null result
		// together with the fields written into errorBeanOUT.
		V result = null;	// 网络请求返回的实体Bean对象
		
		// The blank log lines only separate one request's log output from the next.
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, "<<<<<<<<<<     发起一个DomainBean网络请求, 参数检验中....     >>>>>>>>>>");
		DebugLog.i(TAG, " ");
		
		/* 使用BlockingQueue<>类接收  同步请求的结果  */
		final BlockingQueue<Object> blockingQueue = new SynchronousQueue<Object>();
		
		// Everything up to take() runs inside this try. A null bean, an unset helper, a failed
		// strategy lookup or a packaging exception all end in the catch below, which writes code
		// -1 into errorBeanOUT.
		try {
			
			// Checked explicitly so the message names this engine instead of failing later on
			// getClass().
			if(null == requestBean){
				throw new NullPointerException(this.TAG+"--> 入参 requestBean 为空."); 
			}
			
			/* 获取业务请求实体Bean对象的字符串名称 , 也就是类名称 */
			final String requestBeanName = requestBean.getClass().getName();
			DebugLog.i(TAG, "requestBeanName --> "+requestBeanName);
			
			/* 通过业务请求实体Bean对象的字符串名称, 获取对应的策略对象 */
			final IDomainBeanHelper strategy = (IDomainBeanHelper) engineHelper.getNetWorkRequestBeanAndStrategyMapping().getStrategyByRequestBeanName(requestBeanName);
			
			// Choice of URL: if the bean implements IMoreUrlNetRequestBean and returns a non-empty
			// more URL, that URL plus "&" is used as is and the strategy's path is skipped, so a
			// more URL "X?page=2" becomes "X?page=2&". Otherwise the strategy's special path is
			// spliced into a full URL by the helper.
			String fullUrlString = "";
			// Starts as "more_url", so the log line below shows that label whenever the more-URL
			// branch skipped the strategy path.
			String specialPath = "more_url";
			
			if(requestBean instanceof IMoreUrlNetRequestBean){
				IMoreUrlNetRequestBean moreUrlRequestBean = (IMoreUrlNetRequestBean) requestBean;
				if(!TextUtils.isEmpty(moreUrlRequestBean.getMoreUrl())){
					fullUrlString = moreUrlRequestBean.getMoreUrl()+"&";
				}else{
					/* 获取 此 业务请求实体Bean 对应的\IDomainBeanHelper策略对象\ 的 URL "特殊路径" */
					specialPath = strategy.getSpecialPath(requestBean);
					/* 根据此"特殊路径", 获取到 全URL字符串. */
					fullUrlString = engineHelper.getSpliceFullUrlByDomainBeanSpecialPathFunction().getFullUrlByDomainBeanSpecialPath(specialPath);
				}
			}else{
				/* 获取 此 业务请求实体Bean 对应的\IDomainBeanHelper策略对象\ 的 URL "特殊路径" */
				specialPath = strategy.getSpecialPath(requestBean);
				/* 根据此"特殊路径", 获取到 全URL字符串. */
				fullUrlString = engineHelper.getSpliceFullUrlByDomainBeanSpecialPathFunction().getFullUrlByDomainBeanSpecialPath(specialPath);
			}
			
			DebugLog.i(TAG, "specialPath--> "+specialPath);
			DebugLog.i(TAG, "fullUrlString--> "+fullUrlString);
			
			/* ************* 以下的代码是发起网络请求的准备过程, 具体的发起网络请求的部分实际在  HttpEngineFactoryMethod 中. *************  */
			
			/* 有序的字典 , 用于存参数   <参数名, 参数值> */
			Map<String, String> dataDictionary = new LinkedHashMap<String, String>();
			
			/* 使用IDomainBeanHelper策略对象中的IParseNetRequestBeanToDataDictionary策略将请求的DomainBean实体对象转化为字典 */
			IParseNetRequestBeanToDataDictionary parseNetRequestBeanToDDStrategy = strategy.getParseNetRequestBeanToDDStrategyObject();
			// The converter may be null, in which case only the public parameters are sent. The
			// LinkedHashMap keeps the bean's parameters first and the public ones after them.
			// Because putAll replaces existing keys, a public parameter with the same name as a
			// bean parameter overwrites the bean's value.
			if(parseNetRequestBeanToDDStrategy != null){
				dataDictionary.putAll(parseNetRequestBeanToDDStrategy.parseNetRequestBeanToDataDictionary(requestBean));
				// 本地测试打印一下  请求参数字典
				DebugLog.i(TAG, "dataDictionary--> "+dataDictionary);
			}
			
			/* 添加上面 IDomainBeanHelper策略对象中的IParseNetRequestBeanToDataDictionary策略未添加的    公共参数 */
			dataDictionary.putAll(engineHelper.getDomainBeanRequestPublicParamsFunction().getPublicParameter());
			
			/* 请求方式为GET请求 */
			String HTTPMethod = "GET";
			
			/* 实际的参数字典中的内容封装成 HTTP请求参数类对象. */
			Object requestParams = engineHelper.getNetRequestParamsPackageFunction().packageNetRequestParams(HTTPMethod,dataDictionary);
			
			// The handle returned by the engine is not kept. The callbacks below run on the
			// engine's thread and each puts one object into blockingQueue. A SynchronousQueue has
			// no capacity, so every put waits until this method's take() receives the object.
			HttpEngineFactoryMethodSingleton.getInstance.
			requestDomainBean(fullUrlString, HTTPMethod, requestParams, new IDomainBeanRequestAsyncHttpResponseListener() {

				@Override
				public void onSuccess(final INetRequestIsCancelled netRequestIsCancelled, 
						Object httpResponseRawEntityData) {
					
					DebugLog.i(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络层请求成功    >>>>>>>>>>");
					
					// If the request was cancelled, these defaults are kept, and the caller gets a
					// null result with code 0 and an empty message in errorBeanOUT.
					int code = 0;
					String msg = "";
					
					if(!netRequestIsCancelled.isCancelled()){
						// 使用INetRespondEntityDataUnpackFunction对象解包HTTP网络请求响应的原生Object数据,  返回解包后的Object数据. 
						Object netRespondUnpackedData = engineHelper.getNetRespondEntityDataUnpackFunction().unpackNetRespondRawEntityData(httpResponseRawEntityData);
						
						// A null from the unpack strategy is reported with the
						// UnpackedResponseDataFailed code and message.
						if(netRespondUnpackedData == null){
							code = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getCode();
							msg = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage();
							DebugLog.e(TAG, BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage());
						}else{
							DebugLog.e(TAG, "服务器返回的数据(已解包) -------------->\n" +
									netRespondUnpackedData.toString() +
									"\n<--------------------------------------"
									);
							// 使用IServerRespondDataTestFunction对象测试解包后的服务器响应数据是否正确(返回空代表正确)
							BeldelinSNSErrorBean testResult = engineHelper.getServerRespondDataTestFunction().testServerRespondDataError(netRespondUnpackedData);
							
							// The test strategy returns null for a valid response. Otherwise its
							// error bean's code and message are passed on unchanged.
							if(null != testResult){
								code = testResult.getCode();
								msg = testResult.getMsg();
								DebugLog.e(TAG, msg);
							}else{
								// The (V) cast is unchecked because of erasure, so a wrong
								// response type only shows up where the caller uses the result. A
								// null parse result makes the toString below throw; that exception
								// is caught and reported with the
								// ParseNetRespondStringToDomainBeanFailed code.
								try {
									// 分发给相对对应的策略对象进行处理
									V netRespondDomainBean = (V)strategy.getParseNetResponseDataToNetRespondBeanStrategyObject().parseNetResponseDataToNetRespondBean(netRespondUnpackedData);
									DebugLog.i(TAG, "netRespondDomainBean->"+netRespondDomainBean.toString());
									blockingQueue.put(netRespondDomainBean);
									// Returning here keeps the callback to exactly one put, so the
									// error bean below is never queued after a success.
									return;
								} catch (Exception e) {
									DebugLog.e(TAG, "<<<<<<<<<<-----------  创建 网络响应业务Bean失败    ----------->>>>>>>>>>\n出现这种情况的业务Bean是---> "+ requestBeanName +"\n原因---> "+e.getLocalizedMessage());
									code = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed.getCode();
									msg = e.getLocalizedMessage();
								}
							}
						}
					}
					
					// Reached by the cancelled, unpack-failed, server-error and parse-failed paths
					// alike.
					BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(code, msg);
					
					// An interruption while handing over the error bean is only printed; nothing
					// else is put.
					try {
						blockingQueue.put(errorBean);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Network-level failures carry the HTTP engine's status code and the throwable's
				// localized message.
				@Override
				public void onFailure(final INetRequestIsCancelled netRequestIsCancelled, int httpErrorCode, Throwable error) {
					// 网络层错误
					DebugLog.e(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络请求, 网络层(http引擎层)访问失败 , 原因-->"+error.toString());
					try {
						blockingQueue.put(new BeldelinSNSErrorBean(httpErrorCode, error.getLocalizedMessage()));
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			
			DebugLog.i(TAG, "         ----- 参数检验正确, 启动子线程进行异步访问.  -----          ");
			
			/* 会阻塞 主线程 , 或者说 调用 synchronousRequestDomainBean方法的 线程 */
			result = (V) blockingQueue.take();
			/* 如果返回的是   BeldelinSNSErrorBean  类型的对象, 那代表请求失败了, 将BeldelinSNSErrorBean 中的内容 变成 入参 errorBeanOUT  中的属性 */
			if(result instanceof BeldelinSNSErrorBean){
				// The queue carries either a V or a BeldelinSNSErrorBean. The instanceof check
				// works on the erased value: an error is copied into errorBeanOUT when one was
				// given, and the result is reset to null.
				BeldelinSNSErrorBean errBean = (BeldelinSNSErrorBean)result;
				if(null != errorBeanOUT){
					errorBeanOUT.setCode(errBean.getCode());
					errorBeanOUT.setMsg(errBean.getMsg());
				}
				result = null;
			}
		} catch (final Exception e) {
			// Also catches an interruption of take(). The result is still null at that point, so
			// the caller sees null with code -1.
			DebugLog.e(TAG, "发起网络请求失败, 错误原因-->"+e.getLocalizedMessage());
			if(null != errorBeanOUT){
				errorBeanOUT.setCode(-1);
				errorBeanOUT.setMsg(e.getLocalizedMessage());
			}
		}
		
		// Returns the parsed response bean, or null on any failure.
		return result;
	}
	
	/**
	 *  以 异步的方式 请求一个 返回值是DomainBean 的网络请求.<br>
	 *  
	 * @param <K>	
	 * @param requestBean 业务请求实体Bean抽象父类的子类(也就是各种具体的业务Bean)
	 * @param domainBeanAsyncHttpResponseListener 业务请求返回时的回调接口
	 * @return 请求相应的取消句柄对象.
	 * @see IRespondBeanAsyncResponseListener
	 * @see IRespondBeanAsyncResponseListenerWithUIControl
	 */
	public <K,V> INetRequestHandle requestDomainBean(K requestBean,
			final IRespondBeanAsyncResponseListener<V> domainBeanAsyncHttpResponseListener){
		
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, "<<<<<<<<<<     发起一个DomainBean网络请求, 参数检验中....     >>>>>>>>>>");
		DebugLog.i(TAG, " ");
		
		/* 创建一个 NetRequestHandle的空对象, 后面 判断的时候要使用. */
		INetRequestHandle netRequestHandle = new NetRequestHandleNilObject();
		
		// On any exception before or during dispatch, the nil handle created above is returned and
		// the failure is posted to the main thread from the catch.
		try {
			
			if(null == requestBean){
				throw new NullPointerException(this.TAG+"--> 入参 requestBean 为空."); 
			}
			
			/* 获取业务请求实体Bean对象的字符串名称 */
			final String requestBeanName = requestBean.getClass().getName();
			DebugLog.i(TAG, "requestBeanName--> "+requestBeanName);

			/* 通过业务请求实体Bean对象的字符串名称, 获取对应的策略对象 */
			final IDomainBeanHelper strategy = (IDomainBeanHelper) engineHelper.getNetWorkRequestBeanAndStrategyMapping().getStrategyByRequestBeanName(requestBeanName);
			
			String fullUrlString = "";
			// Unlike the synchronous method, this starts empty, so the log shows an empty path
			// when the more-URL branch was taken.
			String specialPath = "";
			
			if(requestBean instanceof IMoreUrlNetRequestBean){
				IMoreUrlNetRequestBean moreUrlRequestBean = (IMoreUrlNetRequestBean) requestBean;
				if(!TextUtils.isEmpty(moreUrlRequestBean.getMoreUrl())){
					fullUrlString = moreUrlRequestBean.getMoreUrl()+"&";
				}else{
					/* 获取 此 业务请求实体Bean 对应的\IDomainBeanHelper策略对象\ 的 URL "特殊路径" */
					specialPath = strategy.getSpecialPath(requestBean);
					/* 根据此"特殊路径", 获取到 全URL字符串. */
					fullUrlString = engineHelper.getSpliceFullUrlByDomainBeanSpecialPathFunction().getFullUrlByDomainBeanSpecialPath(specialPath);
				}
			}else{
				/* 获取 此 业务请求实体Bean 对应的\IDomainBeanHelper策略对象\ 的 URL "特殊路径" */
				specialPath = strategy.getSpecialPath(requestBean);
				/* 根据此"特殊路径", 获取到 全URL字符串. */
				fullUrlString = engineHelper.getSpliceFullUrlByDomainBeanSpecialPathFunction().getFullUrlByDomainBeanSpecialPath(specialPath);
			}
			
			DebugLog.i(TAG, "specialPath--> "+specialPath);
			DebugLog.i(TAG, "fullUrlString--> "+fullUrlString);
			
			/* *****************************************
			 * ************* 以下的代码是发起网络请求的准备过程, 具体的发起网络请求的部分实际在  HttpEngineFactoryMethod 中. *************  
			 * ****************************************/
			
			/* 字典, 用于存参数   <参数名, 参数值> */
			Map<String, String> dataDictionary = new HashMap<String, String>();
			
			/* 使用IDomainBeanHelper策略对象中的IParseNetRequestBeanToDataDictionary策略将请求的DomainBean实体对象转化为字典 */
			IParseNetRequestBeanToDataDictionary parseNetRequestBeanToDDStrategy = strategy.getParseNetRequestBeanToDDStrategyObject();
			// A HashMap is used here, so the order of the parameters passed to the packager is not
			// their insertion order. As in the synchronous method, public parameters overwrite
			// bean parameters with the same key.
			if(parseNetRequestBeanToDDStrategy != null){
				dataDictionary.putAll(parseNetRequestBeanToDDStrategy.parseNetRequestBeanToDataDictionary(requestBean));
				// 本地测试打印一下  请求参数字典
				DebugLog.i(TAG, "dataDictionary--> "+dataDictionary);
			}
			
			/* 添加上面 IDomainBeanHelper策略对象中的IParseNetRequestBeanToDataDictionary策略未添加的    公共参数 */
			dataDictionary.putAll(engineHelper.getDomainBeanRequestPublicParamsFunction().getPublicParameter());
			
			/* 请求方式为GET请求 */
			String HTTPMethod = "GET";
			
			/* 实际的参数字典中的内容封装成 HTTP请求参数类对象. */
			Object requestParams = engineHelper.getNetRequestParamsPackageFunction().packageNetRequestParams(HTTPMethod,dataDictionary);
			
			// Replaces the nil handle only if the engine call returns normally; the caller uses
			// this handle to cancel.
			netRequestHandle = HttpEngineFactoryMethodSingleton.getInstance.requestDomainBean(fullUrlString, HTTPMethod, requestParams, 
					new IDomainBeanRequestAsyncHttpResponseListener() {
				
				@Override
				public void onSuccess(final INetRequestIsCancelled netRequestIsCancelled, 
									  Object httpResponseRawEntityData) {
					
					DebugLog.i(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络层请求成功    >>>>>>>>>>");
					
					int code = 0;
					String msg = "";
					
					// A cancelled request falls through with code 0 and an empty message. The
					// posted runnable checks cancellation again and skips onFailure, so a
					// UI-control listener receives only onEnd.
					if(netRequestIsCancelled.isCancelled()){
						;
					}else{
						// 使用INetRespondEntityDataUnpackFunction对象解包HTTP网络请求响应的原生Object数据,  返回解包后的Object数据.
						final Object netRespondUnpackedData = engineHelper.getNetRespondEntityDataUnpackFunction().unpackNetRespondRawEntityData(httpResponseRawEntityData);
						
						// Same error mapping as the synchronous method: an unpack failure, a
						// server-reported error, or an exception while parsing.
						if(netRespondUnpackedData == null){
							DebugLog.e(TAG, BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage());
							code = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getCode();
							msg = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage();
						}else{
							DebugLog.e(TAG, "服务器返回的数据(已解包) -------------->\n" +
									netRespondUnpackedData.toString() +
									"\n<--------------------------------------"
									);
							// 使用IServerRespondDataTestFunction对象测试解包后的服务器响应数据是否正确(返回空代表正确)
							BeldelinSNSErrorBean testResult = engineHelper.getServerRespondDataTestFunction().testServerRespondDataError(netRespondUnpackedData);
							if(null != testResult){
								code = testResult.getCode();
								msg = testResult.getMsg();
								DebugLog.e(TAG, msg);
							}else{
								try {
									// 分发给相对对应的策略对象进行处理
									final V netRespondDomainBean = (V) strategy.getParseNetResponseDataToNetRespondBeanStrategyObject().parseNetResponseDataToNetRespondBean(netRespondUnpackedData);
									DebugLog.i(TAG, "netRespondDomainBean->"+netRespondDomainBean.toString());
									// Parsing runs on the engine's callback thread, and only
									// delivery is posted to the main thread. Cancellation is
									// checked again inside the runnable because the request can be
									// cancelled between parsing and the runnable running. onEnd
									// fires whether or not the request was cancelled.
									handler.post(new Runnable() {

										@Override
										public void run() {
											if(!netRequestIsCancelled.isCancelled()){
												if(domainBeanAsyncHttpResponseListener != null){
													domainBeanAsyncHttpResponseListener.onSuccess(netRespondDomainBean);
												}
											}else{
												DebugLog.i(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络请求, 已经被取消    >>>>>>>>>>");
											}
											
											if(domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
												((IRespondBeanAsyncResponseListenerWithUIControl)domainBeanAsyncHttpResponseListener).onEnd();
											}
										}
									});
									// Returning keeps the failure runnable below from also being
									// posted after a successful delivery.
									return;
								} catch (Exception e) {
									DebugLog.e(TAG, "<<<<<<<<<<-----------  创建 网络响应业务Bean失败    ----------->>>>>>>>>>\n出现这种情况的业务Bean是---> "+ requestBeanName +"\n原因---> "+e.getLocalizedMessage());
									code = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_ParseNetRespondStringToDomainBeanFailed.getCode();
									msg = e.getLocalizedMessage();
								}
							}
						}
					}
					
					// Made final so the posted runnable can capture it.
					final BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(code, msg);
					
					handler.post(new Runnable() {

						@Override
						public void run() {
							// A UI-control listener gets onFailure followed by onEnd, or only
							// onEnd if the request was cancelled.
							if(!netRequestIsCancelled.isCancelled()){
								if(domainBeanAsyncHttpResponseListener != null){
									domainBeanAsyncHttpResponseListener.onFailure(errorBean);
								}
							}else{
								DebugLog.i(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络请求, 已经被取消    >>>>>>>>>>");
							}
							
							if(domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
								((IRespondBeanAsyncResponseListenerWithUIControl)domainBeanAsyncHttpResponseListener).onEnd();
							}
						}
					});
				}
				
				@Override
				public void onFailure(final INetRequestIsCancelled netRequestIsCancelled, 
									  final int httpErrorCode, 
									  final Throwable error) {
					// 网络层错误
					DebugLog.e(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络请求, 网络层(http引擎层)访问失败 , 原因-->"+error.toString());
					// Network-level failures are also posted to the main thread, with the same
					// cancellation check and onEnd rule as the other paths.
					handler.post(new Runnable() {

						@Override
						public void run() {
							if(!netRequestIsCancelled.isCancelled()){
								if(domainBeanAsyncHttpResponseListener != null){
									domainBeanAsyncHttpResponseListener.onFailure(new BeldelinSNSErrorBean(httpErrorCode, error.getLocalizedMessage()));
								}
							}else{
								DebugLog.i(TAG, "<<<<<<<<<<     发起的 DomainBean ["+requestBeanName+"] 网络请求, 已经被取消    >>>>>>>>>>");
							}
							
							if(domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
								((IRespondBeanAsyncResponseListenerWithUIControl)domainBeanAsyncHttpResponseListener).onEnd();
							}
						}
					});
				}
			});
			
			DebugLog.i(TAG, "         ----- 参数检验正确, 启动子线程进行异步访问.  -----          ");
			
			// onBegin is posted only for UI-control listeners and only after dispatch returned
			// without throwing.
			if(domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						((IRespondBeanAsyncResponseListenerWithUIControl)domainBeanAsyncHttpResponseListener).onBegin();
					}
				});
			}
			
		} catch (final Exception e) {
			DebugLog.e(TAG, "<<<<<<<<<<-----------  发起网络请求失败    ----------->>>>>>>>>>\n错误原因---> "+e.getLocalizedMessage());
			// On this path onBegin was never posted, so a UI-control listener receives onFailure
			// with the Client_Error code and then onEnd, and no onBegin.
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if(domainBeanAsyncHttpResponseListener != null){
						domainBeanAsyncHttpResponseListener.onFailure(new BeldelinSNSErrorBean(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), e.getLocalizedMessage()));
						if(domainBeanAsyncHttpResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
							((IRespondBeanAsyncResponseListenerWithUIControl)domainBeanAsyncHttpResponseListener).onEnd();
						}
					}
				}
			});
		}
		
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		DebugLog.i(TAG, " ");
		
		// Either the engine's live handle or the nil object, which is returned when dispatch
		// failed.
		return netRequestHandle;
	}
	
	/**
	 * 以 异步的方式 请求一个文件下载请求.<br>
	 * 
	 * @param url 文件URL
	 * @param dataDictionary - <参数名, 参数值>
	 * @param isNeedContinuingly 是否需要断点续传
	 * @param fileFullSavePath 文件的本地路径
	 * @param fileAsyncHttpResponseListener 业务请求返回时的回调接口
	 * @return 请求相应的取消句柄对象.
	 * @see IFileAsyncHttpResponseListener
	 */
	public INetRequestHandle requestFileDownlaod(String url, Map<String, String> dataDictionary, 
			String fileFullSavePath, boolean isNeedContinuingly,
			final IFileAsyncHttpResponseListener fileAsyncHttpResponseListener){
		
		// new File throws a NullPointerException on a null path. There is no try in this method,
		// so that exception and any packaging exception go straight to the caller.
		final File targetSaveFile = new File(fileFullSavePath);
		
		/* 认为请求方式为GET请求 */
		String HTTPMethod = "GET";
		/* 如果参数字典集合中的参数个数大于零的话, 代表走POST请求 */
		if(dataDictionary.size() > 0){
			// A non-empty dictionary switches the request to POST; an empty one, such as the
			// overload below passes, keeps GET. A null dictionary throws at size().
			HTTPMethod = "POST";
		}
		
		/* 实际的参数字典中的内容封装成 HTTP请求参数类对象. */
		Object requestParams = engineHelper.getNetRequestParamsPackageFunction().packageNetRequestParams(HTTPMethod,dataDictionary);
		
		// Unlike the domain-bean methods, onSuccess and onFailure here call the listener directly
		// on the engine's callback thread, not through the handler. Only onProgress checks the
		// listener for null.
		INetRequestHandle netRequestHandle = HttpEngineFactoryMethodSingleton.getInstance
				.requestFileDownload(url, isNeedContinuingly, HTTPMethod, requestParams, targetSaveFile, new IFileRequestAsyncHttpResponseListener() {
					
					@Override
					public void onSuccess(final File file, byte[] bytes) {
						
						// Only the saved file is passed on; the bytes argument is dropped.
						fileAsyncHttpResponseListener.onSuccess(file);
					}
					
					@Override
					public void onFailure(int httpErrorCode, Throwable error) {
						
						// The HTTP status and the throwable's message are wrapped into an error
						// bean for the listener.
						fileAsyncHttpResponseListener.onFailure(new BeldelinSNSErrorBean(httpErrorCode, error.getLocalizedMessage()));
					}

					@Override
					public void onProgress(final long bytesWritten, final long totalSize) {
						
						// Logs every progress event, so a large download logs on each progress
						// step.
						DebugLog.i(TAG, "文件下载进度-->bytesWritten="+bytesWritten+", totalSize="+totalSize);

						if(fileAsyncHttpResponseListener != null){
							
							// A listener can implement both progress interfaces. In that case the
							// background callback runs first on the current thread, and the UI
							// callback is then queued on the main looper.
							if(fileAsyncHttpResponseListener instanceof IFileAsyncHttpResponseListenerOnProgressDoInBackground){
								// 在子线程中
								((IFileAsyncHttpResponseListenerOnProgressDoInBackground)fileAsyncHttpResponseListener).onProgressDoInBackground(bytesWritten, totalSize);
							}
							
							if(fileAsyncHttpResponseListener instanceof IFileAsyncHttpResponseListenerOnProgressDoInUIThread){
								// 在UI线程中
								handler.post(new Runnable() {

									@Override
									public void run() {
										((IFileAsyncHttpResponseListenerOnProgressDoInUIThread)fileAsyncHttpResponseListener).onProgressDoInUIThread(bytesWritten, totalSize);
									}
								});
							}
						}
					}
				});
		
		return netRequestHandle;
	}
	
	/**
	 * **不会启动断点续传**
	 * 以 异步的方式 请求一个文件下载请求.<br>
	 * 
	 * @param url 文件URL
	 * @param fileFullSavePath 文件的本地路径
	 * @param fileAsyncHttpResponseHandler 业务请求返回时的回调接口
	 * @return 请求相应的取消句柄对象.
	 * @see IFileAsyncHttpResponseListener
	 */
	public INetRequestHandle requestFileDownlaod(String url, String fileFullSavePath, 
			IFileAsyncHttpResponseListener fileAsyncHttpResponseHandler){
		
		// Passes an empty HashMap, so the download always uses GET and resume is turned off.
		return requestFileDownlaod(url, new HashMap<String, String>(), fileFullSavePath, false, fileAsyncHttpResponseHandler);
	}
	
	/**
	 *  以 异步的方式 请求一个文件上传请求.<br> 扩展函数, 下面那个方法调用这里
	 *
	 * @param urlString 文件URL
	 * @param dataDictionary - <参数名, 参数值>
	 * @param fileWrapper 实体
	 * @param fileAsyncHttpResponseListener 业务请求返回时的回调接口
	 * @return 请求相应的取消句柄对象.
	 * @throws FileNotFoundException
	 * @see IFileRequestAsyncHttpResponseListener
	 */
	public INetRequestHandle requestFileUpload(final String urlString,
            Map<String, String> dataDictionary,
            RequestParams.FileWrapper fileWrapper,
            final IFileRequestAsyncHttpResponseListener fileAsyncHttpResponseListener) throws FileNotFoundException {
		
		/* 请求方式为POST请求 */
		String HTTPMethod = "POST";
		
		/* 实际的参数字典中的内容封装成 HTTP请求参数类对象. */
		Object requestParams = engineHelper.getNetRequestParamsPackageFunction().packageNetRequestParams(HTTPMethod,dataDictionary);
		((RequestParams)requestParams).put(fileWrapper.customFileName, fileWrapper.file, fileWrapper.contentType);
		
		// The packaged parameters are cast to loopj RequestParams, so the helper's packager must
		// return that type for POST. RequestParams.put declares FileNotFoundException, which this
		// method passes on to its caller. The file is added under customFileName with the
		// wrapper's content type.
		final File uploadFile = fileWrapper.file;
		
		// Both outcomes are posted to the main thread and check the listener for null before
		// calling it.
		INetRequestHandle netRequestHandle = HttpEngineFactoryMethodSingleton.getInstance
				.requestFileUpload(urlString, HTTPMethod, requestParams, uploadFile, 
						new IFileRequestAsyncHttpResponseListener() {
					
					@Override
					public void onSuccess(final File file, final byte[] bytes) {
						DebugLog.i(TAG, "<<<<<<<<<<-----------  发起的上传文件请求成功    ----------->>>>>>>>>>");
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if(fileAsyncHttpResponseListener != null){
									// The server's raw response bytes are passed through
									// undecoded, so callers of this overload must unpack them
									// themselves.
									fileAsyncHttpResponseListener.onSuccess(file, bytes);
								}
							}
						});
					}
					
					@Override
					public void onFailure(final int httpErrorCode, final Throwable error) {
						DebugLog.i(TAG, "<<<<<<<<<<-----------  发起的上传文件请求失败    ----------->>>>>>>>>>\n状态码---> "+httpErrorCode+
								"\n错误原因---> "+error.getLocalizedMessage());
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								if(fileAsyncHttpResponseListener != null){
									fileAsyncHttpResponseListener.onFailure(httpErrorCode, error);
								}
							}
						});
					}
					
					// Progress is ignored for uploads.
					@Override
					public void onProgress(long bytesWritten, long totalSize) {
						
					}
				});
		
		return netRequestHandle;
	}
	
	/**
	 * 以 异步的方式 请求一个文件上传请求. <br>
	 * 
	 * @param urlString 文件URL
	 * @param dataDictionary <参数名, 参数值>
	 * @param uploadFile 要上传的文件
	 * @param fileUploadAsyncHttpResponseListener 业务请求返回时的回调接口
	 * @return 请求相应的取消句柄对象.
	 * @see IFileUploadAsyncHttpResponseListener
	 */
	public INetRequestHandle requestFileUpload(final String urlString, Map<String, String> dataDictionary, 
			final File uploadFile, final IFileUploadAsyncHttpResponseListener fileUploadAsyncHttpResponseListener) {
		
		// Returned unchanged if anything below throws.
		INetRequestHandle netRequestHandle = new NetRequestHandleNilObject();
		
		try {
			
			// Public parameters are written into the caller's own map, so the caller's map is
			// changed. A null map throws here; the catch then calls onFailure with -1 on the
			// calling thread, not on the main thread.
			dataDictionary.putAll(engineHelper.getDomainBeanRequestPublicParamsFunction().getPublicParameter());
			
			// Every upload through this overload uses content type "image/png" and field name
			// "upfile", whatever the actual file is.
			RequestParams.FileWrapper fileWrapper = new RequestParams.FileWrapper(uploadFile,"image/png","upfile");
			
			// The inner method posts its callbacks through the handler, so this listener's
			// onSuccess and onFailure, and the user listener calls inside them, run on the main
			// thread.
			netRequestHandle = requestFileUpload(urlString, dataDictionary, fileWrapper, new IFileRequestAsyncHttpResponseListener() {
				
				@Override
				public void onSuccess(final File file, byte[] bytes) {
					// The response bytes go through the same unpack and test strategies as
					// domain-bean responses.
					Object netRespondUnpackedData = engineHelper.getNetRespondEntityDataUnpackFunction().unpackNetRespondRawEntityData(bytes);
					
					// Starts at -1, unlike the 0 used in the domain-bean paths.
					int code = -1;
					String msg = "";
					
					if(netRespondUnpackedData == null){
						code = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getCode();
						msg = BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage();
						DebugLog.e(TAG, BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_UnpackedResponseDataFailed.getMessage());
					}else{
						DebugLog.e(TAG, "服务器返回的数据(已解包) -------------->\n" +
								netRespondUnpackedData.toString() +
								"\n<--------------------------------------"
								);
						// 使用IServerRespondDataTestFunction对象测试解包后的服务器响应数据是否正确(返回空代表正确)
						BeldelinSNSErrorBean testResult = engineHelper.getServerRespondDataTestFunction().testServerRespondDataError(netRespondUnpackedData);
						
						if(null != testResult){
							code = testResult.getCode();
							msg = testResult.getMsg();
							DebugLog.e(TAG, msg);
						}else{
							try {
								// The unpacked data is cast to String and parsed as JSON. fileurl
								// is read from the "data" object, so a response whose "data"
								// object has "fileurl":"abc" yields "abc". If the key is missing,
								// optString returns an empty string.
								JSONObject result = new JSONObject((String) netRespondUnpackedData);
								String data = JSONTools.safeJSONObject(result, "data").optString("fileurl");
								if(null != fileUploadAsyncHttpResponseListener){
									fileUploadAsyncHttpResponseListener.onSuccess(uploadFile,data);
								}
								return;
							} catch (JSONException e) {
								// Malformed JSON is reported with code -1 and the parser's
								// message.
								code = -1;
								msg = e.getLocalizedMessage();
								DebugLog.e(TAG, msg);
							}
						}
					}
					
					// Reached after an unpack failure, a server-reported error or a JSON error.
					BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(code, msg);
					
					if(null != fileUploadAsyncHttpResponseListener){
						fileUploadAsyncHttpResponseListener.onFailure(errorBean);
					}
				}
				
				@Override
				public void onFailure(int httpErrorCode,Throwable error) {
					// The listener is checked for null before the error bean is even built.
					if(null != fileUploadAsyncHttpResponseListener){
						BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(httpErrorCode, error.getLocalizedMessage());
						
						fileUploadAsyncHttpResponseListener.onFailure(errorBean);
					}
				}
				
				@Override
				public void onProgress(long bytesWritten, long totalSize) {
					
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
			if(null != fileUploadAsyncHttpResponseListener){
				// Called synchronously on the calling thread, before this method returns the nil
				// handle.
				fileUploadAsyncHttpResponseListener.onFailure(new BeldelinSNSErrorBean(-1, e.getLocalizedMessage()));
			}
		}
		
		// Returns the inner upload's handle, or the nil object if setup threw.
		return netRequestHandle;
	}
	
}
