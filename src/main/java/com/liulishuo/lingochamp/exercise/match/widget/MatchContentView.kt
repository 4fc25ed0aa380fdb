/*
 * Shows one match option as text, a picture or an audio card, choosing the layout by the option's
 * type and inflating it into a single ViewStub. setData binds the option and posts a step that
 * zeroes the content's alpha. show then makes the container opaque and fades the bound view in,
 * passing the caller's callback to SpringViews. The AudioPlayer methods forward to the audio card
 * when one exists and do nothing otherwise.
 */
package com.liulishuo.lingochamp.exercise.match.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import animation.SpringViews
import app.util2.dpToPx
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.base.ui.view.audioplayer.AudioPlayer
import com.liulishuo.lingoplayer.view.ScrubBar
import image.ImageLoader
import res.LayoutIds
import res.ViewIds
import app.density.DensityUtils
class MatchContentView @JvmOverloads constructor(context: Context,
												 attrs: AttributeSet) : LinearLayout(context, attrs), AudioPlayer {
	/**
	 * Init blocks and property initializers run in declaration order, so this runs before the
	 * fields below are assigned. initViews may only set lateinit fields, or the later initializers
	 * would overwrite its work.
	 */
	init {
		initViews()
	}

	/**
	 * Set by setData and read by show, so calling show first throws because the property is
	 * uninitialized.
	 */
	private lateinit var data: Option
	private val screenWidth = DensityUtils.getScreenWidth()
	private var textView: TextView? = null
	private var imageView: ImageView? = null
	private var audioCard: SwipeAudioCard? = null
	private lateinit var matchView: ViewStub

	fun hideContentLater() {
		// Deferred with post, so the alpha reset runs on a later main-thread pass rather than
		// inside setData.
		post { hideContentViews() }
	}

	fun runCallback(callback: Runnable) = callback.run()

	fun show(callback: Runnable) {
		alpha = 1f
		animateOption(callback)
	}

	private fun hideContentViews() {
		textView?.alpha = 0f
		imageView?.alpha = 0f
		imageView?.alpha = 0f
		audioCard?.alpha = 0f
	}

	private fun initViews() {
		alpha = 0f
		orientation = VERTICAL
		matchView = LayoutInflater.from(context).inflate(LayoutIds.view_match_content,
														 this)
				.findViewById(ViewIds.match_view_stub)
	}

	/**
	 * Call once per view: every binding inflates the shared ViewStub, and a ViewStub throws
	 * IllegalStateException when it is inflated a second time.
	 */
	fun setData(data: Option) {
		this.data = data
		bindOption(data)
		hideContentLater()
	}

	private fun bindOption(option: Option) {
		when {
			option.optionType == Option.OptionType.Text -> setText(option.content)
			// Picture options need a non-null picPath; the !! throws otherwise.
			option.optionType == Option.OptionType.Picture -> setImg(option.picPath!!)
			option.optionType == Option.OptionType.Audio -> showAudioCard()
		}
	}

	private fun fadeIn(action: Runnable,
					   view: View) {
		view.visibility = View.VISIBLE
		view.alpha = 0f
		SpringViews.fadeInWithAction(view, SpringViews.springSystem, action)
	}

	private fun showAudioCard() {
		matchView.setLayoutResource(LayoutIds.view_match_audio)
		val view = matchView.inflate()
		val card = view as SwipeAudioCard
		audioCard = card
		// Fixed size of 166 x 114 dp, converted to pixels.
		setViewSize(card, dpToPx(166), dpToPx(114))
		card.stop()
	}

	private fun setViewSize(view: View,
							width: Int,
							height: Int) {
		val layoutParams = view.layoutParams
		layoutParams.width = width
		layoutParams.height = height
		view.layoutParams = layoutParams
	}

	private fun animateOption(callback: Runnable) {
		when {
			// Each branch fades the view that bindOption created for the same type, so these !!
			// only hold after setData.
			data.optionType == Option.OptionType.Text -> fadeIn(callback,
																textView!!)
			data.optionType == Option.OptionType.Picture -> fadeIn(callback, imageView!!)
			data.optionType == Option.OptionType.Audio -> fadeIn(callback,
																 audioCard!!)
		}
	}

	private fun setImg(picId: String) {
		matchView.setLayoutResource(LayoutIds.view_match_image)
		val view = matchView.inflate()
				.findViewById<View>(ViewIds.match_image) as ImageView
		imageView = view
		// picture keeps a 3:2 aspect ratio
		val width = screenWidth * 0.65
		val height = width * 2 / 3
		setViewSize(view, width.toInt(), height.toInt())
		ImageLoader.load(view, picId)
	}

	private fun setText(content: String) {
		matchView.setLayoutResource(LayoutIds.view_match_text)
		val view = matchView.inflate() as TextView
		// Text spans 80% of the screen width (864 px on a 1080 px screen) and its height wraps the
		// content.
		setViewSize(view, (screenWidth * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
		view.text = content
		// lineCount is only known after layout, so the gravity check is posted.
		view.post {
			// multi-line text is aligned to the start instead of centered
			if (view.lineCount > 1) {
				view.gravity = Gravity.START or Gravity.CENTER_VERTICAL
			}
		}
		textView = view
	}

	/**
	 * Uses the AudioPlayer interface's own implementation rather than the audio card, as does
	 * setOnScrubListener below.
	 */
	override fun updateProgress(position: Long, duration: Long, buffered: Long, fromUser: Boolean) =
			super.updateProgress(position, duration, buffered, fromUser)

	/**
	 * Forwarded to the audio card. Text and picture options have no card, so the call just returns
	 * Unit.
	 */
	override fun setEnable(enabled: Boolean) = audioCard?.setEnable(enabled) ?: Unit

	override fun setOnControlClickListener(onClickListener: (AudioPlayer) -> Unit) =
			audioCard?.setOnControlClickListener(onClickListener) ?: Unit

	override fun setOnScrubListener(listener: ScrubBar.ScrubListener) = super.setOnScrubListener(listener)

	override fun start() = audioCard?.start() ?: Unit

	override fun stop() = audioCard?.stop() ?: Unit
	override fun setPlaying(playing: Boolean) = Unit
	override fun animateIn(callback: AudioPlayer.Callback2) = Unit
	override fun animateOut(callback: AudioPlayer.Callback2) = Unit
}
