/*
 * An immutable record of an account, an event name and a millisecond timestamp, all fixed at
 * construction.
 */
package app.holder;

import accounts.Account;

public final class EventRecord {

	public final Account account;

	public final String name;
	public final long timestampMs;

	public EventRecord(Account account, String eventName, long timestampMs) {
		this.account = account;
		this.name = eventName;
		this.timestampMs = timestampMs;
	}
}
