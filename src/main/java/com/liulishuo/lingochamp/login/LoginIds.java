package com.liulishuo.lingochamp.login;

import com.liulishuo.lingochamp.R;

/**
 * View ids of the login screens: the phone-number form (agreement box, hidden text) and the one-tap
 * layout.
 */
public final class LoginIds {
    public static final int eulaCheckBox = R.id.eula_cb;
    public static final int hiddenText = R.id.login_hidden_text;
    public static final int titleText = R.id.login_title_text;
    public static final int loginButton = R.id.login_button;
    public static final int hintText = R.id.login_hint_text;
    public static final int spacer = R.id.login_spacer;
    public static final int changeMethod = R.id.login_change_method;
}
