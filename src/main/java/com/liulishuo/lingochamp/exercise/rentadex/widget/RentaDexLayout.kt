/*
 * Hosts the spot-the-error question: a text, a scrollable flow of selectable options, a
 * found-count line and a submit button. Options given to addItems only reach the screen when show
 * builds the flow layout, so addItems must come first, and every method that touches
 * selectionFlowLayout needs show to have run. Selection changes update selectedIndexes and show
 * the submit button at five picks. Submitting passes the set to the listener, and revealAnswers
 * then marks each pick as correct or wrong, one at a time, through an observable.
 */
package com.liulishuo.lingochamp.exercise.rentadex.widget

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.scheduling.AppContext
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.BottomSubmitView
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout.Item
import com.liulishuo.lingochamp.exercise.base.ui.view.widget.SelectionFlowLayout.SelectionTextView
import com.liulishuo.lingochamp.exercise.base.util.ObservableActions
import com.liulishuo.lingochamp.exercise.base.util.SubmitButtonAnimator
import com.liulishuo.lingochamp.exercise.locating.widget.HandleTouchScrollView
import animation.SpringViews
import com.liulishuo.ui.utils.ScreenUtils
import rx.Observable
import rx.Subscriber
import res.ExerciseStrings
import res.LayoutIds
import res.ViewIds
import java.io.IOException

class RentaDexLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), SelectionFlowLayout.SelectionListener {

  /**
   * Option indexes currently picked; the submit listener receives this set itself, not a copy.
   */
  private val selectedIndexes = HashSet<Int>()
  private var onSubmitListener: ((Set<Int>) -> Unit)? = null

  /**
   * Inflating with this as root attaches the layout here, so the findViewById initializers below
   * depend on this one running first.
   */
  private val questionText = LayoutInflater.from(context).inflate(LayoutIds.spot_error_layout, this).run {
    findViewById<View>(ViewIds.question_text)
  }

  private val scrollView = findViewById<HandleTouchScrollView>(ViewIds.scroll_view)

  private val items = ArrayList<Item>()

  private val selectionTipText = findViewById<TextView>(ViewIds.selection_tip_text)
  private val submitView = findViewById<BottomSubmitView>(ViewIds.submit_text)
  private val answerFeedback = SubmitButtonAnimator(submitView)

  private lateinit var selectionFlowLayout: RentaDexSelectionFlowLayout

  init {
    // Disabling the button right after the call keeps a second tap from submitting again; the
    // count text is refreshed from the same set.
    submitView.setOnClickListener {
      onSubmitListener?.invoke(selectedIndexes)
      updateCountText()
      submitView.isEnabled = false
    }
  }

  private inner class RentaDexSelectionFlowLayout(context: Context) : SelectionFlowLayout(context) {

    init {
      setRadioMode(false)
      setTapAgainToUnselected(true)
      setClipChildren(false)
      setClipToPadding(false)
      val padding = ScreenUtils.dpToPx(context, 24F)
      setPadding(padding, 0, padding, ScreenUtils.dpToPx(context, 108F) + padding)
      // Five matches the /5 count text and the submit threshold in onSelectionChanged.
      setMaxSelectedCount(5)
    }

    override fun createTextView(item: Item): SelectionTextView {
      return super.createTextView(item).apply {
        answerFeedback.applyTextStyle(this)
      }
    }
  }

  private fun initSelectionFlowLayout() {
    selectionFlowLayout = RentaDexSelectionFlowLayout(context)
    selectionFlowLayout.setOnSelectedListener(this)
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    // Each call adds a new flow layout to the scroll view.
    scrollView.addView(selectionFlowLayout, params)
    selectionFlowLayout.addItems(items)
  }

  private fun createSequence(answerIndexes: HashMap<Int, String>): Observable<Int> {
    return Observable.unsafeCreate {
      it.onStart()
      // Copies and sorts the picks, so marking runs in ascending order and later selection changes
      // do not affect it; picks {7, 2, 4} play as 2, 4, 7.
      val currentIndexes = ArrayList<Int>(selectedIndexes)
      currentIndexes.sort()
      playNextAnswer(currentIndexes.iterator(), answerIndexes, it)
    }
  }

  private fun createResultSequence(answerIndexes: HashMap<Int, String>): Observable<Boolean> {
    return Observable.unsafeCreate {
      it.onStart()
      // Adding the inner subscription to the outer subscriber lets an unsubscribe stop the
      // marking, which playNextAnswer checks before each step; each marked index becomes a true.
      it.add(createSequence(answerIndexes).subscribe(object : LoggingSubscriber<Int>() {
        override fun onNext(index: Int?) {
          super.onNext(index)
          it.onNext(true)
        }

        override fun onCompleted() {
          super.onCompleted()
          it.onCompleted()
        }
      }))
    }
  }

  private fun updateCountText() {
    val format = resources.getString(ExerciseStrings.spot_error_errors_found)
    // With three picks the format receives 3/5.
    val text = String.format(format, "${selectedIndexes.size}/5")
    selectionTipText.text = text
  }

  // Marks the selected options one after another, sorted by index, with a sound and a style
  private fun playNextAnswer(iterator: Iterator<Int>,
                             answerIndexes: HashMap<Int, String>,
                             subscriber: Subscriber<in Int>) {
    if (subscriber.isUnsubscribed) {
      return
    }
    if (iterator.hasNext()) {
      val next = iterator.next()
      // The index is emitted before its view is scrolled to and styled, and the next one follows
      // 500 ms after the style is set.
      subscriber.onNext(next)
      // Takes the first view of the selection group at that index.
      val textView = selectionFlowLayout.getSelectionGroup()[next][0] as SelectionTextView
      answerFeedback.scrollToTextViewsOrRun(scrollView, listOf(textView)) {
        if (answerIndexes[next] != null) {
          playSound("correct.aac")
          answerFeedback.applyCorrectStyle(textView)
        } else {
          playSound("wrong.aac")
          answerFeedback.applyWrongStyle(textView)
        }
        postDelayed({
          playNextAnswer(iterator, answerIndexes, subscriber)
        }, 500)
      }
    } else {
      // Scroll touch comes back once every pick has been marked.
      scrollView.setTouchable(true)
      subscriber.onCompleted()
    }
  }

  private fun playSound(fileName: String) {
    try {
      // A new player is made for each sound and released by its completion listener; the asset
      // descriptor can be closed once setDataSource has it. IO errors are printed and the sound is
      // skipped.
      val mediaPlayer = MediaPlayer()
      val assetFile = AppContext.getAssets().openFd(fileName)
      mediaPlayer.setOnCompletionListener { it.release() }
      mediaPlayer.setDataSource(assetFile.fileDescriptor, assetFile.startOffset, assetFile.length)
      assetFile.close()
      mediaPlayer.prepare()
      mediaPlayer.start()
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }

  fun revealAnswers(answerIndexes: HashMap<Int, String>): Observable<Boolean> {
    // The question text fades out as soon as this is called, while the marking starts only on
    // subscription.
    SpringViews.fadeOut(questionText, SpringViews.getSpringSystem())
    return createResultSequence(answerIndexes)
  }

  fun revealAnswersForReplay(answerIndexes: HashMap<Int, String>): Observable<Boolean> {
    SpringViews.fadeOut(questionText, SpringViews.getSpringSystem())
    return createResultSequence(answerIndexes)
  }

  override fun onLimitReached(changedItem: MutableList<SelectionFlowLayout.SelectionTextView>?) {
  }

  override fun onSelectionChanged(selectItems: List<SelectionTextView>?,
                                  unSelectItems: List<SelectionTextView>?) {
    selectItems?.forEach {
      answerFeedback.applyHintStyle(it)
      val index = it.getIndex()
      selectedIndexes.add(index)
    }
    unSelectItems?.forEach {
      answerFeedback.applyTextStyle(it)
      selectedIndexes.remove(it.getIndex())
    }
    updateCountText()
    // Tapping a pick again unselects it, so dropping from five picks to four hides the submit
    // button again.
    if (selectedIndexes.size >= 5) {
      answerFeedback.showSubmitView()
    } else {
      answerFeedback.hideSubmitView()
    }
  }

  fun setOnSubmitListener(block: (Set<Int>) -> Unit) {
    onSubmitListener = block
  }

  fun addItems(items: ArrayList<Item>) {
    this.items.addAll(items)
  }

  fun disableAnswering(): Observable<Boolean> {
    return ObservableActions.createActionObservable {
      scrollView.setTouchable(false)
      selectionFlowLayout.setSelectable(false)
    }
  }

  fun enableAnswering(): Observable<Boolean> {
    return ObservableActions.createActionObservable {
      scrollView.setTouchable(true)
      selectionFlowLayout.setSelectable(true)
    }
  }

  fun reset(): Observable<Boolean> {
    return ObservableActions.createActionObservable {
      SpringViews.fadeIn(questionText, SpringViews.getSpringSystem())
      selectionFlowLayout.clearSelection()
    }
  }

  fun show(showGuild: Boolean = false): Observable<Boolean> {
    return ObservableActions.createActionObservable {
      updateCountText()
      // With showGuild true the flow layout is not built, so selectionFlowLayout stays
      // uninitialized for the methods that use it unless an earlier call built it.
      if (!showGuild) {
        initSelectionFlowLayout()
      }
    }
  }

}
