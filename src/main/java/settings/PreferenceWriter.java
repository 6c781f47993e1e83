package settings;

import android.content.SharedPreferences;

public final class PreferenceWriter {

  private PreferenceWriter() {}

  /** Stores value under key and applies the edit. */
  public static void putBoolean(SharedPreferences.Editor editor, Boolean value, String key) {
    editor.putBoolean(key, value).apply();
  }
}
