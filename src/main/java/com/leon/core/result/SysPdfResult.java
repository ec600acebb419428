/*
 * Extends BaseResult with a list of SysPdf entries held in data, null until set.
 */
package com.leon.core.result;

import com.leon.core.model.SysPdf;

import java.util.List;

public class SysPdfResult extends BaseResult {

	private List<SysPdf> data;

	public List<SysPdf> getData() {
		return data;
	}

	public void setData(List<SysPdf> data) {
		this.data = data;
	}

}
