package com.beldelin.sns.net_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldelin.sns.SnsTestSupport;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_game_props.GetGamePropsNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_msg_list.GetMsgListNetRespondBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRequestBean;
import com.beldelin.sns.channel.facebookCenter.networkInterface_model.get_no_read.GetNoReadNetRespondBean;
import com.beldelin.sns.net_engine.my_network_engine.IFileAsyncHttpResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.IFileUploadAsyncHttpResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.INetRequestHandle;
import com.beldelin.sns.net_engine.my_network_engine.SimpleNetworkEngineSingleton;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.HttpEngineFactoryMethodSingleton;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.IDomainBeanRequestAsyncHttpResponseListener;
import com.beldelin.sns.net_engine.my_network_engine.http_engine.INetRequestIsCancelled;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorBean;
import com.beldelin.sns.net_engine.my_network_engine.net_error_handle.BeldelinSNSErrorCodeEnum;
import com.loopj.android.http.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import standin.SnsApiStandIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SimpleNetworkEngineSingletonTest {

	private SnsApiStandIn server;

	@Before
	public void setUp() throws Exception {
		SnsTestSupport.initSdk();
		SnsTestSupport.loginFacebookUser("fb1", "Ann");
		server = SnsTestSupport.server;
		server.addPlayer("fb2", "Bob");
	}

	@Test
	public void synchronousRequestsAnswer() throws Exception {
		final GetNoReadNetRespondBean[] noRead = new GetNoReadNetRespondBean[1];
		Thread thread = new Thread(() -> noRead[0] = SimpleNetworkEngineSingleton.getInstance
				.synchronousRequestDomainBean(new GetNoReadNetRequestBean(), new BeldelinSNSErrorBean()));
		thread.start();
		thread.join(10000);
		assertEquals(0, noRead[0].getNo_read());
	}

	@Test
	public void fileUploadAndDownload() throws Exception {
		final Map<String, String> files = new ConcurrentHashMap<String, String>();
		StandInServer.register("files.game.example", request -> {
			if (request.method.equals("POST")) {
				files.put("/upload1", request.body);
				return "{\"retcode\":0,\"data\":{\"fileurl\":\"http://files.game.example/upload1\"}}";
			}
			return files.get(request.uri.getPath());
		});
		File upload = new File(RuntimeEnvironment.getApplication().getCacheDir(), "up.png");
		Files.write(upload.toPath(), "picture-bytes".getBytes("UTF-8"));

		final String[] fileUrl = new String[1];
		SimpleNetworkEngineSingleton.getInstance.requestFileUpload("http://files.game.example/upload", new HashMap<String, String>(), upload,
				new IFileUploadAsyncHttpResponseListener() {
					@Override
					public void onSuccess(File file, String url) {
						fileUrl[0] = url;
					}

					@Override
					public void onFailure(BeldelinSNSErrorBean error) {
						fileUrl[0] = "failed " + error;
					}
				});
		SnsTestSupport.await(() -> fileUrl[0] != null);
		assertEquals("http://files.game.example/upload1", fileUrl[0]);
		assertTrue(files.get("/upload1").contains("name=\"klid\""));

		final File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "down.png");
		final File[] downloaded = new File[1];
		SimpleNetworkEngineSingleton.getInstance.requestFileDownlaod(fileUrl[0], target.getPath(), new IFileAsyncHttpResponseListener() {
			@Override
			public void onSuccess(File file) {
				downloaded[0] = file;
			}

			@Override
			public void onFailure(BeldelinSNSErrorBean error) {
			}
		});
		SnsTestSupport.await(() -> downloaded[0] != null);
		assertTrue(new String(Files.readAllBytes(target.toPath()), "UTF-8").contains("picture-bytes"));
	}

	@Test
	public void getParamsFollowAQuerySeparatorOnABaseUrlWithoutOne() throws Exception {
		StandInServer.register("files.game.example", request -> request.uri.getPath() + " " + request.param("name") + " " + request.param("page"));
		assertEquals("/list Ann null", get("http://files.game.example/list"));
		assertEquals("/list Ann 2", get("http://files.game.example/list?page=2"));
	}

	private static String get(String url) {
		final String[] answer = new String[1];
		HttpEngineFactoryMethodSingleton.getInstance.requestDomainBean(url, "GET", new RequestParams("name", "Ann"), new IDomainBeanRequestAsyncHttpResponseListener() {
			@Override
			public void onSuccess(INetRequestIsCancelled netRequestIsCancelled, Object httpResponseRawEntityData) {
				answer[0] = new String((byte[]) httpResponseRawEntityData);
			}

			@Override
			public void onFailure(INetRequestIsCancelled netRequestIsCancelled, int httpErrorCode, Throwable error) {
				answer[0] = "failed " + error;
			}
		});
		SnsTestSupport.await(() -> answer[0] != null);
		return answer[0];
	}

	@Test
	public void serverErrorRetcodeAndUnparsableAnswerReachTheListenerAsFailures() throws Exception {
		SnsTestSupport.Result<GetGamePropsNetRespondBean> unknownGift = new SnsTestSupport.Result<GetGamePropsNetRespondBean>();
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetGamePropsNetRequestBean("no-such-request", "g1", "fb1", "1"), unknownGift);
		BeldelinSNSErrorBean error = unknownGift.awaitFailure();
		assertEquals(1004, error.getCode());
		assertEquals("no such gift", error.getMsg());

		StandInServer.register(SnsApiStandIn.HOST, request -> "<html>maintenance</html>");
		SnsTestSupport.Result<GetMsgListNetRespondBean> unparsable = new SnsTestSupport.Result<GetMsgListNetRespondBean>();
		SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetMsgListNetRequestBean(), unparsable);
		assertEquals(BeldelinSNSErrorCodeEnum.kErrorCodeEnum_Server_DataExchangeProtocolMismatch.getCode(), unparsable.awaitFailure().getCode());
	}

	@Test
	public void cancelledRequestAnswersNothing() throws Exception {
		server.sendRequest("fb2", "fb1", 1);
		SnsTestSupport.Result<GetMsgListNetRespondBean> result = new SnsTestSupport.Result<GetMsgListNetRespondBean>();
		final INetRequestHandle handle = SimpleNetworkEngineSingleton.getInstance.requestDomainBean(new GetMsgListNetRequestBean(), result);
		handle.cancel();

		SnsTestSupport.await(() -> handle.idle());
		Thread.sleep(200);
		ShadowLooper.idleMainLooper();
		assertNull(result.success);
		assertNull(result.failure);
	}
}
