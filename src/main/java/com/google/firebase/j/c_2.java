package com.google.firebase.j;

import com.google.firebase.components.n;

import java.util.Iterator;
import java.util.Set;

/**
 * The library part of the string is built once in the constructor. The registry part is read again
 * on every call to a().
 */
public class c_2 implements h_2 {

  private final String a;
  private final d_2 b;

  c_2(Set <f_2> libraryVersions, d_2 registry) {
    // Later changes to the set passed in here do not change the cached string.
    this.a = a(libraryVersions);
    this.b = registry;
  }

  public static com.google.firebase.components.d_2 <h_2> b() {
    com.google.firebase.components.d_2.b_2 builder = com.google.firebase.components.d_2.a(h_2.class);
    builder.a(n.c(f_2.class));
    builder.a(b_2.a());
    return builder.b();
  }

  @Override
  public String a() {
    // With no registry entries, only the cached string is returned, so no trailing space appears.
    if (b.a().isEmpty()) {
      return a;
    }
    return a + ' ' + a(b.a());
  }

  /**
   * Joins entries as name/version with single spaces. For example, {x 1.0, y 2} gives "x/1.0 y/2".
   * Order follows the set's iterator, and an empty set gives "".
   */
  private static String a(Set <f_2> libraryVersions) {
    StringBuilder builder = new StringBuilder();
    for (Iterator <f_2> itr = libraryVersions.iterator(); itr.hasNext(); ) {
      f_2 libraryVersion = itr.next();
      builder.append(libraryVersion.a()).append('/').append(libraryVersion.b());
      if (itr.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
