/*
 * Tests the horoscope screen, menu item 7, against readings fetched directly from the same
 * horoscope service, so the expected text follows whatever the service returns. open and await
 * poll through Launch.idleUntil. On each pass they look the fragment up again, and they ask the
 * caller's condition only after that lookup succeeds. The fragment is passed back through a
 * one-element array because the anonymous Callables can capture only final variables. The second
 * test drives the fragment's response handler directly to see what a failed or empty reply leaves
 * on screen.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.HoroscopeModel;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apphost.Launch;
import unnamed.HttpRequest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Uses the app's own FileOperation GET, whose finish() result Gson parses as a HoroscopeModel.
     * Sign and day are path segments, such as aries and today.
     */
    private static String reading(String sign, String day) {
        FileOperation get = new FileOperation(RuntimeEnvironment.getApplication());
        get.UploadModuleInitializeGET("http://theastrologer-api.herokuapp.com/api/horoscope/" + sign + "/" + day);
        return new Gson().fromJson(get.finish(), HoroscopeModel.class).getHoroscope();
    }

    private HoroscopeFragment open(MainScreen main) throws Exception {
        shadowOf(main).clickMenuItem(7);
        final HoroscopeFragment[] screen = new HoroscopeFragment[1];
        await(main, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Empty text means the first reading has not arrived yet.
                return !screen[0].tv_discription.getText().toString().isEmpty();
            }
        }, screen);
        return screen[0];
    }

    private void await(final MainScreen main, final Callable<Boolean> done, final HoroscopeFragment[] screen) throws Exception {
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The fragment is looked up on every poll because it may not be attached yet.
                // Checking it and its TextView before done.call() lets the caller's condition use
                // them without its own null checks.
                screen[0] = (HoroscopeFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                return screen[0] != null && screen[0].tv_discription != null && done.call();
            }
        });
    }

    @Test
    public void aTappedSignsReadingIsShownForThePickedDay() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        final HoroscopeFragment[] screen = {open(main)};
        // Before any sign is tapped, the screen shows the aries reading for today.
        assertEquals(reading("aries", "today"), screen[0].tv_discription.getText().toString());
        RecyclerView signs = (RecyclerView) main.findViewById(R.id.list_horoscope_list);
        // Position 2 of the sign list is Gemini, and spinner position 1 picks tomorrow. The wait
        // below lasts until the new reading replaces the old one.
        signs.findViewHolderForAdapterPosition(2).itemView.performClick();
        ((Spinner) main.findViewById(R.id.spinner_type)).setSelection(1);
        final String expected = reading("gemini", "tomorrow");
        await(main, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(screen[0].tv_discription.getText().toString());
            }
        }, screen);
        assertEquals(expected, screen[0].tv_discription.getText().toString());
        assertEquals("Gemini", screen[0].tv_name.getText().toString());
        assertEquals(View.VISIBLE, screen[0].img_horoscope.getVisibility());
        // The spinner choice is kept as a path suffix: position 1 gives /tomorrow and position 2
        // gives /yesterday.
        assertEquals("/tomorrow", screen[0].selectedType);
        ((Spinner) main.findViewById(R.id.spinner_type)).setSelection(2);
        shadowOf(main.getMainLooper()).idle();
        assertEquals("/yesterday", screen[0].selectedType);
    }

    @Test
    public void aFailedRequestLeavesTheTextEmptyAndTheImageHidden() throws Exception {
        MainScreen main = Launch.startApp(51.5, -0.1);
        final HoroscopeFragment screen = open(main);
        // Clearing the text and hiding the image first means the final asserts pass only if the
        // handler leaves both untouched.
        screen.tv_discription.setText("");
        screen.img_horoscope.setVisibility(View.GONE);
        final boolean[] finished = {false};
        // An unknown sign makes the request fail. The overridden onFinish sets a flag, so the wait
        // ends once the handler has finished, whatever the outcome.
        new HttpRequest().get("http://theastrologer-api.herokuapp.com/api/horoscope/unknown/today",
                screen.new HoroscopeResponseHandler() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finished[0] = true;
                    }
                });
        Launch.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return finished[0];
            }
        });
        // A 200 reply whose JSON has no horoscope field must also leave the screen blank.
        screen.new HoroscopeResponseHandler().onSuccess(200, null, "{}".getBytes());
        assertEquals("", screen.tv_discription.getText().toString());
        assertEquals(View.GONE, screen.img_horoscope.getVisibility());
    }
}
