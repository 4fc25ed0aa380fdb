/*
 * Wraps one SocialShareResult value in a data class.
 */
package com.liulishuo.center.model

data class SocialShareResultModel(val result: SocialShareResult)
