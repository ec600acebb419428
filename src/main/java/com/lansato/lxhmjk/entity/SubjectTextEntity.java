/*
 * Maps one text row to the xUtils table "subject_text", with an id primary key and a str column.
 */
package com.lansato.lxhmjk.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A stored piece of question text.
 */
@Table(name = "subject_text")
public class SubjectTextEntity {

	@Column(name = "id", isId = true)
	private long id;

	@Column(name = "str")
	private String str;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}
}
