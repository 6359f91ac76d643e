/*
 * Wraps an int in a value object and offers five shared constants for zero through four. Equality
 * and hashing use only that int, so new Level(2) equals TWO and both hash alike.
 */
package app.config;

import java.util.Objects;

public final class Level {

    public static final Level ZERO = new Level(0);

    public static final Level ONE = new Level(1);

    public static final Level TWO = new Level(2);

    public static final Level THREE = new Level(3);

    public static final Level FOUR = new Level(4);

    public final int value;

    public Level(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Level.class != o.getClass()) {
            return false;
        }

        Level other = (Level) o;
        return this.value == other.value;
    }

    @Override
    public final int hashCode() {
        // Hashing the one compared field keeps equal levels at equal hash codes.
        return Objects.hash(value);
    }
}
