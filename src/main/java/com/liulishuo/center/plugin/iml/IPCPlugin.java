package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.liulishuo.center.model.PcLessonLearningModel;
import com.liulishuo.model.pc.PCUIConfigModel;

import functions.Callback;

import io.reactivex.x_2;

import plugin.IPlugin;

public interface IPCPlugin extends IPlugin {
    Fragment createPcFragment();

    x_2<PcLessonLearningModel> fetchPcLessonLearning();

    void clearPcCache();

    /**
     * tab is a plain int used by both setPcTabVisible and selectPcTab, so both must agree on its
     * values.
     */
    void setPcTabVisible(int tab, boolean visible);

    void showPcFragment(FragmentManager fragmentManager, int containerId, String tag, Callback onClose);

    void selectPcTab(int tab);

    void refreshPc();

    PCUIConfigModel getPcUiConfig(int type);

    /**
     * lessonId and unitId are boxed and unannotated, so null can reach the implementation.
     */
    void openPcLesson(Context context, Integer lessonId, Integer unitId, String source, boolean replace, String extra);
}
