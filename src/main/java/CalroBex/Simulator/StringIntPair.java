package CalroBex.Simulator;

/**
 * A name and the number it stands for, as listed in the OpCodes table.
 */
public class StringIntPair {

	private String name;
	private int number;

	public StringIntPair(String name, int number) {
		this.name = name;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public int getNumber() {
		return number;
	}
}
