package com.lansato.lxhmjk.entity;

/**
 * One option of a question: its letter, its text, whether the user chose it, the letter when it
 * is a right option ("" otherwise) and whether the result is shown.
 */
public class OptionEntity {

	private String key;

	private String content;

	private boolean choice;

	private String rightKey;

	private boolean showResult;

	public OptionEntity(String key, String content, boolean choice, String rightKey, boolean showResult) {
		this.key = key;
		this.content = content;
		this.choice = choice;
		this.rightKey = rightKey;
		this.showResult = showResult;
	}

	public String getKey() {
		return key;
	}

	public String getContent() {
		return content;
	}

	public boolean isChoice() {
		return choice;
	}

	public void setChoice(boolean choice) {
		this.choice = choice;
	}

	public String getRightKey() {
		return rightKey;
	}

	public boolean isShowResult() {
		return showResult;
	}

	public void setShowResult(boolean showResult) {
		this.showResult = showResult;
	}
}
