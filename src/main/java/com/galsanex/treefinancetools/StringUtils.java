package com.galsanex.treefinancetools;

/**
 * Null-safe string checks. Blank means null or only whitespace after trim.
 */
public class StringUtils {
	public static String EMPTY = "";
	public static String NULL_STRING = "null";
	
	/**
	 * The literal text "null" in any case also counts as empty, so " NULL " returns true.
	 */
	public static boolean isEmptyOrNullText(String src){
		return src == null || src.trim().equals(EMPTY)||src.toLowerCase().trim().equals(NULL_STRING);
	}
	
	/**
	 * Gives the same result as hasText and the opposite of isBlank.
	 */
	public static boolean isNotBlank(String src){
		return src != null && !src.trim().equals(EMPTY);
	}
	
	/**
	 * Check whether the given string is <code>null</code> or has a length of 0.
	 * 
	 * @param str
	 *            the string to check (may be <code>null</code>)
	 * @return <code>true</code> if the string is <code>null</code> or empty
	 */
	public static boolean isEmpty(final String str) {
		// Unlike isBlank, a string of spaces is not empty here.
		return str == null || str.length() == 0;
	}

	/**
	 * Check whether the given string has actual text.
	 * More specifically, returns <code>true</code> if the string not <code>null</code>,
	 * its length is greater than 0, and it contains at least one non-whitespace character.
	 * 
	 * @param str
	 *            the string to check (may be <code>null</code>)
	 * @return <code>true</code> if the string is not null, its length is greater than 0, and it does not contain
	 *         whitespace only
	 */
	public static boolean hasText(final String str) {
		return str != null && !str.trim().equals(EMPTY);
	}
	
	/**
	 * Check if the given string only contains whitespace or is <code>null</code>.
	 * 
	 * @param str
	 *            the string to check (may be <code>null</code>)
	 * @return <code>true</code> if the string is <code>null</code> or contains whitespace only
	 * @see #hasText(String)
	 */
	public static boolean isBlank(final String str) {
		// trim only strips characters up to U+0020, so other Unicode spaces count as text.
		return str == null || str.trim().equals(EMPTY);
	}
}
