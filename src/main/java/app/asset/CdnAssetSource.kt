/*
 * Acts as an AssetSource backed by CdnApi; the Context constructor builds that API from the shared
 * network client.
 */
package app.asset

import android.content.Context
import app.cdn.CdnApi
import network.ApiFactory

class CdnAssetSource(private val cdnApi: CdnApi) : AssetSource {

    constructor(context: Context): this(ApiFactory.client().create(CdnApi::class.java))

}
