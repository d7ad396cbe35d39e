/*
 * Plain holder for a jid, an enabled flag and an int lockType, with no logic.
 */
package com.gb.atnfas;

public class HideChatsOb {

	public String jid;
	public boolean enabled;
	public int lockType;

}
