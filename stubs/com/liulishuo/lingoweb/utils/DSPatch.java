// Stand-in for the native diff-patch engine that PatchUtil calls (no package serves it): applies a
// patch in the public BSDIFF40 format (bzip2-compressed control, diff and extra blocks) to an old
// file and writes the new one. Returns 1 on success, as the engine does, and a negative code for a
// corrupt patch.
package com.liulishuo.lingoweb.utils;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

class DSPatch {
    private static final int CORRUPT = -1;

    private interface OldFile {
        int read(long position, byte[] buffer, int length) throws IOException;

        long length() throws IOException;
    }

    static int patchFast(InputStream oldStream, InputStream patchStream, File outputFile) throws IOException {
        final byte[] old = readAll(oldStream);
        return patch(new OldFile() {
            @Override
            public int read(long position, byte[] buffer, int length) {
                int n = (int) Math.max(0, Math.min(length, old.length - position));
                if (n > 0) System.arraycopy(old, (int) position, buffer, 0, n);
                return n;
            }

            @Override
            public long length() {
                return old.length;
            }
        }, readAll(patchStream), outputFile);
    }

    static int patchLessMemory(final RandomAccessFile oldFile, File outputFile, File patchFile, int offset) throws IOException {
        return patch(new OldFile() {
            @Override
            public int read(long position, byte[] buffer, int length) throws IOException {
                if (position >= oldFile.length()) return 0;
                oldFile.seek(position + offset);
                int n = (int) Math.min(length, oldFile.length() - position - offset);
                oldFile.readFully(buffer, 0, n);
                return n;
            }

            @Override
            public long length() throws IOException {
                return oldFile.length() - offset;
            }
        }, Files.readAllBytes(patchFile.toPath()), outputFile);
    }

    private static int patch(OldFile old, byte[] patch, File outputFile) throws IOException {
        if (patch.length < 32 || !new String(patch, 0, 8, "US-ASCII").equals("BSDIFF40")) return CORRUPT;
        long ctrlLength = offtin(patch, 8);
        long diffLength = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLength < 0 || diffLength < 0 || newSize < 0 || 32 + ctrlLength + diffLength > patch.length) return CORRUPT;
        try (DataInputStream ctrl = block(patch, 32, ctrlLength);
             DataInputStream diff = block(patch, 32 + ctrlLength, diffLength);
             DataInputStream extra = block(patch, 32 + ctrlLength + diffLength, patch.length - 32 - ctrlLength - diffLength);
             OutputStream out = new FileOutputStream(outputFile)) {
            byte[] control = new byte[24];
            long written = 0;
            long oldPosition = 0;
            while (written < newSize) {
                ctrl.readFully(control);
                long add = offtin(control, 0), copy = offtin(control, 8), seek = offtin(control, 16);
                if (add < 0 || copy < 0 || written + add + copy > newSize) return CORRUPT;
                byte[] bytes = new byte[(int) add];
                diff.readFully(bytes);
                byte[] oldBytes = new byte[(int) add];
                if (oldPosition >= 0) old.read(oldPosition, oldBytes, (int) add);
                for (int i = 0; i < add; i++) bytes[i] += oldBytes[i];
                out.write(bytes);
                bytes = new byte[(int) copy];
                extra.readFully(bytes);
                out.write(bytes);
                written += add + copy;
                oldPosition += add + seek;
            }
            return 1;
        } catch (IOException e) {
            return CORRUPT;
        }
    }

    private static DataInputStream block(byte[] patch, long start, long length) throws IOException {
        return new DataInputStream(new BZip2CompressorInputStream(
                new ByteArrayInputStream(Arrays.copyOfRange(patch, (int) start, (int) (start + length)))));
    }

    /** A 64-bit sign-and-magnitude little-endian number. */
    private static long offtin(byte[] bytes, int at) {
        long value = bytes[at + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) value = (value << 8) | (bytes[at + i] & 0xFF);
        return (bytes[at + 7] & 0x80) != 0 ? -value : value;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
