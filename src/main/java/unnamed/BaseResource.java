/*
 * An abstract Resource base that keeps the wrapped object in a final field.
 */
package unnamed;

/** A Resource that holds the object it wraps. */
public abstract class BaseResource<T> implements Resource<T> {

    protected final T resource;

    public BaseResource(T resource) {
        this.resource = resource;
    }
}
