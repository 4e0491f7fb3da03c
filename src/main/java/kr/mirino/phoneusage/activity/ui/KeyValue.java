package kr.mirino.phoneusage.activity.ui;

/**
 * One row of a SelectListView: the text shown (key) and the value handed on when it is picked.
 */
public class KeyValue {
	public String key;
	public String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * The value is the object's text, e.g. a plan adapter's name.
	 */
	public KeyValue(String key, Object value) {
		this(key, String.valueOf(value));
	}
}
