/*
 * Holds a mutable int flag, and isOne is true only for exactly 1.
 */
package app.almanac.model;

public class SingleFlag {
    // 标志位
    public int value;

    public SingleFlag(int value) {
        this.value = value;
    }

    public boolean isOne() {
        return 1 == this.value;
    }
}
