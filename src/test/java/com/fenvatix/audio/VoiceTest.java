package com.fenvatix.audio;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.db.subject.SubjectListDao;
import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.util.json.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import apiserver.ApiServer;

/**
 * Recording a voice clip. The recorder's MP3 encoder (and the player's decoder) are the native
 * LAME library, which the tests can't load: recording runs up to the microphone, and a clip
 * played from a screen stops where the player builds its decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {

    private static SpecificActivity open(java.util.function.Consumer<Activity> starter) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        return Robolectric.buildActivity(SpecificActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void recordAVoiceDescriptionStartsAndStopsTheRecorder() throws Exception {
        login("1001");
        // The subject table the main tabs fill from request/getSubjectList at start.
        ArrayList<SubjectListData> subjects = new ArrayList<>();
        for (int i = 0; i < ApiServer.store().list("subjects").length(); i++) {
            subjects.add(SubjectListData.parse(JsonParser.parse(ApiServer.store().list("subjects").getJSONObject(i).toString())));
        }
        SubjectListDao.replaceAll(RuntimeEnvironment.getApplication().getContentResolver(), subjects);
        SpecificActivity form = open(h -> SpecificActivity.startEditRequest(h, null));
        waitFor(() -> form.findViewById(R.id.fh20_multimedia_clicksound_button) != null);
        form.findViewById(R.id.fh20_multimedia_clicksound_button).performClick();
        waitFor(() -> form.findViewById(R.id.recond_button_view) != null);
        android.widget.TextView record = form.findViewById(R.id.recond_button_view);
        record.performClick();
        assertEquals(form.getString(R.string.sound_recordstop), record.getText().toString());
        // Stopped at once: a take under two seconds is refused.
        record.performClick();
        waitFor(() -> form.getString(R.string.sound_speekshort).equals(shownMessage()));
        assertEquals(form.getString(R.string.sound_recordstart), record.getText().toString());
    }
}
