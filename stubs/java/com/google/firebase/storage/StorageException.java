// Stand-in for firebase-storage's StorageException (see FirebaseStorage in this folder).
package com.google.firebase.storage;

public final class StorageException extends Exception {
  StorageException(String message) {
    super(message);
  }
}
