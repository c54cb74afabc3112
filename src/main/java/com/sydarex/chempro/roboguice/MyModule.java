/*
 * A Guice module whose configure method registers no bindings of its own.
 */
package com.sydarex.chempro.roboguice;

import com.google.inject.AbstractModule;

public class MyModule extends AbstractModule {

    @Override
    protected void configure() {
    }

}
