package com.liulishuo.russell.api.predef

/**
 * Where the third-party app ids and scopes of the predefined sign-ins are kept; the companion is
 * the shared store that the app fills at start.
 */
interface PredefStorage {
    fun load(): PredefConstants = Companion.constants

    fun store(constants: PredefConstants) {
        Companion.constants = constants
    }

    companion object : PredefStorage {
        @Volatile
        private var constants = PredefConstants()
    }
}
