/*
 * Splits an encoded string into keys and joins keys back into one string.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.util.List;

public interface ListCodec {
    @NonNull
    List<String> splitKey(@NonNull String encoded);
    
    @NonNull
    String joinKeys(@NonNull List<String> keys);
}
