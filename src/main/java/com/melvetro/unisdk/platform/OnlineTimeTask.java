/*
 * Timer task that updates online time on each tick, but only while the online manager's runinng
 * flag is true.
 */
package com.melvetro.unisdk.platform;

import java.util.TimerTask;

final class OnlineTimeTask extends TimerTask {

    final UniSdkOnlineManager manager;

    OnlineTimeTask(UniSdkOnlineManager m) {
        manager = m;
    }

    @Override
    public final void run() {
        if (manager.runinng) {
            manager.updateOnlineTime();
        }
    }
}
