/*
 * Checks FILE's score store in Robolectric's app files. When no score file exists, scoreLoad
 * leaves the array as it was. save followed by scoreLoad returns the five scores, and Reset brings
 * them back to zeros. A file with fewer lines fills only the leading entries.
 */
package jp.ac.prilevik.gamesoft.s_tanaka13;

import static org.junit.Assert.assertArrayEquals;

import android.content.Context;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FILETest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built from the application context, the same one the test below writes the file through.
     */
    private final FILE file = new FILE(context);

    @Test
    public void aMissingFileLeavesTheScores() {
        int[] score = {5, 4, 3, 2, 1};
        file.scoreLoad(score);
        assertArrayEquals(new int[] {5, 4, 3, 2, 1}, score);
    }

    @Test
    public void saveAndResetRoundTrip() {
        file.save(new int[] {900, 500, 300, 200, 100});
        int[] score = new int[5];
        file.scoreLoad(score);
        assertArrayEquals(new int[] {900, 500, 300, 200, 100}, score);

        // After Reset, scoreLoad reads all zeros into an array that held other values, so Reset
        // writes zeros rather than leaving no file.
        file.Reset();
        file.scoreLoad(score);
        assertArrayEquals(new int[5], score);
    }

    @Test
    public void aShortFileFillsOnlyItsLines() throws Exception {
        // Writes score.txt directly, the file name FILE reads, with only two lines.
        try (FileOutputStream out = context.openFileOutput("score.txt", Context.MODE_PRIVATE)) {
            out.write("700\n600\n".getBytes(StandardCharsets.UTF_8));
        }
        int[] score = {1, 1, 1, 1, 1};
        file.scoreLoad(score);
        assertArrayEquals(new int[] {700, 600, 1, 1, 1}, score);
    }
}
