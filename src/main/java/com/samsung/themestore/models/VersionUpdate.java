/*
 * Version check reply model wrapping one result object.
 */
package com.samsung.themestore.models;

/**
 * Latest app version reply.
 */
public class VersionUpdate extends BaseModel {
	private AndroidVersion result;

	public AndroidVersion getResult() {
		return result;
	}

	public static class AndroidVersion {
		/**
		 * Version code of the latest release, as a decimal string.
		 */
		private String network;
		/**
		 * Where the new package can be downloaded from.
		 */
		private String APKDownLoad;
		private String updateContent;

		public String getNetwork() {
			return network;
		}

		public String getAPKDownLoad() {
			return APKDownLoad;
		}

		public String getUpdateContent() {
			return updateContent;
		}
	}
}
