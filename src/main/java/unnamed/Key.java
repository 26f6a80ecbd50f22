package unnamed;

/** Where a loaded resource came from. */
public interface Key {
}
