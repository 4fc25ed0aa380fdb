/*
 * Holds a 16-bit value that is read from, or written as, two little-endian bytes, with equality
 * based on the value.
 */
package app.appcontext;

/**
 * 小端 short。可以提供字节转换功能。
 */
public final class LittleEndianShort implements Cloneable {

    private int value;

    public LittleEndianShort(byte[] buffer) {
        this(buffer, 0);
    }

    public LittleEndianShort(byte[] buffer, int counter) {

        // Needs counter + 1 to lie within the buffer; the masks undo sign extension, so bytes
        // {0xFE, 0x01} give 254 + 256 = 510.
        int low = buffer[counter];
        int high = buffer[counter + 1];

        high <<= 8;
        high &= 0xff00;

        low &= 0x00ff;

        value = high + low;
    }

    public LittleEndianShort(int value) {
        this.value = value;
    }

    public byte[] toBytes() {

        // Keeps only the low 16 bits of an int passed to the int constructor.
        return new byte[]{
                (byte) (value & 0xff),
                (byte) ((value & 0xff00) >> 8)
        };
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {

        return obj != null && obj instanceof LittleEndianShort && value == ((LittleEndianShort) obj).getValue();
    }

    @Override
    public int hashCode() {
        return value;
    }
}
