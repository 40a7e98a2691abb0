/*
 * Holds the account data that the customer client's info request reads from JSON. It is plain
 * getters and setters with no logic, which Jackson fills, and one property is renamed for its JSON
 * key.
 */
package de.miverix.android.accounts.rest;

import org.codehaus.jackson.annotate.JsonProperty;

public class AccountInformation {

	private int customerID;

	private int mandantID;

	private int inboxFolderID;

	/**
	 * Boxed Integer, unlike the int fields, so a missing or null language stays null instead of
	 * becoming 0.
	 */
	private Integer language;

	private String username;

	private String mandantName;

	private String rav;
	
	private String defaultDomain;
	
	private String company;

	public int getCustomerID() {
		return customerID;
	}

	public void setCustomerID(int customerID) {
		this.customerID = customerID;
	}

	public int getMandantID() {
		return mandantID;
	}

	public void setMandantID(int mandantID) {
		this.mandantID = mandantID;
	}

	/**
	 * Names this property inboxFolderId in JSON, with a lowercase d, not the inboxFolderID
	 * spelling that the field and accessors use.
	 */
	@JsonProperty("inboxFolderId")
	public int getInboxFolderID() {
		return inboxFolderID;
	}

	public void setInboxFolderID(int inboxFolderID) {
		this.inboxFolderID = inboxFolderID;
	}

	public Integer getLanguage() {
		return language;
	}

	public void setLanguage(Integer language) {
		this.language = language;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getMandantName() {
		return mandantName;
	}

	public void setMandantName(String mandantName) {
		this.mandantName = mandantName;
	}

	public String getRav() {
		return rav;
	}

	public void setRav(String rav) {
		this.rav = rav;
	}

	public String getDefaultDomain() {
		return defaultDomain;
	}

	public void setDefaultDomain(String defaultDomain) {
		this.defaultDomain = defaultDomain;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
