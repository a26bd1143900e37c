// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer): a plain view that
// keeps the messages the Java side sends to the game scripts (UnitySendMessage) so runs can show them.
package com.unity3d.player;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
	public static Activity currentActivity;
	public static final List<String[]> sentMessages = new ArrayList<String[]>();

	public UnityPlayer(ContextWrapper context) {
		super(context);
		if (context instanceof Activity) {
			currentActivity = (Activity) context;
		}
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
		sentMessages.add(new String[] { gameObject, method, message });
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void quit() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void configurationChanged(Configuration newConfig) {
	}

	public void windowFocusChanged(boolean hasFocus) {
	}

	public boolean injectEvent(InputEvent event) {
		return true;
	}
}
