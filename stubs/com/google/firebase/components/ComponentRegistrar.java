package com.google.firebase.components;

import java.util.List;

/** Stand-in for Firebase's ComponentRegistrar: lists the components a library offers. */
public interface ComponentRegistrar {
    List<j8.b_2<?>> getComponents();
}
