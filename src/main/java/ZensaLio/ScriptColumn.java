package ZensaLio;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ScriptColumn is one column or parameter of a script: an attr, input or output element and
 * its attributes, such as name, xs:type, key, readonly, required, default and the other: names.
 */
public class ScriptColumn {

	/**
	 * An element of a script, with the text of its attributes; quoted text may hold '>'.
	 */
	private static final Pattern TAG = Pattern.compile("<(/?)(rsb:\\w+|attr|input|output)\\b((?:[^>\"']|\"[^\"]*\"|'[^']*')*)>");

	/**
	 * One attribute of an element: its value is in double quotes, single quotes or none.
	 */
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s/>]+))");

	private final String element;
	private final CaseInsensitiveMap attributes;

	/**
	 * Initializes a ScriptColumn for an element of a script and its attributes
	 */
	public ScriptColumn(String element, CaseInsensitiveMap attributes) {
		this.element = element;
		this.attributes = attributes;
	}

	/**
	 * Gets the name of the column or parameter
	 */
	public String getName() {
		return attributes.get("name");
	}

	/**
	 * Gets the value of an attribute, or null where the script gives none
	 */
	public String get(String attribute) {
		return attributes.get(attribute);
	}

	/**
	 * Tells if an attribute is "true", such as key, readonly or required
	 */
	public boolean is(String attribute) {
		return attributes.is(attribute);
	}

	/**
	 * Tells if this is an input element
	 */
	public boolean isInput() {
		return element.equals("input");
	}

	/**
	 * Tells if this is an output element
	 */
	public boolean isOutput() {
		return element.equals("output");
	}

	/**
	 * Gets the java.sql.Types value of the xs:type; a parameter without one is a string
	 */
	public int getSqlType() {
		// String.valueOf turns a missing xs:type into "null", which falls to the default, VARCHAR.
		// The lowercasing lets any case of a type match.
		switch (String.valueOf(get("xs:type")).toLowerCase()) {
		case "boolean":
			return Types.BOOLEAN;
		case "int":
			return Types.INTEGER;
		case "long":
			return Types.BIGINT;
		case "datetime":
		case "timestamp":
			return Types.TIMESTAMP;
		default:
			return Types.VARCHAR;
		}
	}

	/**
	 * Parses the text of a script. The columns and parameters are returned in their order; the
	 * title, the values of the script's rsb:set elements, the operation of each method ("GET",
	 * "POST", "MERGE", "DELETE", or "op" for a script without methods) and the desc of each method
	 * that throws ("POST.throw" and so on) go into props.
	 */
	static ScriptColumn[] parse(String script, CaseInsensitiveMap props) {
		List<ScriptColumn> columns = new ArrayList<ScriptColumn>();
		String method = null;
		Matcher tag = TAG.matcher(script);
		while (tag.find()) {
			String element = tag.group(2);
			// group(1) is "/" only for a closing tag. Only the end of rsb:script clears the
			// method, so later rsb:set elements count for the whole script again.
			if (tag.group(1).length() > 0) {
				if (element.equals("rsb:script")) {
					method = null;
				}
				continue;
			}
			CaseInsensitiveMap attributes = new CaseInsensitiveMap();
			Matcher attribute = ATTRIBUTE.matcher(tag.group(3));
			while (attribute.find()) {
				// Exactly one of groups 2 to 4 matches: double quotes, single quotes or a bare
				// value. The quotes are dropped, and an empty quoted value gives "", not null.
				String value = attribute.group(2) != null ? attribute.group(2) : attribute.group(3) != null ? attribute.group(3) : attribute.group(4);
				// An attribute given twice keeps its last value.
				attributes.put(attribute.group(1), value);
			}
			switch (element) {
			case "attr":
			case "input":
			case "output":
				// Columns keep their order in the script, and callers index them by position.
				columns.add(new ScriptColumn(element, attributes));
				break;
			case "rsb:info":
				props.put("title", attributes.get("title"));
				break;
			case "rsb:script":
				method = attributes.get("method");
				break;
			case "rsb:set":
				// Only an rsb:set outside every rsb:script goes into props. One inside a method is
				// ignored.
				if (method == null) {
					props.put(attributes.get("attr"), attributes.get("value"));
				}
				break;
			case "rsb:throw":
				// Outside a method, this key is "null.throw", since concatenating a null method
				// gives "null".
				props.put(method + ".throw", attributes.get("desc"));
				break;
			default:
				// Any other rsb: element that has an op attribute names the operation of the
				// current method, or "op" outside methods. A later one overwrites an earlier one.
				if (attributes.containsKey("op")) {
					props.put(method == null ? "op" : method, attributes.get("op"));
				}
			}
		}
		// A script with no attr, input or output elements gives an empty array.
		return columns.toArray(new ScriptColumn[0]);
	}
}
