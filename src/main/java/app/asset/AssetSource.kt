package app.asset

/** Where the asset downloader learns the current remote addresses of assets (the CDN). */
interface AssetSource
