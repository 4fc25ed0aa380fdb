package app.asset

/** Checks downloaded assets; the download listener is handed one. */
interface AssetVerifier
