package uploader

class InstanceHolder {
    companion object {
        /**
         * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
         */
        private lateinit var sInstance: InstanceHolder

        @JvmStatic
        fun getInstance(): InstanceHolder {
            return sInstance
        }
    }


}
