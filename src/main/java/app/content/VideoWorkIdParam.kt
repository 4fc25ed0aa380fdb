/*
 * Parameter type constructed from a video work id string, with no class body.
 */
package app.content

class VideoWorkIdParam(videoWorkId: String)
