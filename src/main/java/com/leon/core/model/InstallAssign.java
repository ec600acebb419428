/*
 * Carries one package name, with a plain getter and setter.
 */
package com.leon.core.model;

/**
 * An app assigned for installing.
 */
public class InstallAssign {

	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
