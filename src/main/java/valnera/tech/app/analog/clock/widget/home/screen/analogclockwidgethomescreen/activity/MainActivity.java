/*
 * Home screen of the widget app. On create it starts a native banner ad load, fills a three-column
 * grid with one entry per clock style image from a resource array, and shows the video user guide
 * once, controlled by a stored flag. It also wires the share and info buttons. Back press does not
 * leave directly: it opens an exit dialog with its own native ad and yes, no and rate buttons.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity;

import ads.NativeAdLoader;
import ads.NativeAdSession;
import ads.NativeBannerAdListener;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ActivityClickListener;
import app.listener.AlertButtonListener;
import app.listener.VideoCompletionListener;
import app.listener.VideoDialogDismissListener;
import app.listener.VideoPreparedListener;
import app.selection.StyleAdapter;
import app.util.ScrollIndicators;
import app.util.ViewCompatHelper;

import base.BaseActivity;

import listener.ActivityHost;
import listener.LongClickListener;

import settings.PreferenceWriter;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import decoration.DividerDecoration;

import java.util.ArrayList;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;

import resources.ColorLoader;
import resources.DrawableLoader;

public final class MainActivity extends BaseActivity implements ActivityHost, LongClickListener {

  public StyleAdapter adapter;
  public TypedArray clockStyleImages;
  /**
   * Self reference set in onCreate, used as the context for the grid divider.
   */
  public MainActivity activity;
  public RecyclerView recyclerView;
  public ImageView infoButton, shareButton;
  public ViewCompatHelper prefs;
  /**
   * Raw list of drawable resource ids, one per entry of the style image array and in array order,
   * handed to the adapter.
   */
  public final ArrayList widgetStyleIds = new ArrayList();

  @Override
  public final void onCreate(Bundle saveState) {
    super.onCreate(saveState);
    setContentView(R.layout.activity_main);
    activity = this;
    final NativeAdLayout nativeAdLayout = findViewById(R.id.banner_container);
    // The session carries the application context and the banner ad, and the listener gets the
    // session and the container, so the loaded ad can be placed when the callback arrives.
    NativeAdSession adSession = new NativeAdSession();
    Context applicationContext = getApplicationContext();
    adSession.context = applicationContext;
    NativeBannerAd nativeBannerAd = new NativeBannerAd(applicationContext,
        applicationContext.getResources().getString(R.string.NATIVE_BANNER_FB));
    adSession.nativeBannerAd = nativeBannerAd;
    // MediaCacheFlag.ALL asks the SDK to precache all of the ad's media as part of the load.
    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
        .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
        .withAdListener(new NativeBannerAdListener(adSession, nativeAdLayout, 0)).build());
    shareButton = findViewById(R.id.activity_main_iv_share);
    infoButton = findViewById(R.id.activity_main_iv_info);
    recyclerView = findViewById(R.id.activity_main_widget_selection_recycler_view);
    // The preferences and their editor live in static fields, so they must be set before the guide
    // flag is read below.
    SharedPreferences sharedPreferences = getSharedPreferences("AnalogClockWidget", MODE_PRIVATE);
    ViewCompatHelper.prefs = sharedPreferences;
    ViewCompatHelper.prefsEditor = sharedPreferences.edit();
    prefs = ViewCompatHelper.instance;
    clockStyleImages = getResources().obtainTypedArray(R.array.widget_clock_style_images_array);
    widgetStyleIds.clear();
    // This holds the last index, not a count. With 18 images it is 17 and the loop adds indices 0
    // through 17 inclusive; an empty array gives -1 and the loop is skipped. An entry that is not
    // a resource adds the default 0.
    int widgetStyleQuantity = clockStyleImages.length() - 1;
    if (widgetStyleQuantity >= 0) {
      int i = 0;
      while (true) {
        widgetStyleIds.add(clockStyleImages.getResourceId(i, 0));
        if (i == widgetStyleQuantity) {
          break;
        }
        i++;
      }
    }
    // The ids are already copied into the list, so the TypedArray is released here and must not be
    // read afterwards.
    clockStyleImages.recycle();
    adapter = new StyleAdapter(widgetStyleIds);
    // The adapter calls back into this activity, which also serves as its long-click listener.
    adapter.activity = this;
    adapter.longClickListener = this;
    DividerDecoration divider = new DividerDecoration(activity);
    Drawable myDrawable = DrawableLoader.getDrawable(getResources(), R.drawable.divider_grid_view, null);
    // A missing divider drawable fails creation here instead of adding a decoration with nothing
    // to draw.
    if (myDrawable == null) {
      throw new IllegalArgumentException("Drawable cannot be null.");
    }
    divider.drawable = myDrawable;
    recyclerView.addItemDecoration(divider);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
    recyclerView.setLayoutManager(layoutManager);
    // Any earlier scroll listeners are removed before the adapter is attached.
    recyclerView.clearOnScrollListeners();
    recyclerView.setAdapter(adapter);
    SharedPreferences preferences = ViewCompatHelper.prefs;
    boolean isUserGuideShouldShowOrNot =
        preferences.getBoolean("pref_is_user_guide_should_show_or_not", true);
    if (isUserGuideShouldShowOrNot) {
      showUserGuide();
      PreferenceWriter.putBoolean(ViewCompatHelper.prefsEditor, Boolean.FALSE,
          "pref_is_user_guide_should_show_or_not");
    }
    // One listener class serves both buttons, told apart by the second argument: 0 for share, 1
    // for info.
    shareButton.setOnClickListener(new ActivityClickListener(this, 0));
    infoButton.setOnClickListener(new ActivityClickListener(this, 1));
  }

  /**
   * The base implementation is not called, so back press never finishes the activity here; leaving
   * goes through the dialog's buttons.
   */
  @Override
  public final void onBackPressed() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this, R.style.traparentdialog);
    View view = LayoutInflater.from(this).inflate(R.layout.namemean_popular_exit_dialog, null);
    // Scroll indicators on views exist only from API 23, hence the version guard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ScrollIndicators.hide(view);
    }
    dialog.setView(view);
    AlertDialog alertDialog = dialog.create();
    alertDialog.show();
    NativeAdLayout nativeAdLayout = view.findViewById(R.id.native_ad_container22);
    // The dialog is already showing when the ad load starts, so the container is empty until the
    // ad arrives.
    new NativeAdLoader().loadNativeAd(this, nativeAdLayout);
    TextView yes = view.findViewById(R.id.yes);
    TextView no = view.findViewById(R.id.no);
    TextView rate = view.findViewById(R.id.rate);
    // All three buttons share one listener class with the dialog, told apart by codes 0, 1 and 2.
    yes.setOnClickListener(new AlertButtonListener(this, alertDialog, 0));
    no.setOnClickListener(new AlertButtonListener(this, alertDialog, 1));
    rate.setOnClickListener(new AlertButtonListener(this, alertDialog, 2));
  }

  /**
   * Cancelable dialog that plays the bundled guide video. Back or a touch outside closes it, as
   * does the OK button through its listener.
   */
  public final void showUserGuide() {
    final Dialog dialog = new Dialog(MainActivity.this);
    dialog.setContentView(R.layout.dialog_user_guide);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    VideoView vvUserGuide = dialog.findViewById(R.id.dialog_user_guide_vv);
    TextView okButton = dialog.findViewById(R.id.dialog_user_guide_tv_ok);
    // Vertical gradient from y 0 to 120 pixels, yellow to pink. CLAMP keeps the text pink below
    // 120 and yellow above 0.
    LinearGradient textShader =
        new LinearGradient(0, 0, 0, 120, ColorLoader.getColor(getResources(), R.color.colorYellow),
            ColorLoader.getColor(getResources(), R.color.colorPink), Shader.TileMode.CLAMP);
    okButton.getPaint().setShader(textShader);
    vvUserGuide.setVideoURI(Uri.parse(
        "android.resource://" + getPackageName() + "/" + R.raw.user_guide));
    vvUserGuide.setOnPreparedListener(new VideoPreparedListener(vvUserGuide, 1));
    vvUserGuide.setOnCompletionListener(new VideoCompletionListener(vvUserGuide, 1));
    okButton.setOnClickListener(new VideoDialogDismissListener(vvUserGuide, dialog, 1));
    dialog.show();
  }
}
