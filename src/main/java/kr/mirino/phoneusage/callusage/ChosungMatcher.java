package kr.mirino.phoneusage.callusage;

/**
 * Search by Korean initial consonants (초성): "ㅎㄱㄷ" finds "홍길동".
 */
public class ChosungMatcher {

	private static final char[] CHOSUNG = { 'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ' };

	/** True when every character of the search is an initial consonant. */
	public static boolean isChosungSearch(String search) {
		if (search == null || search.length() == 0) {
			return false;
		}
		for (int i = 0; i < search.length(); i++) {
			char c = search.charAt(i);
			if (c < 'ㄱ' || c > 'ㅎ') {
				return false;
			}
		}
		return true;
	}

	/** Initial consonant of a syllable, or the character itself. */
	private static char getChosung(char c) {
		if (c >= '가' && c <= '힣') {
			return CHOSUNG[(c - '가') / (21 * 28)];
		}
		return c;
	}

	/** True when the initial consonants of the name contain the search. */
	public static boolean compareChosung(String search, String name) {
		if (name == null) {
			return false;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			sb.append(getChosung(name.charAt(i)));
		}
		return sb.toString().contains(search);
	}
}
