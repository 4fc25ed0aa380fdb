/*
 * Plugin contract for the user's own area. Most methods open a page from a Context or Activity, a
 * few write settings or a badge flag, and two return RxJava Singles for async reads and updates.
 */
package com.liulishuo.center.plugin.iml;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.liulishuo.model.common.SettingsModel;
import com.liulishuo.model.user.UserInfoModel;
import com.liulishuo.ui.fragment.BaseActivity;

import io.reactivex.Single;

import plugin.IPlugin;

public interface IMinePlugin extends IPlugin {
    void openAboutPage(Context context);

    void openAccountPage(Activity activity);

    void openFeedback(Context context);

    void openHelpPage(Context context);

    void openMessageCenter(Context context);

    /**
     * Only openSettings marks its Context as NonNull among the page openers here.
     */
    void openSettings(@NonNull Context context);

    void openUserProfile(Context context, String userId);

    void openVipCenter(Context context);

    void openMinePage(Context context);

    void setNotifyBadge(Context context, boolean show);

    void showMineFragment(BaseActivity activity);

    /**
     * The Long arrives when the returned Single is subscribed; the signature fixes no unit for it.
     */
    Single<Long> fetchLastSyncTime();

    void saveSettings(Context context, SettingsModel settings);

    /**
     * The updated model comes back through the Single, not as a direct return value.
     */
    Single<UserInfoModel> updateUserInfo(UserInfoModel userInfo);
}
