package com.liulishuo.lingochamp.videocourse

import backend.signInAtFreshBackend
import com.liulishuo.center.api.UserActionApi
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import com.liulishuo.lingochamp.videocourse.model.VideoListRequestModel
import com.liulishuo.video_course.UpdateVideoWorkPrivacyModel
import com.liulishuo.video_course.content.VideoCourse
import selector.VideoCourseConverter
import com.liulishuo.video_course.VideoWorkPrivacy
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video-course jobs' data through the app's own client (VideoCourseApi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoCourseApiTest {

    @Before
    fun signIn() {
        signInAtFreshBackend()
    }

    @Test
    fun libraryListsCoursesOfTheAskedCategory() {
        val categories = VideoCourseApi.impl.getCategories().blockingGet().categories
        assertEquals(listOf("daily", "travel"), categories.map { it.id })
        val travel = VideoCourseApi.impl.listVideoCourses(VideoListRequestModel(1, 10, categoryId = listOf("travel"))).blockingGet()
        assertEquals(1, travel.total)
        assertEquals("Platform announcement", travel.videoCourses.single().title)
    }

    /** A course's detail (a protobuf message) becomes the screen's course model with its lines in time order. */
    @Test
    fun detailBecomesTheCourseWithItsLines() {
        val course = VideoCourseConverter.convert(VideoCourseApi.impl.getVideoCourseDetail("v-201").blockingGet().video_course!!)
        assertEquals(listOf(0L, 2400L), course.sententces.map { it.startAtMs })
        assertEquals("How much is this?", course.sententces[1].localizedText)
        assertEquals(VideoCourse.VideoSourceKind.YOUTUBE, course.sourceKind)
        assertEquals(6000, course.videoDurationMs)
    }

    /** My works list, a work made public, then deleted. */
    @Test
    fun myWorkIsMadePublicThenDeleted() {
        val work = VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().workVideos.single().videoWork
        assertEquals(VideoWorkPrivacy.PRIVATE, work.privacy)
        VideoCourseApi.impl.updateVideoWorkPrivacy(work.id, UpdateVideoWorkPrivacyModel(VideoWorkPrivacy.PUBLIC)).blockingGet()
        assertEquals(VideoWorkPrivacy.PUBLIC, VideoCourseApi.impl.getUserVideoWorkDetail(work.id).blockingGet().videoWork.videoWork.privacy)
        VideoCourseApi.impl.deleteVideoWork(work.id).blockingGet()
        assertEquals(0, VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().total)
    }

    /** A vote on another user's work counts once and moves the work up its course's ranking. */
    @Test
    fun voteOnAnotherUsersWorkCountsOnce() {
        UserActionApi.logVideoWorkVote("w-302")
        UserActionApi.logVideoWorkVote("w-302")
        val until = System.currentTimeMillis() + 180_000
        while (!VideoCourseApi.impl.getVoteState("w-302").blockingGet().voted)
            if (System.currentTimeMillis() < until) Thread.sleep(20) else throw AssertionError("the vote at the backend never came (waited 3 min)")
        Thread.sleep(200)
        assertEquals(2, VideoCourseApi.impl.getVideoWorkVoteCount("w-302").blockingGet().count)
        assertEquals(1, VideoCourseApi.impl.getVideoWorkRanking("w-302").blockingGet().rank)
    }
}
