/*
 * Previews one analog clock widget style and lets the user toggle a wallpaper backdrop and the
 * second hand. onCreate reads a style number and a widget position from the launching intent,
 * loads that style's background and hand images, and sizes an offscreen bitmap to the background.
 * It then calls refreshOptionCheckBoxes, which syncs the check boxes and secondHandVisible from
 * shared preferences, before drawClock paints the preview. drawClock composes the background and
 * rotated hands onto the shared bitmap and shows it in dialerImage. Storage read access gates the
 * wallpaper preview, and onRequestPermissionsResult writes the outcome back to the checkbox, the
 * preview and the stored preference.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity

import resources.ColorLoader
import resources.DrawableLoader

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import ads.NativeAdLoader

import com.facebook.ads.NativeAdLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.util.ViewCompatHelper

import app.listener.OnClickDelegate
import app.listener.ResetAllClickListener
import app.listener.SecondHandSwitchListener
import app.listener.VideoCompletionListener
import app.listener.VideoDialogDismissListener
import app.listener.VideoPreparedListener

import permission.PermissionHelper

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R

/**
 * The activity itself handles clicks only for the reset-all row. The toolbar, the floating button
 * and both check boxes get separate listener objects, each built from this activity and an index.
 */
class ClockCustomizationActivity1 : AppCompatActivity(), View.OnClickListener {
    /**
     * Whether the preview draws the second hand for the current style. refreshOptionCheckBoxes
     * loads it from the style's preference key, and drawClock also requires the position's entry
     * in secondHandVisibilityFlags to be true before drawing that hand.
     */
    @JvmField var secondHandVisible = true
    /**
     * Set to this at the start of onCreate and used as the context for permission checks,
     * WallpaperManager and the reset dialog, so it is null until onCreate has run.
     */
    @JvmField var hostActivity: ClockCustomizationActivity1? = null
    /**
     * Shows the device wallpaper when the preference allows it and storage read access is granted;
     * otherwise it holds no image and a gray background.
     */
    @JvmField var wallpaperPreview: ImageView? = null
    /**
     * Found inside the clock_style layout that includeStub inflates, so it can be looked up only
     * after that inflation; drawClock puts the composed bitmap on it.
     */
    var dialerImage: ImageView? = null
    /**
     * Opens the reset confirmation dialog through onClick.
     */
    var resetAllLayout: LinearLayout? = null
    /**
     * Shown or hidden only by the position's entry in secondHandVisibilityFlags, independent of
     * the stored per-style preference.
     */
    var secondHandLayout: LinearLayout? = null
    /**
     * Chosen by clockType in onCreate and drawn by drawClock, rotated about the canvas centre.
     */
    var minuteHandDrawable: Drawable? = null
    var hourHandDrawable: Drawable? = null
    /**
     * Assigned only in the style branches of onCreate that load a second-hand image; for the other
     * styles it stays null.
     */
    var secondHandDrawable: Drawable? = null
    /**
     * Its intrinsic size fixes canvasWidth and canvasHeight, and with them the size of
     * previewBitmap.
     */
    var backgroundDrawable: Drawable? = null
    /**
     * Made visible only on API 26 and later, though its click listener is attached on every
     * version.
     */
    var addAutomaticallyFab: FloatingActionButton? = null
    var actionToolbar: Toolbar? = null
    /**
     * Given the clock_style layout and inflated once in onCreate; after inflation it is no longer
     * in the view hierarchy.
     */
    var includeStub: ViewStub? = null
    var wallpaperCheckBox: CheckBox? = null
    var secondHandCheckBox: CheckBox? = null
    /**
     * Offscreen image the preview is painted into; created once at the background's intrinsic size
     * and reused, with its pixels cleared at the start of every drawClock call.
     */
    var previewBitmap: Bitmap? = null
    /**
     * Wraps previewBitmap; drawClock matches every save on it with a restore so transforms don't
     * leak into the next call.
     */
    var previewCanvas: Canvas? = null
    var requestCode = 123456
    /**
     * Style number from the widget_clock_type extra, default 1. Values 1 to 21 pick ic_free_clock
     * resources of that style; 51 to 69 pick ic_premium_clock resources of style clockType minus
     * 50, so 53 means premium style 3.
     */
    @JvmField var clockType = 0
    /**
     * Position from the widget_clock_position extra, default 1, used as an index into
     * secondHandVisibilityFlags. That array has 40 entries, so the value must lie in 0..39 or the
     * lookup throws ArrayIndexOutOfBoundsException.
     */
    var clockPosition = 0
    /**
     * Copied from the background's intrinsic size, so the canvas matches the background pixel for
     * pixel.
     */
    var canvasWidth = 0
    var canvasHeight = 0
    @JvmField var appSettings: ViewCompatHelper? = null
    /**
     * Preview hand positions: hours out of 12 and minutes out of 60. drawClock resets them to
     * fixed values on each call, so a value written before the call has no effect.
     */
    var hourHandSweep = 0.0f
    var minuteHandSweep = 0.0f
    /**
     * Second-hand position out of 60; drawClock sets it to 1.0.
     */
    var secondHandFactor = 0.0f
    /**
     * drawClock sets this to true and then clears it after reading, so the value it reads is true
     * on every call.
     */
    var firstDraw = false

    // Whether the clock at each widget position shows a second hand
    val secondHandVisibilityFlags = arrayOf(
        true, true, true, false, true, true, false, true, false, true, true, false, false, false,
        false, true, false, true, false, false, false, true, false, true, true, false, true, false,
        true, true, false, true, true, true, false, true, true, false, false, true
    )

    /**
     * The setup order matters: the layout before any findViewById, setSupportActionBar before
     * supportActionBar is dereferenced, preferences before refreshOptionCheckBoxes reads them,
     * stub inflation before the dialerImage lookup, drawables before the bitmap is sized, and the
     * bitmap before drawClock.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_customization)
        hostActivity = this
        // The ad goes into this container near the top of the layout; the activity keeps no field
        // for the loader.
        val topBanner = findViewById<NativeAdLayout>(R.id.native_ad_container)
        val nativeAdLoader = NativeAdLoader()
        nativeAdLoader.loadNativeAd(this, topBanner)
        addAutomaticallyFab =
            findViewById(R.id.activity_clock_customization_add_automatically_fab_btn)
        actionToolbar = findViewById(R.id.activity_clock_customization_toolbar)
        includeStub = findViewById(R.id.activity_clock_customization_include_view)
        wallpaperCheckBox =
            findViewById(R.id.activity_clock_customization_option_wallpaper_shown_or_not_check_box)
        secondHandCheckBox =
            findViewById(R.id.activity_clock_customization_option_second_hand_visibility_check_box)
        val clockViewStubLayout =
            findViewById<LinearLayout>(R.id.activity_clock_customization_lly_viewstub)
        secondHandLayout =
            findViewById(R.id.activity_clock_customization_option_second_hand_visibility_lly)
        resetAllLayout = findViewById(R.id.activity_clock_customization_option_reset_all_lly)
        wallpaperPreview = findViewById(R.id.activity_clock_customization_preview_iv_wallpaper)
        // Installs the toolbar as the action bar, which makes supportActionBar non-null for the
        // calls that follow.
        setSupportActionBar(actionToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // getDrawable and getColor without a theme are the older Resources overloads; they resolve
        // against the resources only.
        actionToolbar!!.navigationIcon = resources
            .getDrawable(R.drawable.ic_white_arraow)
        supportActionBar!!.title = resources
            .getString(R.string.activity_toolbar_title_customization)
        actionToolbar!!.setTitleTextColor(resources.getColor(R.color.colorWhite))
        // Index 0 marks this delegate as the toolbar's navigation handler; the floating button
        // gets the same class with index 1.
        actionToolbar!!.setNavigationOnClickListener(OnClickDelegate(this, 0))
        appSettings = ViewCompatHelper.instance
        // Stored in static fields of ViewCompatHelper, so every user of that class shares this
        // preferences file and its editor. Both must be set before refreshOptionCheckBoxes reads
        // prefs.
        ViewCompatHelper.prefs = getSharedPreferences(
            "AnalogClockWidget",
            MODE_PRIVATE
        )
        ViewCompatHelper.prefsEditor = ViewCompatHelper.prefs!!.edit()
        // Missing extras fall back to 1 for both values: style 1 at position 1.
        clockType = intent.getIntExtra("widget_clock_type", 1)
        clockPosition = intent.getIntExtra("widget_clock_position", 1)
        // The layout must be set before inflate. Because inflate removes the stub from its parent,
        // a second inflate call would throw IllegalStateException.
        includeStub!!.layoutResource = R.layout.clock_style
        includeStub!!.inflate()
        // bg_dialer_img exists only in the clock_style layout, so this lookup has to follow the
        // inflate.
        dialerImage = findViewById<View>(R.id.bg_dialer_img) as ImageView
        // The option row appears only at positions whose entry is true; for example, position 3
        // reads false and hides it.
        if (secondHandVisibilityFlags[clockPosition]) {
            secondHandLayout!!.visibility = View.VISIBLE
        } else {
            secondHandLayout!!.visibility = View.GONE
        }
        // Every branch loads a background, an hour image and a minute image, and some also load a
        // second-hand image. A clockType outside 1 to 21 and 51 to 69 matches no branch and leaves
        // backgroundDrawable null, so the dereference after the when throws.
        when (clockType) {
            1 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_1,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_1,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_1,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_1,
                    null
                )
            }
            2 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_2,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_2,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_2,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_2,
                    null
                )
            }
            3 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_3,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_3,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_3,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_3,
                    null
                )
            }
            // Style 4 loads no second-hand image, and its stored preference default in
            // refreshOptionCheckBoxes is false to match.
            4 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_4,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_4,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_4,
                    null
                )
            }
            5 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_5,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_5,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_5,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_5,
                    null
                )
            }
            6 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_6,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_6,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_6,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_6,
                    null
                )
            }
            7 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_7,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_7,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_7,
                    null
                )
            }
            8 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_8,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_8,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_8,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_8,
                    null
                )
            }
            9 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_9,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_9,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_9,
                    null
                )
            }
            10 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_10,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_10,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_10,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_10,
                    null
                )
            }
            11 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_11,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_11,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_11,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_11,
                    null
                )
            }
            12 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_12,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_12,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_12,
                    null
                )
            }
            13 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_13,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_13,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_13,
                    null
                )
            }
            14 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_14,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_14,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_14,
                    null
                )
            }
            15 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_15,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_15,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_15,
                    null
                )
            }
            16 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_16,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_16,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_16,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_16,
                    null
                )
            }
            17 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_17,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_17,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_17,
                    null
                )
            }
            18 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_18,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_18,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_18,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_second_style_18,
                    null
                )
            }
            19 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_19,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_19,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_19,
                    null
                )
            }
            20 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_20,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_20,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_20,
                    null
                )
            }
            21 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_bg_style_21,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_hour_style_21,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_free_clock_minute_style_21,
                    null
                )
            }
            // Premium branches start at 51: clockType 51 maps to premium style 1, and 69 maps to
            // style 19.
            51 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_1,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_1,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_1,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_1,
                    null
                )
            }
            52 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_2,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_2,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_2,
                    null
                )
            }
            53 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_3,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_3,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_3,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_3,
                    null
                )
            }
            54 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_4,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_4,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_4,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_4,
                    null
                )
            }
            55 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_5,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_5,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_5,
                    null
                )
            }
            56 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_6,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_6,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_6,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_6,
                    null
                )
            }
            57 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_7,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_7,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_7,
                    null
                )
            }
            58 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_8,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_8,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_8,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_8,
                    null
                )
            }
            59 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_9,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_9,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_9,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_9,
                    null
                )
            }
            60 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_10,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_10,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_10,
                    null
                )
            }
            61 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_11,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_11,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_11,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_11,
                    null
                )
            }
            62 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_12,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_12,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_12,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_12,
                    null
                )
            }
            63 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_13,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_13,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_13,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_13,
                    null
                )
            }
            64 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_14,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_14,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_14,
                    null
                )
            }
            65 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_15,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_15,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_15,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_15,
                    null
                )
            }
            66 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_16,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_16,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_16,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_16,
                    null
                )
            }
            67 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_17,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_17,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_17,
                    null
                )
            }
            68 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_18,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_18,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_18,
                    null
                )
            }
            69 -> {
                backgroundDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_bg_style_19,
                    null
                )
                hourHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_hour_style_19,
                    null
                )
                minuteHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_minute_style_19,
                    null
                )
                secondHandDrawable = DrawableLoader.getDrawable(
                    resources,
                    R.drawable.ic_premium_clock_second_style_19,
                    null
                )
            }
        }
        // Sizing the canvas from the background means the background always fits unscaled in
        // drawClock. A drawable with no intrinsic size reports -1, which createBitmap rejects with
        // IllegalArgumentException.
        canvasWidth = backgroundDrawable!!.intrinsicWidth
        canvasHeight = backgroundDrawable!!.intrinsicHeight
        // ARGB_8888 keeps an alpha channel, so pixels no image covers stay transparent after
        // drawClock clears the bitmap.
        previewBitmap = Bitmap.createBitmap(
            canvasWidth,
            canvasHeight,
            Bitmap.Config.ARGB_8888
        )
        // The canvas keeps drawing into this same bitmap for the life of the activity.
        previewCanvas = Canvas(previewBitmap!!)
        // Runs before the check-change listeners are attached below, so setting isChecked here
        // can't fire them. It also sets secondHandVisible, which drawClock reads next.
        refreshOptionCheckBoxes()
        drawClock()
        // Build.VERSION_CODES.O is API 26; on older versions the button is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            addAutomaticallyFab!!.visibility = View.VISIBLE
        } else {
            addAutomaticallyFab!!.visibility = View.GONE
        }
        // Same delegate class as the toolbar's, told apart by index 1.
        addAutomaticallyFab!!.setOnClickListener(OnClickDelegate(this, 1))
        // Both boxes share one listener class, told apart by index 0 for wallpaper and 1 for the
        // second hand.
        wallpaperCheckBox!!.setOnCheckedChangeListener(SecondHandSwitchListener(this, 0))
        secondHandCheckBox!!.setOnCheckedChangeListener(SecondHandSwitchListener(this, 1))
        // Starts a storage read request whenever access isn't granted, whatever the wallpaper
        // preference says. The answer arrives in onRequestPermissionsResult.
        if (PermissionHelper.checkPermission(hostActivity!!) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(
                hostActivity!!,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            )
        }
        // Routes the reset row's clicks to onClick, which compares the view against
        // resetAllLayout.
        resetAllLayout!!.setOnClickListener(this)
    }

    /**
     * Returns true for every item, matched or not, so super is never consulted. The navigation
     * listener set in onCreate handles the toolbar's up arrow.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_share) {
            // Plain-text share: the string resource followed by the app's store page address built
            // from packageName, offered through a chooser titled "choose one".
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            sendIntent.type = "text/plain"
            sendIntent.putExtra(
                Intent.EXTRA_TEXT,
                resources.getString(R.string.clock_widget_share_1) +
                        "https://play.google.com/store/apps/details?id=" +
                        packageName
            )
            startActivity(Intent.createChooser(sendIntent, "choose one"))
        } else if (item.itemId == R.id.menu_info) {
            // A cancelable dialog, closable by back or by an outside touch, that plays a bundled
            // user guide video.
            val menuInfoDialog = Dialog(this)
            menuInfoDialog.setContentView(R.layout.dialog_user_guide)
            menuInfoDialog.setCancelable(true)
            menuInfoDialog.setCanceledOnTouchOutside(true)
            val userGuideVideoView =
                menuInfoDialog.findViewById<VideoView>(R.id.dialog_user_guide_vv)
            val okButton =
                menuInfoDialog.findViewById<TextView>(R.id.dialog_user_guide_tv_ok)
            // Vertical gradient running from y 0 to y 120 px in the text's coordinates, yellow to
            // pink. With CLAMP, any text below 120 px stays pink.
            val textShader: Shader = LinearGradient(
                0f, 0f, 0f, 120f,
                ColorLoader.getColor(resources, R.color.colorYellow),
                ColorLoader.getColor(resources, R.color.colorPink),
                Shader.TileMode.CLAMP
            )
            // A shader on the text paint colours the OK label with the gradient in place of its
            // plain text colour.
            okButton.paint.shader = textShader
            // The URI names the raw video by package and numeric resource id, so it plays straight
            // from the app's resources.
            userGuideVideoView.setVideoURI(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.user_guide)
            )
            // The prepared and completion listeners receive the video view itself, each with index
            // 0.
            userGuideVideoView.setOnPreparedListener(
                VideoPreparedListener(userGuideVideoView, 0)
            )
            userGuideVideoView.setOnCompletionListener(
                VideoCompletionListener(userGuideVideoView, 0)
            )
            // The OK listener is given both the video view and the dialog.
            okButton.setOnClickListener(
                VideoDialogDismissListener(
                    userGuideVideoView, menuInfoDialog, 0
                )
            )
            menuInfoDialog.show()
        }
        // Returning true marks the item as consumed, even for unmatched ids.
        return true
    }

    /**
     * Syncs both check boxes with stored preferences and updates the wallpaper preview. It sets
     * secondHandVisible from the style's own key but doesn't redraw; drawClock has to be called
     * afterwards for the preview to change.
     */
    fun refreshOptionCheckBoxes() {
        // The wallpaper preference defaults to true, so on first run the box is checked and
        // storage access is requested if it is missing.
        wallpaperCheckBox!!.isChecked = ViewCompatHelper.prefs!!
            .getBoolean("pref_should_wallpaper_show_or_not", true)
        if (ViewCompatHelper.prefs!!.getBoolean("pref_should_wallpaper_show_or_not", true)) {
            // Reading the wallpaper drawable needs storage read access, so it is read only on the
            // granted branch. Otherwise a request starts, and onRequestPermissionsResult fills in
            // the preview or turns the preference off.
            if (PermissionHelper.checkPermission(hostActivity!!) != PackageManager.PERMISSION_GRANTED) {
                PermissionHelper.requestPermissions(
                    hostActivity!!,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            } else {
                wallpaperPreview!!.setImageDrawable(
                    WallpaperManager.getInstance(hostActivity!!).drawable
                )
            }
        } else {
            // With the wallpaper off, the image is cleared and a gray background shows in its
            // place.
            wallpaperPreview!!.setImageDrawable(null)
            wallpaperPreview!!.setBackgroundColor(
                ColorLoader.getColor(resources, R.color.colorGray)
            )
        }
        // Each style has its own key. The default is true for exactly the styles whose onCreate
        // branch loads a second-hand image and false for the rest, so an unset preference never
        // asks for a hand the style lacks. A clockType with no branch leaves secondHandVisible
        // unchanged.
        when (clockType) {
            1 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_1", true)
            }
            2 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_2", true)
            }
            3 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_3", true)
            }
            4 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_4", false)
            }
            5 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_5", true)
            }
            6 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_6", true)
            }
            7 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_7", false)
            }
            8 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_8", true)
            }
            9 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_9", false)
            }
            10 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_10", true)
            }
            11 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_11", true)
            }
            12 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_12", false)
            }
            13 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_13", false)
            }
            14 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_14", false)
            }
            15 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_15", false)
            }
            16 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_16", true)
            }
            17 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_17", false)
            }
            18 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_18", true)
            }
            19 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_19", false)
            }
            20 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_20", false)
            }
            21 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_free_clock_second_hand_visibility_style_21", false)
            }
            // Premium keys use style number clockType minus 50, so 51 reads the style_1 key and 69
            // reads the style_19 key.
            51 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_1", true)
            }
            52 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_2", false)
            }
            53 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_3", true)
            }
            54 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_4", true)
            }
            55 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_5", false)
            }
            56 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_6", true)
            }
            57 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_7", false)
            }
            58 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_8", true)
            }
            59 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_9", true)
            }
            60 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_10", false)
            }
            61 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_11", true)
            }
            62 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_12", true)
            }
            63 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_13", true)
            }
            64 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_14", false)
            }
            65 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_15", true)
            }
            66 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_16", true)
            }
            67 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_17", false)
            }
            68 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_18", false)
            }
            69 -> {
                secondHandVisible = ViewCompatHelper.prefs!!
                    .getBoolean("pref_premium_clock_second_hand_visibility_style_19", true)
            }
        }
        // Setting isChecked fires a check-change listener only when the state actually changes and
        // a listener is attached.
        secondHandCheckBox!!.isChecked = secondHandVisible
    }

    /**
     * Paints one static preview: background, then the hour and minute hands in an order that
     * depends on position, then the second hand if allowed, all rotated about the canvas centre.
     * Each hand gets its own save and rotate, so the rotations don't accumulate.
     */
    fun drawClock() {
        var d: Drawable
        // Fixed preview time. Minute 96 gives 96 / 60 × 360 = 576 degrees, which shows as 216.
        // Hour 14.6 gives 14.6 / 12 × 360 = 438 degrees, which shows as 78.
        secondHandFactor = 1.0f
        minuteHandSweep = 96.0f
        hourHandSweep = 14.6f
        firstDraw = true
        // Clears the previous frame so old hands don't remain underneath the new ones.
        previewBitmap!!.eraseColor(Color.TRANSPARENT)
        // Read right after being set to true, so first is true on every call and each drawable's
        // bounds are recomputed each time.
        val first = firstDraw
        if (first) {
            firstDraw = false
        }
        val availableWidth = canvasWidth
        val availableHeight = canvasHeight
        // Integer centre; for a 301 × 301 canvas this is (150, 150).
        val x = availableWidth / 2
        val y = availableHeight / 2
        val dr = backgroundDrawable!!
        val w = dr.intrinsicWidth
        val h = dr.intrinsicHeight
        // The bitmap was sized from this same drawable in onCreate, so both comparisons hold and
        // scaling is skipped. Scaling happens only if the canvas is smaller than the drawable.
        val fits = availableWidth >= w && availableHeight >= h
        if (!fits) {
            // The smaller ratio keeps the aspect ratio. For example, a 200 × 300 canvas and a 400
            // × 300 drawable give min(0.5, 1.0) = 0.5, about the centre.
            val scale = Math.min(
                availableWidth
                    .toFloat() / w,
                availableHeight
                    .toFloat() / h
            )
            // This save is the outermost one on the stack and is undone last, by the final
            // restore.
            previewCanvas!!.save()
            previewCanvas!!.scale(scale, scale, x.toFloat(), y.toFloat())
        }
        if (first) {
            // Centres the image on (x, y). For w = 300 and x = 150, the bounds run from 0 to 300.
            // With an odd width of 301, w / 2 rounds down to 150, giving 0 to 300, one pixel
            // narrower.
            val left = x - w / 2
            val top = y - h / 2
            dr.setBounds(left, top, x + w / 2, y + h / 2)
        }
        // Drawn unrotated, underneath every hand.
        dr.draw(previewCanvas!!)
        // At position 25 the minute hand is drawn beneath the hour hand
        if (clockPosition == 25) {
            previewCanvas!!.save()
            // 96 / 60 × 360 = 576 degrees, pivoting on the centre.
            previewCanvas!!.rotate(
                minuteHandSweep / 60.0f * 360.0f,
                x.toFloat(),
                y.toFloat()
            )
            d = minuteHandDrawable!!
            if (first) {
                val w2 = d.intrinsicWidth
                val h2 = d.intrinsicHeight
                val left = x - w2 / 2
                val top = y - h2 / 2
                d.setBounds(left, top, x + w2 / 2, y + h2 / 2)
            }
            d.draw(previewCanvas!!)
            // Pops the minute rotation so the hour rotation starts from the unrotated state.
            previewCanvas!!.restore()

            previewCanvas!!.save()
            // 14.6 / 12 × 360 = 438 degrees.
            previewCanvas!!.rotate(
                hourHandSweep / 12.0f * 360.0f,
                x.toFloat(),
                y.toFloat()
            )
            // The hour hand is drawn by the shared draw call after this branch, with its rotation
            // still on the stack, so it ends up above the minute hand.
            d = hourHandDrawable!!
            if (first) {
                val w2 = d.intrinsicWidth
                val h2 = d.intrinsicHeight
                val left = x - w2 / 2
                val top = y - h2 / 2
                d.setBounds(left, top, x + w2 / 2, y + h2 / 2)
            }
        } else {
            // At every other position the hour hand goes first, so the minute hand is drawn above
            // it.
            previewCanvas!!.save()
            previewCanvas!!.rotate(
                hourHandSweep / 12.0f * 360.0f,
                x.toFloat(),
                y.toFloat()
            )
            d = hourHandDrawable!!
            if (first) {
                val w2 = d.intrinsicWidth
                val h2 = d.intrinsicHeight
                val left = x - w2 / 2
                val top = y - h2 / 2
                d.setBounds(left, top, x + w2 / 2, y + h2 / 2)
            }
            d.draw(previewCanvas!!)
            // Pops the hour rotation before the minute rotation is applied.
            previewCanvas!!.restore()

            previewCanvas!!.save()
            previewCanvas!!.rotate(
                minuteHandSweep / 60.0f * 360.0f,
                x.toFloat(),
                y.toFloat()
            )
            // Drawn by the shared draw call after this branch, with its rotation still saved.
            d = minuteHandDrawable!!
            if (first) {
                val w2 = d.intrinsicWidth
                val h2 = d.intrinsicHeight
                val left = x - w2 / 2
                val top = y - h2 / 2
                d.setBounds(left, top, x + w2 / 2, y + h2 / 2)
            }
        }
        // Draws whichever hand d holds last: the hour hand at position 25, the minute hand
        // everywhere else.
        d.draw(previewCanvas!!)
        // Both must be true: the position's table entry and the style's stored preference.
        if (secondHandVisibilityFlags[clockPosition] && secondHandVisible) {
            // Pops the last hand's rotation so the second hand's rotation isn't added on top of
            // it.
            previewCanvas!!.restore()

            previewCanvas!!.save()
            // The expression evaluates left to right: 1.0 / 60 × 60 × 360 ≈ 360 degrees, a full
            // turn, which shows the same as 0.
            previewCanvas!!.rotate(
                secondHandFactor /
                        60 * 60 * 360,
                x.toFloat(),
                y.toFloat()
            )
            // Reached only when the position entry and secondHandVisible are both true.
            d = secondHandDrawable!!
            if (first) {
                val w2 = d.intrinsicWidth
                val h2 = d.intrinsicHeight
                val left = x - w2 / 2
                val top = y - h2 / 2
                d.setBounds(left, top, x + w2 / 2, y + h2 / 2)
            }
            d.draw(previewCanvas!!)
        }
        // Pops the second hand's rotation, or the last hand's rotation when the second hand was
        // skipped, which leaves at most the scale save on the stack.
        previewCanvas!!.restore()
        // Matches the save made only in the scaling branch, so the save and restore counts stay
        // equal.
        if (!fits)
            previewCanvas!!.restore()
        // The same bitmap object is set on every call, now holding the new frame.
        dialerImage!!.setImageBitmap(previewBitmap)
    }

    /**
     * Every back press reports RESULT_OK with an empty intent and finishes the activity without
     * calling super.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onClick(v: View) {
        // Compares by reference against the row stored in onCreate; clicks from any other view are
        // ignored.
        if (v == resetAllLayout) {
            val dlgResetAll = Dialog(hostActivity!!)
            // A transparent window background lets only the dialog layout's own background show.
            dlgResetAll.window!!
                .setBackgroundDrawableResource(android.R.color.transparent)
            dlgResetAll.setCancelable(true)
            dlgResetAll.setCanceledOnTouchOutside(true)
            dlgResetAll.setContentView(R.layout.dialog_reset_all)
            val tvResetAll =
                dlgResetAll.findViewById<TextView>(R.id.dialog_reset_tv_reset_all)
            // The reset listener receives the activity, index 3 and the dialog it belongs to.
            tvResetAll.setOnClickListener(ResetAllClickListener(this, 3, dlgResetAll))
            dlgResetAll.show()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Supplies the menu_share and menu_info items that onOptionsItemSelected matches.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Only REQUEST_CODE is handled, and every other result is ignored. An empty grantResults
     * array, as when the request is interrupted, is treated as a denial.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The base class is called first, and the result is then handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Compared against the helper's constant, not this activity's requestCode field.
        if (requestCode == PermissionHelper.REQUEST_CODE) {
            if (grantResults.size > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // Once access is granted, the wallpaper drawable can be read, and the preview, the
                // stored preference and the checkbox all switch on together.
                wallpaperPreview!!.setImageDrawable(WallpaperManager.getInstance(hostActivity!!).drawable)
                ViewCompatHelper.saveWallpaperPreference(true)
                wallpaperCheckBox!!.isChecked = true
            } else {
                // On denial, the checkbox, the preference and the preview are all turned off, so
                // the next refreshOptionCheckBoxes won't request access again.
                wallpaperCheckBox!!.isChecked = false
                ViewCompatHelper.saveWallpaperPreference(false)
                wallpaperPreview!!.setImageDrawable(null)
                wallpaperPreview!!.setBackgroundColor(
                    ColorLoader.getColor(resources, R.color.colorGray)
                )
            }
        }
    }
}
