/*
 * Builds its view from dialog_native_ad, hands the NativeAd to the TemplateView inside and wires
 * the exit and cancel buttons. The constructor receives an ad that is already loaded, and this
 * class never loads or destroys it.
 */
package common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.belvavel.zeynahehayat.urdu.novel.R;
import com.belvavel.zeynahehayat.urdu.novel.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

/** Exit prompt that shows a native ad: Exit finishes the activity, Cancel keeps it open. */
public class NativeAdDialog extends DialogFragment {
    private final Activity activity;
    private final NativeAd nativeAd;

    public NativeAdDialog(Activity activity, NativeAd nativeAd) {
        this.activity = activity;
        this.nativeAd = nativeAd;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_native_ad, container, false);
        TemplateView template = view.findViewById(R.id.dialog_native_ad);
        template.setNativeAd(nativeAd);
        // Exit dismisses the dialog, then finishes the activity passed to the constructor, which
        // need not be the one hosting the dialog.
        view.findViewById(R.id.exit_button).setOnClickListener(button -> {
            dismiss();
            activity.finish();
        });
        view.findViewById(R.id.cancel_button).setOnClickListener(button -> dismiss());
        return view;
    }
}
