/*
 * A wheel entry that adds a type flag to NameCount's label and count; the dialog uses type 1 for a
 * lunar leap month.
 */
package app.calendar.picker;

/**
 * 选择器数据项
 */
public class PickerItem extends NameCount {
    public int type;

    public PickerItem(String name, int count) {
        super(name, count);
        this.type = 0;
    }

    public PickerItem(String name, int count, int type) {
        super(name, count);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
