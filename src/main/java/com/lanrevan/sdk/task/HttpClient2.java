package com.lanrevan.sdk.task;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import com.lanrevan.data.ErrorCodes;
import com.lanrevan.data.MessageTable;
import com.lanrevan.interfaceClass.HttpResponse2;
import com.lanrevan.sdk.exception.SdkException;
import com.lanrevan.sdk.log.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class HttpClient2 {
	
	public static HttpResponse2 fetchWithPermission(Context context,
			String baseUrl, String query, Map params) throws SdkException {
		
		if ( context.checkPermission("android.permission.ACCESS_NETWORK_STATE", Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_DENIED ) {
			throw new SdkException(ErrorCodes.NETWORK_PERMISSION_DENIED, "network permission denied");
		}
		String url = buildUrl(baseUrl, query, params);
		Trace.i(" urls "+url);
		return executeGet(url);
	}

	private static HttpResponse2 executeGet(String url) throws SdkException {
		
		String content = null;
		int status = 0;
		HttpURLConnection httpConn = null;
		try {
			URL myURL = new URL(url);
			httpConn = (HttpURLConnection) myURL
					.openConnection();
			httpConn.setRequestMethod("GET");
			httpConn.setConnectTimeout(10000);
			httpConn.setReadTimeout(10000);
			httpConn.setUseCaches(false);
			httpConn.connect();

			status = httpConn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				
				content = readStream(httpConn.getInputStream());
			} else {
				Trace.i("http Get ERROR! error code:"+httpConn.getResponseCode());
			}

			httpConn.disconnect();
		} catch (Exception e) {
			if (httpConn != null)
				httpConn.disconnect();
			e.printStackTrace();
			Trace.i("http Get ERROR! :"+e.getMessage());
			throw new SdkException(ErrorCodes.GENERAL_ERROR,"connection error");
		}

		return new HttpResponse2(status, content);
	}

	public static HttpResponse2 fetch(String url, Map params) throws SdkException {
		
		String urlStr = buildParamString(url, "", params, false);
		Trace.i(urlStr);
		return executeGet(urlStr);
	}

	private static String readStream(InputStream inputStream) throws IOException {
		StringBuffer b = new StringBuffer();
		try {
			InputStreamReader reader = new InputStreamReader(inputStream);
			char[] buffer = new char[1024];
			for (int n;  (n = reader.read(buffer)) != -1; b.append(buffer, 0, n)); 
			inputStream.close();
		} catch (IOException ex) {
			Trace.e("io error:"+ex.getMessage());
			throw ex;
		}
		return b.toString();
	}

	private static String buildUrl(String url, String url_content, Map params) throws SdkException {
		
		StringBuilder sb = new StringBuilder(url).append("?")
				.append(url_content);
		try {
			if (params != null) {

				sb.append("&" ).append("encrypt=")
						.append(params.get("encrypt"));
			}

		} catch (Exception e) {
			Trace.e("Http get ERROR! getUrl 1 "
					+ MessageTable.getMessage((byte) 30, new Object[] { e.getMessage() }));
			throw new SdkException(e, ErrorCodes.GENERAL_ERROR,
					MessageTable.getMessage((byte) 30),
					new Object[] { e.getMessage() });
		}
		return sb.toString();
	}
	
	private static String buildParamString(String url, String url_content, Map params, boolean isKeepUrl) throws SdkException {
		
		StringBuilder sb = new StringBuilder("");

		// collect all request parameters
		if (params != null) {
			for (Iterator iter = params.entrySet().iterator(); iter.hasNext();) {
				Map.Entry element = (Map.Entry) iter.next();
				String strKey = (String) element.getKey();
				Object strValue = element.getValue();
				if (null == strValue) {
					continue;
				}
				try {
					if (!"encrypt".equals(strKey)) {
						Trace.i("url = " + url + " url_content = " + url_content);
					}

					sb.append("&").append(strKey).append("=")
							.append(URLEncoder.encode(String.valueOf(strValue),
									"UTF-8"));
				} catch (UnsupportedEncodingException e) {
					Trace.e("Http get ERROR! getUrl " + MessageTable.getMessage((byte) 30, new Object[] { e.getMessage() }));
					throw new SdkException(e, ErrorCodes.GENERAL_ERROR,
							MessageTable.getMessage((byte) 30),
							new Object[] { e.getMessage() });
				}
			}
		}

		StringBuilder urlBuilder = new StringBuilder(url).append(url_content);
		if (!isKeepUrl){
			urlBuilder.append("?1=1").append(sb);
		} else {
			urlBuilder.append("?").append(sb.substring(1));
		}
		
		return urlBuilder.toString();
	}

	public static HttpResponse2 post(String url, Map params) throws SdkException {
		
		return executePost(url, params);
	}

	private static HttpResponse2 executePost(String url, Map params) throws SdkException {
		int status = 0;
		String content = null;
		HttpURLConnection httpConn = null;
		try {
			URL myURL = new URL(url);
			httpConn = (HttpURLConnection) myURL
					.openConnection();
			httpConn.setRequestMethod("POST");
			httpConn.setDoOutput(true);
			httpConn.setConnectTimeout(10000);
			httpConn.setReadTimeout(10000);
			httpConn.setUseCaches(false);
			JSONObject object = new JSONObject();
			if (params != null) {
				for (Iterator iter = params.entrySet().iterator(); iter
						.hasNext();) {
					Map.Entry element = (Map.Entry) iter.next();
					String strKey = (String) element.getKey();
					Object strValue = element.getValue();
					if (null == strValue) {
						continue;
					}
					object.put(strKey, strValue);
				}
			}

			OutputStream out = httpConn.getOutputStream();
			out.write(URLEncoder.encode(object.toString(), "utf-8").getBytes());
			out.close();
			
			status = httpConn.getResponseCode();
			if (status == HttpURLConnection.HTTP_OK) {
				content = readStream(httpConn.getInputStream());
			} else {
				Trace.i("http POST ERROR! error code:"+httpConn.getResponseCode());
				throw new SdkException(ErrorCodes.GENERAL_ERROR,"connection error");
			}

			httpConn.disconnect();
		} catch (Exception e) {
			if (httpConn != null)
				httpConn.disconnect();
			Trace.i("http POST ERROR! :"+e.getMessage());
			throw new SdkException(ErrorCodes.GENERAL_ERROR,"connection error");
		}

		return new HttpResponse2(status, content);
	}
}
