package com.liulishuo.lingochamp.lt;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.content.AppEventPool;
import app.impl.ImplHolder;

import com.liulishuo.center.plugin.iml.ILTPlugin;
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity;

public class LTPlugin implements ILTPlugin {

    /**
     * Every new instance registers another AppEventPool.
     */
    public LTPlugin() {
        ImplHolder.INSTANCE.setImpl(new AppEventPool());
    }

    @Override
    public void openLevelTest(@NonNull Activity activity, int enterFrom, String callback, int onlyLoadContent, int block) {
        // The entrance takes the level index, the level id and the star count; onlyLoadContent is not passed on.
        LevelTestEnterActivity.Companion.start(activity, enterFrom, callback, block);
    }
}
