package app.cdn

/** The asset CDN; CdnAssetSource holds it and calls no endpoint on it. */
interface CdnApi
