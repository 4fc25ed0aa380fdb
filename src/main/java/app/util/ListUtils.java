/*
 * Checks that an index lies within a queue item list; a null list has no valid index.
 */
package app.util;

import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class ListUtils {
    public static boolean isValidIndex(int index, List<MediaSessionCompat.QueueItem> list) {
        return list != null && index >= 0 && index < list.size();
    }
}
