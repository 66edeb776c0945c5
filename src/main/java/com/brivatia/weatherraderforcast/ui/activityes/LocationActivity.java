package com.brivatia.weatherraderforcast.ui.activityes;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.CheckValidation;
import com.brivatia.weatherraderforcast.extra.PreferenceHelper;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.HistoryData;
import com.brivatia.weatherraderforcast.models.SingleWeatherModel;
import com.brivatia.weatherraderforcast.ui.BaseActivity;
import com.brivatia.weatherraderforcast.ui.adapters.HistoryAdapter;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Finds a city by name and adds it to the saved cities, or picks a saved one; either becomes
 * MainScreen's location.
 */
public class LocationActivity extends BaseActivity {
    EditText etCity;
    ArrayList<HistoryData> history = new ArrayList<>();
    FileOperation fileOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        fileOperation = new FileOperation(this);
        etCity = (EditText) findViewById(R.id.et_city);
        String json = PreferenceHelper.getFromUserDefaults(this, "history_data");
        if (!json.isEmpty()) {
            history = PreferenceHelper.GetDailayApp(json);
        }
        ListView lvHistory = (ListView) findViewById(R.id.lv_history);
        lvHistory.setAdapter(new HistoryAdapter(this, history));
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(history.get(position));
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etCity.getText().toString().trim();
                if (CheckValidation.isValidText(name)) {
                    new SearchCity().execute(name);
                } else {
                    Toast.makeText(LocationActivity.this, R.string.city_hint, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void pick(HistoryData city) {
        MainScreen.currentLat = Double.parseDouble(city.cityLat);
        MainScreen.currentLongi = Double.parseDouble(city.cityLog);
        MainScreen.cityName = city.cityName;
        setResult(RESULT_OK);
        finish();
    }

    class SearchCity extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... name) {
            try {
                fileOperation.UploadModuleInitializeGET("https://api.openweathermap.org/data/2.5/weather?q="
                        + URLEncoder.encode(name[0], "UTF-8") + "&appid=YOUR_OPENWEATHERMAP_APP_ID");
            } catch (Exception e) {
                return null;
            }
            return fileOperation.finish();
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(LocationActivity.this, R.string.not_connected, Toast.LENGTH_SHORT).show();
                return;
            }
            SingleWeatherModel model = new Gson().fromJson(result, SingleWeatherModel.class);
            if (!"200".equals(model.getCod())) {
                Toast.makeText(LocationActivity.this, " >> " + model.getCod(), Toast.LENGTH_SHORT).show();
                return;
            }
            HistoryData city = new HistoryData(model.getName(), model.getCoord().getLat(), model.getCoord().getLon());
            boolean saved = false;
            for (HistoryData data : history) {
                saved |= data.cityName.equalsIgnoreCase(city.cityName);
            }
            if (!saved) {
                history.add(city);
                PreferenceHelper.SaveDailyApp(LocationActivity.this, history);
            }
            pick(city);
        }
    }
}
