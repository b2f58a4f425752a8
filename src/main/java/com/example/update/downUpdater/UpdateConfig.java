package com.example.update.downUpdater;

public class UpdateConfig {
    String url;
    String path;
    String filename;
    boolean showNotification;
    boolean installApk = true;
    boolean deleteCancelFile;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setInstallApk(boolean installApk) {
        this.installApk = installApk;
    }

    public void setDeleteCancelFile(boolean deleteCancelFile) {
        this.deleteCancelFile = deleteCancelFile;
    }
}
