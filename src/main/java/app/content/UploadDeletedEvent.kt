package app.content

/**
 * Posted on the event bus when a video work that failed to upload is deleted from the device.
 */
class UploadDeletedEvent
