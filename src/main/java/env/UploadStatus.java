package env;

/**
 * The status code of an analytics upload, sent back to the server with a failed batch.
 */
public interface UploadStatus {
    int getCode();
}
