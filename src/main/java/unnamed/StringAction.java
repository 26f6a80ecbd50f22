/*
 * A single-method callback that receives one String and returns nothing.
 */
package unnamed;

public interface StringAction {
    void accept(String tip);
}
