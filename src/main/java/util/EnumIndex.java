/*
 * Converts between int-constant enums numbered from 1 and zero-based positions.
 */
package util;

/**
 * Enums kept as int constants 1..n: the constants of an n-value enum, and a constant's position.
 */
public final class EnumIndex {

    public static int[] values(int count) {
        int[] values = new int[count];
        // values(3) gives 1, 2, 3; a count of 0 gives an empty array, and a negative one throws
        // NegativeArraySizeException.
        for (int i = 0; i < count; i++)
            values[i] = i + 1;
        return values;
    }

    public static int ordinal(int value) {
        // Inverse of the numbering above: ordinal(1) = 0 and ordinal(3) = 2.
        return value - 1;
    }
}
