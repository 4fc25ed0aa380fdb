package app.asset

/** The verifier the default downloader uses: it accepts what the downloader saved. */
class DefaultAssetVerifier : AssetVerifier
