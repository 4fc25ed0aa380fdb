package com.liulishuo.center.plugin.iml;

import android.content.Context;

import com.liulishuo.center.model.SpPlanModel;
import com.liulishuo.center.model.StudyPlanEntranceFrom;
import com.liulishuo.ui.fragment.BaseActivity;

import plugin.IPlugin;

public interface IStudyPlanPlugin extends IPlugin {
    void launchStudyPlanFrom(BaseActivity activity, StudyPlanEntranceFrom from);

    void openStudyPlan(Context context);

    void setStudyPlan(SpPlanModel plan);

    void setStudyPlanEnabled(boolean enabled);

    void showStudyPlanDialog(BaseActivity activity);
}
