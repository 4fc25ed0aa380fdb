/*
 * Pairs a share model with a type tag, which defaults to "lingoVideoCourse".
 */
package com.liulishuo.lingochamp.videocourse.model

class YoutubeShareRequestModel(var type: String = "lingoVideoCourse",
                               var data: YoutubeShareModel)
