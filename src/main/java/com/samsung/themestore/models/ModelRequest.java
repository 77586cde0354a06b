/*
 * Describes one list request, with a fixed page size, so a fragment can repeat it for refresh and
 * load-more.
 */
package com.samsung.themestore.models;

/**
 * A list request a ThemeListFragment keeps so it can repeat it for refresh and load-more.
 */
public class ModelRequest {
	public enum ModelRequestType {
		GetClassRecommendedList
	}

	/**
	 * Every request asks for 9 themes, and getSize always returns this.
	 */
	private static final int PAGE_SIZE = 9;
	private ModelRequestType mType;
	/**
	 * The paging offset; the setter lets the same request be reused for the next page.
	 */
	private int startIndex;
	private int classId;
	private int selectType;

	public ModelRequest(ModelRequestType type, int startIndex, int classId, int selectType) {
		this.mType = type;
		this.startIndex = startIndex;
		this.classId = classId;
		this.selectType = selectType;
	}

	public ModelRequestType getmType() {
		return mType;
	}

	public int getStartIndex() {
		return startIndex;
	}

	/**
	 * Changing this is the only way to move to another page, since the other fields are fixed at
	 * construction.
	 */
	public void setStartIndex(int startIndex) {
		this.startIndex = startIndex;
	}

	public int getSize() {
		return PAGE_SIZE;
	}

	public int getClassId() {
		return classId;
	}

	/**
	 * Sort order: 1 newest, 2 popularity.
	 */
	public int getSelectType() {
		return selectType;
	}
}
