package j8;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/** Stand-in for Firebase's ComponentRegistrarProcessor under its obfuscated name. */
public interface f_2 {
    List<b_2<?>> a(ComponentRegistrar registrar);
}
