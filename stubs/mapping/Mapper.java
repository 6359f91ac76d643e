package mapping;

/** Stand-in for DataTransport's cursor-to-value function type. */
public interface Mapper {
    Object apply(Object input);
}
