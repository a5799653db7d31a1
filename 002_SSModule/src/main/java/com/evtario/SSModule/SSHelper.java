/*
 * Moves SS references between generic CORBA forms: insert and write pass the reference to an Any
 * or output stream as a plain object, while extract and read take a plain object back and pass it
 * through narrow.
 */
package com.evtario.SSModule;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper class for : SS
 * 
 * 
 */
public final class SSHelper {

	public static void insert(Any a, SS that) {
		a.insert_Object(that);
	}

	public static SS extract(Any a) {
		return narrow(a.extract_Object());
	}

	public static TypeCode type() {
		return ORB.init().create_interface_tc(id(), "SS");
	}

	public static String id() {
		return "IDL:n2bb.com/SSModule/SS:1.0";
	}

	public static SS read(InputStream istream) {
		return narrow(istream.read_Object());
	}

	public static void write(OutputStream ostream,
			SS value) {
		ostream.write_Object(value);
	}

	public static SS narrow(org.omg.CORBA.Object obj) {
		if (obj == null) return null;
		// A local cast is tried first; if it fails but the remote object reports this repository
		// id, a _SSStub sharing its delegate is returned, otherwise BAD_PARAM is thrown.
		try {
			return (SS) obj;
		} catch (ClassCastException c) {
			if (obj._is_a(id())) {
				_SSStub stub = new _SSStub();
				stub._set_delegate(((ObjectImpl) obj)._get_delegate());
				return stub;
			}
			throw new BAD_PARAM("Narrow failed");
		}

	}
}
