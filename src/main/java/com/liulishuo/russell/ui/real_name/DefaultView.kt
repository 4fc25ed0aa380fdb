/*
 * Builds the default views for the verification code screen: a page with a back button whose body
 * is the verification code layout. The root it returns is wrapped with its prompt, input and
 * button views for the fragment.
 */
package com.liulishuo.russell.ui.real_name

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.liulishuo.russell.ui.R

object DefaultView : (VerificationCodeFragment, LayoutInflater, ViewGroup?, Bundle?) -> VerificationCodeFragment.Views {
  override fun invoke(fragment: VerificationCodeFragment, inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): VerificationCodeFragment.Views = inflater.bootstrapWithBackButtonRes(null, R.drawable.ic_back, {
    // The hosting activity, if it takes callbacks, handles the back button
    (fragment.activity as? VerificationCodeFragment.ActivityCallbacks)?.onBackClick(fragment)
  }, {
    // Inflates the content into this block's receiver, attaching it there.
    inflater.inflate(R.layout.verification_code_content, this)
  }).let {
    VerificationCodeFragment.Views.BoundViewRefs(
        it,
        it.findViewById<TextView>(R.id.tv_prompt),
        it.findViewById<EditText>(R.id.et),
        it.findViewById<TextView>(R.id.button)
    )
  }
}
