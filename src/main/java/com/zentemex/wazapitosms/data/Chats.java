/*
 * Mutable bean with one getter and setter per field and no checks, so any field may stay null or
 * zero; the tests get it back from DbAdapter's getChats and getChatInfo.
 */
package com.zentemex.wazapitosms.data;

/**
 * Plain holder for one chat: its contact, phone, network and last message with its time.
 */
public class Chats {

	/**
	 * id is the chat's row key used by getChatItems and getChatInfo, while contact_id is the
	 * separate contacts id passed first to insertChats.
	 */
	private int id;
	private long contact_id;
	private String name;
	private String phone;
	private String message;
	/**
	 * Sent time kept as the text it was stored with, not parsed.
	 */
	private String sent;
	/**
	 * Holds one of the MyDataHelper RED_ constants, as passed to insertChats.
	 */
	private int network;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public long getContact_id() {
		return contact_id;
	}

	public void setContact_id(long contact_id) {
		this.contact_id = contact_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSent() {
		return sent;
	}

	public void setSent(String sent) {
		this.sent = sent;
	}

	public int getNetwork() {
		return network;
	}

	public void setNetwork(int network) {
		this.network = network;
	}

}
