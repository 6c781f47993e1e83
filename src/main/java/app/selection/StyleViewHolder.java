/*
 * Holder for one clock style row that handles its own taps. A click, when the adapter has a
 * MainActivity host, opens ClockCustomizationActivity1 with the row's clock type and position and
 * shows a "Loading AD" indicator. It then either shows the interstitial ad kept in SplashActivity
 * or replaces that ad with a newly loading one. A long press is consumed.
 */
package app.selection;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.TaggedHolder;

import data.ClockData;

import ads.AdLoadListener;
import ads.DialogHolder;

import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.kaopiz.kprogresshud.e_2;
import com.kaopiz.kprogresshud.f_2;

import listener.ActivityHost;

import java.util.EnumSet;

import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.R;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.ClockCustomizationActivity1;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.MainActivity;
import valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen.activity.SplashActivity;

import recycler.ItemHolder;

public final class StyleViewHolder extends ItemHolder implements View.OnClickListener, View.OnLongClickListener {
    public final StyleAdapter adapter;
    public final ImageView image;

    public StyleViewHolder(StyleAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.image = view.findViewById(R.id.item_widget_clock_style_selection_iv_image);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ActivityHost host = this.adapter.activity;
        // With no host set on the adapter a tap does nothing; the host is cast to MainActivity, so
        // any other type fails the cast.
        if (host != null) {
            MainActivity activity = (MainActivity) host;
            int position;
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView == null) {
                position = -1;
            } else {
                position = recyclerView.getChildAdapterPosition(itemView);
            }
            Intent intent = new Intent(activity, ClockCustomizationActivity1.class);
            // The type is looked up by row position, so row 2 sends ClockData.clockTypes[2] along
            // with position 2.
            intent.putExtra("widget_clock_type", ClockData.clockTypes[position].intValue());
            intent.putExtra("widget_clock_position", position);
            DialogHolder dialogHolder = new DialogHolder();
            TaggedHolder taggedHolder = new TaggedHolder(4, activity);

            f_2 hud = new f_2(activity);
            hud.b();
            e_2 hudDialog = hud.a;
            hudDialog.f = "Loading AD";
            if (hudDialog.d != null) {
                hudDialog.d.setText("Loading AD");
                hudDialog.d.setVisibility(View.VISIBLE);
            }
            hudDialog.setCancelable(true);
            hudDialog.setOnCancelListener(null);
            hud.f = 2;
            hud.b = 0.5f;
            if (!hudDialog.isShowing()) {
                hudDialog.show();
            }
            dialogHolder.dialog = hud;

            // The customization screen starts before any ad call, so it opens whether the ad
            // branch below succeeds, fails or throws.
            activity.startActivity(intent);
            try {
                // If the shared ad is null, isAdLoaded throws, and the catch block handles it the
                // same way as a failed load.
                if (SplashActivity.interstitialAd.isAdLoaded()) {
                    // A loaded ad is loaded again with the VIDEO cache flag and a listener that
                    // gets the dialog holder, the tagged holder and the activity, and then shown.
                    SplashActivity.interstitialAd.loadAd(SplashActivity.interstitialAd.buildLoadAdConfig().withAdListener(new AdLoadListener(dialogHolder, taggedHolder, activity)).withCacheFlags(EnumSet.of(CacheFlag.VIDEO)).build());
                    SplashActivity.interstitialAd.show();
                } else {
                    Log.e("msg", "Interstitial ad failed to load!");
                    f_2 progressDialog = dialogHolder.dialog;
                    if (progressDialog != null) {
                        progressDialog.a();
                    }
                    if (SplashActivity.interstitialAd != null) {
                        SplashActivity.interstitialAd.destroy();
                    }
                    // The old ad is destroyed, and a new one built from the string resource starts
                    // loading and stays in SplashActivity for the next tap.
                    SplashActivity.interstitialAd = new InterstitialAd(activity, activity.getString(R.string.INTRESTITIAL_FB_AD));
                    SplashActivity.interstitialAd.loadAd();
                }
            } catch (Exception e) {
                f_2 progressDialog = dialogHolder.dialog;
                if (progressDialog != null) {
                    progressDialog.a();
                }
                Log.e("msg", "Interstitial ad failed to load!");
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.adapter.longClickListener != null) {
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.getChildAdapterPosition(itemView);
            }
        }

        // Returning true marks the long press as handled, so Android does not also deliver onClick
        // for it.
        return true;
    }
}
