/*
 * A Glide decoder that accepts every File and hands it back unchanged inside a FileResource.
 * Width, height and options are ignored, so no bytes are read or resized here.
 */
package app.file;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.file.FileResource;

public class FileModelLoader implements ResourceDecoder<File, File> {
  @Override
  public boolean handles(@NonNull File file, @NonNull Options options) {
    return true;
  }

  @Override
  public Resource<File> decode(@NonNull File file, int width, int height, @NonNull Options options) {
    return new FileResource(file);
  }
}
