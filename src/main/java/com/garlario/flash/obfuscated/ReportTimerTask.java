package com.garlario.flash.obfuscated;

import java.util.TimerTask;

/**
 * Timed parts of the launch report. Kind 0 runs once 500 ms after launch when the remote config
 * was not ready and sends the launch event; kind 1 is the 60 s heartbeat, which resends the
 * common header while the app is in the foreground (DeviceIdProvider.enabled false).
 */
public final class ReportTimerTask extends TimerTask {
    public final int kind;

    public ReportTimerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                DeviceIdProvider.oaidProvider.reportLaunch();
                return;
            default:
                if (!DeviceIdProvider.enabled) {
                    MultiModeCallback heartbeat = new MultiModeCallback("heartbeat");
                    heartbeat.first = "3";
                    heartbeat.onResultWithMessage("Convert:EventReporterV3");
                }
                return;
        }
    }
}
