/*
 * Copies a bundled asset into the app's external files directory and offers to open the copy in
 * another app, with ads shown around that flow. onCreate shows a banner, starts loading an
 * interstitial through Interload, and shows a progress dialog for three seconds. The download
 * button either shows the interstitial, whose close callback runs startDownload, or runs
 * startDownload directly. startDownload writes the file, then shows a dialog whose Launch button
 * hands the file to an external viewer through a FileProvider URI.
 */
package com.PelteBex.AddonMapModMCPE.CartoonCat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.PelteBex.AddonMapModMCPE.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Getincoy extends AppCompatActivity {
	
	private InterstitialAd admobInterstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getincoy);
		
		
		TextView msg = findViewById(R.id.desinstall);
		msg.setTextColor(Color.BLUE);
		
		AdView admobBanner = findViewById(R.id.admobBanner);
		admobBanner.setVisibility(View.VISIBLE);
		admobBanner.loadAd(new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build());	
		Interload();
		
		final ProgressDialog progress = new ProgressDialog(this); 
		progress.setTitle("Loading..."); 
		progress.setMessage("Please wait...");
		progress.show();
		Handler handler = new Handler(); 
		// The dialog is cancelled on a fixed 3000 ms timer, not when anything finishes loading.
		handler.postDelayed(progress::cancel, 3000); 
		
		Button btnDownload = findViewById(R.id.startDownload);
		btnDownload.setOnClickListener(new View.OnClickListener()
			{ 
				public void onClick(View view) 
				{
					// With a loaded ad, the copy is deferred to onAdClosed, so it still runs once
					// the user dismisses the ad.
					if (admobInterstitialAd.isLoaded()) {
                        admobInterstitialAd.show();
						} else {
						startDownload();
					} 
				} 
			}
		);
	}
	private void startDownload()
	{
		// The copy goes to the root of this directory, under the file name held in the AssetName
		// string resource, replacing any earlier copy.
		final File dir = getExternalFilesDir(null);
		AssetManager assetManager = getAssets();
		try  {
			// destination where u want to place the file on ur phone
			String pathOnSdCard = dir.getAbsolutePath() + "/"+getResources().getString(R.string.AssetName);
			// open file in asset folder
			try (InputStream input = assetManager.open(getResources().getString(R.string.AssetName));
					OutputStream output = new FileOutputStream(pathOnSdCard)) {
				// The loop reads up to 1024 bytes at a time and writes only the count actually
				// read, so a short final chunk, say 300 bytes, is not padded.
				byte[] buffer = new byte[1024];
				int read;
				while((read = input.read(buffer)) != -1) {
					 output.write(buffer, 0, read);
				}
				input.close();
				// flushout everythng
				output.flush();
				// closing the output stream
				output.close();
			}
			
			new AlertDialog.Builder(this)
				.setTitle("Getincoy Success")
				.setMessage(
					"Launch with minecraft to start import.\n"+"\n"+
					"How to Play:\n"+
					"1. Create/Edit World.\n"+
					"2. Apply Behavior and Resource Pack.\n"+
					"3. Play."
				)
				.setPositiveButton(
					"Launch",
					new DialogInterface.OnClickListener() {
						@Override
						 public void onClick(DialogInterface dialog, int which) {
							 finish();
								// The path is rebuilt exactly as the copy destination. If the file
								// is gone, the exists check makes Launch do nothing further.
								final String pathToFile = dir.getAbsolutePath() + "/"+getResources().getString(R.string.AssetName);

								final File packFile = new File(pathToFile);
								if (packFile.exists()){
									Intent intent = new Intent(Intent.ACTION_VIEW);
									// The content URI uses the authority package name plus
									// ".fileProvider", and the read-grant flag lets the receiving
									// app open it.
									Uri uri = FileProvider.getUriForFile(Getincoy.this, getApplicationContext().getPackageName() + ".fileProvider",packFile);
									// With the generic octet-stream type, the system chooses
									// whichever installed app accepts the view intent.
									intent.setDataAndType(uri, "application/octet-stream");
									intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
									try {
										startActivity(intent);
									} catch (ActivityNotFoundException e) {
										// This toast covers the case where no installed app can
										// handle the intent.
										Toast.makeText(Getincoy.this, "Launch Failed", Toast.LENGTH_LONG).show();
									}
								}
					   }
					}
				)
				.setNegativeButton(
					"Cancel",
					null
				)
				.show();
			
		} catch (Exception e) {
			// Any failure here, including a missing asset or a write error, skips the success
			// dialog and shows only this toast.
			Toast.makeText(this, "Getincoy Failed", Toast.LENGTH_LONG).show();
		}
	}
	private void Interload() {
        admobInterstitialAd = new InterstitialAd(this);
        // The ad unit comes from the interstitial_id string resource.
        admobInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        admobInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {}
				@Override
				public void onAdFailedToLoad(int i) {}
				@Override
				public void onAdOpened() {}
				@Override
				public void onAdLeftApplication() {}
				@Override
				public void onAdClosed() {
					startDownload();
				}
				@Override
				public void onAdClicked() {}
        });
		admobInterstitialAd.show();
    }
}
