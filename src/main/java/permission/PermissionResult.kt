package permission

/**
 * The answer to a permission request.
 */
interface PermissionResult {
    fun onGranted()

    fun onDenied()
}
