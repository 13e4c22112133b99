/*
 * Mutable pair of a name and an integer count, held in public fields.
 */
package app.calendar.picker;

public class NameCount {

	public NameCount() {

	}

	public NameCount(String name, int count) {
		this.name = name;
		this.count = count;
	}

	public String name;
	public int count;
}
