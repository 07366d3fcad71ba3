/* Stand-in for Google Play games: leaderboard scores and unlocked achievements are kept in memory,
 * and the leaderboard and achievement screens are Intents that name what they show. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public final class Games {
    public static final String API = "Games.API";
    public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";
    public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";

    public static final Snapshots Snapshots = new Snapshots();

    /**
     * Needs a connected client, as the real sign-out does.
     */
    public static void signOut(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("the client is not connected");
        }
        Log.i("Games", "signed out");
    }

    public static final class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<String, Long>();

        /**
         * The screen carries the leaderboard id and the player's best score on it (-1 for none).
         */
        public static synchronized Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Long best = bestScores.get(leaderboardId);
            return new Intent(ACTION_LEADERBOARD).putExtra("leaderboardId", leaderboardId)
                    .putExtra("score", best == null ? -1L : best);
        }

        public static synchronized Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent(ACTION_LEADERBOARD).putExtra("leaderboardIds", new ArrayList<String>(bestScores.keySet()));
        }

        /**
         * Only a better score replaces the one kept.
         */
        public static synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }
    }

    public static final class Achievements {
        private static final TreeSet<String> unlocked = new TreeSet<String>();

        /**
         * The screen lists the ids of the unlocked achievements.
         */
        public static synchronized Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_ACHIEVEMENTS).putExtra("unlocked", new ArrayList<String>(unlocked));
        }

        public static synchronized void unlock(GoogleApiClient client, String id) {
            if (id == null) {
                throw new IllegalArgumentException("achievement id must not be null");
            }
            unlocked.add(id);
        }
    }
}
