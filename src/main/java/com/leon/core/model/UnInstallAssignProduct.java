/*
 * Mirrors InstallAssignProduct with seven lists of UnInstallAssign entries under the same names,
 * each exposed by a getter and setter that only read or replace the field.
 */
package com.leon.core.model;

import java.util.List;

public class UnInstallAssignProduct {
	/**
	 * Lists start null and setters store the given reference unchanged, so a caller's later edits
	 * to a passed list remain visible through the matching getter.
	 */
	private List<UnInstallAssign> baidu; // 百度
	private List<UnInstallAssign> huawei; // 华为
	private List<UnInstallAssign> oppo; // Oppo
	private List<UnInstallAssign> vivo; // Vivo
	private List<UnInstallAssign> rongyao; // 荣耀
	private List<UnInstallAssign> xiaomi; // 小米
	private List<UnInstallAssign> qq; // QQ

	public List<UnInstallAssign> getQq() {
		return qq;
	}

	public void setQq(List<UnInstallAssign> qq) {
		this.qq = qq;
	}

	public List<UnInstallAssign> getXiaomi() {
		return xiaomi;
	}

	public void setXiaomi(List<UnInstallAssign> xiaomi) {
		this.xiaomi = xiaomi;
	}

	public List<UnInstallAssign> getBaidu() {
		return baidu;
	}

	public void setBaidu(List<UnInstallAssign> baidu) {
		this.baidu = baidu;
	}

	public List<UnInstallAssign> getHuawei() {
		return huawei;
	}

	public void setHuawei(List<UnInstallAssign> huawei) {
		this.huawei = huawei;
	}

	public List<UnInstallAssign> getOppo() {
		return oppo;
	}

	public void setOppo(List<UnInstallAssign> oppo) {
		this.oppo = oppo;
	}

	public List<UnInstallAssign> getVivo() {
		return vivo;
	}

	public void setVivo(List<UnInstallAssign> vivo) {
		this.vivo = vivo;
	}

	public List<UnInstallAssign> getRongyao() {
		return rongyao;
	}

	public void setRongyao(List<UnInstallAssign> rongyao) {
		this.rongyao = rongyao;
	}
}
