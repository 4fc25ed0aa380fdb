/*
 * Writes one length-prefixed frame per payload: a varint length, four marker bytes from
 * PacketMagic, the payload bytes, then a flush. The length covers the marker plus the payload.
 * Payloads over 5 MiB are rejected before anything is written. Every IOException, the size-limit
 * one included, is rethrown as a RuntimeException.
 */
package stream;

import com.liulishuo.relocate.protobuf.CodedOutputStream;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

import packet.PacketPayload;

public abstract class PrefixedWriter<T extends Object> implements Closeable {

    public final CodedOutputStream stream;

    public PrefixedWriter(CodedOutputStream stream) {
        this.stream = stream;
    }

    public final void writePrefixed(PacketPayload payload) {
        try {
            byte[] data = payload.toBytes();
            int magic = PacketMagic.magic;
            // High byte first: shift 24 gives the first byte, and the unshifted low byte gives the
            // last.
            byte[] magicBytes = new byte[]{(byte) ((magic >> 24) & 0xff),
                    (byte) ((magic >> 16) & 0xff),
                    (byte) ((magic >> 8) & 0xff),
                    (byte) (magic & 0xff)};

            int size = data.length;
            // 5*1024*1024 is 5,242,880 bytes, and the check runs before any write, so an oversized
            // payload leaves no partial frame.
            if (size > 5*1024*1024) {
                throw new IOException("Byte array length exceed! Required: <" + 5*1024*1024 + ", but got:" + size);
            }
            // Counts the four marker bytes, so a 100-byte payload gets a prefix of 104.
            stream.writeUInt32NoTag(4 + size);
            stream.writeRawBytes(magicBytes, 0, 4);
            stream.writeRawBytes(data, 0, data.length);
            // Flushing after each frame pushes it to the underlying stream at once instead of
            // leaving it in the buffer.
            stream.flush();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
