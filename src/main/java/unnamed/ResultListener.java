/*
 * A single callback that takes the result string the edit page passes.
 */
package unnamed;

/** Told what an edit page did: "add" after a save, "delete" after a delete. */
public interface ResultListener {
    void onResult(String result);
}
