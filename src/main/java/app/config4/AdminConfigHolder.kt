package app.config4

/** The admin switches and values that the app keeps between runs, in their own preferences file. */
object AdminConfigHolder : BasePreferences("admin_config")
