/*
 * Contract for sending a list of raw byte chunks and reporting an UploadResult.
 */
package app.upload;

import java.util.ArrayList;

public interface ChunkUploader<T> {

    UploadResult upload(ArrayList<byte[]> listRaw);
}
