/*
 * Shows a password-protected PDF asset as a vertically scrolling reader, with next and previous
 * buttons, a page spinner, bookmarks and a remembered last page. Bookmarks are stored as a JSON
 * list and the last page as an int, both in default SharedPreferences. onCreate runs initViews and
 * then setupPdfView, which opens the saved page and registers this activity for page-change and
 * load events. loadComplete builds the spinner. Each page change then saves the page, syncs the
 * spinner and star icon, and counts toward an interstitial ad, or raises a single offline warning.
 * Ads are loaded on demand and shown as soon as they arrive, with one delayed retry on the
 * main-thread handler.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import databinding.ActivityReadBinding;
import logging.Logs;
import util.NetworkUtils;

public class ReadActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, AdapterView.OnItemSelectedListener {

    /**
     * Spinner entries "0" to "n-1", one per zero-based page index, built in loadComplete.
     */
    private String[] pageNumbers;
    private Spinner pageDropdown;
    public PDFView pdfView;
    public LinearLayout navigationBar;
    private SharedPreferences preferences;
    private ActivityReadBinding binding;
    /**
     * Holds the ad only between its load and its first full-screen outcome; every callback and
     * each load failure set it back to null.
     */
    private AdManagerInterstitialAd interstitialAd;
    /**
     * True while the offline dialog is open, so repeated page changes offline don't stack dialogs;
     * only the dialog's Ok button clears it.
     */
    private boolean connectionWarningShown;
    /**
     * These three fields pace ads in onPageChanged(). pageChangeCount counts forward page changes spaced more
     * than one second apart.
     */
    private int lastScrollPage = 0;
    private int pageChangeCount = 0;
    private long lastScrollTime = 0;
    /**
     * Consecutive load failures. Reset to 0 on load, on each full-screen outcome and when a failed
     * run ends, so retryAdLoad() allows one retry per failed run.
     */
    private int adRetryCount = 0;


    /**
     * Bound to the main looper, so the delayed retry runs loadInterstitialAd on the UI thread;
     * onDestroy clears it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Starts a fresh ad request each time it is called; nothing is cached ahead, and the ad is
     * shown straight from the load callback.
     */
    private void loadInterstitialAd() {

        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
        AdManagerInterstitialAd.load(this, getString(R.string.interstitial_ad_unit_id), adRequest, new AdManagerInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                adRetryCount = 0;
                interstitialAd = ad;
                Log.i("ReadActivity", "onAdLoaded");
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null;
                        adRetryCount = 0;
                        Log.d("TAG", "The ad was dismissed.");

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null;
                        Log.d("TAG", "The ad failed to show.");
                        adRetryCount = 0;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        interstitialAd = null;
                        adRetryCount = 0;
                        Log.d("TAG", "The ad was shown.");

                    }
                });

                // Shown as soon as it loads, which can be some time after the page turn that
                // triggered requestAd.
                interstitialAd.show(ReadActivity.this);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.d("ReadActivity", loadAdError.toString());
                interstitialAd = null;
                // A first failure makes the count 1 and schedules a retry. A second failure makes
                // it 2, and retryAdLoad() ends the run.
                adRetryCount++;
                retryAdLoad();
            }
        });
    }

    /**
     * Parses the whole stored list on every call; returns null when no bookmarks have been saved
     * yet, and every caller checks for that.
     */
    private ArrayList<String> getBookmarks() {
        Gson gson = new Gson();

        String json = preferences.getString(getString(R.string.bookmarks), null);

        // The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList of
        // String and not a raw list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        return gson.fromJson(json, type);
    }

    /**
     * Must run before setupPdfView, which uses pdfView, and before anything that reads bookmarks
     * through preferences.
     */
    private void initViews() {
        pdfView = findViewById(R.id.pdfView);
        navigationBar = findViewById(R.id.navigationBar);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
    }


    /**
     * Retries loading the ad once, 5 seconds after the first failure.
     */
    private void retryAdLoad() {
        // Example: the first failure makes the count 1 and schedules a load 5000 ms later; if that
        // also fails, the count is 2, it is reset here, and nothing retries until the next
        // requestAd.
        if (adRetryCount == 1) {
            handler.postDelayed(() -> loadInterstitialAd(), 5000); // 5 sec
        } else {
            adRetryCount = 0;
        }
    }


    /**
     * Opens at getLastVisiblePage(), which is 0 when no page has been saved.
     */
    private void setupPdfView() {
        pdfView.fromAsset(getString(R.string.bookName))
                .password(getString(R.string.bookNames))
                .defaultPage(getLastVisiblePage())
                .enableSwipe(true)
                .enableDoubletap(true)
                .swipeHorizontal(false)
                .onPageChange(this)
                .onLoad(this)
                .load();
    }

    /**
     * Serializes the full list and overwrites the stored JSON; apply() writes in the background,
     * and later reads of the same preferences already see the new value.
     */
    private void saveBookmarks(ArrayList<String> bookmarks) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        String json = gson.toJson(bookmarks);

        editor.putString(getString(R.string.bookmarks), json);
        editor.apply();
    }

    /**
     * Reads the stored bookmarks rather than any in-memory state, so the star always matches what
     * is persisted.
     */
    private void updateBookmarkIcon() {
        ImageButton button = findViewById(R.id.bookmark);
        int pageNumber = pdfView.getCurrentPage();
        if (isBookmarked(pageNumber)) {
            button.setBackground(getResources().getDrawable(R.drawable.ic_star_filled));
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.ic_star_empty));
        }
    }


    /**
     * Not cancelable, so Ok is the only way out and the only place the warning flag is reset.
     */
    private void showInternetWarning() {
        new AlertDialog.Builder(ReadActivity.this)
                .setTitle("Warning!")
                .setCancelable(false)
                .setMessage("Please check your internet connection for further reading.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        connectionWarningShown = false;
                        dialog.dismiss();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Entry point for the page-turn pacing in onPageChanged.
     */
    private void requestAd() {
        Log.d("pages_", "loading ad req sent");
        loadInterstitialAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityReadBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbarLayout.toolbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();

        setupPdfView();

        binding.initiallyHiddenView.setVisibility(View.GONE);

    }

    public void nextBtnClick(View view) {

        if (pdfView.getCurrentPage() < pdfView.getPageCount())
            pdfView.jumpTo(pdfView.getCurrentPage() + 1);
    }

    /**
     * Page indices start at 0, so moving back is only allowed from index 1 up.
     */
    public void prevBtnClick(View view) {
        if (pdfView.getCurrentPage() >= 1)
            pdfView.jumpTo(pdfView.getCurrentPage() - 1);
    }

    /**
     * Toggles the current page: it removes the bookmark if the page is stored and adds it if not.
     * The icon is then recomputed from the stored list.
     */
    public void bookmarkBtnClick(View view) {
        int pageNumber = pdfView.getCurrentPage();
        ImageButton button = findViewById(R.id.bookmark);
        button.setBackground(getResources().getDrawable(R.drawable.ic_star_filled));

        if (isBookmarked(pageNumber)) {
            removeBookmark(pageNumber);
            Toast toast = Toast.makeText(this, "Current page removed from bookmarks", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        } else {
            addBookmark(pageNumber);
            Toast toast = Toast.makeText(this, "Current page added to bookmarks", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();
        }

        updateBookmarkIcon();
    }

    /**
     * Pages are stored as decimal strings of the zero-based index, so page 12 becomes "12". Adding
     * a page that is already there logs and returns without saving, so no duplicates build up.
     */
    public void addBookmark(int pageNumber) {
        ArrayList<String> bookmarks = getBookmarks();

        if (bookmarks == null) {
            bookmarks = new ArrayList<>();
        }

        String page = Integer.toString(pageNumber);

        if (bookmarks.contains(page)) {
            Logs.print(pageNumber + " already present in bookmarks");
            return;
        }

        bookmarks.add(page);
        saveBookmarks(bookmarks);
        Logs.print(pageNumber + " ADDED in bookmarks");
    }

    public Boolean isBookmarked(int pageNumber) {
        ArrayList<String> bookmarks = getBookmarks();
        String page = Integer.toString(pageNumber);

        if (bookmarks != null && bookmarks.contains(page)) {
            return true;
        }

        return false;
    }

    /**
     * remove() is given the String, so it removes the matching entry by value, not by position;
     * removing "3" from ["10","3"] leaves ["10"].
     */
    public void removeBookmark(int pageNumber) {
        ArrayList<String> bookmarks = getBookmarks();

        if (bookmarks == null) {
            Logs.print(pageNumber + " NOT present in bookmarks");
            return;
        }

        String page = Integer.toString(pageNumber);

        if (bookmarks.contains(page)) {
            bookmarks.remove(page);
            saveBookmarks(bookmarks);
            Logs.print(pageNumber + " REMOVED from bookmarks");
        } else {
            Logs.print(pageNumber + " NOT present in bookmarks");
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Log.d("pages_scrolled", page + " " + pageCount);
        // Only forward moves, more than 1000 ms after the previous change, are counted, and never
        // on the first call, while lastScrollTime is still 0. Example: page 3 at 0 ms is not
        // counted, page 4 at 1500 ms is counted, and page 5 at 2000 ms is not, because only 500 ms
        // have passed.
        if (page > lastScrollPage && (System.currentTimeMillis() - lastScrollTime) > 1000 && lastScrollTime > 0) {
            pageChangeCount++;
        }
        // Updated on every change, counted or not, so fast scrolling keeps pushing back the next
        // counted change.
        lastScrollTime = System.currentTimeMillis();
        lastScrollPage = page;

        Log.d("pages_loaded", pageChangeCount + "");
        // Saving the page, syncing the spinner, updating the icon and pacing ads all happen only
        // while a network is reported.
        if (NetworkUtils.isNetworkAvailable(this)) {
            saveLastVisiblePage(page);
            // Set the selected item in the page_dropdown based on the page number
            if (pageDropdown != null) {
                // pageDropdown stays null until loadComplete() builds it. Positions equal page indices, so
                // the page string finds its own entry.
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) pageDropdown.getAdapter();
                pageDropdown.setSelection(adapter.getPosition(Integer.toString(page)));
            }

            updateBookmarkIcon();
            // Every fifth counted change resets the count and requests one ad; the
            // greater-than-zero check stops a count of 0 from passing the modulo test.
            if (pageChangeCount > 0 && pageChangeCount % 5 == 0) {
                pageChangeCount = 0;
                requestAd();
            }

        } else {
            //show dialog
            if (connectionWarningShown) {
                return;
            }
            connectionWarningShown = true;
            showInternetWarning();

        }
    }

    @Override
    public void loadComplete(int numberOfPages) {
        // Runs once the PDF has loaded; until then pageDropdown is null and onPageChanged skips
        // syncing the spinner.
        binding.loadingIndicator.setVisibility(View.GONE);
        // Create an array of page numbers for the page_dropdown
        pageNumbers = createPageNumbers(numberOfPages);

        // Create an ArrayAdapter to populate the page_dropdown
        pageDropdown = findViewById(R.id.page_dropdown);
        // The entries are in index order, so a spinner position equals the page index it names.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, pageNumbers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        pageDropdown.setAdapter(adapter);

        // Set up the page_dropdown's OnItemSelectedListener
        pageDropdown.setOnItemSelectedListener(this);
    }



    /**
     * For example, 3 pages gives {"0","1","2"}, and 0 pages gives an empty array.
     */
    public String[] createPageNumbers(int numberOfPages) {
        // Create an array of strings representing the page numbers
        String[] pageNumbers = new String[numberOfPages];
        for (int i = 0; i < numberOfPages; i++) {
            pageNumbers[i] = String.valueOf(i);
        }
        return pageNumbers;
    }

    public int getLastVisiblePage()
    {
        // Fetches the preferences itself, so the value can be read without relying on the field
        // set in initViews.
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return preferences.getInt(getString(R.string.lastVisiblePageNumber), 0);
    }

    /**
     * Stores the zero-based index that setupPdfView passes to defaultPage on the next launch.
     */
    public void saveLastVisiblePage(int pageNumber)
    {
        // Called from onPageChanged() only while online, so pages reached offline are not remembered.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(getString(R.string.lastVisiblePageNumber), pageNumber);
        editor.apply();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedPageString = parent.getItemAtPosition(position).toString();
        // Entries come from createPageNumbers, so they always parse as ints.
        int selectedPageNumber = Integer.parseInt(selectedPageString);
        pdfView.jumpTo(selectedPageNumber);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseResources();
    }

    private void releaseResources() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A pending ad retry must not load or show an ad once the reader is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
