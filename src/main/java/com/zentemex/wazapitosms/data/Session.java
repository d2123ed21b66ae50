/*
 * A plain holder pairing a session's integer id with a Date, each exposed through a getter and a
 * setter.
 */
package com.zentemex.wazapitosms.data;

import java.util.Date;

public class Session {

	private int sessions_id;
	private Date date;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getSessions_id() {
		return sessions_id;
	}

	public void setSessions_id(int sessions_id) {
		this.sessions_id = sessions_id;
	}

	
}
