/*
 * Bundles one package with a list of payment methods.
 */
package com.liulishuo.lingochamp.pay.model

data class WrappedPackageModel(val packageModel: PackageModel, val modeList: List<PaymentMethod>)
