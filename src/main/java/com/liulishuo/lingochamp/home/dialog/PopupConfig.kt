package com.liulishuo.lingochamp.home.dialog

import app.config4.BasePreferences

/** The home pop-up rules fetched from the server and each rule's last-shown record, kept on the device. */
object PopupConfig : BasePreferences("popup_config")
