// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry
// here serves. It holds the database as a tree of values in memory, read from the JSON file named by
// the system property stub.firebase.database (or the classpath resource stub-firebase/database.json),
// and answers reads from it.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseDatabase {

  private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

  private final Map<String, Object> root;
  private boolean persistenceEnabled;

  private FirebaseDatabase(Map<String, Object> root) {
    this.root = root;
  }

  /** The database of the default app; throws, like the real one, before FirebaseApp is initialised. */
  public static synchronized FirebaseDatabase getInstance() {
    String name = FirebaseApp.getInstance().getName();
    FirebaseDatabase instance = INSTANCES.get(name);
    if (instance == null) {
      instance = new FirebaseDatabase(load());
      INSTANCES.put(name, instance);
    }
    return instance;
  }

  /** The tree lives in memory either way; the flag is only kept. */
  public synchronized void setPersistenceEnabled(boolean enabled) {
    persistenceEnabled = enabled;
  }

  public synchronized DatabaseReference getReference() {
    return new DatabaseReference(root, "");
  }

  @SuppressWarnings("unchecked")
  private static Map<String, Object> load() {
    String file = System.getProperty("stub.firebase.database");
    try (Reader reader = file != null ? new FileReader(file, StandardCharsets.UTF_8) : resource()) {
      Map<String, Object> tree = reader == null ? null : new Gson().fromJson(reader, Map.class);
      return tree != null ? tree : new HashMap<>();
    } catch (java.io.IOException e) {
      throw new DatabaseException("Can't read the stub database: " + e.getMessage());
    }
  }

  private static Reader resource() {
    InputStream in = FirebaseDatabase.class.getClassLoader().getResourceAsStream("stub-firebase/database.json");
    return in == null ? null : new InputStreamReader(in, StandardCharsets.UTF_8);
  }
}
