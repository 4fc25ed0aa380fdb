package uploader

import java.util.concurrent.CountDownLatch

/** Opens once InstanceHolder.init has set the uploader up; the upload services wait on it. */
object InitSignal {
    private val latch = CountDownLatch(1)

    @JvmStatic
    fun latch(): CountDownLatch = latch
}
