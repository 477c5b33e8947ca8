// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which no registry here
// serves. It keeps the installed provider factory per FirebaseApp and attests nothing.
package com.google.firebase.appcheck;

import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseAppCheck {

  private static final Map<String, FirebaseAppCheck> INSTANCES = new HashMap<>();

  private AppCheckProviderFactory factory;

  private FirebaseAppCheck() {
  }

  /** The instance of the default app; throws, like the real one, before FirebaseApp is initialised. */
  public static synchronized FirebaseAppCheck getInstance() {
    String name = FirebaseApp.getInstance().getName();
    FirebaseAppCheck instance = INSTANCES.get(name);
    if (instance == null) {
      instance = new FirebaseAppCheck();
      INSTANCES.put(name, instance);
    }
    return instance;
  }

  public void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
    this.factory = factory;
  }
}
