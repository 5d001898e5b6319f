/*
 * Immutable holder for one Boolean reference, which the constructor accepts even when null.
 */
package unnamed;

public final class BooleanHolder {
	public final Boolean value;

	public BooleanHolder(Boolean bool) {
		this.value = bool;
	}
}
