/*
 * Holds one int in a public field, changed in place by anyone who holds a reference.
 */
package app.almanac.model;

public class IntWrapper {
    public int value;

    public IntWrapper(int value) {
        this.value = value;
    }
}
