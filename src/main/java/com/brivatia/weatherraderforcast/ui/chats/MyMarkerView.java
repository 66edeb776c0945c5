package com.brivatia.weatherraderforcast.ui.chats;

import android.content.Context;
import android.widget.TextView;

import com.brivatia.weatherraderforcast.R;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import unnamed.vm;
import unnamed.wo;
import unnamed.yl;
import unnamed.yp;

/**
 * Custom implementation of the vm.
 */

public class MyMarkerView extends vm {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // find your layout components
        tvContent = (TextView) findViewById(R.id.tvContent);
    }


    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, wo highlight) {

        // Candle entries are read through their own accessor; every other entry type goes through
        // e.b().
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            tvContent.setText("" + yp.a(ce.a(), 0, true));
        } else {

            tvContent.setText("" + yp.a(e.b(), 0, true));
        }

        super.refreshContent(e, highlight);
    }

    @Override
    public yl getOffset() {
        // Minus half the width and minus the full height, with integer division: a 121 by 40 view
        // gives -60 and -40.
        return new yl(-(getWidth() / 2), -getHeight());
    }
}
