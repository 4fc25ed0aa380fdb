/*
 * Runs a payment screen that creates an order for a package code and hands the returned payment
 * info to an Alipay or WeChat Pay helper. initView reads the intent extras. If the pay plugin is
 * available and WeChat is installed, it goes straight to WeChat Pay; otherwise it shows a chooser
 * whose two check views behave as a radio pair. Both payment paths create an order, store its id
 * in orderId, fetch method-specific pay info and pass it to a helper. Failures, cancellations and
 * request errors report false to the pay plugin and finish. orderId survives state restore, and
 * each resume checks the order's status, reporting true and finishing once it is "paid".
 */
package com.liulishuo.lingochamp.pay.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.pay.PayLayoutIds
import com.liulishuo.lingochamp.pay.PayLogger
import com.liulishuo.lingochamp.pay.PayStringIds
import com.liulishuo.lingochamp.pay.PayViewIds
import com.liulishuo.lingochamp.pay.WeChatChecker
import com.liulishuo.lingochamp.pay.model.OrderModel
import com.liulishuo.lingochamp.pay.model.PackageModel
import com.liulishuo.lingochamp.pay.model.PayStatusModel
import com.liulishuo.lingochamp.pay.model.PaymentMethod
import com.liulishuo.lingochamp.pay.model.WrappedPackageModel
import com.liulishuo.lingopay.library.alipay.AliPayInfoImpl
import com.liulishuo.lingopay.library.wechatpay.WechatPayInfoImpl
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.helper.RetrofitErrorHelper
import com.liulishuo.ui.subscriber.ProgressSubscriber
import alipayhelper.AliPayHelper
import app.analytics.SensorsTracker
import network.ApiFactory
import app.config3.AppConfig2
import app.appcontext.AppContext
import app.keys.AppKeys
import navigation.AppNavigator
import paycallback.PayCallback
import payapi.PayApi
import app.prefs.AppPreferences
import rx.android.schedulers.AndroidSchedulers
import storage.readString
import toast.ToastHelper
import wechatpayhelper.WechatPayHelper

class PayActivity : BaseActivity() {

  companion object {
    /**
     * Payment modes travel as enum constant names because an Intent cannot carry the list
     * directly; initView maps them back with PaymentMethod.valueOf, which throws if a name matches
     * no constant.
     */
    fun start(
      context: Context,
      upc: String,
      orderSource: String,
      wrapped: WrappedPackageModel
    ) {
      context.startActivity(
        Intent(context, PayActivity::class.java)
          .putExtra("extra.upc", upc)
          .putExtra("extra.source", orderSource)
          .putExtra("extra.package", wrapped.packageModel)
          .putExtra("extra.mode", wrapped.modeList.map { it.name }.toTypedArray())
      )
    }
  }

  private var packageModel: PackageModel? = null

  /**
   * Set in doOnNext as soon as an order is created, before its pay info is fetched. Once it is
   * non-null, every onResume queries that order's status.
   */
  private var orderId: String? = null

  private var orderSource: String? = null

  /**
   * Built when the activity is constructed, with RxJava1 execution, so each call returns an
   * observable that is registered through addSubscription.
   */
  private val apiService = ApiFactory.getDefault().createService(PayApi::class.java, ApiExecutionType.RxJava1)

  override fun getLayoutId(): Int = PayLayoutIds.layoutId

  override fun initView() {
    // In debug mode a stored upc overrides the one passed in the intent
    val storedUpc = AppPreferences.getInstance().readString("key.upc")
    val upc =
      if (AppConfig2.isDebugMode && !TextUtils.isEmpty(storedUpc)) {
        storedUpc
      } else {
        intent.getStringExtra("extra.upc")
      }
    packageModel = intent.getParcelableExtra("extra.package")
    orderSource = intent.getStringExtra("extra.source")
    // If the mode extra is absent, every PaymentMethod is offered.
    val modes = intent.getStringArrayExtra("extra.mode")?.map { PaymentMethod.valueOf(it) }
      ?: PaymentMethod.values().asList()
    // A missing mode list never ends the screen; only a missing upc, package or source does.
    if (upc == null || packageModel == null || orderSource == null) {
      PayLogger.logInfo(this, "upc, package model or order source has not been assigned, process terminated!")
      finish()
      return
    }
    // On this shortcut path the close button and chooser listeners are never attached, so the
    // screen only ends through the payment callbacks or the status check.
    if (AppNavigator.getPayPlugin().isAvailable() && WeChatChecker.isWeChatInstalled()) {
      // Skip the method chooser and go straight to WeChat Pay
      findViewById<LinearLayout>(PayViewIds.contentLayout)!!.visibility = View.GONE
      startWechatPay(upc)
    } else {
      findViewById<ImageView>(PayViewIds.closeImage)!!
        .setOnClickListener { onCloseClick() }
      // Alipay starts preselected unless the mode checks below change it.
      findViewById<View>(PayViewIds.alipayCheck).isSelected = true
      findViewById<View>(PayViewIds.wechatCheck).isSelected = false
      findViewById<FrameLayout>(PayViewIds.alipayLayout)!!
        .setOnClickListener { onAlipaySelected() }
      // The WeChat option is visible only while the pay plugin reports it is not initialized. The
      // mode checks below can hide it but never make it visible again.
      findViewById<FrameLayout>(PayViewIds.wechatLayout)!!
        .visibility = if (AppNavigator.getPayPlugin().isInitialized()) View.GONE else View.VISIBLE
      findViewById<FrameLayout>(PayViewIds.wechatLayout)!!
        .setOnClickListener { onWechatSelected() }
      findViewById<Button>(PayViewIds.payButton)!!
        .setOnClickListener { onPayClick(upc) }
      // With modes [WECHAT], Alipay is hidden and WeChat becomes selected. With an empty list, the
      // next block runs too, so both layouts are hidden and Alipay ends up selected.
      if (!modes.contains(PaymentMethod.ALIPAY)) {
        findViewById<FrameLayout>(PayViewIds.alipayLayout)!!.visibility = View.GONE
        findViewById<View>(PayViewIds.alipayCheck).isSelected = false
        findViewById<View>(PayViewIds.wechatCheck).isSelected = true
      }
      if (!modes.contains(PaymentMethod.WECHAT)) {
        findViewById<FrameLayout>(PayViewIds.wechatLayout)!!.visibility = View.GONE
        findViewById<View>(PayViewIds.alipayCheck).isSelected = true
        findViewById<View>(PayViewIds.wechatCheck).isSelected = false
      }
    }
  }

  /**
   * Order creation, saving the order id and the pay-info request run as one chain; only the final
   * pay info is delivered on the main thread to open the WeChat helper.
   */
  private fun startWechatPay(upc: String) {
    addSubscription(apiService.createOrder(upc)
      .doOnNext { saveWechatOrderId(it) }
      .flatMap { createWechatPayObservable(it) }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ProgressSubscriber<WechatPayInfoImpl>(this) {
        override fun onNext(wechatPayInfoImpl: WechatPayInfoImpl) {
          super.onNext(wechatPayInfoImpl)

          // Success only logs here. The plugin hears of success solely through checkPaymentStatus
          // when the activity resumes with a saved orderId.
          WechatPayHelper.create(this@PayActivity, AppKeys.getKeyG())
            .pay(this@PayActivity, wechatPayInfoImpl, object : PayCallback<String> {
              override fun onSuccess() =
                PayLogger.logInfo(this@PayActivity, "Wechat pay success")

              // Failure and cancel differ only in the toast text and log level; both report false
              // to the plugin and close the screen.
              override fun onFailure(s: String) {
                ToastHelper.show(
                  AppContext.get(),
                  getString(PayStringIds.hintTextRes))
                AppNavigator.getPayPlugin().onMethodCall(false)
                finish()
                PayLogger.logWarn(this@PayActivity, "Wechat pay failed $s")
              }

              override fun cancel() {
                ToastHelper.show(
                  AppContext.get(),
                  getString(PayStringIds.errorTextRes))
                AppNavigator.getPayPlugin().onMethodCall(false)
                finish()
                PayLogger.logInfo(this@PayActivity, "Wechat pay cancelled")
              }
            })
        }

        override fun onError(error: Throwable) {
          val restErrorModel: RetrofitErrorHelper.RestErrorModel = RetrofitErrorHelper.toRestErrorModel(error)
          PayLogger.logError(this@PayActivity, error, "onError restError = $restErrorModel")
          // For error code 16002 the progress indicator is hidden and a label toast is shown in
          // place of ProgressSubscriber's default error handling. In both branches the plugin
          // receives false and the activity finishes.
          if (restErrorModel.error_code == 16002) {
            this.hideProgress()
            ToastHelper.show(
              AppContext.get(),
              getString(PayStringIds.labelTextRes))
          } else {
            super.onError(error)
          }
          AppNavigator.getPayPlugin().onMethodCall(false)
          finish()
        }
      })
    )
  }

  private fun saveWechatOrderId(orderModel: OrderModel) {
    orderId = orderModel.orderId
  }

  private fun createWechatPayObservable(it: OrderModel) =
    apiService.getWechatPayInfo(it.orderId)

  /**
   * Restoring the id lets a recreated activity still check the order it created before being
   * destroyed.
   */
  override fun onRestoreInstanceState(savedInstanceState: Bundle) {
    super.onRestoreInstanceState(savedInstanceState)
    orderId = savedInstanceState.getString("key.order.id")
  }

  /**
   * Runs on every resume, including the return from the external payment app, so one order's
   * status may be queried several times.
   */
  override fun onResume() {
    super.onResume()
    orderId?.let {
      checkPaymentStatus(it)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Written before calling super so the id is part of the saved state.
    outState.putString("key.order.id", orderId)
    super.onSaveInstanceState(outState)
  }

  private fun onCloseClick() {
    finish()
  }

  private fun onAlipaySelected() {
    findViewById<View>(PayViewIds.alipayCheck).isSelected = true
    findViewById<View>(PayViewIds.wechatCheck).isSelected = false
  }

  private fun onWechatSelected() {
    findViewById<View>(PayViewIds.alipayCheck).isSelected = false
    findViewById<View>(PayViewIds.wechatCheck).isSelected = true
  }

  /**
   * Whichever check view is selected decides the path. If neither is selected, the click only
   * logs.
   */
  private fun onPayClick(upc: String) {
    PayLogger.logInfo(this@PayActivity, "Pay button clicked")
    if (findViewById<View>(PayViewIds.alipayCheck).isSelected) {
      PayLogger.logInfo(this@PayActivity, "Alipay selected, starting payment process")
      // Payment method codes for tracking: 0 for Alipay here, 1 for WeChat below, both sent as
      // strings. A missing price is reported as 0 and a missing source as "default".
      val mPayMethod = 0
      val mSource = orderSource ?: "default"
      val mPrice = packageModel?.priceInCents ?: 0

      reportPayClick(upc, mPrice, mPayMethod.toString(), mSource)
      PayLogger.logInfo(this@PayActivity, "Calling doAliPay with upc: $upc")
      startAliPay(upc)
    } else if (findViewById<View>(PayViewIds.wechatCheck).isSelected) {
      PayLogger.logInfo(this@PayActivity, "Wechat pay selected, starting payment process")
      val mPayMethod = 1
      val mSource = orderSource ?: "default"
      val mPrice = packageModel?.priceInCents ?: 0

      reportPayClick(upc, mPrice, mPayMethod.toString(), mSource)
      startWechatPay(upc)
    }
  }

  /**
   * Only the status "paid" triggers action. Any other status leaves the screen open for the next
   * resume, and a null model or order gives a null status, which is ignored.
   */
  private fun checkPaymentStatus(it: String) {
    addSubscription(apiService.getPayStatus(it)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ProgressSubscriber<PayStatusModel>(this@PayActivity) {
        override fun onNext(payStatusModel: PayStatusModel?) {
          super.onNext(payStatusModel)
          val status = payStatusModel?.order?.status
          if ("paid" == status) {
            AppNavigator.getPayPlugin().onMethodCall(true)
            PayLogger.logInfo(this@PayActivity, "支付成功")
            finish()
          }
        }
      })
    )
  }

  /**
   * Same flow as startWechatPay, but with getAliPayInfo and AliPayHelper; it uses the same 16002
   * handling and reports false on failure, cancel or error.
   */
  private fun startAliPay(upc: String) {
    addSubscription(apiService.createOrder(upc)
      .doOnNext { saveAliPayOrderId(it) }
      .flatMap { createAliPayObservable(it) }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(object : ProgressSubscriber<AliPayInfoImpl>(this@PayActivity) {
        override fun onNext(aliPayInfo: AliPayInfoImpl) {
          super.onNext(aliPayInfo)
          AliPayHelper()
            .pay(this@PayActivity, aliPayInfo, object : PayCallback<String> {
              // As with WeChat, success only logs; confirmation comes from the status check on
              // resume.
              override fun onSuccess() = PayLogger.logInfo(this@PayActivity, "Ali pay success")

              override fun onFailure(s: String) {
                ToastHelper.show(AppContext.get(), getString(PayStringIds.hintTextRes))
                AppNavigator.getPayPlugin().onMethodCall(false)
                finish()
                PayLogger.logWarn(this@PayActivity, "Ali pay failed $s")
              }

              override fun cancel() {
                ToastHelper.show(AppContext.get(), getString(PayStringIds.errorTextRes))
                AppNavigator.getPayPlugin().onMethodCall(false)
                finish()
                PayLogger.logInfo(this@PayActivity, "Ali pay cancelled")
              }
            })
        }

        override fun onError(error: Throwable) {
          val restErrorModel: RetrofitErrorHelper.RestErrorModel = RetrofitErrorHelper.toRestErrorModel(error)
          PayLogger.logError(this@PayActivity, error, "onError restError = $restErrorModel")
          if (restErrorModel.error_code == 16002) {
            this.hideProgress()
            ToastHelper.show(AppContext.get(), getString(PayStringIds.labelTextRes))
          } else {
            super.onError(error)
          }
          AppNavigator.getPayPlugin().onMethodCall(false)
          finish()
        }
      })
    )
  }

  private fun saveAliPayOrderId(orderModel: OrderModel) {
    orderId = orderModel.orderId
  }

  private fun createAliPayObservable(it: OrderModel) =
    apiService.getAliPayInfo(it.orderId)

  /**
   * Sends one PayBtnClick analytics event whose four properties are the package code, the price in
   * cents, the method code and the order source.
   */
  private fun reportPayClick(
    upc: String,
    price: Int,
    payMethod: String,
    strSource: String
  ) {
    SensorsTracker.trackWithPairs(
      "PayBtnClick",
      "bundle_upc" to upc,
      "order_price" to price,
      "payment_method" to payMethod,
      "channel_id" to strSource
    )
  }
}
