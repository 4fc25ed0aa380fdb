package calrivan;

/** What the app hands the push channel to be told of pushes. */
public interface CalrivanDelegate {
}
