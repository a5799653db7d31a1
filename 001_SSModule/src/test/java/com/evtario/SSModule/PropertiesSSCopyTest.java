package com.evtario.SSModule;

/**
 * Runs 002's PropertiesSS test on 001's copy of PropertiesSS, which comes first on this classpath.
 */
public class PropertiesSSCopyTest extends PropertiesSSTest {
}
