package ZensaLio;

import java.util.TreeMap;

/**
 * The CaseInsensitiveMap is a set of names and values whose names are matched in any case: the
 * connection settings, the values that a script sets, and the inputs of a call.
 */
public class CaseInsensitiveMap extends TreeMap<String, String> {

	private static final long serialVersionUID = 1L;

	/**
	 * Initializes an empty CaseInsensitiveMap
	 */
	public CaseInsensitiveMap() {
		// String.CASE_INSENSITIVE_ORDER makes "Name" and "NAME" one key; putting either replaces
		// the value. A null name throws NullPointerException.
		super(String.CASE_INSENSITIVE_ORDER);
	}

	/**
	 * Tells if the value of a name is "true", in any case
	 */
	public boolean is(String name) {
		// A missing name gives null, which equalsIgnoreCase treats as false.
		return "true".equalsIgnoreCase(get(name));
	}
}
