/*
 * Gives each subclass test its own backend, started before and stopped after the test, plus the
 * application returned by Host.prepare.
 */
package com.fenmelio.cn.jxsocial;

import android.app.Application;

import com.fenmelio.cn.jxsocial.host.Backend;
import com.fenmelio.cn.jxsocial.host.Host;

import org.junit.After;
import org.junit.Before;

/** Each test runs against a fresh backend stand-in, signed in as its user "1". */
public abstract class SignedInTest {
    protected Backend backend;
    protected Application app;

    @Before
    public void startBackendAndSignIn() {
        backend = Backend.start();
        app = Host.prepare(true);
    }

    /**
     * JUnit runs this after a failing test too, so each backend is stopped whatever the outcome.
     */
    @After
    public void stopBackend() {
        backend.stop();
    }
}
