/*
 * Verifies scanned codes against an event and date chosen from two spinners. loadEvents posts for
 * the event list. ScancodeEventsCallback and the spinner listeners are separate classes given this
 * activity, and the package-visible fields events, selectedEvent, applyId, calendarId, dateText
 * and eventTitle are what they can set. fillEventSpinner and fillDateSpinner turn events into
 * spinner labels. A result with data starts a verify POST from its itemId and myCardId plus
 * applyId and calendarId, and showResultDialog shows an outcome with the stored event title and
 * date text.
 */
package com.fenvatix.newframe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.api.ApiUrls;
import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ScanEventBean;
import com.fenvatix.newframe.dialog.ScanResultDialog;
import com.fenvatix.newframe.request.ScanRequestParams;

import java.util.ArrayList;
import java.util.List;

public class ScancodeActivity extends MybaseActivity {

    private Spinner eventSpinner;
    private Spinner dateSpinner;
    List<ScanEventBean> events = new ArrayList<ScanEventBean>();
    String applyId;
    ScanEventBean selectedEvent;
    String calendarId, dateText, eventTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no root, so the views are found with the activity's own findViewById.
        setMyContentView(inflater.inflate(R.layout.activity_scancode, null));
        initView();
        initData();

    }

    protected void initView() {
        setCenterText("扫码验证");
        setLeftButton(R.layout.fh41_backbutton, new ScancodeBackListener(this));

        findViewById(R.id.bt_startscan).setOnClickListener(new ScancodeStartScanListener(this));

        eventSpinner = (Spinner) findViewById(R.id.sp_event);
        eventSpinner.setOnItemSelectedListener(new ScancodeEventSelectedListener(this));
        dateSpinner = (Spinner) findViewById(R.id.sp_date);
        dateSpinner.setOnItemSelectedListener(new ScancodeDateSelectedListener(this));

    }

    /**
     * Combines the passed outcome, name, time and place with the stored eventTitle and dateText.
     * setCancelable(false) keeps the back key from closing it.
     */
    final void showResultDialog(boolean s, String name, String time, String place) {
        ScanResultDialog resultDialog = new ScanResultDialog(this, R.style.MyDialogStyle);
        resultDialog.setCancelable(false);
        resultDialog.setData(s, eventTitle, dateText, name, time, place);
        resultDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not the request or result code.
        if (data != null) {
            String itemId = data.getStringExtra("itemId");
            String myCardId = data.getStringExtra("myCardId");
            ScanRequestParams params = new ScanRequestParams();
            params.put("itemId", itemId);
            params.put("myCardId", myCardId);
            // applyId and calendarId are sent as the fields currently hold them, which is null
            // until something sets them.
            params.put("aid", applyId);
            params.put("calId", calendarId);
            params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getScanVerifyUrl(), new ScancodeVerifyCallback(this));
        }

    }

    protected void initData() {
        loadEvents();
    }

    final void loadEvents() {
        showLoading();
        ScanRequestParams params = new ScanRequestParams();
        params.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiUrls.getScanEventsUrl(), new ScancodeEventsCallback(this));
    }

    /**
     * Labels are index-aligned with events, so spinner position i maps to events.get(i).
     */
    final void fillEventSpinner() {
        String[] names = new String[events.size()];
        for (int i = 0; i < events.size(); i++) {
            names[i] = events.get(i).title;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.adapter_mytopactionbar_spinner, names);
        adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        eventSpinner.setAdapter(adapter);
    }

    /**
     * position must be a valid index into events, e.g. position 2 lists the date names of the
     * third event.
     */
    void fillDateSpinner(int position) {
        String[] names = new String[events.get(position).dates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = events.get(position).dates.get(i).name;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.adapter_mytopactionbar_spinner, names);
        adapter.setDropDownViewResource(R.layout.dropdown_stytle);
        dateSpinner.setAdapter(adapter);
    }


}
