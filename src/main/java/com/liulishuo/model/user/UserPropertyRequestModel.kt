/*
 * Plain request payload describing the app version, device, locale, timezone and
 * install-attribution values for a user; every field is mutable with an empty-string, false or
 * null default, and it has no behaviour of its own.
 */
package com.liulishuo.model.user

data class UserPropertyRequestModel(
  //当前app的版本
  var appVersion: String = "",
  //用户当前的country
  var country: String = "",
  //当前的手机型号
  var deviceModel: String = "",
  //手机品牌
  var deviceBrand: String = "",
  //当前选择的language
  var language: String = "",
  //timezone的名称
  var timezoneName: String = "",
  //android version
  var osVersion: String = "",
  //是否新用户
  var isNewRegister: Boolean = false,
  //appsflyer相关参数
  var afStatus: String? = null,
  var mediaSource: String? = null,
  var campaign: String? = null,
  var appsflyerId: String? = null,
  var deviceId: String = "",
  var channel: String = ""
)
