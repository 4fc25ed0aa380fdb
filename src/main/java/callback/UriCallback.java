/*
 * Receives either a resolved Uri or a failure with codes and a message, each tagged by name.
 */
package callback;

import android.net.Uri;

import androidx.annotation.NonNull;

public interface UriCallback {
    void onFailure(@NonNull String bizName, int code, int extra, @NonNull String message, Throwable err);

    void onSuccess(@NonNull String bizName, @NonNull Uri resolvedUri);
}
