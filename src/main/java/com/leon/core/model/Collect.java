/*
 * Maps one row of the xUtils table named collect to a plain object: each annotated field becomes
 * the column named in its annotation, and the getters and setters only read and write those fields
 * with no checks or conversion.
 */
package com.leon.core.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "collect")
public class Collect {

	/**
	 * Marked as the table's id column; while unset it holds the long default of 0.
	 */
	@Column(name = "id", isId = true)
	private long id;

	@Column(name = "type")
	private String type;

	@Column(name = "subjectMatter")
	private String subjectMatter;

	@Column(name = "optionContent")
	private String optionContent;

	@Column(name = "answer")
	private String answer;

	@Column(name = "fileUrl")
	private String fileUrl;

	/**
	 * A primitive int, so an unset value reads as 0 rather than null, unlike the String columns.
	 */
	@Column(name = "titleCode")
	private int titleCode;

	@Column(name = "examinationType")
	private String examinationType;

	@Column(name = "reply")
	private String reply;

	/**
	 * The column name keeps the is prefix, while the accessors are isWrongSubject and
	 * setWrongSubject.
	 */
	@Column(name = "isWrongSubject")
	private boolean isWrongSubject;

	/**
	 * Stored as a long; the column name date_time differs in style from the camel-case columns
	 * around it.
	 */
	@Column(name = "date_time")
	private long date_time;

    public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSubjectMatter() {
		return subjectMatter;
	}

	public void setSubjectMatter(String subjectMatter) {
		this.subjectMatter = subjectMatter;
	}

	public String getOptionContent() {
		return optionContent;
	}

	public void setOptionContent(String optionContent) {
		this.optionContent = optionContent;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getTitleCode() {
		return titleCode;
	}

	public void setTitleCode(int titleCode) {
		this.titleCode = titleCode;
	}

	public String getExaminationType() {
		return examinationType;
	}

	public void setExaminationType(String examinationType) {
		this.examinationType = examinationType;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public boolean isWrongSubject() {
		return isWrongSubject;
	}

	public void setWrongSubject(boolean isWrongSubject) {
		this.isWrongSubject = isWrongSubject;
	}

	public long getDate_time() {
		return date_time;
	}

	public void setDate_time(long date_time) {
		this.date_time = date_time;
	}

}
