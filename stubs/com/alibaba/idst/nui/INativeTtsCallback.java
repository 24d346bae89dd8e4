// Stand-in for the Alibaba NUI speech SDK, which no registry here serves and which is not rebuilt:
// the callback through which NativeNui reports synthesis events and audio data.
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent {
        TTS_EVENT_START,
        TTS_EVENT_END,
        TTS_EVENT_PAUSE,
        TTS_EVENT_RESUME,
        TTS_EVENT_ERROR
    }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** info: subtitle text (may be empty, never null); data: the next chunk of audio. */
    void onTtsDataCallback(String info, int totalSize, byte[] data);

    void onTtsVolCallback(int volume);
}
