/*
 * Looks up the default FirebaseDatabase once at construction and keeps its root reference for
 * callers.
 */
package app.data.firebase;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public final class DatabaseRootHolder {

  public final DatabaseReference rootReference;

  public DatabaseRootHolder() {
    DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
    rootReference = reference;
  }

}
