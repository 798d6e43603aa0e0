/*
 * Log tag that the component classes share when writing to the Android log.
 */
package com.talveto.component.common;

public interface Consts {
	String LOG_TAG = "SECOM";
}
