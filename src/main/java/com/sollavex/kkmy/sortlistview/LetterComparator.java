package com.sollavex.kkmy.sortlistview;

import java.util.Comparator;

/**
 * Orders index letters alphabetically, with "#" (everything that does not start with a letter) last.
 */
public class LetterComparator implements Comparator<String> {
	@Override
	public int compare(String o1, String o2) {
		if (o1.equals(o2)) {
			return 0;
		}
		if ("#".equals(o1)) {
			return 1;
		}
		if ("#".equals(o2)) {
			return -1;
		}
		return o1.compareTo(o2);
	}
}
