package com.ralnorix.jz;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands in for the native game in tests: records each native callback it receives. */
@Implements(NativeInterface.class)
public class ShadowNativeInterface {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void InitedCallback(boolean resultOk) {
        calls.add("InitedCallback(" + resultOk + ")");
    }

    @Implementation
    protected static void LoginSuccess() {
        calls.add("LoginSuccess");
    }

    @Implementation
    protected static void LoginFailed() {
        calls.add("LoginFailed");
    }

    @Implementation
    protected static void LogoutSuccess() {
        calls.add("LogoutSuccess");
    }

    @Implementation
    protected static void LogoutFailed() {
        calls.add("LogoutFailed");
    }

    @Implementation
    protected static void SetIsLogining(boolean flag) {
        calls.add("SetIsLogining(" + flag + ")");
    }

    @Implementation
    protected static void InputDone(String text) {
        calls.add("InputDone(" + text + ")");
    }

    @Implementation
    protected static void QuickGame() {
        calls.add("QuickGame");
    }

    @Implementation
    protected static void ZheDieChangeCallback(int w, int h) {
        calls.add("ZheDieChangeCallback(" + w + "," + h + ")");
    }
}
