// Stand-in for the Facebook SDK's Graph API request: answers "me/invitable_friends" from the invitable
// friends this stand-in keeps (id, name, picture url), a page of PAGE_SIZE after the "after" cursor,
// with paging.cursors and paging.next when more follow; without an access token it answers an error.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public static final int PAGE_SIZE = 25;
	/** The player's invitable friends, each {id, name, picture url}. */
	public static final List<String[]> invitableFriends = new ArrayList<String[]>();

	private final AccessToken accessToken;
	private final String graphPath;
	private final Callback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.callback = callback;
	}

	public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
		return new GraphRequest(accessToken, graphPath, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(answer());
			}
		});
	}

	private GraphResponse answer() {
		if (accessToken == null) {
			return new GraphResponse(null, new FacebookRequestError("An active access token must be used"));
		}
		if (!"me/invitable_friends".equals(graphPath)) {
			return new GraphResponse(null, new FacebookRequestError("Unknown path " + graphPath));
		}
		try {
			int from = parameters.containsKey("after") ? Integer.parseInt(parameters.getString("after")) : 0;
			int to = Math.min(from + PAGE_SIZE, invitableFriends.size());
			JSONArray data = new JSONArray();
			for (int i = from; i < to; i++) {
				String[] friend = invitableFriends.get(i);
				data.put(new JSONObject().put("id", friend[0]).put("name", friend[1]).put("picture",
						new JSONObject().put("data", new JSONObject().put("is_silhouette", false).put("url", friend[2]))));
			}
			JSONObject paging = new JSONObject().put("cursors",
					new JSONObject().put("before", String.valueOf(from)).put("after", String.valueOf(to)));
			if (to < invitableFriends.size()) {
				paging.put("next", "me/invitable_friends?after=" + to);
			}
			return new GraphResponse(new JSONObject().put("data", data).put("paging", paging).toString(), null);
		} catch (JSONException | NumberFormatException e) {
			return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
		}
	}
}
