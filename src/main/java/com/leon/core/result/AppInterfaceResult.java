/*
 * Extends BaseResult with a single AppInterface payload held in data.
 */
package com.leon.core.result;

import com.leon.core.model.AppInterface;

public class AppInterfaceResult extends BaseResult {

	private AppInterface data;

	public AppInterface getData() {
		return data;
	}

	public void setData(AppInterface data) {
		this.data = data;
	}

}
