/*
 * Base event holding a type UUID, set by subclasses, and a creation timestamp.
 */
package com.brarovia.beip;

import java.util.UUID;

public class EventBase {
	protected UUID _id;
	/**
	 * Microseconds since the epoch: 5 ms becomes 5000. The product is computed as a long.
	 */
	protected long _timestamp = 1000 * System.currentTimeMillis();
	
	public UUID getID()
	{
		return _id;
	}
	
	public long getTimestamp()
	{
		return _timestamp;
	}
}
