/*
 * Keeps one speech-scorer model loaded in ModelResourceIniter at a time. External packages come
 * from downloadAssets, and the internal one is copied from app assets on demand; each file name
 * doubles as its expected md5. initForKind requires hasResource, unloads a model of another kind,
 * then loads the requested one. It shares initialized and currentKind with loadModel.
 */
package com.liulishuo.center.scorer

import android.content.Context
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.DE_DE
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.EN_US
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.ES_MX
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.FR_FR
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.JA_JP
import com.liulishuo.algorithm.speech.SpeechScorerProto.ScorerLocale.Kind.KO_KR
import com.liulishuo.asset.delite.verifyHash
import com.liulishuo.asset.delite.validatedAsset
import com.liulishuo.lingoscorer.ModelResourceIniter
import hashing.FileHasher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import logging.AppLogger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

object LCDeliteAssetIniter {

    private const val TAG = "Scorer"

    /**
     * Only EN_US is internal: its url is an asset name, not a download address.
     */
    val resources = mapOf(
            JA_JP to DeliteResource(JA_JP, "https://models-cdn.example/scorer_models/9fe803cb01dcda2587319cefe9e7369f.pkg"),
            DE_DE to DeliteResource(DE_DE, "https://models-cdn.example/scorer_models/bd7761dabe941a5325216bd9e4de61c7"),
            FR_FR to DeliteResource(FR_FR, "https://models-cdn.example/scorer_models/cf47f39d575491ac2fd527efe76ffca6.pkg"),
            KO_KR to DeliteResource(KO_KR, "https://models-cdn.example/scorer_models/cd6f17f8c786878be02b47e2e2dcabac.pkg"),
            ES_MX to DeliteResource(ES_MX, "https://models-cdn.example/scorer_models/64fa44990e4997093dbba28452560543.pkg"),
            EN_US to DeliteResource(EN_US, "490662ba0f9a00d23c5f206719ea0752", internal = true)
    )

    @Volatile
    private var initialized = false
    /**
     * Meaningful only while initialized is true; it is set before loading, so a failed load leaves
     * it pointing at the kind that failed.
     */
    private var currentKind = EN_US

    @Synchronized
    fun initForKind(context: Context, kind: Kind): Boolean {
        if (!hasResource(kind)) {
            // This throws rather than returning false, and it cannot trigger for an internal kind
            // because hasResource is true for it.
            throw RuntimeException("Please download resource before using for $kind.")
        }
        if (initialized && currentKind == kind) {
            AppLogger.warn(TAG, "Resource has been initialized.")
            return true
        }
        if (initialized && currentKind != kind) {
            // unload resource
            ModelResourceIniter.destroy()
            initialized = false
        }
        val config = resources[kind]
        if (config == null) {
            AppLogger.error(TAG, "Unsupport language $kind.")
            return false
        }
        // Copies only when the internal file is missing; an existing file is reused without
        // rechecking its hash.
        if (config.file.exists().not() && config.internal && copyAssetToFile(config.url, context, config.file).not()) {
            AppLogger.error(TAG, "Internal copy assert failed.")
            return false
        }
        currentKind = kind
        return loadModel(context, config.file)
    }

    fun hasResource(kind: Kind): Boolean {
        val config = resources[kind] ?: return false
        // An internal resource counts as present even before it is copied, since initForKind
        // copies it on demand. An external one only needs its file to exist, with no hash check
        // here.
        return config.file.exists() || config.internal
    }

    fun downloadAssets() {
        // Blocks the calling thread until ResourceDownloader.downloadResources returns.
        runBlocking(Dispatchers.IO) {
            // external resources that are missing or fail the check against their file name
            val resource = resources.map {
                it.value
            }.filter {
                it.internal.not()
            }.filter {
                (it.file.exists() && verifyHash(it.file, it.file.name)).not()
            }
            ResourceDownloader.downloadResources(resource)
        }
    }

    private fun loadModel(context: Context, modelDir: File): Boolean {
        // The DS3 asset (the downloaded one, else the bundled one) is used only in the log.
        val modelConfig = context.validatedAsset()
        if (initialized.not()) {
            AppLogger.info(TAG, "Initialize DS3 with ${modelConfig?.file?.path}")
            // A return code of 0 from ModelResourceIniter.load counts as success.
            initialized = ModelResourceIniter.load(modelDir.path) == 0
            AppLogger.info(TAG, "the result of loading ds3 is $initialized.")
        }
        return initialized
    }

    private fun copyAssetToFile(assertPath: String, context: Context, fileWith: File): Boolean {
        fileWith.parentFile?.mkdirs()
        context.assets.open(assertPath).use { input ->
            BufferedOutputStream(FileOutputStream(fileWith), 8 * 1024).use { output ->
                input.copyTo(output)
            }
        }
        val targetMd5 = File(fileWith.absolutePath).name
        val hash = FileHasher.md5(fileWith)
        // On a mismatch the copy is deleted, so the next initForKind finds no file and copies
        // again.
        if (targetMd5 != hash) {
            fileWith.delete()
            return false
        }
        return true
    }

}
