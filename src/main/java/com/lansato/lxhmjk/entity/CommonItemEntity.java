package com.lansato.lxhmjk.entity;

/**
 * A named entry of a picker.
 */
public class CommonItemEntity {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
