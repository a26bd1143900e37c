/*
 * Keeps the most recently created Unity activity in a static field so that static methods can
 * delegate to it: one opens a file path as an APK install, one opens the feedback screen, and two
 * get and set a push client ID string. Call LaunchAPK and Feedback only after onCreate, since
 * instance starts null.
 */
package com.velrara.qmqj;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.umeng.fb.FeedbackAgent;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	private static MainActivity instance=null;
	private static String _PushServiceClientID="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so the static entry points reach the current activity.
		instance=this;		
	}

	
	public static void LaunchAPK(String path)
	{
		instance._LaunchAPK(path);
	}
	
	private void _LaunchAPK(String path)
	{
		Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(Uri.parse("file://" + path),  "application/vnd.android.package-archive");
        startActivity(intent);
	}
	
	public static void Feedback()
	{		
		instance._Feedback();
	}
	private void _Feedback()
	{		
        FeedbackAgent agent = new FeedbackAgent(this);  
        agent.startFeedbackActivity();  
	}
	
	public static void SetPushServerClientID(String id)
	{
		_PushServiceClientID=id;
	}	
	public static String GetPushServerClientID()
	{
		return _PushServiceClientID;
	}
	
		
}
