package com.liulishuo.lingochamp.exercise

import answer.model.AnswerState
import answer.model.Outcome
import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.OptionAnswer
import com.liulishuo.lingochamp.exercise.base.data.ActivityConfig
import com.liulishuo.lingochamp.exercise.base.data.shared.Option
import com.liulishuo.lingochamp.exercise.bubble.BubbleData
import com.liulishuo.lingochamp.exercise.bubble.BubbleJudgeAgent
import com.liulishuo.lingochamp.exercise.base.entity.WordStem
import com.liulishuo.lingochamp.exercise.base.entity.WordStemAnswer
import com.liulishuo.lingochamp.exercise.cloze.ClozeData
import com.liulishuo.lingochamp.exercise.cloze.ClozeSubmitAgent
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinAgent
import com.liulishuo.lingochamp.exercise.evtelin.EvteLinData
import com.liulishuo.lingochamp.exercise.fill.FillAgent
import com.liulishuo.lingochamp.exercise.fill.FillData
import com.liulishuo.lingochamp.exercise.fill.widget.FillAnswerAreaView.ClickAndDragInfo
import com.liulishuo.lingochamp.exercise.locating.LocatingData
import com.liulishuo.lingochamp.exercise.locating.LocatingResponseAgent
import com.liulishuo.lingochamp.exercise.match.MatchResultAgent
import com.liulishuo.lingochamp.exercise.match.MatchData
import com.liulishuo.lingochamp.exercise.mcp.MCPData
import com.liulishuo.lingochamp.exercise.mcp.McpResultAgent
import com.liulishuo.lingochamp.exercise.mcq.McqData
import com.liulishuo.lingochamp.exercise.mcq.McqSubmitAgent
import com.liulishuo.lingochamp.exercise.number.NumberAnswerHandler
import com.liulishuo.lingochamp.exercise.number.NumberGridOptionData
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexAgent
import com.liulishuo.lingochamp.exercise.rentadex.RentaDexData
import com.liulishuo.lingochamp.exercise.base.data.answerup.AudioStorage
import com.liulishuo.lingochamp.exercise.base.entity.ScoreResult
import com.liulishuo.lingochamp.exercise.rp.RolePlayData
import com.liulishuo.lingochamp.exercise.rp.RolePlayFragment
import com.liulishuo.lingochamp.exercise.rp.RolePlaySingleSentence
import com.liulishuo.lingochamp.scorer.model.PellelixScorerReport
import com.liulishuo.lingochamp.scorer.model.ScorableSentence
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceOrderAnswer
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceOption
import com.liulishuo.lingochamp.exercise.sequence.TextSequenceResultAgent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each exercise type's own result agent judges a right and a wrong answer as its rule says. */
@RunWith(RobolectricTestRunner::class)
class ExerciseJudgeTest {
    private val config = ActivityConfig()
    private val options = listOf(Option(1, "cat", Option.OptionType.Text), Option(2, "dog", Option.OptionType.Text))

    private fun right(outcome: Outcome<*>) = assertTrue(outcome is Outcome.Success)
    private fun wrong(outcome: Outcome<*>) = assertTrue(outcome is Outcome.Failure)

    @Test
    fun multipleChoiceQuestion() {
        val agent = McqSubmitAgent(McqData(null, null, "Which one barks?", null, options, 2, null, null), "a1", AgentFactory(), config)
        right(agent.createResult(OptionAnswer(2)))
        wrong(agent.createResult(OptionAnswer(1)))
        wrong(agent.createResult(AnswerState.Empty(true)))
    }

    @Test
    fun pictureChoice() {
        val agent = McpResultAgent(MCPData("q.mp3", options, 1, null, null), "a1", AgentFactory(), config)
        right(agent.createResult(OptionAnswer(1)))
        wrong(agent.createResult(OptionAnswer(2)))
    }

    @Test
    fun numberGrid() {
        val agent = NumberAnswerHandler(NumberGridOptionData(options, "12", 1, "n.mp3", null, null), "a1", AgentFactory(), config)
        right(agent.createResult(OptionAnswer(1)))
        wrong(agent.createResult(OptionAnswer(2)))
    }

    @Test
    fun bubblesMustBeExactlyTheRightWords() {
        val data = BubbleData(listOf(WordStem("a", true), WordStem("b", true), WordStem("c", false)), "b.mp3", null)
        val agent = BubbleJudgeAgent(data, "a1", AgentFactory(), config)
        right(agent.createResult(WordStemAnswer(listOf("b", "a"))))
        wrong(agent.createResult(WordStemAnswer(listOf("a"))))
        wrong(agent.createResult(WordStemAnswer(listOf("a", "b", "c"))))
    }

    @Test
    fun clozePassesWhileWrongBlanksStayWithinAQuarterRoundedUp() {
        val data = ClozeData(emptyList(), listOf("is", "a", "big", "cat", "here"), null, null)
        val agent = ClozeSubmitAgent(data, "a1", AgentFactory(), config)
        right(agent.createResult(AnswerState.StringListAnswer(listOf("is", "an", "big", "dog", "here"))))
        wrong(agent.createResult(AnswerState.StringListAnswer(listOf("is", "an", "bag", "dog", "here"))))
    }

    @Test
    fun textSequenceMustKeepTheOriginalOrder() {
        val agent = TextSequenceResultAgent(AgentFactory(), "a1", config)
        right(agent.createResult(TextSequenceOrderAnswer(listOf(TextSequenceOption("I", 0), TextSequenceOption("run", 1)), false)))
        wrong(agent.createResult(TextSequenceOrderAnswer(listOf(TextSequenceOption("run", 1), TextSequenceOption("I", 0)), false)))
    }

    @Test
    fun sentenceFragments() {
        val data = EvteLinData(arrayListOf("I", "run"), arrayListOf(0, 1), "I run", null, null)
        val agent = EvteLinAgent(AgentFactory(), "a1", data, config)
        right(agent.createResult(AnswerState.EvteLinAnswer(listOf("I run"), true)))
        wrong(agent.createResult(AnswerState.EvteLinAnswer(listOf("run I"), false)))
    }

    @Test
    fun spotErrorsAllowsTwoMissesOutOfAFullPick() {
        val errors = hashMapOf(1 to "a", 3 to "b", 5 to "c")
        val agent = RentaDexAgent(AgentFactory(), "a1", RentaDexData(HashMap(), errors, ArrayList()), config)
        right(agent.createResult(AnswerState.RentaDexAnswer(setOf(1, 2, 4))))
        wrong(agent.createResult(AnswerState.RentaDexAnswer(setOf(2, 4, 6))))
        wrong(agent.createResult(AnswerState.RentaDexAnswer(setOf(1, 3))))
    }

    @Test
    fun matchPairs() {
        val agent = MatchResultAgent(MatchData(options[0], true, "m.mp3", null, ""), "a1", AgentFactory(), config, false)
        right(agent.createResult(AnswerState.MatchAnswer(true)))
        wrong(agent.createResult(AnswerState.MatchAnswer(false)))
    }

    @Test
    fun locatingTheAnswerInAPassage() {
        val agent = LocatingResponseAgent(AgentFactory(), "a1", config, LocatingData(emptyList(), 3, hashMapOf(3 to "here"), "l.mp3", null, null))
        right(agent.createResult(OptionAnswer(3)))
        wrong(agent.createResult(OptionAnswer(1)))
    }

    @Test
    fun clickAndDragMustFillEveryBlankInOrder() {
        val words = listOf(ClickAndDragInfo.Word("I", false), ClickAndDragInfo.Word("am", true), ClickAndDragInfo.Word("here", true))
        val agent = FillAgent(AgentFactory(), FillData(ClickAndDragInfo(words, emptyList(), arrayListOf("here", "am")), null, null), "a1", config)
        right(agent.createResult(AnswerState.StringListAnswer(listOf("am", "here"))))
        wrong(agent.createResult(AnswerState.StringListAnswer(listOf("here", "am"))))
        wrong(agent.createResult(AnswerState.StringListAnswer(listOf("am"))))
    }

    @Test
    fun rolePlayPassesWhenTheUsersOwnLinesAverageSeventy() {
        val data = RolePlayData("l.png", "r.png", listOf(
            RolePlaySingleSentence("s1", "s1.mp3", ScorableSentence.empty(), true),
            RolePlaySingleSentence("s2", "s2.mp3", ScorableSentence.empty(), false)))
        val agent = RolePlayFragment.RolePlayAgent(RolePlayFragment.RolePlayProcessor(data), "a1", data, AgentFactory(), config)
        fun report(score: Float) = ScoreResult.Report(PellelixScorerReport(overall = score), null, AudioStorage.empty())
        fun round(userScore: Float): Outcome<*> {
            agent.shouldHandleAnswer(report(userScore))
            agent.shouldHandleAnswer(report(0f))
            return agent.createResult(report(0f))
        }
        right(round(70f))
        wrong(round(69f))
    }
}
