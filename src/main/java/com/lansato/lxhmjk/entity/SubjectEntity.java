/*
 * Maps one question to the xUtils table "subject". Served fields such as type, text, options,
 * answer and explanation sit next to the user's reply and a wrong-question flag. The options with
 * their per-option state are kept as a JSON string in optionJson. getOptionEntity and
 * setOptionEntity convert that string with Gson on every call.
 */
package com.lansato.lxhmjk.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A question row: served question data plus the user's reply, kept by xUtils and Gson.
 */
@Table(name = "subject")
public class SubjectEntity {

	/**
	 * Primary key; 0 until a row is inserted.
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

	@Column(name = "titleCode")
	private int titleCode;

	@Column(name = "examinationType")
	private String examinationType;

	/**
	 * The user's answer, stored as text next to the served answer.
	 */
	@Column(name = "reply")
	private String reply;

	/**
	 * Mapped by its column name, so renaming the field keeps the column unless the annotation
	 * changes.
	 */
	@Column(name = "isWrongSubject")
	private boolean isWrongSubject;

	@Column(name = "explains")
	private String explains;

	/**
	 * The options with their chosen/right state, kept as JSON so they survive restarts.
	 */
	@Column(name = "optionJson")
	private String optionJson;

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

	public boolean getIsWrongSubject() {
		return isWrongSubject;
	}

	public void setIsWrongSubject(boolean isWrongSubject) {
		this.isWrongSubject = isWrongSubject;
	}

	public String getExplains() {
		return explains;
	}

	public void setExplains(String explains) {
		this.explains = explains;
	}

	public List<OptionEntity> getOptionEntity() {
		// Parses the JSON again on each call and returns a fresh list, so changes to it or its
		// options are lost unless passed back to setOptionEntity; null JSON gives null.
		return optionJson == null ? null : new Gson().<List<OptionEntity>>fromJson(optionJson, new TypeToken<List<OptionEntity>>() {}.getType());
	}

	public void setOptionEntity(List<OptionEntity> optionEntity) {
		// Replaces the whole JSON with the given list; null clears it to null.
		this.optionJson = optionEntity == null ? null : new Gson().toJson(optionEntity);
	}
}
