/*
 * Builds a Spannable from any text and covers every occurrence of the service and privacy link
 * names with an EulaLinkSpan, giving each span the dialog's matching intent.
 */
package com.liulishuo.russell.ui.real_name

import android.text.Spannable
import android.text.Spanned

import com.liulishuo.russell.ui.R
import com.liulishuo.russell.ui.phone_auth.ali.nonNullValues

class EulaSpannableFactory(val dialog: Login.EULADialog) : Spannable.Factory() {

    override fun newSpannable(source: CharSequence): Spannable {
        val spannable = super.newSpannable(source)

        // link index (0 = service, 1 = privacy) and text resource, paired with the intent to open
        val linkInfos = listOf(R.string.eula_service_link_text, R.string.eula_privacy_link_text).withIndex() zip
            with(Login) { listOf(dialog.eulaIntent, dialog.privacyIntent) }
        for ((linkInfo, intent) in linkInfos.nonNullValues()) {
            val (linkType, linkNameRes) = linkInfo
            val linkName = dialog.getString(linkNameRes)

            var start = 0
            do {
                // The search is case-sensitive and starts at start; for example, "Terms" in "Read
                // Terms and Terms" is found at 5, then at 15, then -1, which ends the loop.
                start = spannable.indexOf(linkName, start, false)
                if (start >= 0) {
                    spannable.setSpan(
                        EulaLinkSpan(linkType, linkName, intent, spannable, this),
                        start,
                        start + linkName.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    start += linkName.length
                }
            } while (start > 0)
        }
        return spannable
    }
}
