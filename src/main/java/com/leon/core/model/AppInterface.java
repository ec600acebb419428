/*
 * Holds the app config that HttpUtils.appInterface reads from a successful answer, after which
 * each value is copied into SPUtils, where AppUtils reads the page URLs back.
 */
package com.leon.core.model;

/**
 * The app config the server sends: umeng app id, e-mail, record number and agreement pages.
 */
public class AppInterface {

	private String umengAppId;

	private String email;

	private String beiAnHao;

	/**
	 * AppUtils treats an empty stored user agreement or privacy policy URL as not yet fetched and
	 * requests the config first, while the SDK list and share list URLs are posted as stored, with
	 * no such check.
	 */
	private String userAgreementUrl;

	private String privacyPolicyUrl;

	private String sdkListUrl;

	private String shareListUrl;

	public String getUmengAppId() {
		return umengAppId;
	}

	public void setUmengAppId(String umengAppId) {
		this.umengAppId = umengAppId;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getBeiAnHao() {
		return beiAnHao;
	}

	public void setBeiAnHao(String beiAnHao) {
		this.beiAnHao = beiAnHao;
	}

	public String getUserAgreementUrl() {
		return userAgreementUrl;
	}

	public void setUserAgreementUrl(String userAgreementUrl) {
		this.userAgreementUrl = userAgreementUrl;
	}

	public String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}

	public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
		this.privacyPolicyUrl = privacyPolicyUrl;
	}

	public String getSdkListUrl() {
		return sdkListUrl;
	}

	public void setSdkListUrl(String sdkListUrl) {
		this.sdkListUrl = sdkListUrl;
	}

	public String getShareListUrl() {
		return shareListUrl;
	}

	public void setShareListUrl(String shareListUrl) {
		this.shareListUrl = shareListUrl;
	}
}
