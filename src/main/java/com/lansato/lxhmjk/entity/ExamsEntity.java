/*
 * Maps one finished mock exam to the xUtils table "exams". Each field is a column named by its
 * annotation. The id is the primary key, filled in when the row is inserted through saveBindingId.
 */
package com.lansato.lxhmjk.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A finished mock exam.
 */
@Table(name = "exams")
public class ExamsEntity {

	/**
	 * isId marks the primary key; the long value stays 0 until an insert assigns it.
	 */
	@Column(name = "id", isId = true)
	private long id;

	/**
	 * Stored as text, so ordering by this column compares strings, not times.
	 */
	@Column(name = "date")
	private String date;

	@Column(name = "score")
	private int score;

	/**
	 * Exposed as getIsEligible/setIsEligible, not isEligible().
	 */
	@Column(name = "isEligible")
	private boolean isEligible;

	@Column(name = "examinationType")
	private String examinationType;

	/**
	 * Also text; any arithmetic on it needs parsing first.
	 */
	@Column(name = "duration")
	private String duration;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getIsEligible() {
		return isEligible;
	}

	public void setIsEligible(boolean isEligible) {
		this.isEligible = isEligible;
	}

	public String getExaminationType() {
		return examinationType;
	}

	public void setExaminationType(String examinationType) {
		this.examinationType = examinationType;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}
}
