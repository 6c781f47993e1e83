/*
 * Runs the app's start under Robolectric and prints what a user would see instead of asserting
 * anything. The splash is set up, its looper time is advanced, and the next activity is built from
 * the intent the splash started. Its content view tree, its grid's tile drawables and any dialog
 * still showing are then printed.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.selection.StyleAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.SplashActivity;

/**
 * The README's start command: does the launcher's part (starts SplashActivity, lets its 3 s pass)
 * and prints the screen that the app lands on. Run it with
 * mvn -B -q test -Dtest=LaunchExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

  @Test
  public void launch() {
    Activity splash = Robolectric.setupActivity(SplashActivity.class);
    // Moves the main looper's clock forward 3 s, running every task posted to be due by then.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    Intent next = shadowOf(splash).getNextStartedActivity();
    // The class comes from the started intent's component, so the test follows whichever screen
    // the splash chose, and passing the intent keeps its extras.
    ActivityController<?> controller = Robolectric.buildActivity(
        ((Class<? extends Activity>) classOf(next)), next).setup();
    Activity landed = (Activity) controller.get();
    // Runs the tasks the landed screen posted during setup before anything is printed.
    shadowOf(Looper.getMainLooper()).idle();
    System.out.println("Splash finished: " + splash.isFinishing());
    System.out.println("Screen: " + landed.getClass().getSimpleName());
    print(landed.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
    RecyclerView grid = landed.findViewById(R.id.activity_main_widget_selection_recycler_view);
    StringBuilder tiles = new StringBuilder("Style tiles:");
    // imageResources holds resource ids, and each is printed by its entry name, so the output
    // lists drawable names instead of numbers.
    for (Object image : ((StyleAdapter) grid.getAdapter()).imageResources) {
      tiles.append(' ').append(landed.getResources().getResourceEntryName((Integer) image));
    }
    System.out.println(tiles);
    // getLatestDialog is null when no dialog was ever shown, and the isShowing check skips one
    // that was dismissed.
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      System.out.println("Dialog on top:");
      print(dialog.findViewById(android.R.id.content), "  ");
    }
  }

  private static Class<?> classOf(Intent intent) {
    try {
      return Class.forName(intent.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Prints each view depth-first with its children indented two more spaces: class name, then #id
   * entry if set, then quoted text for a TextView, with a RecyclerView's item count replacing that
   * text, and "(gone)" for a GONE view.
   */
  private static void print(View view, String indent) {
    String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
    String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
    // Only the children the RecyclerView currently has are walked, which is why the label says
    // "those on screen".
    if (view instanceof RecyclerView) {
      text = " (" + ((RecyclerView) view).getAdapter().getItemCount() + " items, those on screen:)";
    }
    String gone = view.getVisibility() == View.GONE ? " (gone)" : "";
    System.out.println(indent + view.getClass().getSimpleName() + id + text + gone);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
