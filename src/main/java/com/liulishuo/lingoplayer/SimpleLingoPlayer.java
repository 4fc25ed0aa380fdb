package com.liulishuo.lingoplayer;

import android.content.Context;

/**
 * A LingoPlayer with nothing added: plays what it is given and takes audio focus while it plays.
 */
public class SimpleLingoPlayer extends LingoPlayer {

    public SimpleLingoPlayer(Context context) {
        super(context);
    }
}
