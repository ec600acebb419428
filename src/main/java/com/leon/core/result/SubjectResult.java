package com.leon.core.result;

import com.leon.core.model.Subject;

import java.util.List;

/**
 * A page of questions: status 0 means success; total is the bank's size as text.
 */
public class SubjectResult {

	private int status;

	private String msg;

	private Result result;

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	public Result getResult() {
		return result;
	}

	public static class Result {

		private String total;

		private List<Subject> list;

		public String getTotal() {
			return total;
		}

		public List<Subject> getList() {
			return list;
		}
	}
}
