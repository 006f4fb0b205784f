package com.sollavex.kkmy.sortlistview;

import com.sollavex.kkmy.model.AddrItem;

import java.util.Comparator;

/**
 * Orders addresses by their index letter ("#" last), then by the pinyin of their names.
 */
public class PinyinComparator implements Comparator<AddrItem> {
	private final LetterComparator letters = new LetterComparator();

	@Override
	public int compare(AddrItem o1, AddrItem o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		int byLetter = letters.compare(l1, l2);
		if (byLetter != 0) {
			return byLetter;
		}
		return PinyinHelper.toPinyin(o1.getAddrName()).compareToIgnoreCase(PinyinHelper.toPinyin(o2.getAddrName()));
	}
}
