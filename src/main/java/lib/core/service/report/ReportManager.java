package lib.core.service.report;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks reports aloud through Android's TextToSpeech. init's keys belong to a cloud voice account
 * that can't be had here, so they go unused and the device's own engine speaks.
 */
public final class ReportManager {

    private static final ReportManager INSTANCE = new ReportManager();

    private TextToSpeech textToSpeech;

    private ReportManager() {
    }

    public static ReportManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String apiKey, String secretKey) {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeech = new TextToSpeech(context.getApplicationContext(), status -> {
            if (status == TextToSpeech.SUCCESS) {
                textToSpeech.setLanguage(Locale.CHINA);
            }
        });
    }

    public void report(String text) {
        if (textToSpeech != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
        }
    }
}
