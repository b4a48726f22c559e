/*
 * Shows a dialog with a date picker and a 24-hour time picker, seeded from a time string, and
 * writes the chosen time into a TextView when the positive button is pressed. showDialog inflates
 * the layout, seeds both pickers through initPickers, then builds and shows the dialog. Every date
 * or time change goes through onDateChanged. That method reads both pickers and updates both the
 * dialog title and formattedTime. parseDateTime and cutString split the seed text at its year,
 * month, day, space and colon marks.
 */
package com.fenvatix.newframe.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.fenvatix.familyeducation.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePickerDialog implements
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private AlertDialog dialog;
    private Activity activity;
    private String initialTime;

    public DateTimePickerDialog(Activity activity, String initialTime) {
        this.activity = activity;
        this.initialTime = initialTime;

    }

    /**
     * When initialTime is null or empty, the current time is used instead. initialTime is then
     * overwritten with an unpadded text form of now, which showDialog uses as the first title.
     * Passing this object to datePicker.init routes date changes to onDateChanged.
     */
    public void initPickers(DatePicker datePicker, TimePicker timePicker) {
        Calendar c = Calendar.getInstance();
        if (initialTime != null && !"".equals(initialTime)) {
            c = this.parseDateTime(initialTime);
        } else {
            initialTime = c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1)
                    + "月" + c.get(Calendar.DAY_OF_MONTH) + "日" + " "
                    + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
        }
        // Calendar months start at 0, so the picker gets the raw value while the text above adds
        // 1.
        datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH), this);

        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
    }

    /**
     * 弹出日期时间选择框，并且为之设置一个父标题
     *
     * @param textView 点击“设置”后显示所选时间的控件
     * @return 显示的对话框
     */
    public AlertDialog showDialog(final TextView textView) {

  	    /* 将自定义的日期时间对话框填充 */
        final LinearLayout view = (LinearLayout) activity
                .getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        timePicker = (TimePicker) view.findViewById(R.id.timepicker);

		/* 初始化日期和时间的显示 */
        initPickers(datePicker, timePicker);

		/* 将时间的显示设置为24小时的方式 */
        timePicker.setIs24HourView(true);

		/* 设置日期时间的变化监听器，只要时间或者日期一有改变，标题就会发生变化 */
        timePicker.setOnTimeChangedListener(this);

        dialog = new AlertDialog.Builder(activity).setTitle(initialTime)
                .setView(view)

                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        textView.setText(formattedTime);
                    }
                })

                .setNegativeButton("取消", new DialogCancelListener(this))
                .show();

		/* 按当前选择设置一次标题 */
        onDateChanged(null, 0, 0, 0);
        return dialog;
    }

    /* 监听器的两个回调函数 */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        onDateChanged(null, 0, 0, 0);
    }

    /**
     * formattedTime is set only by onDateChanged. showDialog calls that once after show, so the
     * Set button has a value even when nothing is changed.
     */
    String formattedTime;

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

        Calendar c = Calendar.getInstance();

        // The callback arguments are ignored, which lets callers pass nulls and zeros. The value
        // always comes from both pickers, and dialog must already be assigned.
        c.set(datePicker.getYear(), datePicker.getMonth(),
                datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());

        // Fields are zero-padded, so hour 9 and minute 5 give 09:05. Integer.valueOf in
        // parseDateTime reads such padded parts back.
        formattedTime = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(c.getTime());
        dialog.setTitle(formattedTime);

    }

    /**
     * The text is split first at the day mark, then the date part at the year and month marks,
     * then the time part at the colon. The part after the day mark starts with a space, which trim
     * removes. A missing mark gives an empty part, and Integer.valueOf then throws
     * NumberFormatException.
     */
    private Calendar parseDateTime(String initialTime) {
        Calendar c = Calendar.getInstance();
        String year, date, hour, min;
        String yMd = cutString(initialTime, "日", "index", "front");
        String hm = cutString(initialTime, "日", "index", "back");
        year = cutString(yMd, "年", "index", "front");
        date = cutString(yMd, "年", "index", "back");
        String month = cutString(date, "月", "index", "front");
        String day = cutString(date, "月", "index", "back");
        hour = cutString(hm, ":", "index", "front");
        min = cutString(hm, ":", "index", "back");
        c.set(Integer.valueOf(year.trim()).intValue(),
                Integer.valueOf(month.trim()).intValue() - 1,
                Integer.valueOf(day.trim()).intValue(),
                Integer.valueOf(hour.trim()).intValue(),
                Integer.valueOf(min.trim()).intValue());
        return c;
    }

    /**
     * The match is the first occurrence when strCondition is "index" in any case, otherwise the
     * last. "front" returns the text before the match and anything else returns the text after it;
     * no match gives "". Only one character is skipped, so ("ab:cd", ":", "index", "back") gives
     * "cd".
     */
    public static String cutString(String str, String strStart,
                                   String strCondition, String returnCondition) {
        int n = 0;
        if (strCondition.equalsIgnoreCase("index")) {
            n = str.indexOf(strStart);
        } else {
            n = str.lastIndexOf(strStart);
        }
        if (returnCondition.equalsIgnoreCase("front")) {
            String tmp = "";
            if (n != -1) {
                tmp = str.substring(0, n);
            }
            return tmp;
        } else {
            String tmp = "";

            if (n != -1) {

                tmp = str.substring(n + 1, str.length());

            }

            return tmp;

        }

    }

}
