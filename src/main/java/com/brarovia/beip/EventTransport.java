/*
 * Declares native transport calls returning int status codes; the static block loads the beipetj
 * library when the class initializes.
 */
package com.brarovia.beip;

public class EventTransport {
  // Initialization
  public native int init();
  public native int send(byte bytes[], String socketAddress);
  public native int send(byte bytes[]);
  // Uninitialize communication
  public native int uninit();

  static {
    System.loadLibrary("beipetj");
  }
}
