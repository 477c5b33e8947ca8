// Stand-in for firebase-database's DatabaseReference (see FirebaseDatabase in this folder): a path in
// the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;

public final class DatabaseReference {

  private final Map<String, Object> root;
  private final String path;

  DatabaseReference(Map<String, Object> root, String path) {
    this.root = root;
    this.path = path;
  }

  public DatabaseReference child(String pathString) {
    return new DatabaseReference(root, path.isEmpty() ? pathString : path + "/" + pathString);
  }

  /** Reads the value at this path once. */
  public Task<DataSnapshot> get() {
    Object value = root;
    for (String key : path.split("/")) {
      if (!key.isEmpty()) {
        value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
      }
    }
    return Tasks.forResult(new DataSnapshot(value));
  }
}
