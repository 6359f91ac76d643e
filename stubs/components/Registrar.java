package components;

/** Stand-in for Firebase's component registrar type that the lazy registrar holder names. */
public interface Registrar {
}
