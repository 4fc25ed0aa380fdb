package calrivan;

/** What the app hands the push channel to be told of pushes. */
public interface CalrivanDelegate {

    /** A push notification was opened; {@code options} are its decoded options. */
    void onNotificationOpen(String options);
}
