/*
 * Carries an SS reference in a public mutable field so it can be streamed; _read and _write
 * delegate to SSHelper, which narrows the reference on read.
 */
package com.evtario.SSModule;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder class for : SS
 * 
 * 
 */
public final class SSHolder implements Streamable {

	public SS value;

	public SSHolder() {
	}

	public SSHolder(SS initial) {
		value = initial;
	}

	public TypeCode _type() {
		return SSHelper.type();
	}

	public void _read(InputStream in) {
		value = SSHelper.read(in);
	}

	public void _write(OutputStream out) {
		SSHelper.write(out, value);
	}
}
