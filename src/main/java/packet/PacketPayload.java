package packet;

/**
 * A packet's payload: the bytes that a prefixed writer sends after the packet's magic.
 */
public interface PacketPayload {
    byte[] toBytes();
}
