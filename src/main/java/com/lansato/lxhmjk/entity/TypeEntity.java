/*
 * Plain holder for a category with a mutable choice flag, used to keep a selected state; it is not
 * mapped to a table.
 */
package com.lansato.lxhmjk.entity;

/**
 * A selectable category.
 */
public class TypeEntity {

	private int id;

	private String cate_name;

	private boolean choice;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}
}
