/*
 * Application class that starts the Audience Network ads SDK once per process, right after the
 * base setup; termination only defers to the base class.
 */
package valnera.tech.app.analog.clock.widget.home.screen.analogclockwidgethomescreen;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
    }
}
