// Stand-in for the Alibaba NUI speech SDK, which no registry here serves and which is not rebuilt:
// the mode and log-level values the app passes to NativeNui.
package com.alibaba.idst.nui;

public final class Constants {

    private Constants() {
    }

    public enum ModeType {
        MODE_TTS
    }

    public enum LogLevel {
        LOG_LEVEL_NONE
    }
}
