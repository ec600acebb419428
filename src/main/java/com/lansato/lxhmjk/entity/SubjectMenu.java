/*
 * Plain holder for one menu entry, with an icon id, a name and a remark, and no logic.
 */
package com.lansato.lxhmjk.entity;

/**
 * An entry of a subject page's menu.
 */
public class SubjectMenu {

	private int icon_id;

	private String name;

	private String remark;

	public int getIcon_id() {
		return icon_id;
	}

	public void setIcon_id(int icon_id) {
		this.icon_id = icon_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
