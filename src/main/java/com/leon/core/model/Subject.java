/*
 * One question bank entry: question text, answer, four option strings, a picture and an
 * explanation, carried as a page inside SubjectResult.Result.
 */
package com.leon.core.model;

/**
 * A question as the server sends it.
 */
public class Subject {

	/**
	 * id is the only numeric field; the answer and everything else are kept as the text the server
	 * sends.
	 */
	private int id;

	private String question;

	private String answer;

	/**
	 * The options are four separate fields rather than a list, so every question has four slots;
	 * with Gson, a slot the JSON leaves out stays null.
	 */
	private String option1;

	private String option2;

	private String option3;

	private String option4;

	private String pic;

	private String explain;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getExplain() {
		return explain;
	}

	public void setExplain(String explain) {
		this.explain = explain;
	}
}
