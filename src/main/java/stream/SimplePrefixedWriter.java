/*
 * PrefixedWriter for MessageLite types whose close does nothing, leaving the CodedOutputStream
 * untouched.
 */
package stream;

import com.liulishuo.relocate.protobuf.CodedOutputStream;
import com.liulishuo.relocate.protobuf.MessageLite;

public final class SimplePrefixedWriter<T extends MessageLite> extends PrefixedWriter<T> {

    public SimplePrefixedWriter(CodedOutputStream stream) {
        super(stream);
    }

    @Override
    public final void close() {
    }
}
