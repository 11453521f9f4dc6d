/*
 * Example caller: prints three events through Beip and sends each, encoded with
 * FormattedOutputStream, as one datagram through EventTransport.
 * Usage: java -cp target/classes -Djava.library.path=target examples/Example.java host:port message
 */
import com.brarovia.beip.Beip;
import com.brarovia.beip.CommonEvents;
import com.brarovia.beip.EventBase;
import com.brarovia.beip.EventTransport;
import com.brarovia.beip.EventTransportException;
import com.brarovia.beip.io.FormattedOutputStream;
import java.io.ByteArrayOutputStream;

public class Example {

	/**
	 * args[0] is the host:port destination and args[1] the warning text; with fewer arguments,
	 * building the array throws ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws EventTransportException {
		Beip.init(7, "example-instance");
		EventBase[] events = {
			new CommonEvents.ServiceStarted("1.0"),
			new CommonEvents.WarningEvent(args[1]),
			new CommonEvents.ServiceStopped() };
		EventTransport transport = new EventTransport();
		// A failed init throws here, before any event is printed or sent.
		check(transport.init(), "init");
		for (EventBase evt : events) {
			Beip.send(evt);
			byte[] bytes = encode(evt);
			check(transport.send(bytes, args[0]), "send to " + args[0]);
			System.out.println("Sent " + bytes.length + " bytes");
		}
		check(transport.uninit(), "uninit");
		Beip.uninit();
	}

	/**
	 * Layout: the 16-byte UUID, then the timestamp, then one string only for ServiceStarted or
	 * WarningEvent, so a ServiceStopped datagram carries just the UUID and timestamp.
	 */
	private static byte[] encode(EventBase evt) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		FormattedOutputStream out = new FormattedOutputStream(bytes);
		out.putUUID(evt.getID());
		out.putTimestamp(evt.getTimestamp());
		// The two checks are independent ifs, and an event matching neither adds no payload.
		if (evt instanceof CommonEvents.ServiceStarted)
			out.putString(((CommonEvents.ServiceStarted) evt).ComponentVersion);
		if (evt instanceof CommonEvents.WarningEvent)
			out.putString(((CommonEvents.WarningEvent) evt).EventMessage);
		return bytes.toByteArray();
	}

	/**
	 * Only status 0 counts as success; the exception keeps both the step name and the raw status.
	 */
	private static void check(int status, String what) throws EventTransportException {
		if (status != 0)
			throw new EventTransportException(what + " failed with status " + status, status);
	}
}
