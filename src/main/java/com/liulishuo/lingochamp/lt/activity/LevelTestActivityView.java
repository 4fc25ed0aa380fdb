/*
 * Declares what a level-test screen must offer: showing, storing and returning a list of
 * TestActivity items, showing a loading state or an upload error, and sending an upload request
 * model.
 */
package com.liulishuo.lingochamp.lt.activity;

import com.liulishuo.lingochamp.exercise.base.ui.BaseView;
import com.liulishuo.lingochamp.lt.model.LevelTestUploadRequestModel;
import com.liulishuo.lingochamp.lt.model.TestActivity;

import java.util.ArrayList;

public interface LevelTestActivityView extends BaseView {
    void showTestActivities(ArrayList<TestActivity> testActivities);

    void showUploadError();

    void setTestActivities(ArrayList<TestActivity> testActivities);

    void showLoading();

    void uploadRequest(LevelTestUploadRequestModel model);

    ArrayList<TestActivity> getTestActivities();
}
