package com.google.firebase.j;

/**
 * Holds no state, so one shared instance serves every container lookup.
 */
final class b_2 implements com.google.firebase.components.g_2 {
  private static final b_2 a = new b_2();

  private b_2() {}

  public static com.google.firebase.components.g_2 a() {
    return a;
  }

  @Override
  public Object create(com.google.firebase.components.e_2 container) {
    return new c_2(
        container.b(f_2.class),
        d_2.b());
  }
}
