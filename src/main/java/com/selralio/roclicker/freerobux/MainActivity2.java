package com.selralio.roclicker.freerobux;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.BaseAdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.AdViewDelegate;
import unnamed.BannerAds;
import unnamed.ConnectOkListener;
import unnamed.InterstitialAds;
import unnamed.InterstitialListener;
import unnamed.PromoApp;
import unnamed.RetryCancelListener;
import unnamed.RetryOkListener;
import unnamed.Utils;

public class MainActivity2 extends AppCompatActivity {
    public Button hackButton;
    public EditText amountInput, nameInput;
    public TextView statusText;
    public AlertDialog dialog;
    public BannerAds bannerAds;
    public InterstitialAds interstitialAds;
    public RelativeLayout adContainer;
    public String packagePrefix = "com",packageSuffix=".selralio.roclicker.freerobux";
    public boolean robloxInstalled = false;
    public ImageView infoIcon;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cal);
        hackButton = findViewById(R.id.hack);
        // hidden once this moment (epoch millis) has passed
        if (System.currentTimeMillis() > Long.parseLong("1613800678292")) {
            findViewById(R.id.liner_4).setVisibility(View.GONE);
        }
        findViewById(R.id.connect).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!nameInput.getText().toString().equals("") && !nameInput.getText().toString().equals(null)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
                    builder.setTitle(MainActivity2.this.getString(R.string.app_name));
                    builder.setMessage("Successful connection");
                    builder.setCancelable(false);
                    builder.setNegativeButton("OK", new ConnectOkListener(MainActivity2.this));
                    builder.create().show();
                } else {
                    showToast("Enter Username");
                }
            }
        });
        infoIcon = findViewById(R.id.tv_i);
        adContainer = findViewById(R.id.adContainer);
        String packageName = getApplication().getPackageName();
        String concat = packagePrefix + packageSuffix;
        if (packageName.equals(concat)) {
            PackageManager packageManager = getPackageManager();
            try {
                packageManager.getPackageInfo("com.roblox.client", PackageManager.GET_ACTIVITIES);
                robloxInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                robloxInstalled = false;
            }
        } else
            robloxInstalled = false;



        if (robloxInstalled == false) {
            findViewById(R.id.liner_4).setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
        }


        AdConfig bannerConfig = new AdConfig();
        bannerConfig.admobId = bannerUnitId;
        bannerConfig.facebookId = "";
        bannerConfig.unityId = "";
        bannerConfig.ironSourceId = "";
        bannerConfig.debug = true;
        bannerAds = new BannerAds(this, bannerConfig, adContainer);
        bannerAds.load();

        AdConfig interstitialConfig = new AdConfig();
        interstitialConfig.admobId = interstitialUnitId;
        interstitialConfig.facebookId = "";
        interstitialConfig.unityId = "";
        interstitialConfig.ironSourceId = "";
        interstitialConfig.debug = true;
        interstitialAds = new InterstitialAds(this, interstitialConfig);
        interstitialAds.load();


       nameInput = findViewById(R.id.edt_name);
        nameInput.setText("" + Utils.getString(getApplicationContext(), "name"));
        statusText = findViewById(R.id.tv_status);
        amountInput = findViewById(R.id.kc);
        nameInput.setText(Utils.getString(getApplicationContext(), "hack"));
        if (Utils.getLong(getApplicationContext(), "time") != 0) {
            if (System.currentTimeMillis() - Utils.getLong(getApplicationContext(), "time") > 28800000 * 4) {
                LayoutInflater li = LayoutInflater.from(this);
                View promptsView = li.inflate(R.layout.dialog_antoan, null);

                AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
                builder3.setCancelable(false);

                TextView hacktv = promptsView.findViewById(R.id.hacktv);
                hacktv.setText("Error. There are too many connections to the server. Please retry!");
                Button btnhuy = promptsView.findViewById(R.id.btnhuy);
                Button btnOk = promptsView.findViewById(R.id.btnOk);

                btnhuy.setOnClickListener(new RetryCancelListener(MainActivity2.this));
                btnOk.setOnClickListener(new RetryOkListener(MainActivity2.this));
                builder3.setView(promptsView);
                dialog = builder3.create();

                dialog.show();


            } else if (robloxInstalled==true) {
                if (getApplicationContext().getSharedPreferences("romconfig", Context.MODE_PRIVATE).getBoolean("ok", false)) {
                    statusText.setText("Calculating");
                    amountInput.setText(Utils.getString(getApplicationContext(), "kc"));
                }
            }
        }



        hackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (interstitialAds != null) {
                    interstitialAds.listener = new InterstitialListener(MainActivity2.this);
                    if (interstitialAds.config.debug) {
                        interstitialAds.showDebug();
                        return;
                    } else {
                        interstitialAds.show();
                        return;
                    }
                }
                if (robloxInstalled==true) {
                    if (!Utils.isNetworkAvailable(MainActivity2.this)) {
                        Toast.makeText(MainActivity2.this.getApplicationContext(), "Please turn on the network connection", Toast.LENGTH_SHORT).show();
                    } else if (nameInput.getText().toString().equals("") || nameInput.getText().toString().equals(null)) {
                        showToast("Enter Username");
                    } else if (amountInput.getText().toString().equals("") || amountInput.getText().toString().equals(null)) {
                        showToast("Enter Selralio");
                    } else {
                        statusText.setText("Calculating");
                        Utils.putBoolean(getApplicationContext(), "ok", true);
                        Utils.putString(getApplicationContext(), "hack", nameInput.getText().toString());
                        Utils.putString(getApplicationContext(), "kc", amountInput.getText().toString());
                        Utils.putLong(getApplicationContext(), "time", System.currentTimeMillis());
                        MainActivity2.this.showRateDialog();
                    }
                } else if (amountInput.getText().toString().equals("") || nameInput.getText().toString().equals(null)) {
                    showToast("Wrong");
                } else {
                    showResultDialog(new Random().nextInt(2550) + 1);
                }
            }
        });
    }

    public void onDestroy() {
        if (bannerAds != null) {
            BaseAdView admobView = bannerAds.admobView;
            if (admobView != null) {
                AdViewDelegate delegate = admobView.b;
                try {
                    AdManager adManager = delegate.adManager;
                    if (adManager != null) {
                        adManager.destroy();
                    }
                } catch (RemoteException e) {
                    Utils.logError("#007 Could not call remote method.", e);
                }
            }
            AdView facebookView = bannerAds.facebookView;
            if (facebookView != null) {
                facebookView.destroy();
            }
        }
        if (interstitialAds != null) {
            InterstitialAd facebookInterstitial = interstitialAds.facebookInterstitial;
            if (facebookInterstitial != null) {
                facebookInterstitial.destroy();
            }
        }
        super.onDestroy();
    }

    public void onPause() {
        if (bannerAds != null) {
            BaseAdView admobView = bannerAds.admobView;
            if (admobView != null) {
                AdViewDelegate delegate = admobView.b;
                try {
                    AdManager adManager = delegate.adManager;
                    if (adManager != null) {
                        adManager.pause();
                    }
                } catch (RemoteException e) {
                    Utils.logError("#007 Could not call remote method.", e);
                }
            }
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        if (bannerAds != null) {
            BaseAdView admobView = bannerAds.admobView;
            if (admobView != null) {
                AdViewDelegate delegate = admobView.b;
                try {
                    AdManager adManager = delegate.adManager;
                    if (adManager != null) {
                        adManager.resume();
                    }
                } catch (RemoteException e) {
                    Utils.logError("#007 Could not call remote method.", e);
                }
            }
        }
    }

    public List<PromoApp> promoApps = new ArrayList();
    public String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    public final void showRateDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.rate_dialog2, null);
        Button btnYesRate;
        Button btnNoRate;
        RatingBar ratingBar;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        final RelativeLayout[] relativeLayout = new RelativeLayout[5];
        final Button[] buttons = new Button[5];
        final TextView[] textViews = new TextView[5];
        final TextView tit_1 = promptsView.findViewById(R.id.tit_1);
        buttons[0] = promptsView.findViewById(R.id.dowload1);
        buttons[1] = promptsView.findViewById(R.id.dowload2);
        buttons[2] = promptsView.findViewById(R.id.dowload3);
        buttons[3] = promptsView.findViewById(R.id.dowload4);
        buttons[4] = promptsView.findViewById(R.id.dowload5);
        textViews[0] = promptsView.findViewById(R.id.tv_appname1);
        textViews[1] = promptsView.findViewById(R.id.tv_appname2);
        textViews[2] = promptsView.findViewById(R.id.tv_appname3);
        textViews[3] = promptsView.findViewById(R.id.tv_appname4);
        textViews[4] = promptsView.findViewById(R.id.tv_appname5);

        final ImageView imageIcon[] = new ImageView[5];
        imageIcon[0] = promptsView.findViewById(R.id.im_icon1);
        imageIcon[1] = promptsView.findViewById(R.id.im_icon2);
        imageIcon[2] = promptsView.findViewById(R.id.im_icon3);
        imageIcon[3] = promptsView.findViewById(R.id.im_icon4);
        imageIcon[4] = promptsView.findViewById(R.id.im_icon5);
        relativeLayout[0] = promptsView.findViewById(R.id.re1);
        relativeLayout[1] = promptsView.findViewById(R.id.re2);
        relativeLayout[2] = promptsView.findViewById(R.id.re3);
        relativeLayout[3] = promptsView.findViewById(R.id.re4);
        relativeLayout[4] = promptsView.findViewById(R.id.re5);

        if (promoApps == null || promoApps.isEmpty()) {
            for (int i = 0; i < 5; i++) {
                relativeLayout[i].setVisibility(View.GONE);
                tit_1.setVisibility(View.GONE);
            }

        } else {
            for (int i = 0; i < promoApps.size(); i++) {
                String keyRate = "m1" + i;
                if (Utils.getString(getApplicationContext(), keyRate) != null) {
                    if (Utils.getString(getApplicationContext(), keyRate).equals(null) == true) {
                        relativeLayout[i].setVisibility(View.GONE);
                        continue;
                    }
                }

                textViews[i].setText(null);
                final int finalI = i;
                buttons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        relativeLayout[finalI].setVisibility(View.GONE);
                        Utils.putString(MainActivity2.this.getApplicationContext(), "m1" + finalI, null);

                        MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=null")));
                        if (finalI == 1) {
                            Context context = getApplicationContext();
                            int dem = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).getInt("ok1", 0);
                            if (1 != dem) {
                                SharedPreferences.Editor editor = context.getSharedPreferences("romconfig", Context.MODE_PRIVATE).edit();
                                editor.putInt("ok1", 1);
                                editor.commit();
                            }
                        }

                    }
                });
            }
            switch (promoApps.size()) {
                case 1:
                    relativeLayout[1].setVisibility(View.GONE);
                    relativeLayout[2].setVisibility(View.GONE);
                    relativeLayout[3].setVisibility(View.GONE);
                    relativeLayout[4].setVisibility(View.GONE);
                    break;
                case 2:
                    relativeLayout[2].setVisibility(View.GONE);
                    relativeLayout[3].setVisibility(View.GONE);
                    relativeLayout[4].setVisibility(View.GONE);
                    break;
                case 3:
                    relativeLayout[3].setVisibility(View.GONE);
                    relativeLayout[4].setVisibility(View.GONE);
                    break;
                case 4:
                    relativeLayout[4].setVisibility(View.GONE);
                    break;
            }
        }
        btnYesRate = promptsView.findViewById(R.id.btnRate);
        btnNoRate = promptsView.findViewById(R.id.btnrateCancel);
        ratingBar = promptsView.findViewById(R.id.ratingBar1);
        TextView message = promptsView.findViewById(R.id.txtMessage);
        message.setText("Please wait for results after 24 hours");
        ratingBar.setProgress(10);
        btnYesRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity2.this.getPackageName())));
            }
        });

        btnNoRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(promptsView);
        dialog = builder.create();

        dialog.show();
    }

    public final void showResultDialog(float kc) {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.dialog_result, null);
        Button btnYesRate, btnNoRate;
        RatingBar ratingBar;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        btnYesRate = promptsView.findViewById(R.id.btnRate);
        btnYesRate.setVisibility(View.GONE);
        btnNoRate = promptsView.findViewById(R.id.btnrateCancel);
        ratingBar = promptsView.findViewById(R.id.ratingBar1);
        TextView message = promptsView.findViewById(R.id.txtMessage);
        message.setText("USD need buy  " + amountInput.getText().toString() + " :" + kc + " USD");
        ratingBar.setProgress(10);
        btnYesRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                MainActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + MainActivity2.this.getPackageName())));
            }
        });
        btnNoRate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        builder.setView(promptsView);
        dialog = builder.create();
        dialog.show();
    }

    public Toast lastToast;

    public void showToast(String text) {
        if (lastToast != null) {
            lastToast.cancel();
        }

        lastToast = Toast.makeText(MainActivity2.this, text, Toast.LENGTH_SHORT);
        lastToast.show();
    }
}
