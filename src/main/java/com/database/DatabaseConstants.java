/*
 * Holds the SQLite file name and schema version that AppDatabase opens.
 */
package com.database;

public class DatabaseConstants {
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "YOUCROSSWORD.sqlite";
}
