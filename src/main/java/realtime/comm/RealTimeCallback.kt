package realtime.comm

interface RealTimeCallback {
  /**
   * ready is true only when both the message and voice engines initialized.
   */
  fun onReadyChanged(ready: Boolean)
  fun onChannelChanged(channelId: String)
  fun onError(type: Int, code: Int)

  // Ignores ready and channel changes; subclasses still handle errors
  abstract class EmptyCallback : RealTimeCallback {
    override fun onReadyChanged(ready: Boolean) {

    }

    override fun onChannelChanged(channelId: String) {

    }
  }
}
