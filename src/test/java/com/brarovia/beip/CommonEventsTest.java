/*
 * Checks that event constructors keep their payload fields as given, null included, that each
 * event class reports a fixed UUID, and that the timestamp is in microseconds.
 */
package com.brarovia.beip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.UUID;
import org.junit.Test;

public class CommonEventsTest {

	@Test
	public void eventsCarryTypeIdPayloadAndMicrosecondTimestamp() {
		// The bounds are milliseconds times 1000, so 1,700 ms becomes 1,700,000 µs, and the
		// event's timestamp must fall inside that window.
		long before = 1000 * System.currentTimeMillis();
		CommonEvents.WarningEvent warning = new CommonEvents.WarningEvent("disk low");
		CommonEvents.DatabaseError error = new CommonEvents.DatabaseError(null, "timeout");
		long after = 1000 * System.currentTimeMillis();

		assertEquals(UUID.fromString("3e0a9207-fbbf-4448-9e02-11c042919d2f"), warning.getID());
		// UUID.fromString ignores hex case, so this mixed-case string still compares equal.
		assertEquals(UUID.fromString("E7055B0C-9E71-4ce8-BF35-727A4037688C"), error.getID());
		assertEquals("disk low", warning.EventMessage);
		assertNull(error.LastErrorCode);
		assertEquals("timeout", error.LastErrorReason);
		assertTrue(before <= warning.getTimestamp() && warning.getTimestamp() <= after);
	}
}
