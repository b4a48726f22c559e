/*
 * Runs the app's voice recorder and voice player with a test microphone and a shadowed AudioTrack.
 * Recording goes through the form that open starts from a throwaway host activity. Playback uses a
 * post whose content the test writes into the API server replacement, with a clip the test encodes
 * itself using the app's MP3Encoder. Speaker collects every sample written to the audio track, so
 * the playback test can wait for all of them and compare each one with the tone it generated; the
 * offline test cuts the network after the post has loaded.
 */
package com.fenvatix.audio;

import static com.fenvatix.friends.SocialTestSupport.login;
import static com.fenvatix.friends.SocialTestSupport.microphoneHearsATone;
import static com.fenvatix.friends.SocialTestSupport.shownMessage;
import static com.fenvatix.friends.SocialTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioTrack;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.fenvatix.quanzi.groupInfo.QuanziCommActivity;
import com.fenvatix.wode.WodeTestSupport;
import com.meltavex.mobile.android.music.ugc.codec.MP3Encoder;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;

/** Recording a voice clip and listening to one: microphone and speaker are the test's. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VoiceTest.Speaker.class)
public class VoiceTest {

    /** The phone's speaker: keeps the samples the player writes to it. */
    @Implements(AudioTrack.class)
    public static class Speaker extends ShadowAudioTrack {
        /**
         * Static, so the player and the test read the same list; synchronized because the player
         * may write while waitFor reads its size.
         */
        static final List<Short> heard = Collections.synchronizedList(new ArrayList<>());

        @Implementation
        protected int native_write_short(short[] samples, int offset, int size, int format, boolean blocking) {
            for (int i = 0; i < size; i++) {
                heard.add(samples[offset + i]);
            }
            return size;
        }
    }

    private static SpecificActivity open(java.util.function.Consumer<Activity> starter) {
        // A bare host activity used only to receive the start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host);
        // Takes the intent the starter asked for and launches it as SpecificActivity.
        return Robolectric.buildActivity(SpecificActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void recordAVoiceDescriptionStartsAndStopsTheRecorder() throws Exception {
        // Logs the test in as user 1001 before the form opens.
        login("1001");
        // The subject table the main tabs fill from request/getSubjectList at start.
        WodeTestSupport.loadSubjects();
        // Gives the microphone a tone before recording starts.
        microphoneHearsATone(16000);
        // startEditRequest is called with null, and the intent it starts is opened as the form.
        SpecificActivity form = open(h -> SpecificActivity.startEditRequest(h, null));
        waitFor(() -> form.findViewById(R.id.fh20_multimedia_clicksound_button) != null);
        // The sound button brings up the record button, hence the second wait.
        form.findViewById(R.id.fh20_multimedia_clicksound_button).performClick();
        waitFor(() -> form.findViewById(R.id.recond_button_view) != null);
        android.widget.TextView record = form.findViewById(R.id.recond_button_view);
        record.performClick();
        // While recording, the button offers stop.
        assertEquals(form.getString(R.string.sound_recordstop), record.getText().toString());
        // Stopped at once: a take under two seconds is refused.
        record.performClick();
        waitFor(() -> form.getString(R.string.sound_speekshort).equals(shownMessage()));
        // After the refusal the button is back to its start text, ready for another take.
        assertEquals(form.getString(R.string.sound_recordstart), record.getText().toString());
    }

    @Test
    public void memberListensToAVoicePostTheServerServes() throws Exception {
        login("1003");
        // A two-second tone, recorded as the app's recorder encodes it, is post p2's voice clip.
        short[] tone = new short[2 * 16000];
        byte[] pcm = new byte[tone.length * 2];
        for (int i = 0; i < tone.length; i++) {
            // A 440 Hz sine at amplitude 8000, well inside the short range.
            tone[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000));
            // Each sample is written little-endian: the low byte first, then the high byte from
            // the shift.
            pcm[2 * i] = (byte) tone[i];
            pcm[2 * i + 1] = (byte) (tone[i] >> 8);
        }
        MP3Encoder encoder = new MP3Encoder();
        encoder.setInputSampleRate(16000);
        encoder.setChannelCount(1);
        // Room for the output is 7200 bytes plus twice the input size; with pcm at 64000 bytes
        // that comes to 135200 bytes.
        byte[] clip = new byte[7200 + pcm.length * 2];
        // The same buffer is passed for both channel arguments with a channel count of 1. The
        // return value is the number of encoded bytes, which is used to trim the clip.
        int size = encoder.encodeBlock(pcm, pcm, pcm.length, clip, clip.length);
        // The clip is served under the path that the post's sound URL ends in.
        ApiServer.store().putFile("upload/p2.mp3", Arrays.copyOf(clip, size));
        // Type 5 content with a sound URL and its properties: a rate of 16000, 2 seconds, and the
        // encoded length in bytes.
        ApiServer.store().find("posts", "id", "p2").put("content", new JSONObject().put("type", "5").put("data", new JSONObject()
                .put("sound", "http://www.learning-hub.example/upload/p2.mp3").put("sound_property", new JSONObject()
                        .put("voice_rate", "16000").put("voice_Time", "2").put("voice_length", String.valueOf(size)))));
        Activity post = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p2", "", 1000, "1")).setup().get();
        // The clip view must be present and visible before it is tapped.
        waitFor(() -> post.findViewById(R.id.content_vicelabel_text) != null && post.findViewById(R.id.content_vicelabel_text).isShown());

        // Tapping the clip plays it: the wave animates until the speaker has played it all.
        View clipView = post.findViewById(R.id.content_vicelabel_text);
        ImageView button = clipView.findViewById(R.id.content_vicetimage);
        clipView.performClick();
        // The wave animates at once on the tap, before any sound arrives.
        assertTrue(button.getDrawable() instanceof AnimationDrawable);
        // Done when the speaker holds every one of the 32000 samples and the wave has stopped
        // animating.
        waitFor(() -> Speaker.heard.size() == tone.length && !(button.getDrawable() instanceof AnimationDrawable));
        // Each played sample must equal the generated one, in order.
        for (int i = 0; i < tone.length; i++) {
            assertEquals(tone[i], (short) Speaker.heard.get(i));
        }
    }

    @Test
    public void aVoiceClipTappedOfflineStopsPlaying() throws Exception {
        login("1003");
        ApiServer.store().find("posts", "id", "p2").put("content", new JSONObject().put("type", "5").put("data", new JSONObject()
                .put("sound", "http://www.learning-hub.example/upload/p2_offline.mp3").put("sound_property", new JSONObject()
                        .put("voice_rate", "16000").put("voice_Time", "2").put("voice_length", "64000"))));
        Activity post = Robolectric.buildActivity(QuanziCommActivity.class,
                QuanziCommActivity.groupReplyListIntent(RuntimeEnvironment.getApplication(), "p2", "", 1000, "1")).setup().get();
        waitFor(() -> post.findViewById(R.id.content_vicelabel_text) != null && post.findViewById(R.id.content_vicelabel_text).isShown());

        // With no network the player reports an error; the clip goes back to its play button.
        shadowOf((ConnectivityManager) post.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        View clipView = post.findViewById(R.id.content_vicelabel_text);
        ImageView button = clipView.findViewById(R.id.content_vicetimage);
        clipView.performClick();
        assertTrue(button.getDrawable() instanceof AnimationDrawable);
        // The wait ends once the button's drawable is no longer an animation.
        waitFor(() -> !(button.getDrawable() instanceof AnimationDrawable));
    }
}
