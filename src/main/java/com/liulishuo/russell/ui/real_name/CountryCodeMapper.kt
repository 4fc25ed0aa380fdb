/*
 * RxJava mapping from a country code picker to its selected dialing code, with a leading plus.
 */
package com.liulishuo.russell.ui.real_name

import com.hbb20.CountryCodePicker

private object CountryCodeMapper : io.reactivex.functions.Function<CountryCodePicker, String> {

    override fun apply(it: CountryCodePicker): String =
        it.selectedCountryCodeWithPlus
}
