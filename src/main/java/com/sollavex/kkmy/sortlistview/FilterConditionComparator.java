package com.sollavex.kkmy.sortlistview;

import com.velroza.kkmy.merchants.bean.FilterCondition;

import java.util.Comparator;

/**
 * Orders filter conditions by their index letter ("#" last), then by the pinyin of their names.
 */
public class FilterConditionComparator implements Comparator<FilterCondition> {
	private final LetterComparator letters = new LetterComparator();

	@Override
	public int compare(FilterCondition o1, FilterCondition o2) {
		String l1 = o1.getSortLetters() == null ? "#" : o1.getSortLetters();
		String l2 = o2.getSortLetters() == null ? "#" : o2.getSortLetters();
		int byLetter = letters.compare(l1, l2);
		if (byLetter != 0) {
			return byLetter;
		}
		return PinyinHelper.toPinyin(o1.getName()).compareToIgnoreCase(PinyinHelper.toPinyin(o2.getName()));
	}
}
