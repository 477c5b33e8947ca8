/*
 * Returns the wrapped fragment's arguments Bundle each time it is invoked, and throws
 * IllegalStateException naming the fragment when there are none. AddressesFragment gives it to
 * NavArgsLazy as the source for AddressesArgs.
 */
package com.braronia.app.user.address.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the fragment's arguments bundle, failing when none were set.
 */
public final class FragmentArgumentsProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  @Override
  public Object invoke() {
    Fragment fragment = this.fragment;
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
    return arguments;
  }

  public FragmentArgumentsProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
