/*
 * Groups seven named lists of InstallAssign entries under one object, each reached through a
 * getter and setter that only read or replace the field.
 */
package com.leon.core.model;

import java.util.List;

public class InstallAssignProduct {
	/**
	 * Each list is null until set, and setters keep the given list itself rather than copying it,
	 * so edits made by the caller afterwards remain visible here.
	 */
	private List<InstallAssign> baidu; // 百度
	private List<InstallAssign> huawei; // 华为
	private List<InstallAssign> oppo; // Oppo
	private List<InstallAssign> vivo; // Vivo
	private List<InstallAssign> rongyao; // 荣耀
	private List<InstallAssign> xiaomi; // 小米
	private List<InstallAssign> qq; // QQ

	/**
	 * Accessors appear in a different order from the fields; that order carries no meaning.
	 */
	public List<InstallAssign> getQq() {
		return qq;
	}

	public void setQq(List<InstallAssign> qq) {
		this.qq = qq;
	}

	public List<InstallAssign> getXiaomi() {
		return xiaomi;
	}

	public void setXiaomi(List<InstallAssign> xiaomi) {
		this.xiaomi = xiaomi;
	}

	public List<InstallAssign> getBaidu() {
		return baidu;
	}

	public void setBaidu(List<InstallAssign> baidu) {
		this.baidu = baidu;
	}

	public List<InstallAssign> getHuawei() {
		return huawei;
	}

	public void setHuawei(List<InstallAssign> huawei) {
		this.huawei = huawei;
	}

	public List<InstallAssign> getOppo() {
		return oppo;
	}

	public void setOppo(List<InstallAssign> oppo) {
		this.oppo = oppo;
	}

	public List<InstallAssign> getVivo() {
		return vivo;
	}

	public void setVivo(List<InstallAssign> vivo) {
		this.vivo = vivo;
	}

	public List<InstallAssign> getRongyao() {
		return rongyao;
	}

	public void setRongyao(List<InstallAssign> rongyao) {
		this.rongyao = rongyao;
	}
}
