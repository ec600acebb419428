/*
 * Extends BaseResult with a list of Pdf entries held in data.
 */
package com.leon.core.result;

import com.leon.core.model.Pdf;

import java.util.List;

public class PdfResult extends BaseResult {

	private List<Pdf> data;

	public List<Pdf> getData() {
		return data;
	}

	public void setData(List<Pdf> data) {
		this.data = data;
	}

}
