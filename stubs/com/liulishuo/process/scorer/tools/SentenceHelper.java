// Stand-in for the maker's scorer tools library (com.liulishuo.process.scorer.tools, not taken from a registry):
// colours each word of a scored sentence by its score - green from 80, red below 40, the text colour between.
package com.liulishuo.process.scorer.tools;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SentenceHelper {

    private static final int GOOD = Color.parseColor("#0BCDAD");
    private static final int BAD = Color.parseColor("#F5455F");

    /**
     * The sentence with its i-th whitespace-separated word coloured by wordScores[i]; words past the
     * scores stay uncoloured. text is the plain form of sentence that was scored.
     */
    public static CharSequence buildDetailScore(int[] wordScores, String sentence, String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(sentence);
        int index = 0;
        int position = 0;
        while (position < sentence.length() && index < wordScores.length) {
            while (position < sentence.length() && Character.isWhitespace(sentence.charAt(position))) {
                position++;
            }
            int start = position;
            while (position < sentence.length() && !Character.isWhitespace(sentence.charAt(position))) {
                position++;
            }
            if (start < position) {
                int score = wordScores[index++];
                if (score >= 80) {
                    builder.setSpan(new ForegroundColorSpan(GOOD), start, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (score < 40) {
                    builder.setSpan(new ForegroundColorSpan(BAD), start, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }
}
