package com.mobvista.sdk.ad;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Starts the install of the APK whose path the install tip's button carries as its tag.
 */
final class ClickListener implements View.OnClickListener {
    final AdView adView;

    ClickListener(AdView view) {
        this.adView = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File((String) v.getTag())), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adView.getContext().startActivity(intent);
    }
}
