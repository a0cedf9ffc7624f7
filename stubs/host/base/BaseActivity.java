/*
 * Stand-in for the Flutter engine's activity. The engine and the app's Dart screens can't be had
 * here, so this is a plain Activity: MainActivity's own start-up and shut-down code runs on it, and
 * no Dart screen is shown.
 */
package base;

import android.app.Activity;

public class BaseActivity extends Activity {}
