// Stand-in for Firebase App Check (com.google.firebase:firebase-appcheck), which no registry here
// serves. App Check attests the device to Google's servers; this stand-in only keeps the factory
// the app installs, so the app's start runs as it would.
package com.google.firebase.appcheck;

/** Makes the provider that attests this app. */
public interface AppCheckProviderFactory {
}
