/*
 * getResourceClass never returns null, per its NonNull mark, and getSize counts bytes as an int.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A loaded resource: its class, its size in bytes, and a way to release it. */
public interface Resource<Z> {

    @NonNull
    Class<Z> getResourceClass();

    int getSize();

    void recycle();
}
