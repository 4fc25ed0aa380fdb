package stream;

import com.xingin.xhssharesdk.a.g_2;
import com.xingin.xhssharesdk.a.n_2;

public final class SimplePrefixedWriter<T extends n_2> extends PrefixedWriter<T> {

    public SimplePrefixedWriter(g_2.d_2 stream) {
        super(stream);
    }

    /**
     * Does nothing, so the underlying stream stays open for its owner to close.
     */
    @Override
    public final void close() {
    }
}
