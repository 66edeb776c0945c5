/*
 * Runs the settings screen. Init binds the layout's rows and switch icons and sends every click to
 * onClick. It sets their starting state from stored preferences and from the static unit fields
 * HomeFragment.isCtype and WindViewFragment.windUnit. Turning the notification switch off cancels
 * notification id 1111; turning it on rebuilds that notification from the cached weather JSON
 * through GenerateCustomNotification, which uses a plain builder notification below Honeycomb and
 * a custom RemoteViews layout otherwise. The unit dialogs write straight into those shared static
 * fields and then refresh the row labels, and choosing a location starts LocationActivity with
 * request code 202, whose return reloads the home fragment through MainScreen.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.Utils.TempUnitConverter;
import com.brivatia.weatherraderforcast.Utils.Util;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.extra.Utilitses;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.activityes.AboutUsActivity;
import com.brivatia.weatherraderforcast.ui.activityes.LocationActivity;
import com.brivatia.weatherraderforcast.ui.activityes.MainScreen;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

/**
 * Registered as the click listener for every interactive view, so all clicks arrive in onClick and
 * are told apart by view id.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Each of these rows is wired in Init; temperature and wind also carry the current unit as
     * label text.
     */
    CustomTextView tv_location, tv_notification, tv_lock_screen, tv_temperature, tv_wind, tv_shareus, tv_rateus, tv_feedback, tv_aboutus;
    RelativeLayout rel_notification, rel_lock_screen;
    /**
     * These icons show the on or off drawable for the two boolean preferences, and clicking one
     * flips that preference.
     */
    ImageView iv_lock_screen_onoff, iv_notification_onoff;
/**
 * Set from getActivity() in onCreateView and used later to read the stored time zone id while the
 * notification is built.
 */
Context mContext;
    /**
     * These three stay at "0" until GenerateCustomNotification copies the current, max and min
     * temperature from the weather model into them.
     */
    String temp = "0";
    String tempMax = "0";
    String tempMin = "0";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // mContext must be set before Init runs, because Init can lead to
        // GenerateCustomNotification, which reads it.
        mContext=getActivity();
        Init(view);
        return view;
    }

    /**
     * Holds the builder only on the pre-Honeycomb path of GenerateCustomNotification; the newer
     * path uses a local builder instead.
     */
    NotificationCompat.Builder mBuilder;

    private void Init(View view) {
        tv_location = (CustomTextView) view.findViewById(R.id.tv_location);
        tv_notification = (CustomTextView) view.findViewById(R.id.tv_notification);
        tv_lock_screen = (CustomTextView) view.findViewById(R.id.tv_lock_screen);
        tv_temperature = (CustomTextView) view.findViewById(R.id.tv_temperature);
        tv_wind = (CustomTextView) view.findViewById(R.id.tv_wind);
        tv_shareus = (CustomTextView) view.findViewById(R.id.tv_shareus);
        tv_rateus = (CustomTextView) view.findViewById(R.id.tv_rateus);
        tv_feedback = (CustomTextView) view.findViewById(R.id.tv_feedback);
        tv_aboutus = (CustomTextView) view.findViewById(R.id.tv_aboutus);
        rel_notification = (RelativeLayout) view.findViewById(R.id.rel_notification);
        rel_lock_screen = (RelativeLayout) view.findViewById(R.id.rel_lock_screen);
        iv_lock_screen_onoff = (ImageView) view.findViewById(R.id.iv_lock_screen_onoff);
        iv_notification_onoff = (ImageView) view.findViewById(R.id.iv_notification_onoff);


        // The three notification views (row, label and icon) share one case in onClick, so any of
        // them toggles the same preference; the lock screen views work the same way.
        tv_location.setOnClickListener(this);
        tv_notification.setOnClickListener(this);
        tv_lock_screen.setOnClickListener(this);
        tv_temperature.setOnClickListener(this);
        tv_wind.setOnClickListener(this);
        rel_notification.setOnClickListener(this);
        rel_lock_screen.setOnClickListener(this);
        iv_lock_screen_onoff.setOnClickListener(this);
        iv_notification_onoff.setOnClickListener(this);
        tv_shareus.setOnClickListener(this);
        tv_rateus.setOnClickListener(this);
        tv_feedback.setOnClickListener(this);
        tv_aboutus.setOnClickListener(this);


        // Both switches default to true when the key has never been stored, so a fresh install
        // shows both as on.
        if (PreferenceHelper.getBooleanValue(getActivity(), "isNotification", true)) {
            iv_notification_onoff.setImageResource(R.drawable.ic_switch_on);
        } else {
            iv_notification_onoff.setImageResource(R.drawable.ic_switch_off);

        }
        if (PreferenceHelper.getBooleanValue(getActivity(), "isLockScreen", true)) {
            iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_on);
        } else {
            iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_off);

        }
        // The banner view is handed to LoadAds, which loads it with the hosting activity as
        // context.
        AdView adView = (AdView) view.findViewById(R.id.adView);

        LoadAds ll = new LoadAds(getActivity());
        ll.LoadBanner(adView);

        // Labels are filled only after the views exist, since both helpers write into
        // tv_temperature and tv_wind.
        UpdateTempText();
        UpdateWindText();
    }

    private void UpdateTempText() {
        // isCtype true means Celsius and false means Fahrenheit; the same flag picks the unit used
        // in the notification text.
        if (HomeFragment.isCtype) {
            tv_temperature.setText("Temperature: " + "\u00B0" + "C");
        } else {
            tv_temperature.setText("Temperature: " + "\u00B0" + "F");
        }
    }

    private void UpdateWindText() {
        // windUnit 0, 1 and 2 map to km/h, mph and m/s.
        if (WindViewFragment.windUnit == 0) {
            tv_wind.setText("Wind: km/h");
        } else if (WindViewFragment.windUnit == 1) {
            tv_wind.setText("Wind: mph");
        } else if (WindViewFragment.windUnit == 2) {
            tv_wind.setText("Wind: m/s");
        } else {
            // Any other value, for example 5, is reset to 0 so the shared field and the label both
            // fall back to km/h.
            WindViewFragment.windUnit = 0;
            Log.e("TAG", "onClick: null");
            tv_wind.setText("Wind km/h");

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 202 must match the check in onActivityResult so that the return from
            // LocationActivity reloads home.
            case R.id.tv_location:
                Intent i=new Intent(getActivity(), LocationActivity.class);
                startActivityForResult(i,202);
                break;
            case R.id.rel_notification:
            case R.id.tv_notification:
            case R.id.iv_notification_onoff:

                // Flips the stored value: when it is on, the preference is saved false and the
                // shown notification is cancelled by its fixed id 1111, the same id
                // GenerateCustomNotification posts with.
                if (PreferenceHelper.getBooleanValue(getActivity(), "isNotification", true)) {
                    PreferenceHelper.setBooleanValue(getActivity(), "isNotification", false);
                    iv_notification_onoff.setImageResource(R.drawable.ic_switch_off);
                    NotificationManager nMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                    nMgr.cancel(1111);
                } else {
                    PreferenceHelper.setBooleanValue(getActivity(), "isNotification", true);
                    iv_notification_onoff.setImageResource(R.drawable.ic_switch_on);
                    Gson gsons=new Gson();
                    // Reads the weather JSON cached under this exact key; with nothing stored the
                    // default is "", which Gson parses to null, so no notification is posted.
                    String jsons=PreferenceHelper.getValue(getActivity(),"cureent_weather_json","");
                    SingleWeatherModel mm=gsons.fromJson(jsons, SingleWeatherModel.class);
                    // A notification is built only when the cached response parsed and its cod
                    // equals "200".
                    if (mm!=null&&mm.getCod().equalsIgnoreCase("200"))
                    GenerateCustomNotification(getActivity(), mm);
                }
                break;
            case R.id.rel_lock_screen:
            case R.id.tv_lock_screen:
            case R.id.iv_lock_screen_onoff:
                // Only saves the preference and swaps the icon.
                if (PreferenceHelper.getBooleanValue(getActivity(), "isLockScreen", true)) {
                    PreferenceHelper.setBooleanValue(getActivity(), "isLockScreen", false);
                    iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_off);
                } else {
                    PreferenceHelper.setBooleanValue(getActivity(), "isLockScreen", true);
                    iv_lock_screen_onoff.setImageResource(R.drawable.ic_switch_on);
                }
                break;
            // Both unit rows open a dialog instead of toggling, because there is more than one
            // choice.
            case R.id.tv_temperature:
                showUnitDialog();
                break;
            case R.id.tv_wind:
                showWindUnitDialog();
                break;
            case R.id.tv_feedback:

                // The send intent names one mail app package; if that app is missing,
                // startActivity throws and the empty catch leaves the tap with no effect.
                try {
                    Intent Email = new Intent(Intent.ACTION_SEND);
                    Email.setPackage("com.google.android.gm");
                    Email.setType("plain/text");
                    Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@weatherapp.example"});
                    Email.putExtra(Intent.EXTRA_SUBJECT, "Contect Us");
                    startActivity(Email);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_shareus:

                // Wrapping in a chooser makes the system list every app that accepts text/plain
                // sends.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, "Here is the share content body");
                startActivity(Intent.createChooser(sharingIntent,"Share Using"));
                break;
            case R.id.tv_rateus:
                // The store URI ends with this app's package name, so it opens this app's own
                // listing.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY drops the store screen once the user leaves it, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as its own task apart from this app.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market scheme, the same package is opened as a web
                    // URL in whatever handles ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
                break;
            case R.id.tv_aboutus:
                startActivity(new Intent(getActivity(), AboutUsActivity.class));
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both result codes lead to the same reload, so home refreshes even when the user backs
        // out of LocationActivity; the cast requires the host activity to be MainScreen.
        if (requestCode == 202) {
            Log.e("TAG", "onActivityResult: " + requestCode + " > " + resultCode);
            if (resultCode == Activity.RESULT_OK) {
                ((MainScreen) getActivity()).LoadHomeFragment();
            } else {
                ((MainScreen) getActivity()).LoadHomeFragment();
            }
        }
    }
    /**
     * Shows a Celsius/Fahrenheit picker; a choice takes effect as soon as a radio button is
     * checked, without pressing save.
     */
    private void showUnitDialog() {

        final Dialog addCardDialog = new Dialog(getActivity());
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_converter);

        Window window = addCardDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = (RadioGroup) addCardDialog.findViewById(R.id.radioGroup);
        final RadioButton rbC = (RadioButton) addCardDialog.findViewById(R.id.rb_c_type);
        final RadioButton rbF = (RadioButton) addCardDialog.findViewById(R.id.rb_f_type);
        final CustomTextView tvSave = (CustomTextView) addCardDialog.findViewById(R.id.tv_save);
        // Touching outside does not close the dialog, so the user leaves it by picking a unit.
        addCardDialog.setCanceledOnTouchOutside(false);


        // The current unit is pre-checked before the listener is attached, so this initial check
        // does not fire the listener.
        if (HomeFragment.isCtype) {
            HomeFragment.isCtype=true;
            rbC.setChecked(true);
        } else {
            HomeFragment.isCtype=false;

            rbF.setChecked(true);
        }

        // The listener fires only when the checked button changes, so tapping the unit that is
        // already selected keeps the dialog open.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int i) {
                Log.e("TAG", "onCheckedChanged:i " + i);

                if (rbC.isChecked()){
                    HomeFragment.isCtype=true;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick:  rbC");

                }else if (rbF.isChecked()) {
                    HomeFragment.isCtype=false;

                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbF");

                } else {
                    Log.e("TAG", "onClick: null");
                }
                // Runs after every change so the row label matches the new isCtype at once.
                UpdateTempText();
            }
        });
        addCardDialog.show();

    }

    /**
     * Works like showUnitDialog, with three buttons mapped to windUnit 0, 1 and 2.
     */
    private void showWindUnitDialog() {

        final Dialog addCardDialog = new Dialog(getActivity());
        addCardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addCardDialog.setContentView(R.layout.dialog_windspeed_units);

        Window window = addCardDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        RadioGroup radioGroup = (RadioGroup) addCardDialog.findViewById(R.id.radioGroup);
        final RadioButton rbkm = (RadioButton) addCardDialog.findViewById(R.id.rb_wkm_type);
        final RadioButton rbmps = (RadioButton) addCardDialog.findViewById(R.id.rb_wmps_type);
        final RadioButton rbms = (RadioButton) addCardDialog.findViewById(R.id.rb_wms_type);
        final CustomTextView tvSave = (CustomTextView) addCardDialog.findViewById(R.id.tv_save);
        addCardDialog.setCanceledOnTouchOutside(false);


        // Any windUnit other than 0 or 1 pre-checks the m/s button.
        if (WindViewFragment.windUnit == 0) {
            rbkm.setChecked(true);
        } else if (WindViewFragment.windUnit == 1) {
            rbmps.setChecked(true);
        } else {
            rbms.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int i) {
                Log.e("TAG", "onCheckedChanged:i " + i);

                if (rbkm.isChecked()) {
                    WindViewFragment.windUnit = 0;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick:  rbkm");

                } else if (rbmps.isChecked()) {
                    WindViewFragment.windUnit = 1;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbkps");
                } else if (rbms.isChecked()) {
                    WindViewFragment.windUnit = 2;
                    addCardDialog.dismiss();
                    Log.e("TAG", "onClick: rbms");
                } else {
                    Log.e("TAG", "onClick: null");
                }
                // Refreshes the wind label from the windUnit just stored.
                UpdateWindText();
            }
        });
        addCardDialog.show();

    }
    /**
     * Posts or replaces notification id 1111 from a parsed weather model; an empty weather list
     * throws IndexOutOfBoundsException at get(0), which is caught, so nothing is posted.
     */
    public void GenerateCustomNotification(Context context, SingleWeatherModel mm) {
        try {
            // Copies into the fields first, so a later failure still leaves the latest readings
            // stored on the fragment.
            temp = mm.getMain().getTemp();
            tempMax = mm.getMain().getTemp_max();
            tempMin = mm.getMain().getTemp_min();

            // Below Honeycomb a plain text notification is used; newer releases get the custom
            // RemoteViews layout.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                mBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(Utilitses.capitalize(mm.getName()))
                        .setContentText(Utilitses.capitalize(mm.getWeather().get(0).getDescription()))
                        .setAutoCancel(true);
                // The back stack built from this intent lets back navigation follow MainScreen's
                // declared parent chain; the extra from1=1 goes to MainScreen.
                Intent resultIntent = new Intent(context, MainScreen.class);
                resultIntent.putExtra("from1", 1);
                // Constructs a synthesized parent stack for the Activity.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

                // Its same as adding Intents manually in stack.
                stackBuilder.addParentStack(MainScreen.class);

                // Adds the Intent to the top of the stack.
                stackBuilder.addNextIntent(resultIntent);
                // Now lets decide where this Notification should go.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT);
                mBuilder.setContentIntent(resultPendingIntent);
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Uses id 1111, the same id the settings toggle cancels.
                mNotificationManager.notify(1111, mBuilder.build());
            } else {


                // The custom layout is inflated by package name, so its view ids must exist in
                // R.layout.custom_notification.
                RemoteViews view1 = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
                Notification n;
                NotificationManager nMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The icon id comes from a drawable named "lg_" plus the API icon code, for
                // example "lg_01d"; getIdentifier returns 0 when no such drawable exists.
                view1.setImageViewResource(R.id.iv_weathericon, setWeatherIcon2(getActivity(), mm.getWeather().get(0).getIcon()));

                Intent intent = new Intent(context, MainScreen.class);
                intent.putExtra("from1", 1);
                PendingIntent pIntent = null;
                // NEW_TASK with CLEAR_TASK starts MainScreen in a fresh task, clearing any
                // existing one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                pIntent = PendingIntent.getActivity(context, 1, intent, 0);


                String tempert;
                String minMaxTempert;

                // intValue truncates the converter's result, for example 21.8 becomes 21, giving
                // text like "21°C" and "24Max   18Min".
                if (HomeFragment.isCtype) {
                    tempert = TempUnitConverter.convertToCelsius(temp).intValue() + "°C";
                    minMaxTempert = TempUnitConverter.convertToCelsius(tempMax).intValue() + "Max" + "   " + TempUnitConverter.convertToCelsius(tempMin).intValue() + "Min";

                } else {
                    //convert c to f

                    tempert =TempUnitConverter.convertToFahrenheit(temp).intValue() + "°F";
                    minMaxTempert = TempUnitConverter.convertToFahrenheit(tempMax).intValue() + "Max" + "   " + TempUnitConverter.convertToFahrenheit(tempMin).intValue() + "Min";

                }
                // dt is a Unix time in seconds, so it is multiplied by 1000 for milliseconds; for
                // example 1,700,000,000 becomes 1,700,000,000,000.
                long ts1=Long.parseLong(mm.getDt());
                // The time zone id is read with mContext, which onCreateView set, not with the
                // context argument.
                String tid= PreferenceHelper.getFromUserDefaults(mContext, "timezooneid");
                n = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(Utilitses.capitalize(mm.getName()))
                        .setContentText( tempert + " " + minMaxTempert)
                        .setPriority(Notification.PRIORITY_MAX)


                        .setContentIntent(pIntent)

                        .build();
                // Replacing contentView makes the system draw the custom layout; the title and
                // text set above still exist in the built notification.
                n.contentView = view1;

                n.contentView.setTextViewText(R.id.tv_weather, tempert);
                // This slot shows the reading time formatted as 12-hour "hh:mm a" in the stored
                // time zone, not the min and max.
                n.contentView.setTextViewText(R.id.tv_weatherminmax, Util.getDate(ts1 * 1000L, "hh:mm a", tid));
                n.contentView.setTextViewText(R.id.tv_city_name, mm.getName());
                n.contentView.setTextViewText(R.id.tv_weather_type, Utilitses.capitalize(mm.getWeather().get(0).getDescription()));


                // FLAG_ONGOING_EVENT stops the user from swiping it away, so it stays until
                // cancel(1111) runs when the switch is turned off.
                n.flags |= Notification.FLAG_ONGOING_EVENT;
                nMgr.notify(1111, n);
            }
        } catch (IndexOutOfBoundsException e) {

            //nodata
        }

    }

    /**
     * Resolves a weather icon code to a drawable id by the "lg_" name prefix and returns 0 when no
     * drawable matches.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int setWeatherIcon(Context context, String weatherCode) {
        int id = context.getResources().getIdentifier("lg_" + weatherCode, "drawable",
                context.getPackageName());
        return id;
    }

    /**
     * Same lookup as setWeatherIcon; this is the variant the custom notification uses.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int setWeatherIcon2(Context context, String weatherCode) {
        int id = context.getResources().getIdentifier("lg_" + weatherCode, "drawable",
                context.getPackageName());
        return id;
    }
}
