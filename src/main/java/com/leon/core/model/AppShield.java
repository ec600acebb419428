/*
 * Holds six named string lists, each reachable only through its own getter and setter pair, with
 * nothing validated or filled in here.
 */
package com.leon.core.model;

import java.util.List;

public class AppShield {
	/**
	 * Every list stays null until its setter is called, so callers reading a getter must handle
	 * null.
	 */
	private List<String> xiaomi; // 小米
	private List<String> qq; // QQ
	private List<String> huawei; // 华为
	private List<String> rongyao; // 荣耀
	private List<String> oppo; // Oppo
	private List<String> vivo; // Vivo

	
	public List<String> getXiaomi() {
		return xiaomi;
	}

	/**
	 * Setters keep the passed list itself rather than a copy, so later edits to that list show
	 * through the getter.
	 */
	public void setXiaomi(List<String> xiaomi) {
		this.xiaomi = xiaomi;
	}

	public List<String> getQq() {
		return qq;
	}

	public void setQq(List<String> qq) {
		this.qq = qq;
	}

	public List<String> getHuawei() {
		return huawei;
	}

	public void setHuawei(List<String> huawei) {
		this.huawei = huawei;
	}

	public List<String> getRongyao() {
		return rongyao;
	}

	public void setRongyao(List<String> rongyao) {
		this.rongyao = rongyao;
	}

	public List<String> getOppo() {
		return oppo;
	}

	public void setOppo(List<String> oppo) {
		this.oppo = oppo;
	}

	public List<String> getVivo() {
		return vivo;
	}

	public void setVivo(List<String> vivo) {
		this.vivo = vivo;
	}
}
