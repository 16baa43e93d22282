/*
 * Lists the bookmarked page numbers and reopens the reader at one when it is tapped. Bookmarks are
 * kept in the default shared preferences as a JSON array of strings. Each onStart reloads them,
 * sorts them numerically, shows each as "page N", and attaches a click handler. Tapping a row
 * writes that number to the last-visible-page preference before starting ReadActivity. The page
 * number is passed only through that preference, not through the intent.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import databinding.ActivityBookmarksBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class BookmarksActivity extends AppCompatActivity {
    private ActivityBookmarksBinding binding;
    /**
     * Returns an empty list when nothing is stored under the bookmarks key. Otherwise Gson parses
     * the JSON, and the TypeToken supplies the ArrayList<String> type that erasure would otherwise
     * lose.
     */
    private ArrayList<String> loadBookmarks() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        String json = prefs.getString(getString(R.string.bookmarks), null);
        if (json == null) {
            return new ArrayList<>();
        } else {
            Type type = new TypeToken<ArrayList<String>>() {}.getType();
            return gson.fromJson(json, type);
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background.
     */
    public void setLastVisiblePage(int pageNumber) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEdit = prefs.edit();
        prefsEdit.putInt(getString(R.string.lastVisiblePageNumber), pageNumber);
        prefsEdit.apply();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityBookmarksBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupExtras();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart rather than onCreate means bookmarks added while this screen was
        // hidden appear when it returns.
        ArrayList<String> bookmarks = loadBookmarks();
        String[] bookmarksArray = bookmarks.toArray(new String[0]);

        // sort by numeric value
        Arrays.sort(bookmarksArray, new Comparator<String>() {
            @Override
            public int compare(String first, String second) {
                // Compares as integers, so "9" sorts before "10". For example, ["12","3"] becomes
                // ["3","12"]. A stored value that is not an integer makes Integer.valueOf throw
                // NumberFormatException.
                return Integer.valueOf(first).compareTo(Integer.valueOf(second));
            }
        });

        for (int index = 0; index < bookmarksArray.length; index++) {
            // The five-character prefix "page " must match the substring(5) in the click handler;
            // changing one requires changing the other.
            bookmarksArray[index] = "page " + bookmarksArray[index];
        }

        ListView listView = findViewById(R.id.listView);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1,
                android.R.id.text1, bookmarksArray
        );
        listView.setAdapter(adapter);
        // The empty-text view is shown in place of the list when there are no bookmarks.
        listView.setEmptyView(findViewById(R.id.empty_text_view));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String item = adapter.getItem(position);
                // This strips the "page " prefix. For example, "page 12" becomes "12", which is
                // parsed to 12 and saved.
                String pageNumber = item.substring(5);
                setLastVisiblePage(Integer.parseInt(pageNumber));
                Intent readIntent = new Intent(getApplicationContext(), ReadActivity.class);
                startActivity(readIntent);
            }
        });
    }

    private void setupExtras() {
    }
}
