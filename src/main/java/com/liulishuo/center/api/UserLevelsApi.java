/*
 * Retrofit GET of metadata/user/levels that returns the user-levels model directly.
 */
package com.liulishuo.center.api;

import com.liulishuo.model.user.MetadataUserLevelsModel;

import retrofit2.http.GET;

public interface UserLevelsApi {

  @GET("metadata/user/levels")
  MetadataUserLevelsModel getUserLevels();
}
