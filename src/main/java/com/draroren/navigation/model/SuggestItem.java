/*
 * An immutable wrapper around one keyword, fixed when the item is built.
 */
package com.draroren.navigation.model;

/**
 * One saved search keyword.
 */
public class SuggestItem {
	private final String keyword;

	public SuggestItem(String keyword) {
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}
}
