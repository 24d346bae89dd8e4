package com.nornelix.eiplayer;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.reflect.Field;

/**
 * Robolectric's WebView runs no page. This hands a line of the page's console to the
 * WebChromeClient the code set on a WebView: the one in the field "webView" of the owner
 * (MeituanUtils.MtWorker, PinDuoDuoUtils.PDDWorker, PopControl), or a WebView itself.
 */
public final class WebConsole {
    private WebConsole() {
    }

    /** Returns what the client's onConsoleMessage returned. */
    public static boolean log(Object owner, String line) {
        WebChromeClient client = shadowOf(webView(owner)).getWebChromeClient();
        if (client == null) throw new IllegalStateException("no WebChromeClient set yet");
        return client.onConsoleMessage(new ConsoleMessage(line, "", 0, ConsoleMessage.MessageLevel.LOG));
    }

    private static WebView webView(Object owner) {
        if (owner instanceof WebView) return (WebView) owner;
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("webView");
                f.setAccessible(true);
                return (WebView) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no webView in " + owner.getClass());
    }
}
