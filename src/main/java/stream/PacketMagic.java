/*
 * Mutable int that PrefixedWriter writes as a big-endian four-byte marker before each payload.
 */
package stream;

public final class PacketMagic {
    public static int magic = 1663676756;
}
