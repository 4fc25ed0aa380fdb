package enumutil;

/**
 * An enum constant with a stable integer code, independent of its ordinal.
 */
public interface IntValued {
    int toInt();
}
