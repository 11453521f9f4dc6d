/*
 * Checks that Beip's init, send and uninit each print one line to standard output, in call order,
 * by capturing System.out in memory.
 */
package com.brarovia.beip;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class BeipTest {

	@Test
	public void printsInitSendAndUninitInOrder() {
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		EventBase evt = new CommonEvents.ServiceStopped();
		try {
			Beip.init(3, "instance-1");
			Beip.send(evt);
			Beip.uninit();
		} finally {
			System.setOut(original);
		}
		// \R matches any line break, so the comparison holds whether println ends lines with \n or
		// \r\n.
		String[] lines = printed.toString().split("\\R");
		assertArrayEquals(new String[] { "Initialization", "Send Event: " + evt, "Uninitialization" }, lines);
	}
}
