// Stand-in for firebase-storage's StorageReference (see FirebaseStorage in this folder): an object path
// in the stub's bucket folder.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Reads objects from a local folder or the classpath. A failed copy yields a successful task with
 * the error in its snapshot, whereas Firebase fails the task.
 */
public final class StorageReference {

  private final String path;

  StorageReference(String path) {
    this.path = path;
  }

  public StorageReference child(String pathString) {
    return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
  }

  /** Downloads the object into destinationFile; fails when the bucket has no such object. */
  public Task<FileDownloadTask.TaskSnapshot> getFile(File destinationFile) {
    try (InputStream in = open()) {
      if (in == null) {
        return Tasks.forException(new StorageException("Object does not exist at location: " + path));
      }
      Files.copy(in, destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
      return Tasks.forResult(new FileDownloadTask.TaskSnapshot(null));
    } catch (IOException e) {
      return Tasks.forResult(new FileDownloadTask.TaskSnapshot(new StorageException(e.getMessage())));
    }
  }

  private InputStream open() throws IOException {
    String folder = System.getProperty("stub.firebase.storage");
    if (folder != null) {
      Path file = Path.of(folder, path);
      return Files.isRegularFile(file) ? Files.newInputStream(file) : null;
    }
    return StorageReference.class.getClassLoader().getResourceAsStream("stub-firebase/storage/" + path);
  }
}
