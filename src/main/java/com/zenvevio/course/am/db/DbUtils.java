/*
 * Empty class that declares no fields or methods.
 */
package com.zenvevio.course.am.db;

public class DbUtils {
}
