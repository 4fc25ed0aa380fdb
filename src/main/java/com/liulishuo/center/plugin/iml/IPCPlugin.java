/*
 * Plugin contract for the PC area. It builds the tab Fragment, returns lesson-learning data
 * through a Single, hands out UI config by type, and takes commands to refresh, clear cache,
 * switch tabs, open lessons and record level-test results.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.liulishuo.center.model.PcLessonLearningModel;
import com.liulishuo.model.pc.PCUIConfigModel;

import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import plugin.IPlugin;

public interface IPCPlugin extends IPlugin {
    Fragment createPcFragment();

    Single<PcLessonLearningModel> fetchPcLessonLearning();

    void clearPcCache();

    void finishLevelTest(int levelIndex, boolean passed);

    /**
     * onDismiss is a Kotlin Function0 returning Unit, so a Java caller passes a lambda that
     * returns Unit.INSTANCE.
     */
    void showNoInterestDialog(FragmentManager fragmentManager, int levelIndex, String sourceFrom, Function0<Unit> onDismiss);

    void selectPcTab(int tab);

    void refreshPc();

    /**
     * Returns the config model directly, not through a Single, so callers get it synchronously.
     */
    PCUIConfigModel getPcUiConfig(int type);

    /**
     * lessonId and unitId are boxed Integers, so the signature allows null for either.
     */
    void openPcLesson(Context context, Integer lessonId, Integer unitId, String source, boolean replace, String extra);
}
