/*
 * Returns the held fragment's arguments Bundle on each call, as NavArgsLazy needs. When the
 * arguments are null it throws IllegalStateException naming the fragment, so a screen opened
 * without arguments fails at first args access.
 */
package com.braronia.app.checkout;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FragmentArgumentsGetter extends Lambda implements Function0 {
  public final Fragment fragment;

  @Override
  public final Object invoke() {
    Bundle arguments = this.fragment.getArguments();
    if (arguments != null) {
      return arguments;
    }
    throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
  }

  public FragmentArgumentsGetter(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
