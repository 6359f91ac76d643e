package encoders;

/** Stand-in for firebase-encoders' FieldDescriptor: the name a field is written under. */
public final class FieldDescriptor {
    public final String name;

    public FieldDescriptor(String name) {
        this.name = name;
    }
}
