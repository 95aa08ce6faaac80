package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * Equality and hashing depend only on the name, so two instances with the same name are
 * interchangeable as map keys.
 */
public final class Encoding {

    private final String name;

    private Encoding(@NonNull String name) {
        // A null name fails here, so equals and hashCode can use name without null checks.
        this.name = Objects.requireNonNull(name, "name is null");
    }

    /**
     * @param name not null String
     * @return Encoding instance
     */
    public static Encoding of(@NonNull String name) {
        return new Encoding(name);
    }

    public String getName() {
        return name;
    }

    /**
     * @param o object to compare
     * @return true if values match (this.name equal other.name)
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof Encoding)) return false;
        return name.equals(((Encoding) o).name);
    }

    /**
     * @return name hash code based on 1000003
     */
    @Override
    public int hashCode() {
        // Equal names give equal hashes, keeping hashCode consistent with equals.
        return name.hashCode() ^ 1000003;
    }

    /**
     * @return string presentation of encoding
     */
    @Override
    @NonNull
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
