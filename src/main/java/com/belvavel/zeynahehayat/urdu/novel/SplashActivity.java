/*
 * Shows the splash layout and runs a five-second countdown, then hands off to MainActivity. When
 * the countdown ends, it passes a continuation to AppController.showAdIfAvailable if the
 * application is that class. Otherwise it opens MainActivity straight away. onDestroy cancels the
 * timer, so a destroyed splash never finishes into MainActivity.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import databinding.ActivitySplashBinding;

public class SplashActivity extends AppCompatActivity {

    /**
     * Whole seconds left, rounded up, refreshed on each tick and set to 0 on finish.
     */
    private long secondsRemaining;

    private ActivitySplashBinding binding;

    private CountDownTimer countdown;

    private void startCountdown(long seconds) {
        binding.initiallyHiddenView.setVisibility(View.GONE);

        // The timer ticks once a second.
        countdown = new CountDownTimer(seconds * 1000L, 1000L) {

            @Override
            public void onFinish() {
                secondsRemaining = 0;

                // Cast the application to our custom application class
                Application application = getApplication();
                // A different Application class can't show the ad, so the app goes straight on
                // rather than staying on the splash screen.
                if (!(application instanceof AppController)) {
                    Log.e("SplashActivity", "Failed to cast application to MyApplication.");
                    openMainActivity();
                    return;
                }

                ((AppController) application).showAdIfAvailable(SplashActivity.this, this::continueToMain);
            }
            // Handed to showAdIfAvailable as the continuation that opens MainActivity.
            private void continueToMain() {
                openMainActivity();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, and the +1 rounds up again: 4200 ms gives 5, and
                // 800 ms gives 1.
                secondsRemaining = ((millisUntilFinished / 1000) + 1);
            }
        }.start();
    }

    /** Start the MainActivity. */
    public void openMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // Finishing the splash means Back from MainActivity doesn't return to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        startCountdown(5);
    }

    @Override
    protected void onDestroy() {
        // A recreated splash starts its own countdown, so this one must not open MainActivity too.
        countdown.cancel();
        super.onDestroy();
    }
}
