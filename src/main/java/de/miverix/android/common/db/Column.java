package de.miverix.android.common.db;

import android.text.TextUtils;

/**
 * One column of a legacy SQLite table: its name and the words that follow the name in CREATE TABLE
 * (a type, constraints). A column given without a type is a TEXT column (the DAOs bind their
 * values, numbers too, as strings in their selections).
 */
public class Column {

	public static final String PRIMARY_KEY_NAME = "_id";

	private final String name;
	private final String definition;

	public Column(String name) {
		this(name, "TEXT");
	}

	public Column(String name, String type) {
		this.name = name;
		this.definition = type;
	}

	public Column(String name, String[] modifiers) {
		this.name = name;
		this.definition = "TEXT " + TextUtils.join(" ", modifiers);
	}

	public Column(String name, String type, String[] modifiers) {
		this.name = name;
		this.definition = type + " " + TextUtils.join(" ", modifiers);
	}

	/**
	 * The integer key column _id that every DAO reads and writes.
	 */
	public static Column createPrimaryKeyColumn() {
		return new Column(PRIMARY_KEY_NAME, "INTEGER PRIMARY KEY AUTOINCREMENT");
	}

	public String getName() {
		return name;
	}

	/**
	 * The column as it stands in CREATE TABLE and ALTER TABLE ... ADD.
	 */
	public String getSql() {
		return TextUtils.isEmpty(definition) ? name : name + " " + definition;
	}
}
