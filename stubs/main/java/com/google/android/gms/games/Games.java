// Stand-in for the Google Play game services (achievements, leaderboards): keeps what it receives.
package com.google.android.gms.games;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Games {
	public static final Set<String> unlocked = new HashSet<String>();
	public static final Map<String, Integer> increments = new HashMap<String, Integer>();
	public static final Map<String, Long> scores = new HashMap<String, Long>();
	public static int achievementsShown;

	public static void unlockAchievement(Activity activity, String id) {
		unlocked.add(id);
	}

	public static void incrementAchievement(Activity activity, String id, int steps) {
		Integer done = increments.get(id);
		increments.put(id, (done == null ? 0 : done) + steps);
	}

	public static void submitScore(Activity activity, String leaderboardId, long score) {
		scores.put(leaderboardId, score);
	}

	public static void showAchievements(Activity activity) {
		achievementsShown++;
	}
}
