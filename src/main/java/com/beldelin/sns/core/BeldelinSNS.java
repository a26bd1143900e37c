/*
 * Single entry point of the SDK: initSDK checks its inputs and the packaged resource class,
 * configures the shared image loader, reads channel settings from manifest meta-data and hands off
 * to the channel's initializer, whose callback reports the outcome. isInitialized turns true only
 * on that initializer's success, and requestCommand rejects every request until then. Each request
 * bean is matched by class name to a strategy, wrapped in a FutureTask, run on a cached thread
 * pool and returned to the caller as a cancellable handle.
 */
package com.beldelin.sns.core;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.beldelin.sns.core.channel.ChannelEnum;
import com.beldelin.sns.core.channel.EngineHelperFactoryMethod;
import com.beldelin.sns.core.channel.IChannelInitializer;
import com.beldelin.sns.core.channel.IEngineHelperForSdk;
import com.beldelin.sns.core.channel.PublisherHandleStrategy;
import com.beldelin.sns.core.channel.SDKRequestHandleOfFuture;
import com.beldelin.sns.core.channel.SdkParams;
import com.beldelin.sns.core.sdk_log_collection.SdkLogCollectionSingleton;
import com.beldelin.sns.net_engine.global_data_cache.GlobalDataCacheForMemorySingleton;
import com.beldelin.sns.net_engine.image_loader.MyImageDownloader;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.IRespondBeanAsyncResponseListenerWithUIControl;
import com.beldelin.sns.net_engine.my_network_engine.NetRequestHandleNilObject;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;
import com.beldelin.sns.net_engine.toolutils.DebugLog;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 《昆仑社交SDK》总入口类，提供以下功能：<br>	 
     *          	1.SDK初始化<br>
     *          	2.通过昆仑社交SDK提供的请求bean模型类来提交请求
 */	
public enum BeldelinSNS {
	
	/**
	 * Sole enum constant, so the JVM guarantees one instance, reached as BeldelinSNS.getInstance.
	 */
	getInstance;
	
	private final String TAG = getClass().getSimpleName();
	
	private SdkParams sdkParams;
	/**
	 * Unchecked cast: the caller picks T, and a type that does not match the channel's params
	 * object fails with ClassCastException at the caller's assignment; the value is null until
	 * initSDK reads the manifest.
	 */
	@SuppressWarnings("unchecked")
	public <T extends SdkParams> T getSdkParams() {
		return (T) sdkParams;
	}
	/**
	 * Starts as an empty string, but after initSDK it holds the Beldelin.shareChannel meta-data
	 * value, which is null when that key is absent because Bundle.getString returns null for
	 * missing keys.
	 */
	public String getShareChannel(){
		return shareChannel;
	}
	
	/**
	 * Runs each request on an idle pooled thread or a new one, with no fixed thread limit.
	 */
	private final ExecutorService executorService = Executors.newCachedThreadPool();
	/**
	 * Bound to the main looper so strategies and the init failure callback can post work to the UI
	 * thread.
	 */
	private Handler handlerInMainLooper = new Handler(Looper.getMainLooper());
	/**
	 * initSDK reads this when building the image decoder, so setDebugModel must run before initSDK
	 * to affect decoder logging.
	 */
	private boolean isDebugModel;
	private String shareChannel="";
	/**
	 * 是否成功初始化SDK
	 */
	private boolean isInitialized = false;
	/**
	 * 初始化昆仑社交SDK，必须在调用发起请求前初始化
	 * @param activity
	 * @param initResultListener 必填，接收初始化结果
	 */
	public synchronized void initSDK(final Activity activity,
			final IRespondBeanAsyncResponseListener<String> initResultListener){
		
		String errorMessage = "";
		// Labeled block: each failure leaves errorMessage non-empty and falls or breaks out to the
		// shared failure reporting below, while the success path returns early.
		initBlock: {
		if (isInitialized){
			errorMessage = "不能重复调用 initSDK 方法.";
		}else if (!(activity instanceof Activity)){
			errorMessage = "入参 activity 类型不正确.";
		}else if (null == initResultListener){
			errorMessage = "入参 initResultListener 不能为空.";
		}else{//开始初始化
			
			try{
				//检测 SDK 的资源类 R 中是否包含下面任一资源类型
				List<String> acceptNames = new ArrayList<String>();
				acceptNames.add("raw");
				acceptNames.add("id");
				acceptNames.add("layout");
				// The message is preset and cleared only when R declares a nested class named raw,
				// id or layout; if Class.forName throws, the message stays and init fails.
				errorMessage = "请先将游戏项目导出成安卓项目，再使用Android-Library方式导入SDK！" +
						"详情参阅接入文档！";
				Class<?> targetClass = Class.forName("com.beldelin.sns.R");
				Class<?>[] declaredClasses = targetClass.getDeclaredClasses();
				for (Class<?> classItem : declaredClasses) {
					if (!acceptNames.contains(classItem.getSimpleName())){
						continue;
					}else{
						errorMessage = "";
						break;
					}
				}
			}catch(Exception e){
				//找不到 R 类时保留上面的错误信息
			}
			
			// An empty message means the resource check passed; otherwise control goes to logging
			// and the failure callback.
			if (TextUtils.isEmpty(errorMessage)){
				
				// Stores the application first so later code, including the toast in
				// setDebugModel, can reach it.
				GlobalDataCacheForMemorySingleton.getInstance.setApplication(activity.getApplication());
				
				// 图片加载器初始化
				File cacheDir = StorageUtils.getCacheDirectory(activity.getApplication());
				
				ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(activity.getApplication())
				        .memoryCacheExtraOptions(480, 800) // default = device screen dimensions
				        .diskCacheExtraOptions(480, 800, null)
				        .threadPoolSize(3) // default
				        .threadPriority(Thread.NORM_PRIORITY - 2) // default
				        .tasksProcessingOrder(QueueProcessingType.FIFO) // default
				        .denyCacheImageMultipleSizesInMemory()// 不在内存中缓存同一图片的多种尺寸
				        .memoryCache(new LruMemoryCache(2 * 1024 * 1024))//缓存策略，这里使用LruMemoryCache
				        .memoryCacheSize(2 * 1024 * 1024)// 内存缓存的最大大小
				        .memoryCacheSizePercentage(13) // default 可用内存的百分比
				        .diskCache(new UnlimitedDiskCache(cacheDir)) // default
				        .diskCacheSize(50 * 1024 * 1024)// 最大缓存50M
				        .diskCacheFileCount(100)//最大缓存100个文件
				        .diskCacheFileNameGenerator(new HashCodeFileNameGenerator()) // default
				        .imageDownloader(new MyImageDownloader(activity.getApplication())) // 图片下载
				        .imageDecoder(new BaseImageDecoder(isDebugModel)) // default 图片解码，将图片解码成bitmap
				        .defaultDisplayImageOptions(DisplayImageOptions.createSimple()) // default 为ImageLoader.displayImage()所有设置默认的options
				        .writeDebugLogs()//打印log信息
				        .build();
				// The image loader is configured even when the manifest checks below fail.
				ImageLoader.getInstance().init(config);
				
				try{
					
					//读取 AndroidManifest.xml 中声明的SDK参数
					ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
					
					// Missing or empty meta-data becomes an exception so the catch below uses its
					// message as the failure reason.
					if (applicationInfo==null||applicationInfo.metaData==null||applicationInfo.metaData.isEmpty()){
						throw new Exception("请在AndroidManifest.xml文件中正确地配置SDK需要的相关参数");
					}
					
					// A null channel is reported as missing or unsupported, and the factory is
					// initialized only after that check.
					ChannelEnum userChannelEnum = ChannelEnum.valueOfName(applicationInfo.metaData.getString("Beldelin.sns_channel"));
					if (null == userChannelEnum){
						throw new Exception("AndroidManifest.xml文件中配置的Kunlun.sns_channel参数无效(未配置或者配置了当前不支持的SNS渠道)");
					}
					EngineHelperFactoryMethod.initWithSNSChannel(userChannelEnum);
					
					IEngineHelperForSdk engineHelper = EngineHelperFactoryMethod.getEngineHelper();
					// Channel-specific parameters come from the same meta-data bundle, and the
					// network engine then receives this helper.
					sdkParams = engineHelper.getSdkParams(applicationInfo.metaData);
					shareChannel =applicationInfo.metaData.getString("Beldelin.shareChannel");
					
					SimpleNetworkEngineSingleton.getInstance.setEngineHelper(engineHelper);
					
				}catch(Exception e){
					
					// The break skips the Log.e below but still reaches the shared failure logging
					// and callback.
					errorMessage = e.getLocalizedMessage();
					break initBlock;
					
				}
				
				//调用渠道初始化
				EngineHelperFactoryMethod.getEngineHelper().getIChannelInitializer().initialize(activity, new IChannelInitializer.OnInitializeListener() {
					
					@Override
					public void onSuccess() {
						// The flag that unlocks requestCommand is set only here, before the
						// caller's listener is told.
						isInitialized = true;
						initResultListener.onSuccess("SDK 初始化成功.");							
					}
					
					@Override
					public void onFailure(BeldelinSNSErrorBean errorBean) {
						initResultListener.onFailure(errorBean);
					}
				});
				return;
				
			}
			
			Log.e(TAG, "昆仑社交SDK初始化失败，原因："+errorMessage);
			
		}
		}
		
		// Reached only on failure: the reason is recorded, wrapped with the init error code and
		// posted to the main thread about 100 ms later instead of being delivered inline.
		SdkLogCollectionSingleton.getInstance.recordLog(TAG, "initSDK", errorMessage);
		final BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Init_Error.getCode(), errorMessage);
		if (null != initResultListener){
			handlerInMainLooper.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					initResultListener.onFailure(errorBean);
				}
			},100);			
		}
		
		
		
	}
	/**
	 * 提交一个不指定结果接收器的请求
	 * @param requestBean
	 */
	public <K> INetRequestHandle requestCommand(K requestBean) {
		// With a null listener, failures are only recorded by the log collector, and the returned
		// handle is the sole result.
		return requestCommand(requestBean, null);
	}
	/**
	 * 提交一个请求并指定结果接收器<br>
	 * 1.请求在线程池中异步执行<br>
	 * 2.提交失败时，错误信息封装到 BeldelinSNSErrorBean 类中回调<br>
	 * @param netRequestBean 
	 */
	@SuppressWarnings("unchecked")
	public <K, V> INetRequestHandle requestCommand(K netRequestBean, 
			IRespondBeanAsyncResponseListener<V> respondBeanAsyncResponseListener) {
	
		// Returned when submission fails; replaced by a future-backed handle only after the task
		// is queued.
		INetRequestHandle requestHandle = new NetRequestHandleNilObject();
		
		try {
			// 0.检测引擎是否已经初始化
			if (!isInitialized ) {
				throw new IllegalStateException("SDK引擎没有初始化成功, 请先调用 initSDK 方法进行初始化.");
			}
			// 1.参数校验
			if (null == netRequestBean) {
				throw new NullPointerException("入参 requestBean 为空.");
			}
			
			//2.获取指定类型,并验证实现接口是否正确
			final String requestBeanName = netRequestBean.getClass().getName();
			DebugLog.e(TAG, "============== 请求模型 "+netRequestBean.getClass().getSimpleName()+"============== \n"
					+"完整包名"+requestBeanName+"\n"
					+netRequestBean);
			
			// The lookup key is the bean's fully qualified class name, so each bean class must be
			// registered in the channel's mapping.
			PublisherHandleStrategy<K, V> publisherHandleStrategy = 
					(PublisherHandleStrategy<K, V>) EngineHelperFactoryMethod.getEngineHelper()
					.getSdkCommandRequestBeanAndStrategyMapping().getStrategyByRequestBeanName(requestBeanName);
			// instanceof is false for null, so a null lookup result raises this exception, which
			// the catch below reports.
			if (!(publisherHandleStrategy instanceof PublisherHandleStrategy)){
				throw new NullPointerException(
						new StringBuilder(requestBeanName).append(" 必须实现 PublisherHandleStrategy 接口").toString());
			}
			
			//3.配置策略器
			FutureTask<V> future = new FutureTask<V>(publisherHandleStrategy, null);
			publisherHandleStrategy.setFuture(future); //用于取消请求
			//handlerInMainLooper 用于从子线程抛至主线程
			publisherHandleStrategy.setHandlerInMainLooper(handlerInMainLooper);
			
			// Every setter runs before execute, so the pool thread sees a fully configured
			// strategy.
			publisherHandleStrategy.setNetRequestBean(netRequestBean);
			publisherHandleStrategy.setDomainBeanAsyncHttpResponseListener(respondBeanAsyncResponseListener);
			//4.提交请求
			executorService.execute(future);
			
			//a.开始发起网络请求时的event事件
			if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl ){
				((IRespondBeanAsyncResponseListenerWithUIControl)respondBeanAsyncResponseListener).onBegin();
			}
			
			//需要暴露future给上层进行取消请求时调用
			requestHandle = new SDKRequestHandleOfFuture(future);
			
		}catch(Exception e){

			// Each submission error, including the not-initialized and null-bean cases, is logged
			// and reported with the client error code.
			SdkLogCollectionSingleton.getInstance.recordLog(TAG, "requestDomainBean", e.getLocalizedMessage());
			
			if (null != respondBeanAsyncResponseListener) {
				BeldelinSNSErrorBean errorBean = new BeldelinSNSErrorBean(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Client_Error.getCode(), e.getLocalizedMessage());
				respondBeanAsyncResponseListener.onFailure(errorBean);
				
			}
			
			//e.请求结束事件
			if (respondBeanAsyncResponseListener instanceof IRespondBeanAsyncResponseListenerWithUIControl){
				((IRespondBeanAsyncResponseListenerWithUIControl)respondBeanAsyncResponseListener).onEnd();
			}
			
			
		}
		
		// Never null: either the nil handle or the future-backed one.
		return requestHandle;
	}
	
	
	/**
	 * 设置是否正在调试环境状态下
	 * @param isDebugModel
	 */
	public void setDebugModel(boolean isDebugModel) {
		
		// The toast uses the application stored by initSDK.
		if (isDebugModel){
			Log.e(TAG, "正在运行Debug版本");
			Toast.makeText(GlobalDataCacheForMemorySingleton.getInstance.getApplication(), "温馨提示：正在运行Debug版本", Toast.LENGTH_SHORT).show();
		}else{
			Log.e(TAG, "正在运行Release版本");
		}
		
		this.isDebugModel = isDebugModel;
		// Also switches global DebugLog output, which requestCommand uses to dump each request
		// bean.
		DebugLog.logIsOpen = this.isDebugModel;
	}
	public boolean isDebugModel() {
		return isDebugModel;
	}
	
	/**
	 * 是否已经初始化
	 * @return
	 */
	public boolean hasInited(){
		// True only after the channel initializer reported success, not merely after initSDK
		// returned.
		return isInitialized;
	}
	
}
