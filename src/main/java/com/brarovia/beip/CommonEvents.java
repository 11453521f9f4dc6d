/*
 * Defines the concrete event types, each a nested subclass of EventBase whose constructor sets a
 * fixed type UUID and copies its payload into public fields. The base field initializer runs
 * during super(), so the timestamp is already set by the time the id is assigned, and every built
 * event carries both. Callers read the payload fields directly.
 */
package com.brarovia.beip;

import java.util.UUID;

public class CommonEvents {

    public static class ServiceStarted extends EventBase
    {
    	public String ComponentVersion;
    	public ServiceStarted (String _ComponentVersion) {
    		super();
            // Each event type has its own fixed UUID. UUID.fromString parses hex
            // case-insensitively, so the mixed upper- and lower-case literals in this class are
            // all valid.
            _id = UUID.fromString("95548EF1-FEA7-41a7-940C-45C402C8A5C6");
    		ComponentVersion = _ComponentVersion;
    	}
    }
    
    public static class ServiceStopped extends EventBase
    {
    	/**
    	 * Carries no payload; the type UUID and timestamp alone describe the event.
    	 */
    	public ServiceStopped () {
    		super();
            _id = UUID.fromString("35B46473-C3BB-4b5d-9D5C-198FDE4AEC4A");
    	}
    }

    public static class WarningEvent extends EventBase
    {
    	public String EventMessage;
    	public WarningEvent (String _EventMessage) {
    		super();
            _id = UUID.fromString("3e0a9207-fbbf-4448-9e02-11c042919d2f");
    		EventMessage = _EventMessage;
    	}
    }     
    
    public static class ErrorEvent extends EventBase
    {
    	public String EventMessage;
    	public ErrorEvent (String _EventMessage) {
    		super();
            _id = UUID.fromString("08be1be4-be20-4f9c-9074-aae8dff5edf6");
    		EventMessage = _EventMessage;
    	}
    }

    public static class DatabaseConnected extends EventBase
    {
    	public String DBConnectionString;
    	public DatabaseConnected (String _DBConnectionString) {
    		super();
            _id = UUID.fromString("EFD21CD5-F2D3-4840-A511-BF1AA5BD24E0");
    		DBConnectionString = _DBConnectionString;
    	}
    }

    public static class DatabaseDisconnected extends EventBase
    {
        public DatabaseDisconnected () {
            super();
            _id = UUID.fromString("4D070CE7-7C5D-4949-B403-F5E883170D56");
        }
    }

    public static class DatabaseError extends EventBase
    {
    	/**
    	 * Boxed Integer, so the code can be left null.
    	 */
    	public Integer LastErrorCode;
    	public String LastErrorReason;
    	public DatabaseError (Integer _LastErrorCode, String _LastErrorReason)  {
            super();
            _id = UUID.fromString("E7055B0C-9E71-4ce8-BF35-727A4037688C");
            LastErrorCode = _LastErrorCode;
            LastErrorReason = _LastErrorReason;
        }
    }

}
