/*
 * Static event front end that writes only to standard output; init stores the client identifiers
 * and send prints each event.
 */
package com.brarovia.beip;

public class Beip {

private static int _clientTypeId;
private static String _clientInstanceId;

public static void init(int clientTypeId, String clientInstanceId) {
	_clientTypeId = clientTypeId;
	_clientInstanceId = clientInstanceId;
	System.out.println("Initialization");
}

public static void send(EventBase evt) {
	System.out.println("Send Event: " + evt.toString());
}

public static void uninit() {
	System.out.println("Uninitialization");
}

}
