/*
 * Wraps an ad layout in a FrameLayout so screens can place it from XML. setNativeAd fills the
 * headline, body and button texts and passes the ad to NativeAdView. setStyles only changes how
 * those views look, so the two calls do not depend on each other's order.
 */
package com.belvavel.zeynahehayat.urdu.novel;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shows a native ad's headline, body and call to action inside the SDK's NativeAdView.
 */
public class TemplateView extends FrameLayout {
    private final NativeAdView nativeAdView;
    private final TextView headline;
    private final TextView body;
    private final Button callToAction;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated layout a child of this view, so the findViewById
        // calls below search it. An id missing from native_template_view leaves its field null.
        LayoutInflater.from(context).inflate(R.layout.native_template_view, this, true);
        nativeAdView = findViewById(R.id.native_ad_view);
        headline = findViewById(R.id.ad_headline);
        body = findViewById(R.id.ad_body);
        callToAction = findViewById(R.id.ad_call_to_action);
    }

    /**
     * Applies each value that the theme holds and keeps the layout's own for the unset ones. The
     * title and toolbar style the headline, the caption and then the body style the body, the
     * label styles the call to action, whose button background wins over the label's.
     */
    public void setStyles(ReaderTheme styles) {
        if (styles.getBackground() != null) {
            nativeAdView.setBackground(styles.getBackground());
        }
        style(headline, styles.getTitleFont(), styles.getTitleSize(), styles.getTitleColor(), styles.getToolbarBackground());
        style(body, styles.getCaptionFont(), styles.getCaptionSize(), styles.getCaptionColor(), styles.getCaptionBackground());
        style(body, styles.getBodyFont(), styles.getBodySize(), styles.getBodyColor(), null);
        style(callToAction, styles.getLabelFont(), styles.getLabelSize(), styles.getLabelColor(), styles.getLabelBackground());
        if (styles.getButtonBackground() != null) {
            callToAction.setBackground(styles.getButtonBackground());
        }
    }

    /**
     * Any argument left unset keeps the view's current value, and that is how a gap in the theme
     * falls back to the layout. Unset means null, or a size of zero or less.
     */
    private static void style(TextView view, Typeface font, float size, Integer color, ColorDrawable background) {
        if (font != null) {
            view.setTypeface(font);
        }
        if (size > 0) {
            // Sizes are read as scaled pixels, so a size of 14 gives 14sp and follows the user's
            // font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (color != null) {
            view.setTextColor(color);
        }
        if (background != null) {
            view.setBackground(background);
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        nativeAdView.setNativeAd(nativeAd);
    }
}
