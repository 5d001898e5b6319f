/*
 * Serializes an enum list as just its enum class; on deserialization readResolve rebuilds the list
 * from that class's current constants.
 */
package unnamed;

import java.io.Serializable;

public final class EnumArrayHolder implements Serializable {
	public final Class enumClass;
	private static final long serialVersionUID = 0L;

	public EnumArrayHolder(Enum[] enumArr) {
		Class componentType = enumArr.getClass().getComponentType();
		componentType.getClass();
		this.enumClass = componentType;
	}

	private final Object readResolve() {
		Object[] enumConstants = this.enumClass.getEnumConstants();
		// getEnumConstants returns null for a non-enum class, so getClass() here fails with
		// NullPointerException in that case.
		enumConstants.getClass();
		return new EnumEntriesList((Enum[]) enumConstants);
	}
}
