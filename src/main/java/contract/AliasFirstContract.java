package contract;

/** Marks a type as the app's AliasFirst; it declares no members. */
public interface AliasFirstContract {
}
