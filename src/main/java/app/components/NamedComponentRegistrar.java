/*
 * Builds a new component list from a ComponentRegistrar and keeps its order. Each component whose
 * field a is non-null is replaced by a copy with the same a, b, c, d, e and g but a new e_2
 * factory. Components with a null a pass through unchanged.
 */
package app.components;

import com.google.firebase.components.ComponentRegistrar;

import j8.b_2;
import j8.f_2;

import java.util.ArrayList;
import java.util.List;

import o9.e_2;

public final class NamedComponentRegistrar implements f_2 {
  // Wraps every named component so its factory runs through e_2.
  @Override
  public final List<b_2<?>> a(ComponentRegistrar componentRegistrar) {
    ArrayList arrayList = new ArrayList();
    for (b_2<?> component : componentRegistrar.getComponents()) {
      String str = component.a;
      if (str != null) {
        e_2 factory = new e_2(str, component, 1);
        b_2<?> wrapped = new b_2<>(str, component.b, component.c, component.d, component.e, factory, component.g);
        component = wrapped;
      }
      arrayList.add(component);
    }
    return arrayList;
  }
}
