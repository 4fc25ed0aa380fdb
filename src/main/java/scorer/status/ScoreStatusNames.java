/*
 * Maps score statuses 1 to 3 to names. Any other value yields the string "null".
 */
package scorer.status;

public final class ScoreStatusNames {
    public static String toName(int status) {
        if (status == 1) return "SUCCESS";
        if (status == 2) return "CHEEKING";
        if (status == 3) return "FAILED";
        return "null";
    }
}
