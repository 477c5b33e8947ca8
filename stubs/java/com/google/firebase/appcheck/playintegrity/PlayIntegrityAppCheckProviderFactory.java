// Stand-in for firebase-appcheck-playintegrity, which no registry here serves: the factory of the
// Play Integrity attestation provider, which needs Google Play on a device. It provides nothing.
package com.google.firebase.appcheck.playintegrity;

import com.google.firebase.appcheck.AppCheckProviderFactory;

public final class PlayIntegrityAppCheckProviderFactory implements AppCheckProviderFactory {

  private static final PlayIntegrityAppCheckProviderFactory INSTANCE = new PlayIntegrityAppCheckProviderFactory();

  private PlayIntegrityAppCheckProviderFactory() {
  }

  public static PlayIntegrityAppCheckProviderFactory getInstance() {
    return INSTANCE;
  }
}
