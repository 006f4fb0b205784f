package com.velroza.kkmy.merchants.utils;

import android.text.TextUtils;
import android.util.Xml;

import com.iflytek.cloud.SpeechEvaluator;
import com.velroza.kkmy.merchants.entity.SpeechResult;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * The app's speech-evaluation helper over iFlytek's SpeechEvaluator: the settings of a Chinese
 * sentence reading, and the overall score read from the evaluator's XML result.
 */
public class SpeechUtils {

    /** Sets up a Chinese sentence reading with the complete XML result, utf-8 text and a 5 s end-of-speech pause. */
    public static void configEvaluator(SpeechEvaluator evaluator) {
        evaluator.setParameter("language", "zh_cn");
        evaluator.setParameter("category", "read_sentence");
        evaluator.setParameter("text_encoding", "utf-8");
        evaluator.setParameter("vad_bos", "5000");
        evaluator.setParameter("vad_eos", "1800");
        evaluator.setParameter("speech_timeout", "-1");
        evaluator.setParameter("result_level", "complete");
    }

    /**
     * Reads the total_score of the evaluator's XML result (the first element that carries one, the
     * whole reading). Returns null for an empty or unreadable result, or one without a score.
     */
    public static SpeechResult parseResult(String xml) {
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String score = parser.getAttributeValue(null, "total_score");
                    if (score != null) {
                        SpeechResult result = new SpeechResult();
                        result.totalScore = Float.parseFloat(score);
                        return result;
                    }
                }
                event = parser.next();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

}
