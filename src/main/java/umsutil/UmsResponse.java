package umsutil;

import env.UploadStatus;

/**
 * Reply of the analytics server to a posted batch; status 0 means accepted.
 */
public class UmsResponse implements UploadStatus {
    private final int status;
    private final String body;

    public UmsResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public int getStatus() {
        return status;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int getCode() {
        return status;
    }
}
