/*
 * Serializable base for PT responses that carries a status and an optional download status, and
 * uses both to decide whether the response is usable.
 */
package com.liulishuo.lingochamp.pt.model;

import java.io.Serializable;

public class BasePTResponseModel implements Serializable {
    private StatusModel status;
    private DownloadStatusModel downloadStatusModel;

    public DownloadStatusModel getDownloadStatusModel() {
        return downloadStatusModel;
    }

    public void setDownloadStatusModel(DownloadStatusModel downloadStatusModel) {
        this.downloadStatusModel = downloadStatusModel;
    }

    public StatusModel getStatus() {
        return status;
    }

    public void setStatus(StatusModel status) {
        this.status = status;
    }

    /**
     * True only when status reports success and the download status is absent or not in error. A
     * null status is replaced by a new StatusModel holding a note that the returned status was
     * empty, so getStatus is non-null afterwards. The download check runs only after success, and
     * a download error appends its message to the status.
     */
    public boolean isAvailable() {
        if (status == null) {
            status = new StatusModel();
            getStatus().appendMessage("返回的状态为空");
            return false;
        } else if (getStatus().isSucceed()) {
            if (getDownloadStatusModel() != null && getDownloadStatusModel().isError()) {
                getStatus().appendMessage(String.format("下载失败:%s", getDownloadStatusModel().getMessage()));
                return false;
            }
            return true;
        } else {
            return false;
        }
    }
}
