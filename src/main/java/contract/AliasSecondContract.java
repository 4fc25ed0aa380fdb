package contract;

/** Marks a type as the app's AliasSecond; it declares no members. */
public interface AliasSecondContract {
}
