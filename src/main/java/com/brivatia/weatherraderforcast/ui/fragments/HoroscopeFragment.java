/*
 * Shows horoscope text for one zodiac sign and one day, fetched over HTTP as JSON. When the device
 * is online at creation, Init binds the views: a horizontal RecyclerView of sign names and a
 * spinner of day choices. A small native ad is also loaded; offline, only a toast appears and no
 * view is bound. Tapping a sign or picking a day writes selectedHoroscope or selectedType and
 * calls GetHoroscope, which puts both fields into the request. HoroscopeResponseHandler wraps the
 * request with a progress dialog, parses the reply into HoroscopeModel and fills the description.
 */
package com.brivatia.weatherraderforcast.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.brivatia.weatherraderforcast.Advertize.LoadAds;
import com.brivatia.weatherraderforcast.R;
import com.brivatia.weatherraderforcast.extra.ConnectionDetector;
import com.brivatia.weatherraderforcast.fileuploadingoperation.FileOperation;
import com.brivatia.weatherraderforcast.models.HoroscopeModel;
import com.brivatia.weatherraderforcast.ui.BaseFragment;
import com.brivatia.weatherraderforcast.ui.adapters.HoroscopeAdapter;
import com.brivatia.weatherraderforcast.ui.adapters.ItemClickListener;
import com.brivatia.weatherraderforcast.wegets.CustomTextView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.Header;
import unnamed.HttpRequest;
import unnamed.ResponseHandler;

public class HoroscopeFragment extends BaseFragment implements ItemClickListener {
    Context mContext;
    RecyclerView mRecyclerView;
    HoroscopeAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    ArrayList<String> alName;
    /**
     * selectedHoroscope holds the lower-cased sign name and selectedType a path suffix with a
     * leading slash; GetHoroscope appends both, in that order, to the request path.
     */
    String selectedHoroscope = "", selectedType = "/today";
    ImageView img_horoscope;
    CustomTextView tv_discription, tv_name;
    /**
     * Sign icons in the same order as the horoscopearray entries. A list position indexes both, so
     * a position past 11 would overflow this array.
     */
    int myImageList[];
    Boolean isInternetPresent = false;
    Spinner spinnerType;
    FileOperation fileOperation;
    ConnectionDetector cd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_horoscope, container,
                false);
        mContext = getActivity();
        fileOperation = new FileOperation(getActivity());
        cd = new ConnectionDetector(getActivity());
        // Connectivity is read once here. When offline, Init never runs and every view field stays
        // null, so no click or spinner callback is ever wired.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {
            Init(rootView);
            LoadAds loadAds = new LoadAds(getActivity());
            loadAds.LoadSmallNativeAd((FrameLayout) rootView.findViewById(R.id.nativeads));
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.not_connected), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    private void Init(View rootView) {
        String[] strName = getResources().getStringArray(R.array.horoscopearray);
        tv_discription = (CustomTextView) rootView.findViewById(R.id.tv_discription);
        img_horoscope = (ImageView) rootView.findViewById(R.id.img_horoscope);
        tv_name = (CustomTextView) rootView.findViewById(R.id.tv_name);
        alName = new ArrayList<>(Arrays.asList(strName));
        myImageList = new int[]{R.drawable.ich_aries, R.drawable.ich_taurus, R.drawable.ich_gemini,
                R.drawable.ich_cancer, R.drawable.ich_leo, R.drawable.ich_virgo, R.drawable.ich_libra,
                R.drawable.ich_scorpio,
                R.drawable.ich_sagittarius, R.drawable.ich_capricorn,
                R.drawable.ich_aquarius, R.drawable.ich_pisces
        };

        spinnerType = (Spinner) rootView.findViewById(R.id.spinner_type);
        ArrayAdapter<String> dataAdapterUnit = new ArrayAdapter<String>(mContext, R.layout.spinner_item, getResources().getStringArray(R.array.array_type));
        dataAdapterUnit.setDropDownViewResource(R.layout.spinner_item_dropdown);
        spinnerType.setAdapter(dataAdapterUnit);

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_horoscope_list);
        mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new HoroscopeAdapter(mContext, alName);
        mRecyclerView.setAdapter(mAdapter);
        // The fragment itself receives item taps through onClick(view, position).
        mAdapter.setClickListener(this);

        // The first sign is preselected with empty text and a hidden icon; the icon appears only
        // once a reply parses.
        selectedHoroscope = alName.get(0).toLowerCase();
        tv_name.setText(alName.get(0));
        tv_discription.setText("");
        img_horoscope.setVisibility(View.GONE);
        img_horoscope.setImageResource(myImageList[0]);
        // Attached last, after selectedHoroscope is set. A Spinner reports its initial selection
        // to its listener, and that callback sends the first request.
        spinnerType.setOnItemSelectedListener(new SpinnerTypeSelectedListener());
    }

    @Override
    public void onClick(View view, int position) {
        // The name is lower-cased before it goes into the request path; the displayed name keeps
        // its original case.
        selectedHoroscope = alName.get(position).toLowerCase();
        GetHoroscope(selectedHoroscope);
        tv_name.setText(alName.get(position).toString());
        tv_discription.setText("");
        img_horoscope.setVisibility(View.GONE);
        img_horoscope.setImageResource(myImageList[position]);
    }

    /**
     * Sends a GET for the given sign plus the current day suffix and lets a new
     * HoroscopeResponseHandler take the result. Example: type "leo" with selectedType "/tomorrow"
     * ends the path in "leo/tomorrow".
     */
    private void GetHoroscope(String type) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setTimeout(60000);
        httpRequest.setCacheEnabled(true);
        httpRequest.get("http://theastrologer-api.herokuapp.com/api/horoscope/" + type + selectedType, new HoroscopeResponseHandler());
        Log.e("TAG", "GetHoroscope:  http://theastrologer-api.herokuapp.com/api/horoscope/" + type + selectedType);
    }

    class HoroscopeResponseHandler extends ResponseHandler {
        @Override
        public void onStart() {
            // called before request is started
            showProgressNewDialog(12);
            super.onStart();
        }

        @Override
        public void onFinish() {
            super.onFinish();
            hideProgressNewDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] response) {

            // Decodes the body with the platform default charset.
            String resp = new String(response);

            Log.e("TAG", "....." + resp);
            try {
                HoroscopeModel horoscope = new Gson().fromJson(resp, HoroscopeModel.class);

                // Html.fromHtml turns markup and entities into styled text, and toString keeps
                // only the characters. Any exception from parsing or display lands in the catch,
                // leaving the text empty and the icon hidden.
                tv_discription.setText(Html.fromHtml(horoscope.getHoroscope()).toString());
                img_horoscope.setVisibility(View.VISIBLE);
                hideProgressNewDialog();
            } catch (Exception e) {
                hideProgressNewDialog();
                e.printStackTrace();
            }
            hideProgressNewDialog();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable error) {
            // A failed request only drops the dialog; the description stays empty and the icon
            // hidden.
            hideProgressNewDialog();
        }
    }


    class SpinnerTypeSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Positions 0, 1 and 2 pick "/today", "/tomorrow" and "/yesterday"; any other position
            // keeps the previous suffix. The current sign is then fetched again.
            if (!selectedType.isEmpty()) {
                if (i == 0) {
                    selectedType = "/today";
                } else if (i == 1) {
                    selectedType = "/tomorrow";
                } else if (i == 2) {
                    selectedType = "/yesterday";
                }
                GetHoroscope(selectedHoroscope);
            } else {
                if (i == 0) {
                    selectedType = "/today";
                } else if (i == 1) {
                    selectedType = "/tomorrow";
                } else if (i == 2) {
                    selectedType = "/yesterday";
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {


        }
    }

}
