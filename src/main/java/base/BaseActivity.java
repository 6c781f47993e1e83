package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain screens: the splash, the style grid and the widget configure screens.
 */
public abstract class BaseActivity extends AppCompatActivity {}
