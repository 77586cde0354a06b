/*
 * Categories reply: each item pairs a class id for category requests with its name, plus the sort
 * choice the app keeps for that category.
 */
package com.samsung.themestore.models;

import java.util.List;

/**
 * Theme categories reply.
 */
public class GetClassification extends BaseModel {
	private List<ClassificationItem> result;

	public List<ClassificationItem> getResult() {
		return result;
	}

	public static class ClassificationItem {
		/**
		 * Sent as the id parameter of category page requests.
		 */
		private int classID;
		private String className;
		/**
		 * The sort spinner index last chosen for this category.
		 */
		private int spinnerIndex;

		public int getClassID() {
			return classID;
		}

		public String getClassName() {
			return className;
		}

		public int getSpinnerIndex() {
			return spinnerIndex;
		}

		/**
		 * Only this field has a setter; the app sets it, not the reply.
		 */
		public void setSpinnerIndex(int spinnerIndex) {
			this.spinnerIndex = spinnerIndex;
		}
	}
}
