package app.event2;

/**
 * Counts the answers got right in a row during the current exercise session: a first-try right
 * answer adds one, any wrong answer starts the count again.
 */
public final class StreakCounter {

    private static int streak;

    private StreakCounter() {
    }

    public static synchronized void onCorrect() {
        streak++;
    }

    public static synchronized void onWrong() {
        streak = 0;
    }

    public static synchronized int getStreak() {
        return streak;
    }
}
