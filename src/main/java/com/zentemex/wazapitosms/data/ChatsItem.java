package com.zentemex.wazapitosms.data;

/**
 * Plain holder for one message of a chat and its sent time.
 */
public class ChatsItem {

	private int id;
	private String message;
	private String sent;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

}
