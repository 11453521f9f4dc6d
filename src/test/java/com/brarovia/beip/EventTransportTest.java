/*
 * Encodes an ErrorEvent as UUID, timestamp and message, sends it through EventTransport to a local
 * UDP socket, and checks that the received datagram matches byte for byte, with init, send and
 * uninit each returning status 0.
 */
package com.brarovia.beip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.brarovia.beip.io.FormattedOutputStream;
import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import org.junit.Test;

public class EventTransportTest {

	@Test
	public void sendsEncodedEventAsOneDatagram() throws Exception {
		CommonEvents.ErrorEvent evt = new CommonEvents.ErrorEvent("failed");
		ByteArrayOutputStream encoded = new ByteArrayOutputStream();
		FormattedOutputStream out = new FormattedOutputStream(encoded);
		out.putUUID(evt.getID());
		out.putTimestamp(evt.getTimestamp());
		out.putString(evt.EventMessage);
		byte[] bytes = encoded.toByteArray();

		// Port 0 lets the system choose a free port, read back by getLocalPort; try-with-resources
		// closes the socket.
		try (DatagramSocket listener = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
			// Without the 5-second timeout, a lost datagram would leave receive blocked forever.
			listener.setSoTimeout(5000);
			EventTransport transport = new EventTransport();
			assertEquals(0, transport.init());
			assertEquals(0, transport.send(bytes, "127.0.0.1:" + listener.getLocalPort()));
			DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
			listener.receive(packet);
			// Only the first getLength bytes of the 1024-byte buffer hold the datagram.
			assertArrayEquals(bytes, Arrays.copyOf(packet.getData(), packet.getLength()));
			assertEquals(0, transport.uninit());
		}
	}
}
