/*
 * Shows one SentenceModel as a teaching page: a title, the sentence text and an optional media
 * panel with a picture and audio. onParseArguments must run before onLazyInit, because sentence is
 * lateinit. onLazyInit binds the views and picks the title and visibilities from which of
 * picturePath and audioPath are present. It starts audio through playAudio, then sets the player's
 * background according to whether a picture is shown.
 */
package com.liulishuo.lingochamp.learn.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common2.AppDrawableResources
import app.common2.AppIdResources
import app.common2.AppStringResources
import res.LayoutIds
import com.liulishuo.lingochamp.learn.widget.PracticeAudioPlayer
import com.liulishuo.model.course.SentenceModel
import image.loader.ImageLoaderHelper

class LearnTeachingFragment : BasePracticeFragment() {
    private lateinit var sentence: SentenceModel
    override val layoutRes: Int
        get() = LayoutIds.f_learn_teaching

    override fun onParseArguments(savedState: Bundle?, arguments: Bundle?) {
        super.onParseArguments(savedState, arguments)
        // The !! throws if "sentence" is missing; newInstance always puts it.
        sentence = arguments?.getParcelable<SentenceModel>("sentence")!!
    }

    private var audioPlayer: PracticeAudioPlayer? = null

    private lateinit var titleView: TextView
    private lateinit var contentTextView: TextView
    private lateinit var layoutMedia: View
    private lateinit var imgPicture: ImageView
    private lateinit var layoutAudio: View
    override fun onLazyInit() {
        super.onLazyInit()
        // view
        titleView = findView(AppIdResources.tv_title)
        imgPicture = findView(AppIdResources.img_picture)
        contentTextView = findView(AppIdResources.tv_content_text)
        layoutMedia = findView(AppIdResources.layout_media_panel)
        layoutAudio = findView(AppIdResources.layout_audio)

        // Used when there is no audio; audio switches the title to the zh text.
        var titleRes = AppStringResources.teaching_ai_speech_text

        // With neither picture nor audio, the whole media panel is hidden.
        if(sentence.picturePath == null && sentence.audioPath ==null){
            layoutMedia .visibility = View.GONE
        } else {
            layoutMedia.visibility = View.VISIBLE
            if(sentence.audioPath!=null){
                titleRes = AppStringResources.teaching_zh_speech_text
                layoutAudio.visibility=View.VISIBLE
                // Must run before the picture branch, because it assigns audioPlayer, which that
                // branch uses.
                playAudio(sentence.audioPath!!,sentence.audioDuration)
            }else{
                layoutAudio.visibility=View.GONE
            }
            if(sentence.picturePath!=null){
                imgPicture.visibility=View.VISIBLE
                ImageLoaderHelper.load(imgPicture, sentence.picturePath)
                // audioPlayer is non-null only if playAudio ran, so a background is set only when
                // audio exists: the compressed one with a picture, the full one without.
                audioPlayer?.setBackgroundResource(AppDrawableResources.img_teaching_blackboard_compress_bg)
            }else{
                imgPicture.visibility = View.GONE
                audioPlayer?.setBackgroundResource(AppDrawableResources.img_teaching_blackboard_bg)
            }
        }
        titleView.setText(titleRes)
        // Prefers localizedText and falls back to text when it is null.
        contentTextView.text = (sentence.localizedText)?:(sentence.text)
    }

    private fun playAudio(url: String, duration: Int) {
        // Looks up the same layout_audio view as a PracticeAudioPlayer and feeds it mLingoPlayer
        // from the base class.
        audioPlayer = findView(AppIdResources.layout_audio)
        audioPlayer?.setAudioSource(url, duration, mLingoPlayer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(m: SentenceModel): LearnTeachingFragment {
            val fragment = LearnTeachingFragment()
            val args = Bundle()
            args.putParcelable("sentence", m)
            fragment.arguments = args
            return fragment
        }
    }
}
