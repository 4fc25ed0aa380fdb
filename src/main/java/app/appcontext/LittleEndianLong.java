/*
 * Wraps a long and serializes it to little-endian bytes; equality and hashing compare the stored
 * value.
 */
package app.appcontext;

/**
 * 小端 long。可以提供字节转换功能。
 */
public final class LittleEndianLong implements Cloneable {

    private long value;

    public LittleEndianLong(long value) {
        this.value = value;
    }

    public byte[] toBytes() {

        // Emits only the low four bytes, least significant first: 0x01020304 gives {0x04, 0x03,
        // 0x02, 0x01}.
        return new byte[]{
                (byte) (value & 0xff),
                (byte) ((value & 0xff00) >> 8),
                (byte) ((value & 0xff0000) >> 16),
                (byte) ((value & 0xff000000L) >> 24)
        };
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {

        return obj != null && obj instanceof LittleEndianLong && value == ((LittleEndianLong) obj).getValue();
    }

    @Override
    public int hashCode() {
        // Keeps only the low 32 bits of the value.
        return (int) value;
    }
}
