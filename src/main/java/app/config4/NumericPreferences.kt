package app.config4

open class NumericPreferences(preName: String) :
        BasePreferences(preName) {
    /**
     * Widens Int values to Long and Float values to Double before storing them.
     */
    override fun put(key: String, value: Any): Boolean {
        // Int values are stored as Long, so read them back with getLong. Other types pass through
        // unchanged.
        return when (value) {
            is Int -> {
                super.put(key, value.toLong())
            }
            is Float -> {
                super.put(key, value.toDouble())
            }
            else -> {
                super.put(key, value)
            }
        }
    }
    override fun getInt(key: String, defValue: Int): Int {
        return super.getInt(key, defValue)
    }
}
