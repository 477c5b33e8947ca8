// Stand-in for Firebase Storage (com.google.firebase:firebase-storage), which no registry here serves.
// Its bucket is a folder: the one named by the system property stub.firebase.storage, else the
// classpath folder stub-firebase/storage.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public final class FirebaseStorage {

  private static FirebaseStorage instance;

  private FirebaseStorage() {
  }

  /** The storage of the default app; throws, like the real one, before FirebaseApp is initialised. */
  public static synchronized FirebaseStorage getInstance() {
    FirebaseApp.getInstance();
    if (instance == null) {
      instance = new FirebaseStorage();
    }
    return instance;
  }

  public StorageReference getReference() {
    return new StorageReference("");
  }
}
