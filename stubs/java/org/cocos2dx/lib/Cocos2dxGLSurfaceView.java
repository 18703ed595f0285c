/*
 * Stand-in for the Cocos2d-x engine's GL view. There is no GL thread here: queueEvent runs the event
 * at once on the calling thread, and the EGL settings are ignored.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {

    private static Cocos2dxGLSurfaceView instance;

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
        instance = this;
    }

    public static Cocos2dxGLSurfaceView getInstance() {
        return instance;
    }

    public void setEGLConfigChooser(int redSize, int greenSize, int blueSize, int alphaSize, int depthSize,
                                    int stencilSize) {
    }

    public void queueEvent(Runnable event) {
        event.run();
    }
}
