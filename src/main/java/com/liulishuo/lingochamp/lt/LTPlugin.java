package com.liulishuo.lingochamp.lt;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.content.LevelTestPluginImpl;
import registry.PluginRegistry;

import com.liulishuo.center.plugin.iml.ILTPlugin;
import com.liulishuo.lingochamp.lt.activity.LevelTestEnterActivity;

public class LTPlugin implements ILTPlugin {

    /**
     * Every new instance registers another LevelTestPluginImpl.
     */
    public LTPlugin() {
        PluginRegistry.register(new LevelTestPluginImpl());
    }

    @Override
    public void openLevelTest(@NonNull Activity activity, int enterFrom, String callback, int onlyLoadContent, int block) {
        // launch takes onlyLoadContent before callback, the reverse of this method's parameters.
        LevelTestEnterActivity.Companion.launch(activity, enterFrom, onlyLoadContent, callback, block);
    }
}
