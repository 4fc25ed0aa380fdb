package app.audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

import app.recorder.AudioFormat;

/**
 * Used for saving the audio recording as a wave file.
 */
public class WavFileSink implements AudioSink {

    private String path;
    private AudioFormat format;
    private RandomAccessFile file;
    private int dataSize = 0;

    public WavFileSink(String path, AudioFormat audioFormat) {
        this.path = path;
        format = audioFormat;
    }

    @Override
    public void write(byte[] audio, int len) throws Exception {
        if (len > 0) {
            file.write(audio, 0, len);
            dataSize += len;
        }
    }

    @Override
    public boolean isLimitReached() {
        return false;
    }

    @Override
    public void end() throws Exception {
        file.seek(4);
        file.writeInt(Integer.reverseBytes(36 + dataSize));
        file.seek(40);
        file.writeInt(Integer.reverseBytes(dataSize));
    }

    @Override
    public void start() throws Exception {
        dataSize = 0;
        try {
            file = new RandomAccessFile(path, "rw");
        } catch (FileNotFoundException e) {
            // Create the folder and try again
            File parent = new File(path).getParentFile();
            parent.mkdirs();

            file = new RandomAccessFile(path, "rw");
        }
        file.setLength(0); // Set file length to 0, to prevent unexpected behavior in case the file already existed

        // Write the beginning of the header
        file.writeBytes("RIFF");
        file.writeInt(0); // Final file size not known yet, write 0
        file.writeBytes("WAVE");
        file.writeBytes("fmt ");
        file.writeInt(Integer.reverseBytes(16)); // Sub-chunk size, 16 for PCM
        file.writeShort(Short.reverseBytes((short) 1)); // AudioFormat, 1 for PCM
        file.writeShort(Short.reverseBytes((short) format.getChannelCount())); // Number of channels, 1 for mono, 2 for stereo.
        file.writeInt(Integer.reverseBytes(format.getSampleRate())); // Sample rate
        file.writeInt(Integer.reverseBytes(format.getSampleRate() * format.getChannelCount() * format.getBitsPerSample() / 8)); // Byte rate, SampleRate * NumberOfChannels * BitsPerSample/8
        file.writeShort(Short.reverseBytes((short) (format.getChannelCount() * format.getBitsPerSample() / 8))); // Block align, NumberOfChannels * BitsPerSample/8
        file.writeShort(Short.reverseBytes((short) format.getBitsPerSample())); // Bits per sample
        file.writeBytes("data");
        file.writeInt(0); // Data chunk size not known yet, write 0
    }

    @Override
    public void release() {
        try {
            if (file != null) {
                file.close();
                file = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


}
