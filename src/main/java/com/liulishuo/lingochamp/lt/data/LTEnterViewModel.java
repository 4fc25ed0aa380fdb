/*
 * Holds a level index and a drawable resource id for it as LiveData in an Android ViewModel. The
 * icon is picked once in the constructor, so later changes to the level LiveData do not update the
 * icon.
 */
package com.liulishuo.lingochamp.lt.data;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.common.DrawableRes2;

public final class LTEnterViewModel extends ViewModel {
    private final MutableLiveData<Integer> level;
    private final MutableLiveData<Integer> levelIcon;

    /**
     * Indices 0 through 7 map to levelIcon0 through levelIcon7. Any other index, for example -1 or
     * 8, falls back to levelIcon0, while level still keeps the raw value.
     */
    public LTEnterViewModel(int levelIndex) {
        this.level = new MutableLiveData<>(levelIndex);
        int icon;
        switch (levelIndex) {
            case 0:
                icon = DrawableRes2.levelIcon0;
                break;
            case 1:
                icon = DrawableRes2.levelIcon1;
                break;
            case 2:
                icon = DrawableRes2.levelIcon2;
                break;
            case 3:
                icon = DrawableRes2.levelIcon3;
                break;
            case 4:
                icon = DrawableRes2.levelIcon4;
                break;
            case 5:
                icon = DrawableRes2.levelIcon5;
                break;
            case 6:
                icon = DrawableRes2.levelIcon6;
                break;
            case 7:
                icon = DrawableRes2.levelIcon7;
                break;
            default:
                icon = DrawableRes2.levelIcon0;
        }
        this.levelIcon = new MutableLiveData<>(icon);
    }

    /**
     * Returns the mutable holder itself, so callers can set or post new values directly.
     */
    public final MutableLiveData<Integer> getLevel() {
        return level;
    }

    public final MutableLiveData<Integer> getLevelIcon() {
        return levelIcon;
    }

}
