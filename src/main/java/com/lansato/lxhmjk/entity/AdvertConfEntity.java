/*
 * Plain data holder for one ad slot, with a getter and setter per field and no logic. Unset fields
 * read as 0, false or null.
 */
package com.lansato.lxhmjk.entity;

/**
 * One ad slot of the server's ad config.
 */
public class AdvertConfEntity {

	private int type;

	private boolean show;

	private String adId;

	private int adSpaceType;

	private long adOpenTimeSeconds;

	private String adSpaceId;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public int getAdSpaceType() {
		return adSpaceType;
	}

	public void setAdSpaceType(int adSpaceType) {
		this.adSpaceType = adSpaceType;
	}

	public long getAdOpenTimeSeconds() {
		return adOpenTimeSeconds;
	}

	public void setAdOpenTimeSeconds(long adOpenTimeSeconds) {
		this.adOpenTimeSeconds = adOpenTimeSeconds;
	}

	public String getAdSpaceId() {
		return adSpaceId;
	}

	public void setAdSpaceId(String adSpaceId) {
		this.adSpaceId = adSpaceId;
	}
}
