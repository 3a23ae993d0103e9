package com.google.firebase.j;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

/**
 * AutoValue supplies value equality, so equal name/version pairs count once in a Set.
 */
@AutoValue
abstract class f_2 {
  static f_2 a(String libraryName, String version) {
    return new a(libraryName, version);
  }

  @Nonnull
  public abstract String a();

  @Nonnull
  public abstract String b();
}
