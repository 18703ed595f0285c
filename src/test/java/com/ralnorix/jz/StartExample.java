package com.ralnorix.jz;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The start: launch the game, then what the native game does first: Init, then Login. */
public class StartExample extends GameTest {
    @Test
    public void start() {
        launch();
        init();
        login();
        System.out.println("native callbacks: " + ShadowNativeInterface.calls);
        System.out.println("JniInterface.getUid() = " + JniInterface.getUid());
        assertEquals("10000001", JniInterface.getUid());
    }
}
