package account

import app.config4.BasePreferences

/** The account's own settings and counters, kept between runs. */
object AccountStore : BasePreferences("account_store")
