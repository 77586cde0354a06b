/*
 * Compile-time debug switch; MyApplication passes it to MobclickAgent.setDebugMode.
 */
package com.samsung.themestore;

public final class DebugConfig {
	public static final boolean DEBUG = false;
}
