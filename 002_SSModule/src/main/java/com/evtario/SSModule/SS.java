package com.evtario.SSModule;

import org.omg.CORBA.portable.IDLEntity;

/**
 * An interface for accessing settings stored per instance and application.
 * 
 */
public interface SS extends SSOperations, org.omg.CORBA.Object,
		IDLEntity {
}
