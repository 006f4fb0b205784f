/*
 * Robolectric tests for two older pieces: an activity loaded by class name, started with an
 * explicit intent and checked for its title, version line and back button; and
 * SpeechUtils.parseResult, checked for which score it reads and for returning null on empty or
 * readingless input.
 */
package com.velroza.kkmy.merchants.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.entity.SpeechResult;
import com.velroza.kkmy.merchants.utils.SpeechUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The older screens: one opens by its intent (the introduction, declared in the manifest),
 * and the speech evaluation score they rest on is read from the evaluator's result.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /** Named, not referenced: the older screens compile only together with the app's start. */
    private static final String INTRODUCTION = "com.velroza.kkmy.merchants.ui.IntroductionActivity";

    @Test
    @SuppressWarnings("unchecked")
    public void introductionOpensByItsIntentAndShowsTheVersion() throws Exception {
        // Class.forName throws ClassNotFoundException if the class is absent; the method's
        // suppression covers this unchecked cast.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(INTRODUCTION);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // setup() drives the activity through create, start and resume, so its views exist before
        // the lookups below.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();

        TextView title = (TextView) screen.findViewById(R.id.tv_title);
        assertEquals(screen.getString(R.string.kkmy_introduction), title.getText().toString());
        String version = screen.getPackageManager().getPackageInfo(screen.getPackageName(), 0).versionName;
        TextView versionView = (TextView) screen.findViewById(R.id.tv_versionInfo);
        // Only the suffix is checked, so any label may precede "v" and the package's versionName.
        assertTrue(versionView.getText().toString().endsWith("v" + version));

        screen.findViewById(R.id.btn_title_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void speechScoreIsTheWholeReadingsTotalScore() {
        // Two total_score values nest here: 4.2 on the read_sentence under rec_paper and 3.1 on
        // its inner sentence, so expecting 4.2 pins the outer one.
        String xml = "<xml_result><read_sentence lan=\"cn\" type=\"study\" version=\"7,0,0,1024\">"
                + "<rec_paper><read_sentence content=\"abc\" total_score=\"4.2\">"
                + "<sentence content=\"abc\" total_score=\"3.1\"/></read_sentence></rec_paper>"
                + "</read_sentence></xml_result>";
        SpeechResult result = SpeechUtils.parseResult(xml);
        assertEquals(4.2f, result.totalScore, 0.0001f);

        // An empty string and a rec_paper with no read_sentence must both give null, not a zero
        // score.
        assertNull(SpeechUtils.parseResult(""));
        assertNull(SpeechUtils.parseResult("<xml_result><rec_paper/></xml_result>"));
    }
}
