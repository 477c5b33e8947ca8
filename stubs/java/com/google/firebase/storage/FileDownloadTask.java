// Stand-in for firebase-storage's FileDownloadTask (see FirebaseStorage in this folder): only its
// snapshot, which tells how a download ended.
package com.google.firebase.storage;

public final class FileDownloadTask {

  private FileDownloadTask() {
  }

  public static final class TaskSnapshot {
    private final Exception error;

    TaskSnapshot(Exception error) {
      this.error = error;
    }

    public Exception getError() {
      return error;
    }
  }
}
