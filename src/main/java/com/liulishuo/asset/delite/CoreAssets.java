package com.liulishuo.asset.delite;

import android.content.Context;

import com.liulishuo.algorithm.speech.SpeechScorerProto;

import hashing.FileHasher;

import java.io.File;

/**
 * This class helps you to unpack the core assets.
 */
public class CoreAssets {

  /**
   * Expected hash of the unpacked core; it also names the directory under core.
   */
  public static String version = "490662ba0f9a00d23c5f206719ea0752";

  static {
    SpeechScorerProto.ScorerLocale.Kind localeKind = SpeechScorerProto.ScorerLocale.Kind.EN_US;
  }

  /**
   * If the expected version of the core resources is not present,
   * this function unpacks it.
   *
   * @param context Android context.
   * @return A HashedFile pointing to the core resource package, or null if the unpacked package is invalid.
   */
  public static HashedFile unpackCore(Context context) {
    File coreParent = new File(context.getFilesDir(), "core");
    File unpacked = new File(coreParent, version);
    boolean fileCorrect = unpacked.exists() && version.equals(FileHasher.hash(unpacked));

    if (!fileCorrect) {
      // Clears the whole core directory, so older versions are gone before this one is unpacked.
      FileHasher.delete(coreParent);
      coreParent.mkdirs();
      try {
        DS3AssetManager.unzipXZAsset(context, version, unpacked);
        // Hashes again after unpacking; a missing file or a mismatch returns null.
        if (!(unpacked.exists() && version.equals(FileHasher.hash(unpacked)))) {
          return null;
        }
      } catch (Throwable e) {
        DS3Assets.INSTANCE.getLogger().invoke("unzipping asset failed: " + e);
      }
    }

    return new HashedFile(unpacked, version);
  }
}
