/*
 * Serves as the home screen: a two-column grid of menu entries whose taps open the reader,
 * bookmarks, store, share sheet, privacy policy or About screen. onCreate builds the menu,
 * configures AdColony, then requests one native ad. That ad is kept for an exit dialog shown on
 * back press. Every onResume requests a second native ad for the banner template, destroying the
 * previous banner ad when the new one arrives. onDestroy destroys whichever of the two ads exist.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import adapter.MainMenuAdapter;
import common.Constants;
import common.MainMenuItem;
import common.NativeAdDialog;
import databinding.ActivityMainBinding;
import listener.OnMenuItemClickListener;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MainActivity extends AppCompatActivity implements OnMenuItemClickListener {
    private ActivityMainBinding binding;
    private List<MainMenuItem> menuItems = new ArrayList<>();
    /**
     * Used as the span count of the grid layout, so the six menu entries fill three rows.
     */
    int columnCount = 2;
    int itemLimit = 10;
    boolean adDisplayed = false;
    /**
     * Stays null until loadNativeAd succeeds. While it is null, back press finishes the activity
     * directly.
     */
    private NativeAd nativeAd;
    /**
     * Holds the banner ad currently displayed, so it can be destroyed when replaced or in
     * onDestroy.
     */
    private NativeAd bannerAd;

    /**
     * Passes GDPR-required flags, a consent string and a user ID to the AdColony mediation
     * options. It then configures AdColony with the app ID resource before any ad request is made.
     */
    private void configureAdColony() {
        AdColonyAppOptions adColonyAppOptions = AdColonyMediationAdapter.getAppOptions();
        adColonyAppOptions.setGDPRRequired(true);
        // A new random UUID is generated on every call, so the user ID changes each time the
        // activity is created.
        adColonyAppOptions.setUserID(UUID.randomUUID()+"");
        adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true);
        adColonyAppOptions.setPrivacyConsentString("GDPR", "1");
        AdColony.setAppOptions(adColonyAppOptions);
        AdColony.configure(this, adColonyAppOptions, getString(R.string.admob_app_id));
    }

    private void setupMenu() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columnCount);
        binding.menuRecyclerView.setLayoutManager(gridLayoutManager);

        // The order of these adds sets each entry's position in the grid. setupMenu runs only from
        // onCreate; calling it again would append duplicate entries to the field.
        menuItems.add(MainMenuItem.READ);
        menuItems.add(MainMenuItem.BOOK_MARKS);
        menuItems.add(MainMenuItem.MORE_APPS);
        menuItems.add(MainMenuItem.RATE_US);
        menuItems.add(MainMenuItem.SHARE_APPS);
        menuItems.add(MainMenuItem.PRIVACY_POLICY);

        MainMenuAdapter menuAdapter = new MainMenuAdapter(menuItems, this);
        binding.menuRecyclerView.setAdapter(menuAdapter);
    }

    /**
     * Shows the banner container, hides the placeholder, and styles the template's button
     * background with the given color before binding the ad.
     */
    private void showNativeBanner(ColorDrawable colorDrawable, NativeAd ad) {
        binding.nativeBannerContainer.setVisibility(View.VISIBLE);
        binding.nativeAdPlaceholder.setVisibility(View.GONE);
        ReaderTheme styles = new ReaderTheme.ReaderThemeBuilder().setButtonBackground(colorDrawable).build();
        TemplateView template = findViewById(R.id.google_native_banner);
        template.setStyles(styles);
        template.setNativeAd(ad);
    }

    /**
     * Loads the ad used by the exit dialog. The failure listener only calls super, so a failed
     * load leaves nativeAd null, and back press then exits without the dialog.
     */
    private void loadNativeAd() {
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getString(R.string.native_ads));
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
            }
        });
        builder.forNativeAd(ad -> {
            setNativeAd(ad);
        });
        // Build the adLoader.
        AdLoader adLoader = builder.build();
        // Load the Native ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Called on every resume. On success the new ad replaces and destroys the previous banner ad.
     * On failure only the placeholder is hidden, and the container keeps whatever visibility it
     * had.
     */
    private void loadNativeBanner() {
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, R.color.white));
        AdLoader.Builder builder =
                new AdLoader.Builder(this, getString(R.string.native_ads));
        builder.forNativeAd(ad -> {
            // Runs before bannerAd is overwritten so the previous ad is destroyed rather than
            // losing its only reference here.
            if (bannerAd != null) {
                bannerAd.destroy();
            }
            bannerAd = ad;
            showNativeBanner(colorDrawable, ad);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                binding.nativeAdPlaceholder.setVisibility(View.GONE);
            }
        });
        // Build the adLoader.
        AdLoader adLoader = builder.build();
        // Load the Native ads.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shares the store web URL for this package as plain text through a chooser whose title
     * includes the app name.
     */
    public void shareApp() {
        ShareCompat.IntentBuilder.from(this)
                .setType("text/plain")
                .setChooserTitle("Share " + getString(R.string.app_name))
                .setText("http://play.google.com/store/apps/details?id=" + getPackageName())
                .startChooser();
    }

    @Override
    public void onItemClick(MainMenuItem menuItem) {
        // These are reference comparisons, so items must be the same MainMenuItem constants added
        // in setupMenu. Any item that matches none of these branches opens About.
        if (menuItem == MainMenuItem.READ) {
            openRead();
        } else if (menuItem == MainMenuItem.BOOK_MARKS) {
            openBookmarks();
        } else if (menuItem == MainMenuItem.RATE_US) {
            rateApp();
        } else if (menuItem == MainMenuItem.SHARE_APPS) {
            shareApp();
        } else if (menuItem == MainMenuItem.MORE_APPS) {
            openMoreApps();
        } else if (menuItem == MainMenuItem.PRIVACY_POLICY) {
            openPrivacyPolicy();
        } else {
            openAbout();
        }
    }

    @Override
    public void onBackPressed() {
        if(nativeAd == null) {
            finish();
        } else {
            // Passes the ad loaded in onCreate to the dialog, shown through the fragment manager.
            NativeAdDialog dialog = new NativeAdDialog(this, nativeAd);
            dialog.show(getSupportFragmentManager(), dialog.getTag());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupMenu();

        // AdColony is configured before loadNativeAd, so its options are set before the first ad
        // request.
        configureAdColony();

        loadNativeAd();
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate on first launch and again on every return to the foreground, so the
        // banner is requested anew each time.
        refreshNativeAd();
    }
    private void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    private void refreshNativeAd() {
        loadNativeBanner();
    }

    private void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.PRIVACY_POLICY_LINK));
        startActivity(intent);
    }

    public void openAbout() {
        Intent aboutIntent = new Intent(this, AboutActivity.class);
        startActivity(aboutIntent);
    }

    public void openBookmarks() {
        Intent bookIntent = new Intent(this, BookmarksActivity.class);
        startActivity(bookIntent);
    }

    public void openMoreApps() {
        Intent moreIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.about_more_apps_link)));
        startActivity(moreIntent);
    }

    public void rateApp() {
        // Tries the market: URI first. The catch below opens the web page only when no activity
        // handles that intent.
        Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.getPackageName()));
        try {
            startActivity(rateIntent);
        } catch (ActivityNotFoundException e) {
            // No app store handles market: URIs, so the store's web page is opened instead.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void openRead() {
        Intent readIntent = new Intent(this, ReadActivity.class);
        startActivity(readIntent);
    }
}
