// Stand-in for Play Games services, which no registry reachable here serves, and whose server is not
// rebuilt: achievements and leaderboards are kept in memory, where they can be read back.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final Api<GamesOptions> API = new Api<GamesOptions>();
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    /** The actions of the screens that the intents below open; the id is in the extra "id". */
    public static final String ACTION_ACHIEVEMENTS = "stub.games.ACHIEVEMENTS";
    public static final String ACTION_LEADERBOARD = "stub.games.LEADERBOARD";

    private Games() {
    }

    public static final class GamesOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public Builder setShowConnectingPopup(boolean show) {
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions();
            }
        }
    }

    public static final class Achievements {
        /** Ids of the unlocked achievements, and the steps added to each incremental one. */
        public static final Set<String> UNLOCKED = new HashSet<String>();
        public static final Map<String, Integer> STEPS = new HashMap<String, Integer>();

        private Achievements() {
        }

        /**
         * The id is kept in memory and the client is ignored; the real call sends it to Play
         * Games.
         */
        public static void unlock(GoogleApiClient client, String id) {
            UNLOCKED.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int numSteps) {
            Integer steps = STEPS.get(id);
            STEPS.put(id, (steps == null ? 0 : steps) + numSteps);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent(ACTION_ACHIEVEMENTS);
        }
    }

    public static final class Leaderboards {
        /** The best score submitted to each leaderboard. */
        public static final Map<String, Long> BEST = new HashMap<String, Long>();

        private Leaderboards() {
        }

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = BEST.get(leaderboardId);
            // A higher score always wins here, while a real leaderboard may rank lower scores
            // higher.
            if (best == null || score > best) {
                BEST.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            return new Intent(ACTION_LEADERBOARD).putExtra("id", leaderboardId);
        }
    }
}
