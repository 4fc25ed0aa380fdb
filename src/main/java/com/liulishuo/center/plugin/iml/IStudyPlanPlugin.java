/*
 * Plugin contract for study plans. It launches or opens the plan UI, stores a plan model, switches
 * the feature on or off, reports completion and fetches the plan response through a Single.
 */
package com.liulishuo.center.plugin.iml;

import android.content.Context;

import com.liulishuo.center.model.SpPlanModel;
import com.liulishuo.center.model.SpPlanResponseModel;
import com.liulishuo.center.model.StudyPlanEntranceFrom;
import com.liulishuo.ui.fragment.BaseActivity;

import io.reactivex.Single;

import plugin.IPlugin;

public interface IStudyPlanPlugin extends IPlugin {
    /**
     * The StudyPlanEntranceFrom value tells the launch which entry point started it.
     */
    void launchStudyPlanFrom(BaseActivity activity, StudyPlanEntranceFrom from);

    void openStudyPlan(Context context);

    void setStudyPlan(SpPlanModel plan);

    void enableStudyPlan(boolean enabled);

    boolean isStudyPlanCompleted();

    /**
     * Async: the response arrives when the returned Single is subscribed.
     */
    Single<SpPlanResponseModel> fetchPlanResponse();

    void showStudyPlanDialog(BaseActivity activity);
}
