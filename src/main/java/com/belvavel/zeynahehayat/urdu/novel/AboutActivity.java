/*
 * Shows a list of app and publisher details and opens an entry's link when it is tapped. The list
 * is built once in onCreate, and the click handler looks up the tapped entry by position in the
 * same list. A link equal to the marker "Google" opens the store rating page, falling back to the
 * web page when no app handles market: URIs. Any other non-null link is opened as a view intent,
 * and entries with a null link do nothing.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import common.AboutAdapter;
import common.AboutItem;
import databinding.ActivityAboutBinding;

import java.util.ArrayList;

public class AboutActivity extends AppCompatActivity {
    private ActivityAboutBinding binding;
    /**
     * Backs both the adapter and the click handler, so a tapped position maps directly to the
     * entry shown at that row.
     */
    private ArrayList<AboutItem> aboutItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAboutBinding.inflate(LayoutInflater.from(AboutActivity.this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        // The title text is hidden and the up arrow is shown in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ListView aboutListView = findViewById(R.id.aboutListView);
        aboutItems = new ArrayList<>();
        aboutItems.add(new AboutItem("home", "App Name", getString(R.string.about_app_name), null));
        aboutItems.add(new AboutItem("version", "App Version", "1.4", null));

        // The link is the email link resource with the app name appended to its end.
        aboutItems.add(new AboutItem("email", "Publisher Email", getString(R.string.about_programmer_email), getString(R.string.about_programmer_email_link) + getString(R.string.app_name)));
        aboutItems.add(new AboutItem("rate", "Publisher", "Example Studio (Urdu Novel Publisher)", getString(R.string.about_rate_link)));

        // "Google" is a marker rather than a URL; the click handler matches it to start the rating
        // flow.
        aboutItems.add(new AboutItem("rate", "Rate App 5 star", "Give 5 star rating on appstore", "Google"));
        aboutItems.add(new AboutItem("more", "More Apps", "Download more apps by Publisher", getString(R.string.about_more_apps_link)));
        aboutListView.setAdapter(new AboutAdapter(aboutItems, getApplicationContext()));
        aboutListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes aboutItems directly, which works because the adapter was
                // built from this same list in the same order.
                AboutItem aboutItem = aboutItems.get(position);
                // The null check comes first in each branch, so entries such as name and version,
                // whose link is null, match no branch and ignore taps.
                if (aboutItem.getLink() != null && aboutItem.getLink().equals("FEEDBACK_LINK")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.publisher)));
                    startActivity(intent);
                } else if (aboutItem.getLink() != null && aboutItem.getLink().equals("Google")) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AboutActivity.this.getPackageName()));
                    try {
                        startActivity(rateIntent);
                    } catch (ActivityNotFoundException e) {
                        // No app store handles market: URIs, so the store's web page is opened instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                } else if (aboutItem.getLink() != null) {
                    Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(aboutItem.getLink()));
                    startActivity(httpIntent);
                }
            }
        });
        setupExtras();
    }

    private void setupExtras() {
    }
}
